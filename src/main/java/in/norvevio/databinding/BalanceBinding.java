/*
 * Binds a layout that holds a button, an image, a list and a text. The public constructor has
 * ViewDataBinding.mapBindings fill a five-slot array from the view tree. The private constructor
 * casts the slots to widget types for the superclass and keeps the root itself. One dirty flag
 * links the other three methods: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class BalanceBinding
        extends in.norvevio.databinding.ImageListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    public BalanceBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 is the array size: slot 0 for the root view plus the four ids mapped in the
        // static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private BalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // View id -> index in the bindings array
    static {
        viewIds.put(R.id.txtAvailableBal, 1);
        viewIds.put(R.id.imageRefresh, 2);
        viewIds.put(R.id.btnLastfive, 3);
        viewIds.put(R.id.listView, 4);
    }


    /**
     * Starts at -1 and becomes 0 only after executeBindings runs; any nonzero value counts as
     * pending.
     */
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
