/*
 * Concrete binding for a recharge report layout, extending ServiceListBinding. Eleven ids map to
 * slots 1 to 11, mapBindings fills a 12-slot array with the root in slot 0, and the private
 * constructor casts the slots into the superclass parameters. The dirty flag has no expressions
 * behind it: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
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

public class RechargeReportBinding extends ServiceListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids to slots 1 to 11; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imgRecharge, 1);
        viewIdMap.put(R.id.layoutAddUser, 2);
        viewIdMap.put(R.id.imgDTH, 3);
        viewIdMap.put(R.id.dateFieldBackground, 4);
        viewIdMap.put(R.id.txtFromDate, 5);
        viewIdMap.put(R.id.txtToDate, 6);
        viewIdMap.put(R.id.LayReceiveText, 7);
        viewIdMap.put(R.id.LaySpinner, 8);
        viewIdMap.put(R.id.spType, 9);
        viewIdMap.put(R.id.btnShow, 10);
        viewIdMap.put(R.id.listv, 11);
    }

    public RechargeReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 12 is the root plus eleven ids. An absent view leaves a null slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    private RechargeReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of numeric order. Slot 0, the root, is the fifth argument,
        // after LayReceiveText (7), LaySpinner (8), btnShow (10) and dateFieldBackground (4).
        // listv, slot 11, is the RecyclerView argument.
        super(bindingComponent, root, 0, (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8], (Button) bindings[10]
                , (LinearLayout) bindings[4], (LinearLayout) bindings[0]
                , (ImageView) bindings[3], (ImageView) bindings[1]
                , (LinearLayout) bindings[2], (RecyclerView) bindings[11]
                , (Spinner) bindings[9], (TextView) bindings[5]
                , (TextView) bindings[6]);
        this.dirtyFlags = -1;
        // firstLayout is an inherited field; its tag is cleared after super has assigned it.
        this.firstLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag before requesting the rebind, so the request sees pending work.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any nonzero value.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
