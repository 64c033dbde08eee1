/*
 * Abstract data-binding holder for a password change screen. It exposes the layout's change
 * button, three password fields, three show buttons and a text view as public final fields, so
 * callers reach the views directly. A subclass finds the views and passes them in through the
 * constructor.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChangePasswordBaseBinding extends ViewDataBinding {

    public final Button btnChange;
    public final EditText editConfirmPassword;
    public final EditText editNewPassword;
    public final EditText editOldPassword;
    public final Button show;
    public final Button showconfirm;
    public final Button shownew;
    public final TextView txtForgotPin;

    protected ChangePasswordBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnChange, EditText editConfirmPassword, EditText editNewPassword
            , EditText editOldPassword, FrameLayout layout, Button show, Button showconfirm
            , Button shownew, TextView txtForgotPin) {
        // super must run before any field is set. The fields are final, so each is assigned
        // exactly once here and never changed afterwards.
        super(bindingComponent, root, localFieldCount);
        this.btnChange = btnChange;
        this.editConfirmPassword = editConfirmPassword;
        this.editNewPassword = editNewPassword;
        this.editOldPassword = editOldPassword;
        this.show = show;
        this.showconfirm = showconfirm;
        this.shownew = shownew;
        this.txtForgotPin = txtForgotPin;

    }
}
