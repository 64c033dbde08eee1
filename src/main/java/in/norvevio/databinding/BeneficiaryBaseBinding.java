/*
 * Keeps final, typed references to the sixteen views of a beneficiary form: three LinearLayouts,
 * add and clear buttons, eight text inputs and three text views. The protected constructor takes
 * the views under their layout id names and stores each under a differently named field. For
 * example, editSenderOTP goes into senderOtpEdit and txtBankName goes into initiallyHiddenView, so
 * field names do not show which id a field holds.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BeneficiaryBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout beneficiaryLayout;

  @NonNull
  public final LinearLayout senderLayout;

  /**
   * Receives the layout root; BeneficiaryAddBinding passes slot 0 here.
   */
  @NonNull
  public final LinearLayout beneLayout;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final EditText accountNumberEdit;

  /**
   * Typed as AutoCompleteTextView rather than EditText, so callers get methods such as setAdapter
   * without a cast.
   */
  @NonNull
  public final AutoCompleteTextView bankNameEdit;

  @NonNull
  public final EditText beneficiaryNameEdit;

  @NonNull
  public final EditText ifscEdit;

  @NonNull
  public final EditText senderMobileEdit;

  @NonNull
  public final EditText senderNameEdit;

  @NonNull
  public final EditText senderOtpEdit;

  @NonNull
  public final EditText senderPincodeEdit;

  @NonNull
  public final TextView initiallyHiddenView;

  @NonNull
  public final TextView verifiedAccountText;

  @NonNull
  public final TextView verifyAccountText;

  /**
   * A subclass must match these parameters by position: LayBeneficiary, LaySender, beneLayout,
   * btnAdd and so on. BeneficiaryAddBinding passes slots 6, 1, 0 and 15 for those first four.
   */
  protected BeneficiaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LayBeneficiary, LinearLayout LaySender, LinearLayout beneLayout, Button btnAdd,
      Button btnClear, EditText editAccNo, AutoCompleteTextView editBankName, EditText editBenifName,
      EditText editIFSC, EditText editSenderMobileNumber, EditText editSenderName,
      EditText editSenderOTP, EditText editSenderPincode, TextView txtBankName,
      TextView txtVerifiedAccount, TextView txtVerifyAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beneficiaryLayout = LayBeneficiary;
    this.senderLayout = LaySender;
    this.beneLayout = beneLayout;
    this.addButton = btnAdd;
    this.clearButton = btnClear;
    this.accountNumberEdit = editAccNo;
    this.bankNameEdit = editBankName;
    this.beneficiaryNameEdit = editBenifName;
    this.ifscEdit = editIFSC;
    this.senderMobileEdit = editSenderMobileNumber;
    this.senderNameEdit = editSenderName;
    this.senderOtpEdit = editSenderOTP;
    this.senderPincodeEdit = editSenderPincode;
    this.initiallyHiddenView = txtBankName;
    this.verifiedAccountText = txtVerifiedAccount;
    this.verifyAccountText = txtVerifyAccount;
  }
}
