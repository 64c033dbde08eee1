/*
 * Resolves the sender and beneficiary form into a twenty-nine-slot array with mapBindings and
 * casts slots into the SenderBeneficiaryBinding constructor, with slot 0 becoming the inherited
 * rootLayout. The constructor then clears that layout's tag, registers the binding on the root
 * view and calls invalidateAll. dirtyFlags, changed only under the instance lock, is the state
 * left afterwards.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import in.norvevio.R;

public class SenderBeneficiaryBindingImpl extends SenderBeneficiaryBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 28: sender fields 1 to 9, beneficiary and bank fields 10 to 21, detail
     * texts 22 to 26, and the clear and add buttons 27 and 28.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.LaySender, 1);
        viewIds.put(R.id.editSenderMobileNumber, 2);
        viewIds.put(R.id.editSenderName, 3);
        viewIds.put(R.id.editSenderNameView, 4);
        viewIds.put(R.id.editSenderFirstName, 5);
        viewIds.put(R.id.editSenderFirstNameView, 6);
        viewIds.put(R.id.editSenderLastName, 7);
        viewIds.put(R.id.editSenderLastNameView, 8);
        viewIds.put(R.id.editSenderPinCode, 9);
        viewIds.put(R.id.LayBeneficiary, 10);
        viewIds.put(R.id.editBenifName, 11);
        viewIds.put(R.id.editBenifFirstName, 12);
        viewIds.put(R.id.editBenifFirstNameView, 13);
        viewIds.put(R.id.editBenifLastName, 14);
        viewIds.put(R.id.editBenifLastNameView, 15);
        viewIds.put(R.id.editBankName, 16);
        viewIds.put(R.id.txtBankName, 17);
        viewIds.put(R.id.editIFSC, 18);
        viewIds.put(R.id.editAccNo, 19);
        viewIds.put(R.id.txtVerifyAccount, 20);
        viewIds.put(R.id.txtVerifiedAccount, 21);
        viewIds.put(R.id.DetailLayout, 22);
        viewIds.put(R.id.txtBranchName, 23);
        viewIds.put(R.id.txtAddress, 24);
        viewIds.put(R.id.txtCity, 25);
        viewIds.put(R.id.txtState, 26);
        viewIds.put(R.id.btnClear, 27);
        viewIds.put(R.id.btnAdd, 28);
    }


    /**
     * Starts at -1, so a new binding reports pending bindings before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public SenderBeneficiaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 29 slots cover indices 0 to 28.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 29, includes, viewIds));
    }

    private SenderBeneficiaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: slot 22 comes first, slot 0 is fourth as
        // rootLayout, and add button 28 comes before clear button 27.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[0]
                , (Button) bindings[28]
                , (Button) bindings[27]
                , (EditText) bindings[19]
                , (AutoCompleteTextView) bindings[16]
                , (EditText) bindings[12]
                , (TextView) bindings[13]
                , (EditText) bindings[14]
                , (TextView) bindings[15]
                , (EditText) bindings[11]
                , (EditText) bindings[18]
                , (EditText) bindings[5]
                , (TextView) bindings[6]
                , (EditText) bindings[7]
                , (TextView) bindings[8]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (TextView) bindings[4]
                , (EditText) bindings[9]
                , (TextView) bindings[24]
                , (TextView) bindings[17]
                , (TextView) bindings[23]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[21]
                , (TextView) bindings[20]);
        // There is no private root field here: rootLayout is the base-class field just assigned
        // from slot 0, so that slot must be a non-null LinearLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // only clears the dirty flags
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
