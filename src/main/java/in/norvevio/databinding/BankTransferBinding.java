/*
 * Wires the bank transfer layout's eighteen identified views and its root to typed fields in
 * BankTransferBaseBinding. mapBindings fills a 19-slot array from the root view: slot 0 is the
 * root LinearLayout, and viewsWithIds places slots 1 to 18. The private constructor casts each
 * slot to its widget class and forwards it. Construction ends by attaching this binding to the
 * root and marking it dirty. The layout binds no expressions, so a later rebind only clears the
 * flag.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class BankTransferBinding extends BankTransferBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.txtNote, 1);
        viewsWithIds.put(R.id.txtSender, 2);
        viewsWithIds.put(R.id.txtSenderOpeningBalance, 3);
        viewsWithIds.put(R.id.spBankList, 4);
        viewsWithIds.put(R.id.layoutBankDetails, 5);
        viewsWithIds.put(R.id.txtBankName, 6);
        viewsWithIds.put(R.id.txtAccountName, 7);
        viewsWithIds.put(R.id.txtAccountNumber, 8);
        viewsWithIds.put(R.id.txtIFSC, 9);
        viewsWithIds.put(R.id.spTransferType, 10);
        viewsWithIds.put(R.id.editAmount, 11);
        viewsWithIds.put(R.id.txtBalanceTxAmountInWords, 12);
        viewsWithIds.put(R.id.txtSettlementCharge, 13);
        viewsWithIds.put(R.id.txtSenderClosingBalance, 14);
        viewsWithIds.put(R.id.editMpin, 15);
        viewsWithIds.put(R.id.editRemark, 16);
        viewsWithIds.put(R.id.btnCancel, 17);
        viewsWithIds.put(R.id.btnSend, 18);
    }

    public BankTransferBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 must exceed the highest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private BankTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextViews are passed in id-name order, not slot order: txtAccountName (7),
        // txtAccountNumber (8), txtBalanceTxAmountInWords (12), txtBankName (6) and so on. Any
        // reordering must follow the base constructor's parameters, not the numbers in
        // viewsWithIds.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (Button) bindings[17]
                , (Button) bindings[18]
                , (EditText) bindings[11]
                , (EditText) bindings[15]
                , (EditText) bindings[16]
                , (LinearLayout) bindings[5]
                , (Spinner) bindings[4]
                , (Spinner) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[14]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                );
        // Clears the plain tag that mapBindings used to recognise the root. setRootTag then
        // attaches this binding to root so the binding can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone stands for everything changed, since there is only one state to
                // refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones initial value. The lock keeps this
            // 64-bit read from seeing a half-written long.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions, so only the flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
