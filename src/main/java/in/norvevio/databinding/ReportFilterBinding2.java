/*
 * Binds a report layout, passing two date texts, a button and a list to the superclass and keeping
 * the root LinearLayout itself. The public constructor asks mapBindings for five slots: 0 for the
 * root and 1–4 for the mapped ids. The private constructor casts and forwards them, clears the
 * root's layout tag, attaches itself to the root and requests a rebind through invalidateAll.
 * executeBindings has nothing to write and only clears the dirty flag.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class ReportFilterBinding2
        extends in.norvevio.databinding.PlaceholderBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    public ReportFilterBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ReportFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button (slot 3) and list (slot 4) come before the two date texts (slots 1 and 2),
        // matching the superclass parameter order.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // View id -> index in the bindings array
    static {
        viewIds.put(R.id.txtFromDate, 1);
        viewIds.put(R.id.txtToDate, 2);
        viewIds.put(R.id.btnShow, 3);
        viewIds.put(R.id.listView, 4);
    }


    /**
     * Nonzero means a binding is pending. The value is -1 at start, 1 after invalidateAll and 0 after
     * executeBindings.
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
        // The rebind is scheduled, not run immediately, so hasPendingBindings stays true until
        // executeBindings runs.
        requestRebind();
    }

}
