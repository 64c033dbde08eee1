/*
 * Abstract login binding that exposes the screen's buttons, check box, edit texts, texts and image
 * as public final fields. A subclass constructor finds the views and passes them in, and callers
 * then read them straight from these fields.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLoginBinding
        extends ViewDataBinding {
    public final Button signInButton;
    public final CheckBox rememberCheckBox;
    public final EditText passwordField;
    public final EditText userNameField;
    public final TextView appVersionText;
    public final TextView forgotPasswordText;
    public final TextView registrationText;
    public final ImageView showPasswordButton;

    /**
     * Parameter order differs from field order, and the types repeat: two EditTexts and four
     * TextViews. A subclass that swaps two of them still compiles but fills the wrong field.
     */
    protected AbstractLoginBinding(Object bindingComponent, View root, int fieldId, ImageView showPasswordButton, Button signInButton, TextView textView, CheckBox rememberCheckBox, EditText passwordField, EditText userNameField, TextView appVersionText, TextView forgotPasswordText, TextView registrationText) {
        super(bindingComponent, root, fieldId);
        this.showPasswordButton = showPasswordButton;
        this.signInButton = signInButton;
        this.rememberCheckBox = rememberCheckBox;
        this.passwordField = passwordField;
        this.userNameField = userNameField;
        this.appVersionText = appVersionText;
        this.forgotPasswordText = forgotPasswordText;
        this.registrationText = registrationText;
    }
}
