/*
 * Binds the balance report layout. mapBindings gathers seven slots: the root in slot 0 and six ids
 * from viewIndexes in slots 1 to 6. The constructor casts the slots into the superclass's order
 * and keeps the root privately. invalidateAll, hasPendingBindings and executeBindings share
 * dirtyFlags under the instance lock, and with nothing bound, executeBindings only clears it.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class BalanceReportBindingImpl extends BalanceReportBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIndexes;
    private long dirtyFlags = -1L;
    /**
     * Root view held here rather than in the superclass, taken from slot 0.
     */
    private final LinearLayout rootLayout;

    public BalanceReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includeBindings, viewIndexes));
    }

    private BalanceReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is by superclass parameter. R.id.btnShow maps to 5, so bindings[5] is the first
        // view passed; txtFromDate at 1 and txtToDate at 2 come last.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[6]
                , (Spinner) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag now that mapping has read it.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Called last so requestRebind() runs with every field assigned.
        this.invalidateAll();
    }

    /**
     * Marks one pending change and schedules executeBindings; the lock covers only the write.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Non-zero means pending, which covers both the initial -1 and the 1 set by invalidateAll.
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
        viewIndexes.put(R.id.txtFromDate, 1);
        viewIndexes.put(R.id.txtToDate, 2);
        viewIndexes.put(R.id.layoutBalanceType, 3);
        viewIndexes.put(R.id.spSortBy, 4);
        viewIndexes.put(R.id.btnShow, 5);
        viewIndexes.put(R.id.listView, 6);
    }
}
