/*
 * Concrete binding for a fund transfer layout. Fifteen view ids map to slots 1 to 15, mapBindings
 * fills a 16-slot array with the root in slot 0, and the private constructor hands the cast views
 * to FundTransferBaseBinding in that class's parameter order. No expressions are bound, so the
 * dirty flag only marks whether a rebind is pending.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class FundTransferBinding extends FundTransferBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids to slots in the order of the put calls below.
     */
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Slots start at 1; slot 0 belongs to the root.
        viewIdMap.put(R.id.txtSender, 1);
        viewIdMap.put(R.id.txtSenderOpeningBalance, 2);
        viewIdMap.put(R.id.spBalanceType, 3);
        viewIdMap.put(R.id.editMemberId, 4);
        viewIdMap.put(R.id.btnViewUser, 5);
        viewIdMap.put(R.id.layoutReceiverDetails, 6);
        viewIdMap.put(R.id.txtRecieverName, 7);
        viewIdMap.put(R.id.txtRecieverClosingBalance, 8);
        viewIdMap.put(R.id.editAmount, 9);
        viewIdMap.put(R.id.txtBalanceTxAmountInWords, 10);
        viewIdMap.put(R.id.txtSenderClosingBalance, 11);
        viewIdMap.put(R.id.editMpin, 12);
        viewIdMap.put(R.id.editRemark, 13);
        viewIdMap.put(R.id.btnCancel, 14);
        viewIdMap.put(R.id.btnSend, 15);

    }

    public FundTransferBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 16 is the root plus fifteen ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewIdMap));
    }

    private FundTransferBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in parameter order, not slot order. Slot 0 (the root) goes first, then
        // slots 14 and 15, which viewIdMap assigns to btnCancel and btnSend.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]
                , (Button) bindings[14], (Button) bindings[15]
                , (Button) bindings[5], (EditText) bindings[9]
                , (EditText) bindings[4], (EditText) bindings[12]
                , (EditText) bindings[13], (LinearLayout) bindings[6]
                , (Spinner) bindings[3], (TextView) bindings[10]
                , (TextView) bindings[8], (TextView) bindings[7]
                , (TextView) bindings[1], (TextView) bindings[11]
                , (TextView) bindings[2]);
        this.dirtyFlags = -1;
        // rootLayout is an inherited field, read only after super has run.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a rebind as pending, then requests it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The rebind writes no view values and only resets the flag.
            this.dirtyFlags = 0;
        }
    }
}
