/*
 * Binds a login layout. mapBindings fills ten slots; nine views go to AbstractLoginBinding's
 * constructor, and the root FrameLayout at slot 0 is kept here. The constructor clears the root's
 * layout tag, attaches the binding with setRootTag and calls invalidateAll, which marks the single
 * dirty flag and asks for a rebind. executeBindings only resets that flag, since this binding has
 * no expressions.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class LoginBinding
        extends in.norvevio.databinding.AbstractLoginBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-parameter mapping: 3 to showPasswordButton, 6 to signInButton, 4 to
        // rememberCheckBox, 2 to passwordField and 1 to userNameField. Slot 8 goes to the textView
        // parameter, and slots 9, 5 and 7 go to appVersionText, forgotPasswordText and
        // registrationText.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (Button) bindings[6]
                , (TextView) bindings[8]
                , (CheckBox) bindings[4]
                , (EditText) bindings[2]
                , (EditText) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // View id -> index in the bindings array
    static {
        viewIds.put(R.id.editUserName, 1);
        viewIds.put(R.id.editPassword, 2);
        viewIds.put(R.id.btnShow, 3);
        viewIds.put(R.id.checkBox, 4);
        viewIds.put(R.id.txtForgotPass, 5);
        viewIds.put(R.id.btnSignIn, 6);
        viewIds.put(R.id.txtUserRegistration, 7);
        viewIds.put(R.id.btnSignUp, 8);
        viewIds.put(R.id.txtAndroidAppVerion, 9);
    }


    /**
     * Any nonzero value counts as pending: -1 here, 1 after invalidateAll, and 0 after
     * executeBindings.
     */
    private long dirtyBits = -1;


    private final FrameLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1L;
        }
        requestRebind();
    }

}
