/*
 * Exposes the main menu's tappable entries as final public fields, so that a screen can attach
 * click handling to each one. The entries come in two view types, ImageView and LinearLayout, and
 * each field keeps the exact type its parameter carries. Callers must therefore not assume one
 * uniform type. A concrete subclass finds the views in the inflated layout and passes them once,
 * by position, to the protected constructor.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Fields are final and set only in the constructor, so each entry refers to the same view for the
 * whole life of the binding. A rebind never replaces them.
 */
public abstract class AbstractMainMenuBinding extends ViewDataBinding {
    public final LinearLayout btnAEPSReport;
    public final LinearLayout btnAEPSSettlementReport;
    public final ImageView btnAccountStatement;
    public final ImageView btnBalanceReport;
    public final ImageView btnBalanceRequestReport;
    public final LinearLayout btnBankDetails;
    public final LinearLayout btnBankSettlementReport;
    public final LinearLayout btnChangeEmailID;
    public final ImageView btnChangePassword;
    public final ImageView btnChangepin;
    public final ImageView btnCommiStructure;
    public final LinearLayout btnComplaintReport;
    public final LinearLayout btnCustomerCare;
    public final ImageView btnDayReport;
    public final LinearLayout btnDthBookingReport;
    public final ImageView btnHelp;
    public final LinearLayout btnLogout;
    public final LinearLayout btnMoneyTransferReport;
    public final ImageView btnRazorPayReport;
    public final ImageView btnSearchNumber;
    public final ImageView btnStockRequest;
    public final ImageView btnUserProfile;
    public final LinearLayout btnUserwiseOffer;
    public final LinearLayout layoutBBPSReport;
    public final LinearLayout layoutDirectETopRegistration;

    /**
     * Parameters are ordered by name, not by where they appear on screen. A subclass passes them
     * positionally, so inserting or moving one shifts every later view. Many neighbours share a
     * type; for example, btnChangePassword and btnChangepin are both ImageViews. Swapping them
     * would still type-check and would only show up as the wrong menu item reacting.
     */
    protected AbstractMainMenuBinding(Object _bindingComponent, View _root,
            int _localFieldCount 
            , LinearLayout btnAEPSReport
            , LinearLayout btnAEPSSettlementReport
            , ImageView btnAccountStatement
            , ImageView btnBalanceReport
            , ImageView btnBalanceRequestReport
            , LinearLayout btnBankDetails
            , LinearLayout btnBankSettlementReport
            , LinearLayout btnChangeEmailID
            , ImageView btnChangePassword
            , ImageView btnChangepin
            , ImageView btnCommiStructure
            , LinearLayout btnComplaintReport
            , LinearLayout btnCustomerCare
            , ImageView btnDayReport
            , ImageView btnDayReport1
            , LinearLayout btnDthBookingReport
            , ImageView btnHelp
            , LinearLayout btnLogout
            , LinearLayout btnMoneyTransferReport
            , ImageView btnRazorPayReport
            , ImageView btnSearchNumber
            , ImageView btnStockRequest
            , ImageView btnUserProfile
            , LinearLayout btnUserwiseOffer
            , LinearLayout layoutBBPSReport
            , LinearLayout layoutDirectETopRegistration
            , LinearLayout revlayout
            , LinearLayout revlayout1
            , TextView txtTrxReport
            , TextView txtTrxReport1
    ) {
        // ViewDataBinding must receive the root before the fields are set. The zero local field
        // count means this binding watches no observable fields, so no field change triggers a
        // rebind.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAEPSReport = btnAEPSReport;
        this.btnAEPSSettlementReport = btnAEPSSettlementReport;
        this.btnAccountStatement = btnAccountStatement;
        this.btnBalanceReport = btnBalanceReport;
        this.btnBalanceRequestReport = btnBalanceRequestReport;
        this.btnBankDetails = btnBankDetails;
        this.btnBankSettlementReport = btnBankSettlementReport;
        this.btnChangeEmailID = btnChangeEmailID;
        this.btnChangePassword = btnChangePassword;
        this.btnChangepin = btnChangepin;
        this.btnCommiStructure = btnCommiStructure;
        this.btnComplaintReport = btnComplaintReport;
        this.btnCustomerCare = btnCustomerCare;
        this.btnDayReport = btnDayReport;
        this.btnDthBookingReport = btnDthBookingReport;
        this.btnHelp = btnHelp;
        this.btnLogout = btnLogout;
        this.btnMoneyTransferReport = btnMoneyTransferReport;
        this.btnRazorPayReport = btnRazorPayReport;
        this.btnSearchNumber = btnSearchNumber;
        this.btnStockRequest = btnStockRequest;
        this.btnUserProfile = btnUserProfile;
        this.btnUserwiseOffer = btnUserwiseOffer;
        this.layoutBBPSReport = layoutBBPSReport;
        this.layoutDirectETopRegistration = layoutDirectETopRegistration;
    }

}
