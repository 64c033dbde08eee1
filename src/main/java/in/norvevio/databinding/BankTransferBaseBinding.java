/*
 * Holds the views of the bank settlement form as final fields, each set once by the constructor. A
 * subclass passes the views by position in parameter order, and the constructor renames them to
 * the fields the settlement screen reads.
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
 * Base for the bank settlement form (activity_bank_settlement, built by BankTransferBinding).
 * Parameters follow the layout ids in alphabetical order; fields carry the names the screen uses.
 */
public abstract class BankTransferBaseBinding extends ViewDataBinding {
    /**
     * Protected, unlike the other fields, so only subclasses and this package can reach the root
     * layout.
     */
    protected final LinearLayout rootLayout;
    public final Button btnReset;
    public final Button btnSubmit;
    public final EditText editAmount;
    public final EditText editPin;
    public final EditText editRemark;
    public final LinearLayout layoutBankDetails;
    public final Spinner spinnerBank;
    public final Spinner spinnerTransactionType;
    public final TextView textAccountName;
    public final TextView textAccountNo;
    public final TextView textAmountInWords;
    public final TextView textBankName;
    public final TextView textIfscCode;
    public final TextView textMarquee;
    public final TextView textUserInfo;
    public final TextView textClosingBalance;
    public final TextView textOpeningBalance;
    public final TextView textSettlementCharge;

    /**
     * Nineteen views follow the three base arguments; because many share a type, swapping two
     * TextViews, for example the opening and closing balances, compiles and shows the wrong
     * figure.
     */
    protected BankTransferBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout
            , Button btnCancel
            , Button btnSend
            , EditText editAmount
            , EditText editMpin
            , EditText editRemark
            , LinearLayout layoutBankDetails
            , Spinner spBankList
            , Spinner spTransferType
            , TextView txtAccountName
            , TextView txtAccountNumber
            , TextView txtBalanceTxAmountInWords
            , TextView txtBankName
            , TextView txtIFSC
            , TextView txtNote
            , TextView txtSender
            , TextView txtSenderClosingBalance
            , TextView txtSenderOpeningBalance
            , TextView txtSettlementCharge
    ) {
        // The base receives only the component, the root and the local field count; the views stay
        // in this class's fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // btnCancel is exposed as btnReset, and btnSend as btnSubmit.
        this.btnReset = btnCancel;
        this.btnSubmit = btnSend;
        this.editAmount = editAmount;
        // editMpin is exposed as editPin.
        this.editPin = editMpin;
        this.editRemark = editRemark;
        this.layoutBankDetails = layoutBankDetails;
        this.spinnerBank = spBankList;
        this.spinnerTransactionType = spTransferType;
        this.textAccountName = txtAccountName;
        this.textAccountNo = txtAccountNumber;
        // txtBalanceTxAmountInWords is shortened to textAmountInWords.
        this.textAmountInWords = txtBalanceTxAmountInWords;
        this.textBankName = txtBankName;
        this.textIfscCode = txtIFSC;
        // txtNote is exposed as textMarquee, and txtSender, on the next line, as textUserInfo.
        this.textMarquee = txtNote;
        this.textUserInfo = txtSender;
        this.textClosingBalance = txtSenderClosingBalance;
        this.textOpeningBalance = txtSenderOpeningBalance;
        this.textSettlementCharge = txtSettlementCharge;
    }
}
