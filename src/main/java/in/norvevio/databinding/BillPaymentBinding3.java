/*
 * Base binding for a bill payment layout whose only exposed view is rootLayout. The protected
 * constructor sets it once, after ViewDataBinding records the root and the binding component.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BillPaymentBinding3 extends ViewDataBinding {
    public final LinearLayout rootLayout;

    /**
     * Parameter order must match the caller's casts. rootLayout is the third view argument, and
     * several arguments share the EditText or LinearLayout type, so a swap compiles silently.
     */
    protected BillPaymentBinding3(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout LayView, LinearLayout LayViewdetails, LinearLayout rootLayout, ImageView imageClear, Button btnPay, Button btnView, EditText editConsumerNo, EditText editAmount, EditText editMobileNumber, ListView itemListView, LinearLayout layLng, Spinner spinnerType, SwipeRefreshLayout swipeRefreshLayout, EditText editBillingUnit, EditText editName, EditText editDueDate, EditText edtProviderCycle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
