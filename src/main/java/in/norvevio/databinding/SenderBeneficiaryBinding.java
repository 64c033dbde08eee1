/*
 * Abstract data-binding base for a sender and beneficiary form. The subclass resolves the form's
 * views and passes them to one constructor, which sets up ViewDataBinding and stores views in
 * public final fields for screens to read. Fields fall into layouts, buttons, sender inputs,
 * beneficiary inputs and bank text views, and none change after construction.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SenderBeneficiaryBinding extends ViewDataBinding {

    /**
     * The two section layouts and the root layout; the subclass passes slot 0 of its bindings
     * array as rootLayout.
     */
    public final LinearLayout layBeneficiaryLayout;
    public final LinearLayout laySenderLayout;
    public final LinearLayout rootLayout;
    public final Button addButton;
    public final Button clearButton;
    /**
     * Account number and IFSC are plain EditText inputs, while the bank name is an
     * AutoCompleteTextView, which can show suggestions once an adapter is attached.
     */
    public final EditText accountNumberEdit;
    public final AutoCompleteTextView bankNameEdit;
    public final EditText beneficiaryFirstNameEdit;
    /**
     * Each ...View field is a TextView paired with the EditText of the same stem, for example
     * beneficiaryFirstNameEdit and beneficiaryFirstNameView. The subclass fills each pair from
     * adjacent slots, here 12 and 13.
     */
    public final TextView beneficiaryFirstNameView;
    public final EditText beneficiaryLastNameEdit;
    public final TextView beneficiaryLastNameView;
    public final EditText beneficiaryNameEdit;
    public final EditText ifscEdit;
    public final EditText senderFirstNameEdit;
    public final TextView senderFirstNameView;
    public final EditText senderLastNameEdit;
    public final TextView senderLastNameView;
    /**
     * Sender inputs (mobile, full name, first and last name, PIN code) are all EditText;
     * senderNameView is the TextView counterpart of senderNameEdit.
     */
    public final EditText senderMobileEdit;
    public final EditText senderNameEdit;
    public final TextView senderNameView;
    public final EditText senderPinCodeEdit;

    /**
     * Text views for the bank name and the two account verification labels.
     */
    public final TextView bankNameText;
    public final TextView verifiedAccountText;
    public final TextView verifyAccountText;

    /**
     * Views must arrive in exactly this order. Many consecutive parameters share the EditText or
     * TextView type, so a subclass that swaps two of them still compiles and stores the wrong
     * view.
     */
    protected SenderBeneficiaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LinearLayout detailLayout, LinearLayout layBeneficiaryLayout,
                                       LinearLayout laySenderLayout, LinearLayout rootLayout,
                                       Button addButton, Button clearButton,
                                       EditText accountNumberEdit, AutoCompleteTextView bankNameEdit,
                                       EditText beneficiaryFirstNameEdit, TextView beneficiaryFirstNameView,
                                       EditText beneficiaryLastNameEdit, TextView beneficiaryLastNameView,
                                       EditText beneficiaryNameEdit, EditText ifscEdit,
                                       EditText senderFirstNameEdit, TextView senderFirstNameView,
                                       EditText senderLastNameEdit, TextView senderLastNameView,
                                       EditText senderMobileEdit, EditText senderNameEdit,
                                       TextView senderNameView, EditText senderPinCodeEdit,
                                       TextView addressText, TextView bankNameText,
                                       TextView branchNameText, TextView cityText,
                                       TextView stateText, TextView verifiedAccountText,
                                       TextView verifyAccountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layBeneficiaryLayout = layBeneficiaryLayout;
        this.laySenderLayout = laySenderLayout;
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.clearButton = clearButton;
        this.accountNumberEdit = accountNumberEdit;
        this.bankNameEdit = bankNameEdit;
        this.beneficiaryFirstNameEdit = beneficiaryFirstNameEdit;
        this.beneficiaryFirstNameView = beneficiaryFirstNameView;
        this.beneficiaryLastNameEdit = beneficiaryLastNameEdit;
        this.beneficiaryLastNameView = beneficiaryLastNameView;
        this.beneficiaryNameEdit = beneficiaryNameEdit;
        this.ifscEdit = ifscEdit;
        this.senderFirstNameEdit = senderFirstNameEdit;
        this.senderFirstNameView = senderFirstNameView;
        this.senderLastNameEdit = senderLastNameEdit;
        this.senderLastNameView = senderLastNameView;
        this.senderMobileEdit = senderMobileEdit;
        this.senderNameEdit = senderNameEdit;
        this.senderNameView = senderNameView;
        this.senderPinCodeEdit = senderPinCodeEdit;

        this.bankNameText = bankNameText;
        this.verifiedAccountText = verifiedAccountText;
        this.verifyAccountText = verifyAccountText;
    }

}
