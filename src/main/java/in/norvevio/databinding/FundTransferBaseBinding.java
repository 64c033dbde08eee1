/*
 * Stores the views of the instant cash settlement form as fields for the screen: the receiver
 * lookup, amount, PIN and remark inputs, the balance type spinner, and texts for the amount in
 * words, user details and balances. The subclass passes sixteen views in layout id order. The
 * constructor stores most of them under a different name, so the assignments below are the only
 * link between layout id and field.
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
 * Base for the instant cash settlement form (activity_instant_cash_settlement, built by
 * FundTransferBinding). Parameters follow the layout ids in alphabetical order; fields carry the
 * names the screen uses.
 */
public abstract class FundTransferBaseBinding extends ViewDataBinding {
    /**
     * Protected rather than public, so only subclasses and code in this package reach the root
     * layout through this field.
     */
    protected final LinearLayout rootLayout;
    public final Button btnReset;
    public final Button btnSubmit;
    public final Button btnSearch;
    public final EditText etAmount;
    public final EditText etMobileNumber;
    public final EditText etPin;
    public final EditText etRemark;
    public final LinearLayout layoutReceiver;
    public final Spinner spBalanceType;
    public final TextView txtAmountInWords;
    public final TextView txtReceiverBalance;
    public final TextView txtReceiverDetails;
    public final TextView txtUserDetails;
    public final TextView txtClosingBalance;
    public final TextView txtAepsBalance;

    protected FundTransferBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout
            , Button btnCancel
            , Button btnSend
            , Button btnViewUser
            , EditText editAmount
            , EditText editMemberId
            , EditText editMpin
            , EditText editRemark
            , LinearLayout layoutReceiverDetails
            , Spinner spBalanceType
            , TextView txtBalanceTxAmountInWords
            , TextView txtRecieverClosingBalance
            , TextView txtRecieverName
            , TextView txtSender
            , TextView txtSenderClosingBalance
            , TextView txtSenderOpeningBalance
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // Names shift between layout and screen: btnCancel becomes btnReset, btnSend becomes
        // btnSubmit, btnViewUser becomes btnSearch and editMemberId becomes etMobileNumber. Moving
        // a parameter changes which view the screen gets.
        this.btnReset = btnCancel;
        this.btnSubmit = btnSend;
        this.btnSearch = btnViewUser;
        this.etAmount = editAmount;
        this.etMobileNumber = editMemberId;
        this.etPin = editMpin;
        this.etRemark = editRemark;
        this.layoutReceiver = layoutReceiverDetails;
        this.spBalanceType = spBalanceType;
        this.txtAmountInWords = txtBalanceTxAmountInWords;
        this.txtReceiverBalance = txtRecieverClosingBalance;
        this.txtReceiverDetails = txtRecieverName;
        // The sender texts feed the user and balance fields: txtSender goes to txtUserDetails, the
        // closing balance view to txtClosingBalance, and the opening balance view to
        // txtAepsBalance.
        this.txtUserDetails = txtSender;
        this.txtClosingBalance = txtSenderClosingBalance;
        this.txtAepsBalance = txtSenderOpeningBalance;
    }
}
