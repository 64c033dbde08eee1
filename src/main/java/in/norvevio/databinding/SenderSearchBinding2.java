/*
 * Stores the AllE sender search views as public final fields. Its constructor takes the same ten
 * views in the same order as SearchNumberBinding2 and keeps nine of them, so a subclass of either
 * passes identical arguments.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the AllE sender search layout (activity_search_number_amoney_transfer): the sender
 * number, the sender's funds and the beneficiary list.
 */
public abstract class SenderSearchBinding2 extends ViewDataBinding {
    public final EditText editSenderNumber;
    public final LinearLayout layoutSenderDetails;
    public final RecyclerView recyclerBeneficiaries;
    public final TextView btnAddBeneficiary;
    public final TextView textUtilisedFund;
    public final TextView textRemainingFund;
    /**
     * Typed TextView, like btnAddBeneficiary, because the view passed in, txtSearch, is a TextView
     * even though the field has a btn prefix.
     */
    public final TextView btnSearch;
    public final TextView textSenderMobile;
    public final TextView textSenderName;

    protected SenderSearchBinding2(Object bindingComponent, View root, int localFieldCount,
            EditText editSearchNumber, LinearLayout layoutSender, LinearLayout layoutSenderDetails,
            RecyclerView listView, TextView txtAddBeneficiary, TextView txtConsumeLimit,
            TextView txtRemainingLimit, TextView txtSearch, TextView txtSenderMobileNumber,
            TextView txtSenderName) {
        // layoutSender is dropped. The other nine views are renamed for the screen, with
        // txtConsumeLimit stored as textUtilisedFund and txtRemainingLimit as textRemainingFund.
        super(bindingComponent, root, localFieldCount);
        this.editSenderNumber = editSearchNumber;
        this.layoutSenderDetails = layoutSenderDetails;
        this.recyclerBeneficiaries = listView;
        this.btnAddBeneficiary = txtAddBeneficiary;
        this.textUtilisedFund = txtConsumeLimit;
        this.textRemainingFund = txtRemainingLimit;
        this.btnSearch = txtSearch;
        this.textSenderMobile = txtSenderMobileNumber;
        this.textSenderName = txtSenderName;
    }
}
