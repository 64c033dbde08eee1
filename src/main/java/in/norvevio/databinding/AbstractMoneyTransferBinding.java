/*
 * Holds the views of the Mahagram transfer layout as public final fields, each set once by the
 * constructor in the order its parameters arrive; a subclass must supply them in that same order.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the Mahagram transfer layout (activity_maha_transfer): the transfer-type spinner, the
 * amount and the beneficiary details shown before a transfer.
 */
public abstract class AbstractMoneyTransferBinding extends ViewDataBinding {
    public final Button btnTransfer;
    public final EditText etAmount;
    public final Spinner spinnerType;
    /**
     * This is a Spinner despite its txt prefix, so it must be read as a selection, not as text.
     */
    public final Spinner txtPaymentType;
    public final TextView txtAccountNumber;
    public final TextView txtBankName;
    public final TextView txtBeneficiaryName;
    public final TextView txtIfsc;
    public final TextView txtSenderName;

    /**
     * Parameters and fields share names and types, so two same-typed arguments passed in swapped
     * order would compile and silently rewire, for example, the bank name and the beneficiary
     * name.
     */
    protected AbstractMoneyTransferBinding(Object bindingComponent, View root, int localFieldCount,
            Button btnTransfer, EditText etAmount, Spinner spinnerType, Spinner txtPaymentType,
            TextView txtAccountNumber, TextView txtBankName, TextView txtBeneficiaryName,
            TextView txtIfsc, TextView txtSenderName) {
        super(bindingComponent, root, localFieldCount);
        this.btnTransfer = btnTransfer;
        this.etAmount = etAmount;
        this.spinnerType = spinnerType;
        this.txtPaymentType = txtPaymentType;
        this.txtAccountNumber = txtAccountNumber;
        this.txtBankName = txtBankName;
        this.txtBeneficiaryName = txtBeneficiaryName;
        this.txtIfsc = txtIfsc;
        this.txtSenderName = txtSenderName;
    }
}
