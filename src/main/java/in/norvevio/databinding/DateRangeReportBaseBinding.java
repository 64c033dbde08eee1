/*
 * Abstract binding for a date range report screen. It holds the show button, the result
 * RecyclerView and the from and to date text views, which a subclass passes in through the
 * constructor.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DateRangeReportBaseBinding extends ViewDataBinding {

    public final Button btnShow;
    public final RecyclerView listView;

    public final TextView txtFromDate;
    public final TextView txtToDate;

    /**
     * The arguments come in a fixed order the subclass must follow; the two TextViews are the from
     * date, then the to date.
     */
    protected DateRangeReportBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnShow, LinearLayout dateFieldBackground
            , RecyclerView listView
            , TextView txtFromDate, TextView txtToDate) {
        super(bindingComponent, root, localFieldCount);

        this.btnShow = btnShow;
        this.listView = listView;
        this.txtFromDate = txtFromDate;
        this.txtToDate = txtToDate;
    }
}
