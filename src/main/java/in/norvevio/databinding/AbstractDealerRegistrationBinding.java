/*
 * Gives the dealer registration form's views to callers as final public fields: ten EditTexts, an
 * operator Spinner, and clear and submit buttons. A concrete subclass finds the views and passes
 * them once, in parameter order, to the protected constructor. That constructor first lets
 * ViewDataBinding take the root and then assigns each field.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDealerRegistrationBinding extends ViewDataBinding {
    public final Button btnClear;
    public final Button btnSubmit;
    public final EditText editAddress;
    public final EditText editAlternateMobileNumber;
    public final EditText editDealerAdharNumber;
    public final EditText editDealerName;
    public final EditText editDealerPanNo;
    public final EditText editEmailID;
    public final EditText editMobileNumber;
    public final EditText editPinCode;
    public final EditText editShopName;
    public final EditText editSimNumber;
    public final Spinner spOperator;

    /**
     * Ten of the thirteen view parameters are EditTexts, so a positional mix-up still type-checks.
     * Callers must follow this order exactly, which runs alphabetically by name from btnClear to
     * spOperator.
     */
    protected AbstractDealerRegistrationBinding(Object _bindingComponent, View _root,
            int _localFieldCount 
            , Button btnClear
            , Button btnSubmit
            , EditText editAddress
            , EditText editAlternateMobileNumber
            , EditText editDealerAdharNumber
            , EditText editDealerName
            , EditText editDealerPanNo
            , EditText editEmailID
            , EditText editMobileNumber
            , EditText editPinCode
            , EditText editShopName
            , EditText editSimNumber
            , Spinner spOperator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.btnSubmit = btnSubmit;
        this.editAddress = editAddress;
        this.editAlternateMobileNumber = editAlternateMobileNumber;
        this.editDealerAdharNumber = editDealerAdharNumber;
        this.editDealerName = editDealerName;
        this.editDealerPanNo = editDealerPanNo;
        this.editEmailID = editEmailID;
        this.editMobileNumber = editMobileNumber;
        this.editPinCode = editPinCode;
        this.editShopName = editShopName;
        this.editSimNumber = editSimNumber;
        this.spOperator = spOperator;
    }

}
