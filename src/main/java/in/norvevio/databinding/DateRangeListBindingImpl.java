/*
 * Binds a layout with from and to date labels, a show button and a list. mapBindings fills five
 * slots (slot 0 for the root and ids 1 to 4), and the constructor casts them into the superclass's
 * parameter order while keeping the root itself. The dirty-flag methods share one field under the
 * instance lock, so a rebind is pending from construction until executeBindings clears it.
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

public class DateRangeListBindingImpl extends ListSummaryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIndexes;
    /**
     * All bits are set until the constructor's invalidateAll() call lowers this to 1. executeBindings() clears it to 0.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public DateRangeListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four ids in viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includeBindings, viewIndexes));
    }

    private DateRangeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.btnShow maps to 3 and R.id.listView to 4, so those are passed first; the date
        // labels at 1 and 2 follow.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Called last so every view field is assigned before requestRebind() runs.
        this.invalidateAll();
    }

    /**
     * Lowers the flag to exactly 1, then requests a rebind outside the lock.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flag completes the pass.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        includeBindings = null;
        // Fixed id-to-slot table that mapBindings reads on every construction.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.txtFromDate, 1);
        viewIndexes.put(R.id.txtToDate, 2);
        viewIndexes.put(R.id.btnShow, 3);
        viewIndexes.put(R.id.listView, 4);
    }
}
