/*
 * Builds the day report binding from an inflated activity_day_report view. The public constructor
 * maps the view tree into a six-slot array, and the private one casts each slot to its view type
 * and passes it up to DayReportBinding. No expressions are bound, so the rebind cycle only tracks
 * a dirty flag: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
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

/**
 * Binding of activity_day_report. The root is a LinearLayout.
 */
public class DayReportBinding2 extends DayReportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, and the five mapped views take slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txtFromDate, 1);
        sViewsWithIds.put(R.id.txtToDate, 2);
        sViewsWithIds.put(R.id.spProviderType, 3);
        sViewsWithIds.put(R.id.btnShow, 4);
        sViewsWithIds.put(R.id.listView, 5);
    }
    // views
    private final LinearLayout mRootLayout;
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DayReportBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The slot indexes here must match sViewsWithIds. For example, btnShow is put at 4, so
     * bindings[4] is cast to Button; a mismatch would either fail the cast or hand the wrong view
     * to a field.
     */
    private DayReportBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (RecyclerView) bindings[5]
                , (Spinner) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Slot 0 holds the root itself, which has no entry in sViewsWithIds.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
            // No expressions are bound, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
