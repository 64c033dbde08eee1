/*
 * Stores the AEPS settlement receipt's views as public final fields for the receipt screen. The
 * subclass passes thirteen views in layout id order. Eleven fields are filled from them, and
 * contentLayout fills both contentLayout and hideOnCaptureView.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the AEPS settlement receipt (built by SettlementReceiptBinding). contentLayout, the
 * tagged layout that holds the save button, is hidden as hideOnCaptureView while the receipt is
 * captured.
 */
public abstract class SettlementReceiptBaseBinding extends ViewDataBinding {
    public final Button btnSaveReceipt;
    public final LinearLayout contentLayout;
    /**
     * Same view as contentLayout; both names reach one object.
     */
    public final LinearLayout hideOnCaptureView;
    public final TextView txtAmount;
    public final TextView txtBalanceType;
    public final TextView txtDate;
    public final TextView txtReceiver;
    public final TextView txtRemark;
    public final TextView txtSender;
    public final TextView txtSettlementType;
    public final TextView txtTransactionId;

    protected SettlementReceiptBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout PdfLayout
            , Button btnSavePdf
            , LinearLayout layoutSettlement
            , LinearLayout contentLayout
            , TextView txtAmount
            , TextView txtBalanceType
            , TextView txtDate
            , TextView txtReceiverName
            , TextView txtRemark
            , TextView txtSenderId
            , TextView txtSenderName
            , TextView txtSettlementType
            , TextView txtTransactionID
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSaveReceipt = btnSavePdf;
        this.contentLayout = contentLayout;
        // PdfLayout, layoutSettlement and txtSenderId are accepted but get no field.
        this.hideOnCaptureView = contentLayout;
        this.txtAmount = txtAmount;
        this.txtBalanceType = txtBalanceType;
        this.txtDate = txtDate;
        // The name texts back the short fields: txtReceiverName becomes txtReceiver and
        // txtSenderName becomes txtSender.
        this.txtReceiver = txtReceiverName;
        this.txtRemark = txtRemark;
        this.txtSender = txtSenderName;
        this.txtSettlementType = txtSettlementType;
        this.txtTransactionId = txtTransactionID;
    }
}
