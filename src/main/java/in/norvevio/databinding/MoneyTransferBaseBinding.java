/*
 * Holds typed references to a money transfer form's views: labels for sender, beneficiary and bank
 * details, two spinners, amount and MPIN inputs and a transfer button. A subclass resolves these
 * views and passes them to the constructor.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MoneyTransferBaseBinding
  extends ViewDataBinding
{
  public final Button btnTransfer;
  public final EditText edtAmount;
  public final EditText edtMPin;
  public final LinearLayout ifscLay;
  public final Spinner spAccountType;
  public final Spinner spTransType;
  public final TextView txtAccNumber;
  public final TextView txtBankName;
  public final TextView txtBeneficiaryName;
  public final TextView txtIFSC;
  public final TextView txtSenderName;
  
  /**
   * Each argument is stored once in the public final field of the same name. The subclass must
   * pass views in this parameter order, which differs from the slot numbers it uses to find them.
   */
  protected MoneyTransferBaseBinding(Object component, View root, int fieldCount, Button btnTransfer, EditText edtAmount, EditText edtMPin, LinearLayout ifscLay, Spinner spAccountType, Spinner spTransType, TextView txtAccNumber, TextView txtBankName, TextView txtBeneficiaryName, TextView txtIFSC, TextView txtSenderName)
  {
    super(component, root, fieldCount);
    this.btnTransfer = btnTransfer;
    this.edtAmount = edtAmount;
    this.edtMPin = edtMPin;
    this.ifscLay = ifscLay;
    this.spAccountType = spAccountType;
    this.spTransType = spTransType;
    this.txtAccNumber = txtAccNumber;
    this.txtBankName = txtBankName;
    this.txtBeneficiaryName = txtBeneficiaryName;
    this.txtIFSC = txtIFSC;
    this.txtSenderName = txtSenderName;
  }
}
