/*
 * Holds the views of the balance transfer receipt as public final fields, each set once after
 * ViewDataBinding has been built. Of the twelve view arguments, seven distinct views are kept
 * under eight fields. The id views, imgOperator, txtTransferType and PdfLayout are not stored.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the balance transfer receipt (built by TransferBinding). boundLayout, the tagged
 * layout that holds the capture button, is hidden as buttonLayout while the receipt is captured.
 */
public abstract class TransferBaseBinding extends ViewDataBinding {
    public final Button buttonCapture;
    public final LinearLayout boundLayout;
    public final LinearLayout buttonLayout;
    public final TextView textAmount;
    public final TextView textDate;
    public final TextView textReceiver;
    public final TextView textRemark;
    public final TextView textSender;

    protected TransferBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout PdfLayout
            , Button btnSavePdf
            , ImageView imgOperator
            , LinearLayout boundLayout
            , TextView txtAmount
            , TextView txtDate
            , TextView txtReceiverID
            , TextView txtReceiverName
            , TextView txtRemark
            , TextView txtSenderId
            , TextView txtSenderName
            , TextView txtTransferType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCapture = btnSavePdf;
        this.boundLayout = boundLayout;
        // buttonLayout is the same LinearLayout object as boundLayout, so hiding or showing one of
        // them also hides or shows the other.
        this.buttonLayout = boundLayout;
        this.textAmount = txtAmount;
        this.textDate = txtDate;
        // Only the name views are kept for receiver and sender; txtReceiverID and txtSenderId go
        // no further than this constructor.
        this.textReceiver = txtReceiverName;
        this.textRemark = txtRemark;
        this.textSender = txtSenderName;
    }
}
