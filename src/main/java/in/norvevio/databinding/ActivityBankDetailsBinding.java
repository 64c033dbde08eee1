package in.norvevio.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the company bank details screen (built by BankDetailsBinding). Its views are public
 * final fields, each set once in the constructor.
 */
public abstract class ActivityBankDetailsBinding extends ViewDataBinding {
    public final Spinner spinnerBank;
    public final TextView txtAccountName;
    public final TextView txtAccountNo;
    public final TextView txtBankName;
    public final TextView txtBranchName;
    public final TextView txtIfscCode;

    /**
     * Views come in the alphabetical order of their ids: spBankList, txtAccountName, txtAccountNo,
     * txtBankName, txtBranchName, txtIFSCCode.
     */
    protected ActivityBankDetailsBinding(Object bindingComponent, View root, int localFieldCount
            , Spinner spBankList, TextView txtAccountName, TextView txtAccountNo
            , TextView txtBankName, TextView txtBranchName, TextView txtIFSCCode) {
        super(bindingComponent, root, localFieldCount);
        this.spinnerBank = spBankList;
        this.txtAccountName = txtAccountName;
        this.txtAccountNo = txtAccountNo;
        this.txtBankName = txtBankName;
        this.txtBranchName = txtBranchName;
        this.txtIfscCode = txtIFSCCode;
    }
}
