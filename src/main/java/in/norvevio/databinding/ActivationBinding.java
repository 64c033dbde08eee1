package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the user activation (add user) layout. It holds the views ActivationFragment uses as
 * public final fields, each set once in the constructor. The service check boxes are named by the
 * service id they add: chk_all 0, chk_mobile 1, chk_dth 2, chk_datacard 3, chk_postpaid 4,
 * chk_electricity 14, checkMobileNew 15, checkInsurance 16.
 */
public abstract class ActivationBinding
        extends ViewDataBinding {
    public final Button btnReset;
    public final Button btnSubmit;
    public final CheckBox cbService0;
    public final CheckBox cbService1;
    public final CheckBox cbService2;
    public final CheckBox cbService3;
    public final CheckBox cbService4;
    public final CheckBox cbService14;
    public final CheckBox cbService15;
    public final CheckBox cbService16;
    public final EditText etAadhaar;
    public final EditText etAddress;
    public final EditText etEmail;
    public final EditText etGst;
    public final EditText etMobile;
    public final EditText etRechargePin;
    public final EditText etName;
    public final EditText etPan;
    public final EditText etPincode;
    public final EditText etShopName;
    public final EditText etWhatsApp;
    public final Spinner spinnerUserType;
    public final TextView userTypeLabel;

    /**
     * Views come in the alphabetical order of their ids: btnClear, btnSubmit, checkInsurance,
     * checkMobileNew, chk_all, chk_datacard, chk_dth, chk_electricity, chk_mobile, chk_postpaid,
     * editAadharNumber, editAddress, editEmailID, editGSTNumber, editMobileNo, editMpin, editName,
     * editPanNumber, editPinCode, editProprietorName, editShopName, editWhatsappMobileNo,
     * spUserType, txtUserType. editProprietorName gets no field.
     */
    protected ActivationBinding(Object bindingComponent, View root, int localFieldCount, Button btnReset, Button btnSubmit, CheckBox cbService16, CheckBox cbService15, CheckBox cbService0, CheckBox cbService3, CheckBox cbService2, CheckBox cbService14, CheckBox cbService1, CheckBox cbService4, EditText etAadhaar, EditText etAddress, EditText etEmail, EditText etGst, EditText etMobile, EditText etRechargePin, EditText etName, EditText etPan, EditText etPincode, EditText proprietorName, EditText etShopName, EditText etWhatsApp, Spinner spinnerUserType, TextView userTypeLabel) {
        super(bindingComponent, root, localFieldCount);
        this.btnReset = btnReset;
        this.btnSubmit = btnSubmit;
        this.cbService0 = cbService0;
        this.cbService1 = cbService1;
        this.cbService2 = cbService2;
        this.cbService3 = cbService3;
        this.cbService4 = cbService4;
        this.cbService14 = cbService14;
        this.cbService15 = cbService15;
        this.cbService16 = cbService16;
        this.etAadhaar = etAadhaar;
        this.etAddress = etAddress;
        this.etEmail = etEmail;
        this.etGst = etGst;
        this.etMobile = etMobile;
        this.etRechargePin = etRechargePin;
        this.etName = etName;
        this.etPan = etPan;
        this.etPincode = etPincode;
        this.etShopName = etShopName;
        this.etWhatsApp = etWhatsApp;
        this.spinnerUserType = spinnerUserType;
        this.userTypeLabel = userTypeLabel;
    }
}
