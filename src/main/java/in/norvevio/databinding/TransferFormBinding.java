/*
 * Abstract data-binding base for a transfer form. A subclass supplies buttons, check boxes, edit
 * texts, a layout, spinners and text views. The constructor sets up ViewDataBinding and stores the
 * buttons, edit texts, label, options layout, spinners and info texts in public final fields that
 * callers read after construction.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TransferFormBinding extends ViewDataBinding {

    /**
     * The two buttons, filled from the first two view arguments.
     */
    public final Button primaryButton;
    public final Button secondaryButton;
    /**
     * Six EditText fields named by position. labelText is declared among them, between
     * secondEditText and thirdEditText, matching where it sits in the constructor's parameters.
     */
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final TextView labelText;
    public final EditText thirdEditText;
    public final EditText fourthEditText;
    public final EditText fifthEditText;
    public final EditText sixthEditText;
    public final LinearLayout optionsLayout;
    /**
     * Four spinners, received consecutively after optionsLayout.
     */
    public final Spinner typeSpinner;
    public final Spinner secondSpinner;
    public final Spinner thirdSpinner;
    public final Spinner fourthSpinner;
    /**
     * Seven info text views, numbered 1 to 7 in the order they arrive as the last seven
     * constructor parameters.
     */
    public final TextView infoText1;
    public final TextView infoText2;
    public final TextView infoText3;
    public final TextView infoText4;
    public final TextView infoText5;
    public final TextView infoText6;
    public final TextView infoText7;


    /**
     * Parameter order differs from field order for some views, and many neighbours share a type. A
     * subclass that swaps two EditTexts or two TextViews still compiles and stores the wrong view
     * in a field.
     */
    protected TransferFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button primaryButton, Button secondaryButton,
                                  CheckBox adhaarCheck, CheckBox bankCheck, CheckBox namePanCheck,
                                  CheckBox panBankCheck, CheckBox upiCheck, CheckBox vehicleCheck,
                                  CheckBox verifyBankCheck, CheckBox vhicleDlCheck,
                                  EditText firstEditText, EditText secondEditText,
                                  TextView labelText, EditText thirdEditText,
                                  EditText fourthEditText, EditText fifthEditText,
                                  EditText adhaarEdit, EditText sixthEditText,
                                  LinearLayout optionsLayout, Spinner typeSpinner, Spinner secondSpinner,
                                  Spinner thirdSpinner, Spinner fourthSpinner,
                                  TextView infoText1, TextView infoText2, TextView infoText3,
                                  TextView infoText4, TextView infoText5, TextView infoText6,
                                  TextView infoText7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.labelText = labelText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.fifthEditText = fifthEditText;
        this.sixthEditText = sixthEditText;
        this.optionsLayout = optionsLayout;
        this.typeSpinner = typeSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoText4 = infoText4;
        this.infoText5 = infoText5;
        this.infoText6 = infoText6;
        this.infoText7 = infoText7;
    }

}
