package in.norvevio.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the customer care layout (activity_customer_care_number). The screen reads none of the
 * eighteen operator entries, so the constructor takes them in RechargeServicesBinding's order and
 * keeps none.
 */
public abstract class CustomerCareBinding extends ViewDataBinding {

    protected CustomerCareBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout layoutAirtelBalanceCheck, LinearLayout layoutAirtelCustomerCare
            , LinearLayout layoutAirtelDth, LinearLayout layoutAirtelNumberCheck
            , LinearLayout layoutDishTV, LinearLayout layoutIdeaBalanceCheck
            , LinearLayout layoutIdeaCustomerCare, LinearLayout layoutIdeaNumberCheck
            , LinearLayout layoutJioBalanceCheck, LinearLayout layoutJioCustomerCare
            , LinearLayout layoutJioNumberCheck, LinearLayout layoutSunTV
            , LinearLayout layoutTataSky, LinearLayout layoutVideocon
            , LinearLayout layoutVodafoneBalanceCheck, LinearLayout layoutVodafoneCustomerCare
            , LinearLayout layoutVodafoneNumberCheck, LinearLayout layoutZingTV) {
        super(bindingComponent, root, localFieldCount);
    }
}
