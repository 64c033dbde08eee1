/*
 * Concrete binding for the report list layout. Ten ids map to slots 1 to 10, mapBindings fills an
 * 11-slot array with the root in slot 0, and the private constructor casts the slots into
 * ReportListBaseBinding's parameter order. No expressions are bound, so the dirty flag only tracks
 * whether a rebind is pending.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class ReportListBinding2 extends ReportListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids to slots 1 to 10.
     */
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Slot 0 is reserved for the root.
        viewIdMap.put(R.id.dateFieldBackground, 1);
        viewIdMap.put(R.id.txtFromDate, 2);
        viewIdMap.put(R.id.txtToDate, 3);
        viewIdMap.put(R.id.LayReceiveText, 4);
        viewIdMap.put(R.id.LaySpinner, 5);
        viewIdMap.put(R.id.spType, 6);
        viewIdMap.put(R.id.btnShow, 7);
        viewIdMap.put(R.id.imgDataNotFound, 8);
        viewIdMap.put(R.id.layoutListView, 9);
        viewIdMap.put(R.id.listView, 10);
    }

    public ReportListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 11 is the root plus ten ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private ReportListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the third argument and becomes the base class rootLayout; for example,
        // listView is slot 10 and imgDataNotFound is slot 8.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5], (LinearLayout) bindings[0]
                , (Button) bindings[7], (LinearLayout) bindings[1]
                , (ImageView) bindings[8], (LinearLayout) bindings[9]
                , (RecyclerView) bindings[10], (Spinner) bindings[6]
                , (TextView) bindings[2], (TextView) bindings[3]);
        // -1 is replaced by 1 in invalidateAll below.
        this.dirtyFlags = -1;
        // Relies on the base constructor having stored slot 0 in rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps the flag consistent with hasPendingBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The rebind writes nothing and only resets the flag.
            this.dirtyFlags = 0;
        }
    }
}
