/*
 * Wires the beneficiary-add layout to the fields of BeneficiaryBaseBinding. mapBindings reads the
 * root view into a 16-slot array: slot 0 is the root, and viewsWithIds places slots 1 to 15. The
 * private constructor casts each slot and passes it on. The root is not the first argument: it
 * goes third, into beneLayout.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class BeneficiaryAddBinding extends BeneficiaryBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.LaySender, 1);
        viewsWithIds.put(R.id.editSenderMobileNumber, 2);
        viewsWithIds.put(R.id.editSenderName, 3);
        viewsWithIds.put(R.id.editSenderPincode, 4);
        viewsWithIds.put(R.id.editSenderOTP, 5);
        viewsWithIds.put(R.id.LayBeneficiary, 6);
        viewsWithIds.put(R.id.editBenifName, 7);
        viewsWithIds.put(R.id.editBankName, 8);
        viewsWithIds.put(R.id.txtBankName, 9);
        viewsWithIds.put(R.id.editAccNo, 10);
        viewsWithIds.put(R.id.txtVerifyAccount, 11);
        viewsWithIds.put(R.id.txtVerifiedAccount, 12);
        viewsWithIds.put(R.id.editIFSC, 13);
        viewsWithIds.put(R.id.btnClear, 14);
        viewsWithIds.put(R.id.btnAdd, 15);
    }

    public BeneficiaryAddBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot, 15, plus one. includes is null, so no included layouts are
        // bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private BeneficiaryAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 is cast to AutoCompleteTextView, not EditText, to match the base field
        // bankNameEdit. Slot 9 (txtBankName) reaches initiallyHiddenView through the base
        // constructor.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[0]
                , (Button) bindings[15]
                , (Button) bindings[14]
                , (EditText) bindings[10]
                , (AutoCompleteTextView) bindings[8]
                , (EditText) bindings[7]
                , (EditText) bindings[13]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[5]
                , (EditText) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                );
        // The root is the third argument above, which the base stores as beneLayout. This clears
        // the root view's plain tag before setRootTag attaches the binding to it.
        this.beneLayout.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this reports every change as unhandled.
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
