/*
 * Stores the five views of the day report screen as public final fields: the two date texts, the
 * provider type spinner, the show button and the report list. A subclass finds the views and hands
 * them in.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the day report layout (built by DayReportBinding2): date range, provider filter, show
 * button and the report list.
 */
public abstract class DayReportBinding extends ViewDataBinding {
    public final Button button;
    public final TextView fromDateText;
    public final RecyclerView recyclerView;
    public final Spinner spinner;
    public final TextView toDateText;

    /**
     * Each parameter carries its layout id name and is stored in a generic field, so btnShow
     * becomes button and listView becomes recyclerView.
     */
    protected DayReportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnShow
            , RecyclerView listView
            , Spinner spProviderType
            , TextView txtFromDate
            , TextView txtToDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = btnShow;
        this.recyclerView = listView;
        this.spinner = spProviderType;
        this.fromDateText = txtFromDate;
        this.toDateText = txtToDate;
    }
}
