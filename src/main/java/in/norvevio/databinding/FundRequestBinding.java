/*
 * Concrete binding for the fund request layout. Nineteen view ids map to slots 1 to 19,
 * mapBindings fills a 20-slot array with the root in slot 0, and the private constructor casts
 * each slot into the matching base class parameter. No expressions are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a dirty flag.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class FundRequestBinding extends FundRequestBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids to slots; the order of the put calls sets each view's slot number.
     */
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Slot numbering starts at 1 because slot 0 holds the root.
        viewIdMap.put(R.id.spRequestBalanceTo, 1);
        viewIdMap.put(R.id.txtRequestTo, 2);
        viewIdMap.put(R.id.editAmount, 3);
        viewIdMap.put(R.id.txtBalanceTxAmountInWords, 4);
        viewIdMap.put(R.id.spRequestBalanceType, 5);
        viewIdMap.put(R.id.spPayMode, 6);
        viewIdMap.put(R.id.editBankName, 7);
        viewIdMap.put(R.id.layoutBankDetails, 8);
        viewIdMap.put(R.id.txtBankName, 9);
        viewIdMap.put(R.id.txtAccountName, 10);
        viewIdMap.put(R.id.txtAccountNumber, 11);
        viewIdMap.put(R.id.txtIFSC, 12);
        viewIdMap.put(R.id.layoutUTRNumber, 13);
        viewIdMap.put(R.id.editUTRNumber, 14);
        viewIdMap.put(R.id.editRemark, 15);
        viewIdMap.put(R.id.layoutUploadReceipt, 16);
        viewIdMap.put(R.id.imgReceipt, 17);
        viewIdMap.put(R.id.btnUploadReceipt, 18);
        viewIdMap.put(R.id.btnRequest, 19);
    }

    public FundRequestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 20 is the root plus nineteen ids. Any id not found leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewIdMap));
    }

    private FundRequestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes rootLayout in the base class. After that, the slots are passed
        // in parameter order, not slot order; for example, btnRequest is slot 19 and
        // btnUploadReceipt is slot 18.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]
                , (Button) bindings[19], (Button) bindings[18]
                , (EditText) bindings[3], (Spinner) bindings[7]
                , (EditText) bindings[15], (EditText) bindings[14]
                , (ImageView) bindings[17], (LinearLayout) bindings[8]
                , (LinearLayout) bindings[13], (LinearLayout) bindings[16]
                , (Spinner) bindings[6], (Spinner) bindings[1]
                , (Spinner) bindings[5], (TextView) bindings[10]
                , (TextView) bindings[11], (TextView) bindings[4]
                , (TextView) bindings[9], (TextView) bindings[12]
                , (TextView) bindings[2]);
        // -1 marks everything dirty until invalidateAll sets it to 1.
        this.dirtyFlags = -1;
        // This reads the base class field, which holds slot 0 because super has already run.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so that concurrent callers see a consistent flag.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 and 1 count as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is touched; the flag drops to 0, and hasPendingBindings then returns false.
            this.dirtyFlags = 0;
        }
    }
}
