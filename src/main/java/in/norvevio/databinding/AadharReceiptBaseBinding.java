/*
 * Holds the views of the AEPS receipt layout as public final fields, each set once by the
 * constructor from the views a subclass passes in. Constructor parameters carry the layout ids and
 * fields carry the names the screens use; contentLayout is stored twice, under its own name and as
 * downloadLabel.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the AEPS transaction receipt (built by AadharReceiptBinding). contentLayout, the
 * tagged layout that holds the download button, is hidden as downloadLabel while the receipt is
 * captured.
 */
public abstract class AadharReceiptBaseBinding extends ViewDataBinding {
    public final Button buttonDownload;
    public final LinearLayout contentLayout;
    public final LinearLayout downloadLabel;
    public final TextView textAadharNumber;
    public final TextView textAmount;
    public final TextView textBcId;
    public final TextView textBankName;
    public final TextView textCommission;
    public final TextView textDate;
    public final TextView textRetailer;
    public final TextView textStan;
    public final TextView textStatus;
    public final TextView textTransactionId;

    /**
     * A subclass must pass the views in exactly this order, because each is matched by position;
     * two swapped TextView arguments would compile and put, say, the amount in the date field.
     */
    protected AadharReceiptBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout PdfLayout
            , Button btnSavePdf
            , LinearLayout contentLayout
            , TextView txtAadharNumber
            , TextView txtAmount
            , TextView txtBCID
            , TextView txtBankName
            , TextView txtCommission
            , TextView txtDate
            , TextView txtRetailer
            , TextView txtStan
            , TextView txtStatus
            , TextView txtTransactionID
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDownload = btnSavePdf;
        this.contentLayout = contentLayout;
        // This is the same object as contentLayout, so a visibility change through either field
        // affects one view, download button included.
        this.downloadLabel = contentLayout;
        this.textAadharNumber = txtAadharNumber;
        this.textAmount = txtAmount;
        this.textBcId = txtBCID;
        this.textBankName = txtBankName;
        this.textCommission = txtCommission;
        this.textDate = txtDate;
        this.textRetailer = txtRetailer;
        this.textStan = txtStan;
        this.textStatus = txtStatus;
        this.textTransactionId = txtTransactionID;
    }
}
