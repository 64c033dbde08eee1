package in.norvevio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the service tiles layout (fragment_dashboard). The constructor takes the views in
 * HomeFragmentBindingImpl's order: the tile row (fragment_home), then imgBroadBand, imgDTH,
 * imgElectriCity, imgGas, imgInsurance, imgLandline, imgMoneyTransfer, imgPostpaid, imgRecharge.
 * Broadband, landline and money transfer hold the three tiles that DashboardFragment answers with
 * "coming soon" (fastag, loan, water).
 */
public abstract class DashboardBinding extends ViewDataBinding {
    public final ImageView fastagLayout;
    public final ImageView dthLayout;
    public final ImageView electricityLayout;
    public final ImageView lpgLayout;
    public final ImageView insuranceLayout;
    public final ImageView loanLayout;
    public final ImageView waterLayout;
    public final ImageView postpaidLayout;
    public final ImageView mobileLayout;

    protected DashboardBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout tileLayout, ImageView fastagLayout, ImageView dthLayout
            , ImageView electricityLayout, ImageView lpgLayout, ImageView insuranceLayout
            , ImageView loanLayout, ImageView waterLayout, ImageView postpaidLayout
            , ImageView mobileLayout) {
        super(bindingComponent, root, localFieldCount);
        this.fastagLayout = fastagLayout;
        this.dthLayout = dthLayout;
        this.electricityLayout = electricityLayout;
        this.lpgLayout = lpgLayout;
        this.insuranceLayout = insuranceLayout;
        this.loanLayout = loanLayout;
        this.waterLayout = waterLayout;
        this.postpaidLayout = postpaidLayout;
        this.mobileLayout = mobileLayout;
    }
}
