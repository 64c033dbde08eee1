/*
 * Stores the bank settlement receipt's views as public final fields: the save button and receipt
 * texts such as account, bank, amount, charge, UTR number and status. The subclass passes
 * twenty-two views in layout id order. The constructor fills nineteen fields from them, and
 * contentLayout fills two of those fields.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the bank settlement receipt (built by SettlementDetailsBindingImpl). contentLayout,
 * the tagged layout that holds the save button, is hidden as layoutButtons while the receipt is
 * captured.
 */
public abstract class SettlementDetailsBinding extends ViewDataBinding {
    public final Button btnSave;
    public final LinearLayout contentLayout;
    /**
     * Refers to the same LinearLayout as contentLayout, so hiding the view through either field
     * hides that one view.
     */
    public final LinearLayout layoutButtons;
    public final TextView accountName;
    public final TextView accountNumber;
    public final TextView amount;
    public final TextView bankName;
    public final TextView charge;
    public final TextView date;
    public final TextView ifscCode;
    public final TextView payMode;
    public final TextView receiver;
    public final TextView remark;
    public final TextView sender;
    public final TextView settlementType;
    public final TextView status;
    public final TextView transactionId;
    public final TextView balanceType;
    public final TextView utrNumber;

    /**
     * Several parameters share a type, twenty of them LinearLayout or TextView. A subclass that
     * passes two of them in swapped positions still compiles but fills the wrong fields.
     */
    protected SettlementDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout PdfLayout
            , Button btnSavePdf
            , LinearLayout layoutDetails
            , LinearLayout contentLayout
            , TextView txtAccountName
            , TextView txtAccountNumber
            , TextView txtAmount
            , TextView txtBankName
            , TextView txtCharge
            , TextView txtClosingBalance
            , TextView txtDate
            , TextView txtIFSCCode
            , TextView txtOpeningBalance
            , TextView txtPayMode
            , TextView txtReceiver
            , TextView txtRemark
            , TextView txtSender
            , TextView txtSettlementType
            , TextView txtStatus
            , TextView txtTransactionID
            , TextView txtType
            , TextView txtUTRNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSavePdf;
        this.contentLayout = contentLayout;
        // PdfLayout, layoutDetails, txtClosingBalance and txtOpeningBalance are accepted but get
        // no field, so the screen can't reach them through this class.
        this.layoutButtons = contentLayout;
        this.accountName = txtAccountName;
        this.accountNumber = txtAccountNumber;
        this.amount = txtAmount;
        this.bankName = txtBankName;
        this.charge = txtCharge;
        this.date = txtDate;
        this.ifscCode = txtIFSCCode;
        this.payMode = txtPayMode;
        this.receiver = txtReceiver;
        this.remark = txtRemark;
        this.sender = txtSender;
        this.settlementType = txtSettlementType;
        this.status = txtStatus;
        this.transactionId = txtTransactionID;
        // txtType feeds balanceType, so the balance type shown is whatever view the layout gives
        // the id txtType.
        this.balanceType = txtType;
        this.utrNumber = txtUTRNumber;
    }
}
