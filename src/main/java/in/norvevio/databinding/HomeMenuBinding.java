/*
 * Abstract data-binding base for a home menu layout. A subclass resolves twenty-three views and
 * passes them to the constructor, which sets up ViewDataBinding and stores every view in a public
 * final field. Screens read these fields after construction, and nothing here reassigns them.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class HomeMenuBinding extends ViewDataBinding {

    /**
     * Each field's declared type, LinearLayout or ImageView, must match the view the subclass
     * casts from its bindings array, or construction fails with ClassCastException.
     */
    public final LinearLayout aepsReportButton;
    public final LinearLayout aepsSettlementReportButton;
    public final ImageView accountStatementButton;
    public final LinearLayout balRevReqReportButton;
    public final LinearLayout balanceReportButton;
    public final LinearLayout balanceReverseRequestButton;
    public final LinearLayout bankDetailsButton;
    public final LinearLayout bankSettlementReportButton;
    public final LinearLayout changeEmailButton;
    /**
     * changePasswordButton, changePinButton and the other ImageView fields need ImageView elements
     * (or subclasses) in the layout, not containers.
     */
    public final ImageView changePasswordButton;
    public final ImageView changePinButton;
    public final ImageView commiStructureButton;
    public final LinearLayout dayReportButton;
    public final ImageView downlineListButton;
    public final LinearLayout dthBookingReportButton;
    public final ImageView helpButton;
    public final LinearLayout logoutButton;
    public final ImageView razorPayReportButton;
    public final LinearLayout searchNumberButton;
    public final LinearLayout stockReportButton;
    public final LinearLayout stockRequestButton;
    public final ImageView userProfileButton;
    /**
     * Declared and passed last; the subclass fills it from slot 9, the layoutCommission id.
     */
    public final LinearLayout commissionLayout;


    /**
     * Twenty-three views arrive in one parameter list, eight typed ImageView and fifteen
     * LinearLayout. Swapping two of the same type still compiles and stores the wrong view in a
     * field.
     */
    protected HomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout aepsReportButton, LinearLayout aepsSettlementReportButton, ImageView accountStatementButton, LinearLayout balRevReqReportButton, LinearLayout balanceReportButton, LinearLayout balanceReverseRequestButton, LinearLayout bankDetailsButton, LinearLayout bankSettlementReportButton, LinearLayout changeEmailButton, ImageView changePasswordButton, ImageView changePinButton, ImageView commiStructureButton, LinearLayout dayReportButton, ImageView downlineListButton, LinearLayout dthBookingReportButton, ImageView helpButton, LinearLayout logoutButton, ImageView razorPayReportButton, LinearLayout searchNumberButton, LinearLayout stockReportButton, LinearLayout stockRequestButton, ImageView userProfileButton, LinearLayout commissionLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aepsReportButton = aepsReportButton;
        this.aepsSettlementReportButton = aepsSettlementReportButton;
        this.accountStatementButton = accountStatementButton;
        this.balRevReqReportButton = balRevReqReportButton;
        this.balanceReportButton = balanceReportButton;
        this.balanceReverseRequestButton = balanceReverseRequestButton;
        this.bankDetailsButton = bankDetailsButton;
        this.bankSettlementReportButton = bankSettlementReportButton;
        this.changeEmailButton = changeEmailButton;
        this.changePasswordButton = changePasswordButton;
        this.changePinButton = changePinButton;
        this.commiStructureButton = commiStructureButton;
        this.dayReportButton = dayReportButton;
        this.downlineListButton = downlineListButton;
        this.dthBookingReportButton = dthBookingReportButton;
        this.helpButton = helpButton;
        this.logoutButton = logoutButton;
        this.razorPayReportButton = razorPayReportButton;
        this.searchNumberButton = searchNumberButton;
        this.stockReportButton = stockReportButton;
        this.stockRequestButton = stockRequestButton;
        this.userProfileButton = userProfileButton;
        this.commissionLayout = commissionLayout;
    }
}
