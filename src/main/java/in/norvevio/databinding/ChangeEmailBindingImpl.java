/*
 * Binds the email change layout. mapBindings fills six slots (the root at 0 and five ids at 1 to
 * 5), and the constructor casts them and hands them to the superclass. dirtyFlags, under the
 * instance lock, tracks whether a bind pass is owed; executeBindings only clears it because
 * nothing is bound to variables.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class ChangeEmailBindingImpl extends ChangeEmailBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIndexes;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ChangeEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includeBindings, viewIndexes));
    }

    private ChangeEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.editOldEmailID maps to 2, so bindings[2] is the last EditText
        // argument, editOldEmailId; R.id.btnChange at 5 becomes the Button argument.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (EditText) bindings[4]
                , (EditText) bindings[3]
                , (EditText) bindings[2]
                , (FrameLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after mapBindings has used it.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Called last so every view reference is in place before requestRebind().
        this.invalidateAll();
    }

    public void invalidateAll() {
        // The lock guards only the flag; requestRebind is called after it is released.
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending whenever the flag is non-zero.
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        includeBindings = null;
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.layout, 1);
        viewIndexes.put(R.id.editOldEmailID, 2);
        viewIndexes.put(R.id.editNewEmailID, 3);
        viewIndexes.put(R.id.editConfirmEmailID, 4);
        viewIndexes.put(R.id.btnChange, 5);
    }
}
