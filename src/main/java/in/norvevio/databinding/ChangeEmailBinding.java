/*
 * Gives typed access to an email change form's three entry fields and its submit button, which the
 * protected constructor assigns once.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ChangeEmailBinding extends ViewDataBinding {
    public final Button buttonChange;
    public final EditText editConfirmEmailId;
    public final EditText editNewEmailId;
    public final EditText editOldEmailId;

    /**
     * The three EditText arguments share a type, so their order must match the caller's casts. A
     * swap compiles but links the old, new and confirm fields to the wrong views.
     */
    protected ChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonChange, EditText editConfirmEmailId, EditText editNewEmailId, EditText editOldEmailId, FrameLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonChange = buttonChange;
        this.editConfirmEmailId = editConfirmEmailId;
        this.editNewEmailId = editNewEmailId;
        this.editOldEmailId = editOldEmailId;
    }
}
