package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

/**
 * Binds the search list layout: slot 0 is the root, slot 1 the search field and slot 2 the list.
 */
public class SearchListBindingImpl extends SearchListBinding {

    private static final d_2 includes = null;
    /**
     * Two ids mapped to slots 1 and 2; with root slot 0 that gives the count of 3 passed below.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.editSearch, 1);
        viewIds.put(R.id.listView, 2);
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public SearchListBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root,
                q(bindingComponent, root, 3, includes, viewIds));
    }

    private SearchListBindingImpl(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (RecyclerView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        u(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Written under the instance lock that n() and g() also take, so a clear cannot interleave
        // with this set.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        t();
    }

    @Override
    public boolean n() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // only clears the dirty flags
    @Override
    protected void g() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
