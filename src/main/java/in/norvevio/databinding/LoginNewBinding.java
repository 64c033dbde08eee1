/*
 * Binds layouts whose only mapped view is their LinearLayout root and that carry no expressions.
 * The public constructor maps the view tree into a single slot, and the private one takes the root
 * from slot 0. The rebind cycle only moves a dirty value: invalidateAll sets it to 1,
 * executeBindings clears it, and hasPendingBindings checks it.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layouts that bind no view besides their LinearLayout root: activity_login_new (the
 * second login layout), fragment_more, fragment_jio_booking and custom_otp_dialog.
 */
public class LoginNewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    public LoginNewBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private LoginNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping has read it, and setRootTag then attaches this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyBits = -1;

    private final LinearLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1L;
        }
        requestRebind();
    }

}
