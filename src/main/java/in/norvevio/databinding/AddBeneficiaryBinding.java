/*
 * Holds typed references to the views of a beneficiary form with a sender section and a
 * beneficiary section, so callers reach them as fields instead of looking them up by id. The
 * protected constructor receives views that are already resolved and stores them once in final
 * fields, after ViewDataBinding has recorded the root and the binding component.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AddBeneficiaryBinding extends ViewDataBinding {
    public final Button btnAdd;
    public final Button btnClear;
    public final EditText editAccNo;
    public final AutoCompleteTextView editBankName;
    public final EditText editBenifName;
    public final EditText editIfsc;
    public final EditText editSenderMobileNumber;
    public final EditText editSenderName;
    public final LinearLayout layBeneficiary;
    public final LinearLayout laySender;
    public final LinearLayout rootLayout;
    public final TextView txtBankName;
    public final TextView txtVerifiedAccount;
    public final TextView txtVerifyAccount;

    /**
     * The first three arguments go to ViewDataBinding unchanged. The view arguments must then come
     * in the caller's order: several share the type EditText, so swapped arguments still compile
     * but wire the wrong view to a field.
     */
    protected AddBeneficiaryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layBeneficiary, LinearLayout laySender, LinearLayout rootLayout, Button btnAdd, Button btnClear, EditText editAccNo, AutoCompleteTextView editBankName, EditText editBenifName, EditText editIfsc, EditText editSenderMobileNumber, EditText editSenderName, EditText editSenderName2, TextView txtBankName, TextView txtVerifiedAccount, TextView txtVerifyAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layBeneficiary = layBeneficiary;
        this.laySender = laySender;
        this.rootLayout = rootLayout;
        this.btnAdd = btnAdd;
        this.btnClear = btnClear;
        this.editAccNo = editAccNo;
        this.editBankName = editBankName;
        this.editBenifName = editBenifName;
        this.editIfsc = editIfsc;
        this.editSenderMobileNumber = editSenderMobileNumber;
        this.editSenderName = editSenderName;
        this.txtBankName = txtBankName;
        this.txtVerifiedAccount = txtVerifiedAccount;
        this.txtVerifyAccount = txtVerifyAccount;
    }
}
