/*
 * Abstract binding for a change-password form. It holds three password fields, one show button per
 * field, a pattern error text and the change button. The generated subclass passes in the mapped
 * views, and each one kept is stored as a public final field.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChangePasswordBinding extends ViewDataBinding {
  public final Button changeButton;

  public final EditText confirmPasswordEdit;

  public final EditText newPasswordEdit;

  public final EditText oldPasswordEdit;

  public final Button showOldButton;

  public final Button showConfirmButton;

  public final Button showNewButton;

  public final TextView patternErrorText;

  /**
   * Parameter and field names differ. show becomes showOldButton, showconfirm becomes
   * showConfirmButton and shownew becomes showNewButton, so callers must pass the buttons in
   * exactly this order.
   */
  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChange, EditText editConfirmPassword, EditText editNewPassword,
      EditText editOldPassword, FrameLayout layout, Button show, Button showconfirm,
      Button shownew, TextView txtPasswordPatternError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeButton = btnChange;
    this.confirmPasswordEdit = editConfirmPassword;
    this.newPasswordEdit = editNewPassword;
    this.oldPasswordEdit = editOldPassword;
    this.showOldButton = show;
    this.showConfirmButton = showconfirm;
    this.showNewButton = shownew;
    this.patternErrorText = txtPasswordPatternError;
  }
}
