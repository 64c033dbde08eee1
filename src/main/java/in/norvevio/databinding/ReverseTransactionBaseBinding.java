/*
 * Stores the eleven views of the balance reverse form as public final fields: the member lookup,
 * amount input, balance type spinner, reverse button, and the receiver's name and balance texts.
 * The subclass supplies them in layout id order, and each is stored under a descriptive name, so
 * the screen reads memberAutoComplete rather than editMemberId.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the balance reverse form (built by ReverseTransactionBinding). Its views are public
 * final fields, each set once in the constructor.
 */
public abstract class ReverseTransactionBaseBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final Button reverseButton;
    public final EditText amountEditText;
    public final AutoCompleteTextView memberAutoComplete;
    public final LinearLayout memberDetailsLayout;
    public final Spinner balanceTypeSpinner;
    public final TextView amountInWordsText;
    /**
     * The three receiver balance texts map by their id suffix: txtReceiverAEPSBalance goes to
     * aepsBalanceText, txtReceiverDMRBalance to dmtBalanceText and txtReceiverRCHBalance to
     * rechargeBalanceText.
     */
    public final TextView aepsBalanceText;
    public final TextView dmtBalanceText;
    public final TextView memberNameText;
    public final TextView rechargeBalanceText;

    /**
     * Views come in the alphabetical order of their ids: root, btnReverse, editAmount,
     * editMemberId, layoutReceiverDetails, spType, txtBalanceTxAmountInWords,
     * txtReceiverAEPSBalance, txtReceiverDMRBalance, txtReceiverName, txtReceiverRCHBalance.
     */
    protected ReverseTransactionBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout, Button btnReverse, EditText editAmount
            , AutoCompleteTextView editMemberId, LinearLayout layoutReceiverDetails, Spinner spType
            , TextView txtBalanceTxAmountInWords, TextView txtReceiverAEPSBalance
            , TextView txtReceiverDMRBalance, TextView txtReceiverName, TextView txtReceiverRCHBalance) {
        // Each parameter is stored exactly once and nothing else runs here. Swapping two arguments
        // of the same type in a subclass would still compile but put the wrong view behind a
        // field.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.reverseButton = btnReverse;
        this.amountEditText = editAmount;
        this.memberAutoComplete = editMemberId;
        this.memberDetailsLayout = layoutReceiverDetails;
        this.balanceTypeSpinner = spType;
        this.amountInWordsText = txtBalanceTxAmountInWords;
        this.aepsBalanceText = txtReceiverAEPSBalance;
        this.dmtBalanceText = txtReceiverDMRBalance;
        this.memberNameText = txtReceiverName;
        this.rechargeBalanceText = txtReceiverRCHBalance;
    }
}
