package in.norvevio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the user profile screen (built by UserDetailsBinding). Its views are public final
 * fields, each set once in the constructor.
 */
public abstract class UserDetailsBaseBinding extends ViewDataBinding {
    public final TextView txtAepsBalance;
    public final TextView txtRchBalance;
    public final TextView txtDmtBalance;
    public final TextView txtEmail;
    public final TextView txtMobileNo;
    public final TextView txtUserType;
    public final TextView txtFullName;
    public final TextView txtUserName;
    public final TextView txtAddress;

    /**
     * Views come in the alphabetical order of their ids: txtAEPSBalance, txtBalance, txtDMTBalance,
     * txtEmailID, txtMobile, txtRole, txtShopName, txtUName, txtWhatsappNumber.
     */
    protected UserDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView txtAEPSBalance, TextView txtBalance, TextView txtDMTBalance
            , TextView txtEmailID, TextView txtMobile, TextView txtRole, TextView txtShopName
            , TextView txtUName, TextView txtWhatsappNumber) {
        super(bindingComponent, root, localFieldCount);
        this.txtAepsBalance = txtAEPSBalance;
        this.txtRchBalance = txtBalance;
        this.txtDmtBalance = txtDMTBalance;
        this.txtEmail = txtEmailID;
        this.txtMobileNo = txtMobile;
        this.txtUserType = txtRole;
        this.txtFullName = txtShopName;
        this.txtUserName = txtUName;
        this.txtAddress = txtWhatsappNumber;
    }
}
