/*
 * Holds the views of the transfer report receipt as public final fields for the screens that fill
 * it. Each field is set once in the constructor, after ViewDataBinding has been built from the
 * binding component, root and field count. Nine of the eleven view arguments are kept; PdfLayout
 * and txtTxId are not stored.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the money transfer report receipt (built by TransactionReceiptBinding).
 */
public abstract class TransactionReceiptBaseBinding extends ViewDataBinding {
    public final Button receiptButton;
    public final TextView accountNoText;
    public final TextView amountText;
    public final TextView bankNameText;
    public final TextView benefNameText;
    public final TextView payDateText;
    public final TextView senderNameText;
    public final TextView titleText;
    public final TextView messageText;

    protected TransactionReceiptBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout PdfLayout
            , Button btnSavePdf
            , TextView txtAccountNo
            , TextView txtAmount
            , TextView txtBankName
            , TextView txtBenefName
            , TextView txtPayDate
            , TextView txtSenderNo
            , TextView txtTransType
            , TextView txtTransType2
            , TextView txtTxId
    ) {
        // The superclass has to be built first; the view fields are final and get their one value
        // on the lines below.
        super(_bindingComponent, _root, _localFieldCount);
        this.receiptButton = btnSavePdf;
        this.accountNoText = txtAccountNo;
        this.amountText = txtAmount;
        this.bankNameText = txtBankName;
        this.benefNameText = txtBenefName;
        this.payDateText = txtPayDate;
        // senderNameText takes the txtSenderNo view, so a screen that writes to senderNameText
        // changes that view.
        this.senderNameText = txtSenderNo;
        // titleText and messageText take the two transaction type views, txtTransType and
        // txtTransType2, in that order.
        this.titleText = txtTransType;
        this.messageText = txtTransType2;
    }
}
