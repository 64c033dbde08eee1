/*
 * Binds a small picker layout with a blank area and two text choices. mapBindings fills four slots
 * (root at 0, ids 1 to 3), and the constructor passes three cast views to the superclass and keeps
 * the root. dirtyFlags, read and written under the instance lock, is set by invalidateAll and
 * cleared by executeBindings, which has nothing else to do.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class ImagePickerBindingImpl extends ImagePickerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIndexes;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ImagePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includeBindings, viewIndexes));
    }

    private ImagePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the argument order matches the slot order: layoutBlank 1, txtCamera 2, txtGallery
        // 3.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's tag after mapBindings has used it.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Marks the binding dirty and calls requestRebind() only after all fields are set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true for any non-zero flag, including the initial -1.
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
        // Ids absent from this table are not placed in the bindings array.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.layoutBlank, 1);
        viewIndexes.put(R.id.txtCamera, 2);
        viewIndexes.put(R.id.txtGallery, 3);
    }
}
