/*
 * Binds a date-range list layout to AbstractDateRangeBinding's public fields. mapBindings fills
 * six slots, the private constructor casts them, and the base constructor stores the root layout,
 * button, list and both date texts. The constructor then clears the root's layout tag, links the
 * binding to the root and invalidates, which leaves one rebind requested.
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

public class DateRangeListBinding
        extends in.norvevio.databinding.AbstractDateRangeBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    public DateRangeListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private DateRangeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches AbstractDateRangeBinding's parameters: root, button, background layout,
        // list, from-date, to-date. The TextViews at slots 2 and 3 must stay in this order, or
        // fromDateText and toDateText swap.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (Button) bindings[4]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // rootLayout is the base field filled from slot 0, so it is already set when this line
        // runs.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // View id -> index in the bindings array
    static {
        viewIds.put(R.id.dateFieldBackground, 1);
        viewIds.put(R.id.txtFromDate, 2);
        viewIds.put(R.id.txtToDate, 3);
        viewIds.put(R.id.btnShow, 4);
        viewIds.put(R.id.listView, 5);
    }


    /**
     * Holds -1 at first, 1 after invalidateAll and 0 once executeBindings runs.
     */
    private long dirtyBits = -1;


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
