/*
 * Abstract binding for a fund request form. It holds the root layout, the amount, remark and UTR
 * fields, four spinners, the receipt image, the upload and request buttons, and text views for
 * bank details, the target and the amount in words. A subclass locates the views and passes them
 * to the constructor, which copies each one into a public final field. There is no other state.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FundRequestBaseBinding extends ViewDataBinding {

    /**
     * Unlike several of the sibling bindings, this base class keeps the root LinearLayout as a
     * public field.
     */
    public final LinearLayout rootLayout;

    public final Button btnRequest;
    public final Button btnUploadReceipt;
    public final EditText editAmount;
    /**
     * Although it is named like a text field, editBankName is a Spinner, so its value is a
     * selected item rather than typed text.
     */
    public final Spinner editBankName;
    public final EditText editRemark;
    public final EditText editUTRNumber;
    public final ImageView imgReceipt;
    /**
     * These three are container layouts, so a whole group of views can be shown or hidden through
     * one view.
     */
    public final LinearLayout layoutBankDetails;
    public final LinearLayout layoutUTRNumber;
    public final LinearLayout layoutUploadReceipt;
    /**
     * Three spinners: pay mode, balance target and balance type.
     */
    public final Spinner spPayMode;
    public final Spinner spRequestBalanceTo;
    public final Spinner spRequestBalanceType;
    public final TextView txtAccountName;
    public final TextView txtAccountNumber;
    /**
     * A TextView separate from editAmount, kept next to the amount field.
     */
    public final TextView txtBalanceTxAmountInWords;
    public final TextView txtBankName;
    public final TextView txtIFSC;
    public final TextView txtRequestTo;

    /**
     * The root LinearLayout is the first view parameter. The rest follow a fixed order that a
     * subclass must match, because same-typed arguments swapped in place still compile.
     */
    protected FundRequestBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout, Button btnRequest, Button btnUploadReceipt
            , EditText editAmount, Spinner editBankName, EditText editRemark, EditText editUTRNumber
            , ImageView imgReceipt, LinearLayout layoutBankDetails, LinearLayout layoutUTRNumber
            , LinearLayout layoutUploadReceipt, Spinner spPayMode, Spinner spRequestBalanceTo
            , Spinner spRequestBalanceType, TextView txtAccountName, TextView txtAccountNumber
            , TextView txtBalanceTxAmountInWords, TextView txtBankName, TextView txtIFSC
            , TextView txtRequestTo) {
        super(bindingComponent, root, localFieldCount);

        // Each argument is stored once; the fields are final and never reassigned.
        this.rootLayout = rootLayout;
        this.btnRequest = btnRequest;
        this.btnUploadReceipt = btnUploadReceipt;
        this.editAmount = editAmount;
        this.editBankName = editBankName;
        this.editRemark = editRemark;
        this.editUTRNumber = editUTRNumber;
        this.imgReceipt = imgReceipt;
        this.layoutBankDetails = layoutBankDetails;
        this.layoutUTRNumber = layoutUTRNumber;
        this.layoutUploadReceipt = layoutUploadReceipt;
        this.spPayMode = spPayMode;
        this.spRequestBalanceTo = spRequestBalanceTo;
        this.spRequestBalanceType = spRequestBalanceType;
        this.txtAccountName = txtAccountName;
        this.txtAccountNumber = txtAccountNumber;
        this.txtBalanceTxAmountInWords = txtBalanceTxAmountInWords;
        this.txtBankName = txtBankName;
        this.txtIFSC = txtIFSC;
        this.txtRequestTo = txtRequestTo;
    }
}
