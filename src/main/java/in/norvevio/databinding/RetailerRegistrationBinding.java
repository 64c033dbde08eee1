/*
 * Abstract binding for a retailer registration form. It holds the root layout, clear and activate
 * buttons, thirteen edit texts for identity, contact, tax and PIN details, and a user type
 * spinner. The constructor stores every argument except the note text in a same-named public final
 * field. Subclasses must pass the views in the declared parameter order.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RetailerRegistrationBinding extends ViewDataBinding {
  /**
   * Holds the root layout. RetailerRegistrationBindingImpl also uses it to clear the root tag.
   */
  public final LinearLayout layout;

  public final Button activateButton;

  public final Button clearButton;

  public final EditText aadharNumber;

  public final EditText address;

  public final EditText emailId;

  public final EditText gstNumber;

  public final EditText mobileNumber;

  public final EditText mpin;

  public final EditText name;

  public final EditText panNumber;

  public final EditText pinCode;

  public final EditText proprietorName;

  public final EditText shopName;

  public final EditText whatsappMobileNo;

  public final Spinner userTypeSpinner;

  /**
   * The thirteen EditText parameters share one type, so a misordered call compiles silently. For
   * example, swapping mobileNumber and whatsappMobileNo would put each field on the other's view.
   */
  protected RetailerRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, Button activateButton, Button clearButton, EditText aadharNumber,
      EditText address, EditText emailId, EditText gstNumber, EditText mobileNumber, EditText mpin,
      EditText name, EditText panNumber, EditText pinCode, EditText proprietorName,
      EditText shopName, EditText whatsappMobileNo, Spinner userTypeSpinner, TextView txtNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.activateButton = activateButton;
    this.clearButton = clearButton;
    this.aadharNumber = aadharNumber;
    this.address = address;
    this.emailId = emailId;
    this.gstNumber = gstNumber;
    this.mobileNumber = mobileNumber;
    this.mpin = mpin;
    this.name = name;
    this.panNumber = panNumber;
    this.pinCode = pinCode;
    this.proprietorName = proprietorName;
    this.shopName = shopName;
    this.whatsappMobileNo = whatsappMobileNo;
    this.userTypeSpinner = userTypeSpinner;
  }
}
