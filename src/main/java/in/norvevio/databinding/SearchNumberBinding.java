/*
 * Binds the number search layout onto SearchListBinding2. ViewDataBinding.mapBindings fills a
 * 4-slot array using the id table, and the private constructor passes slots 2, 1 and 3 so they
 * land in the base's button, editText and recyclerView fields. The constructor then clears the
 * root's tag, sets this binding as the root's tag and calls invalidateAll. executeBindings only
 * clears the dirty flag, since no variables are bound.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class SearchNumberBinding extends SearchListBinding2  {

    /**
     * Null because there are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * editSercheNumber goes to slot 1, btnShow to slot 2 and listView to slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.editSercheNumber, 1);
        sViewsWithIds.put(R.id.btnShow, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }
    // views
    private final LinearLayout rootLayout;

    /**
     * Every bit set until invalidateAll stores 0x1.
     */
    private long dirtyFlags = -1;

    public SearchNumberBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at index 0 plus the three listed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (btnShow) becomes button, slot 1 (editSercheNumber) becomes editText, and slot 3
        // (listView), cast to RecyclerView, becomes recyclerView.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (EditText) bindings[1]
            , (RecyclerView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has used it.
        this.rootLayout.setTag(null);

        // Registers this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the layout, since there are no variables.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flags, because there is nothing to bind.
        synchronized(this) {
            dirtyFlags = 0x0L;
            return;
        }
    }
}
