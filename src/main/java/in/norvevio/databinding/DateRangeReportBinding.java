/*
 * Binds the date-range report layout. mapBindings fills five slots; the root from slot 0 goes to
 * the parent as rootLayout, and the other four views follow by position. The binding cycle carries
 * no data: invalidateAll sets one dirty bit and executeBindings clears it.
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

public class DateRangeReportBinding extends AbstractDateRangeReportBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txtFromDate, 1);
        sViewsWithIds.put(R.id.txtToDate, 2);
        sViewsWithIds.put(R.id.btnShow, 3);
        sViewsWithIds.put(R.id.listView, 4);
    }
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DateRangeReportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DateRangeReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout and feeds the parent's rootLayout, which is why this
        // class keeps no separate root field.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (Button) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Uses the parent's rootLayout, already assigned by super, to clear the root's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views, so a pass only marks the binding clean. After
            // that, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
