/*
 * Abstract binding for a report list screen with a date range, a type spinner and a result list.
 * It keeps the root layout, the show button, a data-not-found image, the list container and
 * RecyclerView, the spinner and the two date text views as public final fields set once by the
 * constructor.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReportListBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final Button btnShow;
    public final ImageView imgDataNotFound;

    public final LinearLayout layoutListView;
    public final RecyclerView listView;

    public final Spinner spType;
    public final TextView txtFromDate;
    public final TextView txtToDate;

    /**
     * The root LinearLayout is the third view argument, after LayReceiveText and LaySpinner, and a
     * subclass must keep this order.
     */
    protected ReportListBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout LayReceiveText, LinearLayout LaySpinner, LinearLayout rootLayout
            , Button btnShow, LinearLayout dateFieldBackground
            , ImageView imgDataNotFound, LinearLayout layoutListView
            , RecyclerView listView, Spinner spType, TextView txtFromDate, TextView txtToDate) {
        super(bindingComponent, root, localFieldCount);

        // Each stored field is assigned once from its argument of the same name.
        this.rootLayout = rootLayout;
        this.btnShow = btnShow;
        this.imgDataNotFound = imgDataNotFound;
        this.layoutListView = layoutListView;
        this.listView = listView;
        this.spType = spType;
        this.txtFromDate = txtFromDate;
        this.txtToDate = txtToDate;
    }
}
