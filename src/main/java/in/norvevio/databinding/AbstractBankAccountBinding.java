/*
 * Exposes the bank details form's views as final public fields: verify and add buttons, EditTexts
 * for account, IFSC, branch and remark, and an AutoCompleteTextView for the bank name. A subclass
 * passes every view once, by position, through the protected constructor.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBankAccountBinding extends ViewDataBinding {
    public final Button btnAddBank;
    public final Button btnVerify;
    public final EditText editAccountName;
    public final EditText editAccountNo;
    public final AutoCompleteTextView editBankName;
    public final EditText editBranchName;
    public final EditText editIFSCCode;
    public final EditText editRemark;

    /**
     * editBankName and editBankName1 are separate parameters of different types. The first one,
     * the AutoCompleteTextView, is the one stored in the editBankName field, so positional callers
     * must keep this order.
     */
    protected AbstractBankAccountBinding(Object _bindingComponent, View _root,
            int _localFieldCount 
            , Button btnAddBank
            , Button btnVerify
            , EditText editAccountName
            , EditText editAccountNo
            , AutoCompleteTextView editBankName
            , EditText editBankName1
            , EditText editBranchName
            , EditText editIFSCCode
            , EditText editRemark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddBank = btnAddBank;
        this.btnVerify = btnVerify;
        this.editAccountName = editAccountName;
        this.editAccountNo = editAccountNo;
        this.editBankName = editBankName;
        this.editBranchName = editBranchName;
        this.editIFSCCode = editIFSCCode;
        this.editRemark = editRemark;
    }

}
