package in.norvevio.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the beneficiary layout for subclasses. Every field is final and is set only
 * once, in the constructor.
 */
public abstract class BeneficiaryBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LayBeneficiary;

  @NonNull
  public final LinearLayout LaySender;

  @NonNull
  public final LinearLayout beneLayout;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final EditText editAccNo;

  @NonNull
  public final AutoCompleteTextView editBankName;

  @NonNull
  public final EditText editBenifName;

  @NonNull
  public final EditText editIFSC;

  @NonNull
  public final EditText editSenderMobileNumber;

  @NonNull
  public final EditText editSenderName;

  @NonNull
  public final EditText editSenderOTP;

  @NonNull
  public final EditText editSenderPincode;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtVerifiedAccount;

  @NonNull
  public final TextView txtVerifyAccount;

  /**
   * Parameters are positional and many share a type. Swapping two EditTexts compiles but binds the
   * wrong view.
   */
  protected BeneficiaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LayBeneficiary, LinearLayout LaySender, LinearLayout beneLayout, Button btnAdd,
      Button btnClear, EditText editAccNo, AutoCompleteTextView editBankName, EditText editBenifName,
      EditText editIFSC, EditText editSenderMobileNumber, EditText editSenderName,
      EditText editSenderOTP, EditText editSenderPincode, TextView txtBankName,
      TextView txtVerifiedAccount, TextView txtVerifyAccount) {
    // _localFieldCount is passed to ViewDataBinding unchanged; BeneficiaryAddBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.LayBeneficiary = LayBeneficiary;
    this.LaySender = LaySender;
    this.beneLayout = beneLayout;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.editAccNo = editAccNo;
    this.editBankName = editBankName;
    this.editBenifName = editBenifName;
    this.editIFSC = editIFSC;
    this.editSenderMobileNumber = editSenderMobileNumber;
    this.editSenderName = editSenderName;
    this.editSenderOTP = editSenderOTP;
    this.editSenderPincode = editSenderPincode;
    this.txtBankName = txtBankName;
    this.txtVerifiedAccount = txtVerifiedAccount;
    this.txtVerifyAccount = txtVerifyAccount;
  }
}
