/*
 * Wraps the money transfer receipt layout for data binding. It passes the binding component, root
 * view and local field count up to ViewDataBinding and keeps one reference out of the sixteen
 * views it is given.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the money transfer receipt layout (built by TransferReceiptBinding). No screen reads
 * its views; only the tagged contentLayout is kept, for the subclass.
 */
public abstract class TransferReceiptBaseBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;

    protected TransferReceiptBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout PdfLayout
            , Button btnSavePdf
            , LinearLayout contentLayout
            , TextView txtAccountNumber
            , TextView txtBankName
            , TextView txtBeneficiaryName
            , TextView txtOriginalAmount
            , TextView txtPayDate
            , TextView txtRetailerNumber
            , TextView txtSenderMobileNumber
            , TextView txtSenderName
            , TextView txtShopName
            , TextView txtStatus
            , TextView txtTransactionAmount
            , TextView txtTransactionID
            , TextView txtTransferType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // contentLayout is final and gets its value here, after the superclass constructor has
        // run; the other fifteen views are not stored.
        this.contentLayout = contentLayout;
    }
}
