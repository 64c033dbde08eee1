package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the wallet-to-wallet transfer form (built by BalanceTransferBinding). Its views are
 * public final fields, each set once in the constructor.
 */
public abstract class BalanceTransferBaseBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final Button transferButton;
    public final Button searchButton;
    public final EditText amountEditText;
    public final EditText mobileNumberEditText;
    public final LinearLayout memberDetailsLayout;
    public final LinearLayout transferDetailsLayout;
    public final LinearLayout searchLayout;
    public final TextView balanceText;
    public final TextView memberNameText;

    /**
     * Views come in the alphabetical order of their ids: root, btnTransfer, btnView, editAmount,
     * editContactNo, layAmount, layButton, layViewButton, txtBalance, txtUsername.
     */
    protected BalanceTransferBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout, Button btnTransfer, Button btnView, EditText editAmount
            , EditText editContactNo, LinearLayout layAmount, LinearLayout layButton
            , LinearLayout layViewButton, TextView txtBalance, TextView txtUsername) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.transferButton = btnTransfer;
        this.searchButton = btnView;
        this.amountEditText = editAmount;
        this.mobileNumberEditText = editContactNo;
        this.memberDetailsLayout = layAmount;
        this.transferDetailsLayout = layButton;
        this.searchLayout = layViewButton;
        this.balanceText = txtBalance;
        this.memberNameText = txtUsername;
    }
}
