/*
 * Resolves a search list layout into a three-slot array: root at 0, search field at 1, list at 2.
 * It passes slots 1 and 2 to SearchListBinding and keeps the root privately. Construction clears
 * the root tag, registers the binding on the root and marks it dirty through invalidateAll.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class SearchListBindingImpl extends SearchListBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.editSearch, 1);
        viewIds.put(R.id.listView, 2);
    }
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings is true even before the constructor reaches
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    public SearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: indices 0 to 2.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private SearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (RecyclerView) bindings[2]);
        // Slot 0 must be a non-null LinearLayout, or the cast or setTag throws.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Written under the instance lock that hasPendingBindings() and executeBindings() also take,
        // so a clear cannot interleave with this set.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // only clears the dirty flags
    @Override
    protected void executeBindings() {
        // After this runs, hasPendingBindings returns false until invalidateAll sets the flag
        // again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
