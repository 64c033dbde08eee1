/*
 * Exposes the views of a sender lookup screen: a number field, a details panel with name, mobile
 * number and two limit labels, an add-beneficiary label and a list. The protected constructor
 * stores them once in final fields, after ViewDataBinding has recorded the root and the binding
 * component.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SenderSearchDetailsBinding extends ViewDataBinding {
    public final EditText editSearchNumber;
    public final LinearLayout layoutSenderDetails;
    public final RecyclerView listView;
    public final TextView txtAddBeneficiary;
    public final TextView txtConsumeLimit;
    public final TextView txtRemainingLimit;
    public final TextView txtSenderMobileNumber;
    public final TextView txtSenderName;

    /**
     * The five TextView arguments sit together, so their order must match the caller's casts
     * exactly. A swap would compile and would, for instance, show the remaining limit in the
     * consume-limit field.
     */
    protected SenderSearchDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editSearchNumber, LinearLayout layoutSender, LinearLayout layoutSenderDetails, RecyclerView listView, TextView txtAddBeneficiary, TextView txtConsumeLimit, TextView txtRemainingLimit, TextView txtSenderMobileNumber, TextView txtSenderName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editSearchNumber = editSearchNumber;
        this.layoutSenderDetails = layoutSenderDetails;
        this.listView = listView;
        this.txtAddBeneficiary = txtAddBeneficiary;
        this.txtConsumeLimit = txtConsumeLimit;
        this.txtRemainingLimit = txtRemainingLimit;
        this.txtSenderMobileNumber = txtSenderMobileNumber;
        this.txtSenderName = txtSenderName;
    }
}
