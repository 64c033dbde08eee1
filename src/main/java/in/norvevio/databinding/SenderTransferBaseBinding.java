/*
 * Stores the wallet settlement form's views for the screen: the amount, PIN and remark inputs, the
 * balance type spinner, the reset and submit buttons, and texts for the amount in words, user
 * details and the opening and closing balances. The subclass passes twelve views in layout id
 * order, and the constructor keeps eleven of them.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the wallet settlement form (activity_wallet_settlement, built by SenderTransferBinding).
 * Parameters follow the layout ids in alphabetical order; fields carry the names the screen uses.
 */
public abstract class SenderTransferBaseBinding extends ViewDataBinding {
    /**
     * Protected rather than public, so only subclasses and code in this package reach the root
     * layout through this field.
     */
    protected final LinearLayout rootLayout;
    public final Button btnReset;
    public final Button btnSubmit;
    public final EditText etAmount;
    public final EditText etPin;
    public final EditText etRemark;
    public final Spinner spBalanceType;
    public final TextView txtAmountInWords;
    public final TextView txtUserDetails;
    public final TextView txtClosingBalance;
    public final TextView txtOpeningBalance;

    protected SenderTransferBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout
            , Button btnCancel
            , Button btnSend
            , EditText editAmount
            , EditText editMpin
            , EditText editRemark
            , LinearLayout layoutSenderDetails
            , Spinner spBalanceType
            , TextView txtBalanceTxAmountInWords
            , TextView txtSender
            , TextView txtSenderClosingBalance
            , TextView txtSenderOpeningBalance
    ) {
        // layoutSenderDetails is accepted but not stored. btnCancel and btnSend become btnReset
        // and btnSubmit, and txtSender becomes txtUserDetails.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.btnReset = btnCancel;
        this.btnSubmit = btnSend;
        this.etAmount = editAmount;
        this.etPin = editMpin;
        this.etRemark = editRemark;
        this.spBalanceType = spBalanceType;
        this.txtAmountInWords = txtBalanceTxAmountInWords;
        this.txtUserDetails = txtSender;
        this.txtClosingBalance = txtSenderClosingBalance;
        this.txtOpeningBalance = txtSenderOpeningBalance;
    }
}
