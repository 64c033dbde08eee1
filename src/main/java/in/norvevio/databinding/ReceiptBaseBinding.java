package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the recharge receipt layout. It holds the views RechargeReceiptActivity uses as public
 * final fields, each set once in the constructor.
 */
public abstract class ReceiptBaseBinding
        extends ViewDataBinding {
    public final Button btnSaveReceipt;
    public final ImageView imgOperator;
    public final TextView txtAmount;
    public final TextView txtDate;
    public final TextView txtMobileNumber;
    public final TextView txtOperator;
    public final TextView txtStatus;
    public final TextView txtTransactionId;

    /**
     * Views come in the alphabetical order of their ids: PdfLayout, btnSavePdf, imgOperator,
     * txtAmount, txtDate, txtMobileNumber, txtOperatorName, txtStatus, txtTransactionID, txtTxId.
     * PdfLayout and txtTxId get no field.
     */
    protected ReceiptBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout pdfLayout, Button btnSaveReceipt, ImageView imgOperator, TextView txtAmount, TextView txtDate, TextView txtMobileNumber, TextView txtOperator, TextView txtStatus, TextView txtTransactionId, TextView txtTxId) {
        super(bindingComponent, root, localFieldCount);
        this.btnSaveReceipt = btnSaveReceipt;
        this.imgOperator = imgOperator;
        this.txtAmount = txtAmount;
        this.txtDate = txtDate;
        this.txtMobileNumber = txtMobileNumber;
        this.txtOperator = txtOperator;
        this.txtStatus = txtStatus;
        this.txtTransactionId = txtTransactionId;
    }
}
