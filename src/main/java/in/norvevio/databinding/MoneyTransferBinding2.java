/*
 * Abstract binding for a money transfer form. It holds read-only texts for sender, beneficiary,
 * account number, bank and IFSC, an amount field, account type and transfer type spinners, and a
 * transfer button. The generated subclass passes in the mapped views, and each is stored unchanged
 * in a public final field.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MoneyTransferBinding2 extends ViewDataBinding {
  public final Button transferButton;

  public final EditText amountEdit;

  public final Spinner accountTypeSpinner;

  public final Spinner transTypeSpinner;

  public final TextView accNumberText;

  public final TextView bankNameText;

  public final TextView beneficiaryNameText;

  public final TextView ifscText;

  public final TextView senderNameText;

  /**
   * The two Spinner parameters are ordered spAccountType then spTransType. Swapping them at a call
   * site still compiles but puts each spinner in the other's field.
   */
  protected MoneyTransferBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTransfer, EditText edtAmount, Spinner spAccountType, Spinner spTransType,
      TextView txtAccNumber, TextView txtBankName, TextView txtBeneficiaryName, TextView txtIFSCode,
      TextView txtSenderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transferButton = btnTransfer;
    this.amountEdit = edtAmount;
    this.accountTypeSpinner = spAccountType;
    this.transTypeSpinner = spTransType;
    this.accNumberText = txtAccNumber;
    this.bankNameText = txtBankName;
    this.beneficiaryNameText = txtBeneficiaryName;
    this.ifscText = txtIFSCode;
    this.senderNameText = txtSenderName;
  }
}
