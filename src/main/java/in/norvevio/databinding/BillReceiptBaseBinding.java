/*
 * Holds the views of the BBPS receipt layout as public final fields set once by the constructor.
 * Parameters carry the layout ids and fields carry the screen names, and contentLayout is stored
 * both under its own name and as screenshotHiddenView.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the BBPS transaction receipt (built by BillReceiptBinding). contentLayout, the tagged
 * layout that holds the screenshot button, is hidden as screenshotHiddenView while the receipt is
 * captured.
 */
public abstract class BillReceiptBaseBinding extends ViewDataBinding {
    public final Button btnScreenshot;
    public final LinearLayout contentLayout;
    public final LinearLayout screenshotHiddenView;
    public final TextView txtAmount;
    public final TextView txtBillerID;
    public final TextView txtBillerName;
    public final TextView txtConsumerNumber;
    public final TextView txtDate;
    public final TextView txtDiscountAmount;
    public final TextView txtRetailer;
    public final TextView txtStatus;
    public final TextView txtTransactionID;

    /**
     * Views are matched by position, so a subclass must pass them in this order; swapping two
     * TextViews, such as the amount and the discount amount, compiles but fills the wrong labels.
     */
    protected BillReceiptBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout PdfLayout
            , Button btnSavePdf
            , LinearLayout contentLayout
            , TextView txtAmount
            , TextView txtBillerID
            , TextView txtBillerName
            , TextView txtConsumerNumber
            , TextView txtDate
            , TextView txtDiscountAmount
            , TextView txtRetailer
            , TextView txtStatus
            , TextView txtTransactionID
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // btnSavePdf is exposed as btnScreenshot.
        this.btnScreenshot = btnSavePdf;
        this.contentLayout = contentLayout;
        // This is the same view as contentLayout, so hiding it through either field hides the
        // screenshot button along with it.
        this.screenshotHiddenView = contentLayout;
        this.txtAmount = txtAmount;
        this.txtBillerID = txtBillerID;
        this.txtBillerName = txtBillerName;
        this.txtConsumerNumber = txtConsumerNumber;
        this.txtDate = txtDate;
        this.txtDiscountAmount = txtDiscountAmount;
        this.txtRetailer = txtRetailer;
        this.txtStatus = txtStatus;
        this.txtTransactionID = txtTransactionID;
    }
}
