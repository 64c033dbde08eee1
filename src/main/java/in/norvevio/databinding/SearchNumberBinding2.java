/*
 * Stores the Mahagram sender search views as public final fields. The subclass passes ten views in
 * layout id order, and nine of them are kept under screen names.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the Mahagram sender search layout (activity_search_number_maha_money_transfer): the
 * sender number, the sender's limits and the beneficiary list.
 */
public abstract class SearchNumberBinding2 extends ViewDataBinding {
    public final EditText senderNumberInput;
    public final LinearLayout senderDetailsLayout;
    public final RecyclerView beneficiariesList;
    public final TextView addBeneficiaryButton;
    public final TextView usedLimitText;
    public final TextView totalLimitText;
    public final TextView searchButton;
    public final TextView senderMobileText;
    public final TextView senderNameText;

    protected SearchNumberBinding2(Object bindingComponent, View root, int localFieldCount,
            EditText editSearchNumber, LinearLayout layoutSender, LinearLayout layoutSenderDetails,
            RecyclerView listView, TextView txtAddBeneficiary, TextView txtConsumeLimit,
            TextView txtRemainingLimit, TextView txtSearch, TextView txtSenderMobileNumber,
            TextView txtSenderName) {
        // layoutSender is accepted but never stored, so only layoutSenderDetails is reachable from
        // the screen.
        super(bindingComponent, root, localFieldCount);
        this.senderNumberInput = editSearchNumber;
        this.senderDetailsLayout = layoutSenderDetails;
        this.beneficiariesList = listView;
        this.addBeneficiaryButton = txtAddBeneficiary;
        // txtConsumeLimit becomes usedLimitText and txtRemainingLimit becomes totalLimitText. The
        // search and add beneficiary fields are TextViews, matching their layout views.
        this.usedLimitText = txtConsumeLimit;
        this.totalLimitText = txtRemainingLimit;
        this.searchButton = txtSearch;
        this.senderMobileText = txtSenderMobileNumber;
        this.senderNameText = txtSenderName;
    }
}
