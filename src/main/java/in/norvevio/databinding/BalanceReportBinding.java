/*
 * Exposes the views of a balance report screen (a date range, a sort spinner, a show button and a
 * result list) as public final fields that the protected constructor sets once.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BalanceReportBinding extends ViewDataBinding {
    public final Button buttonShow;
    public final RecyclerView listView;
    public final Spinner spinnerSortBy;
    public final TextView textFromDate;
    public final TextView textToDate;

    /**
     * The view arguments must come in this order: textFromDate and textToDate share a type, so
     * swapping them would still compile.
     */
    protected BalanceReportBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonShow, LinearLayout layoutBalanceType, RecyclerView listView, Spinner spinnerSortBy, TextView textFromDate, TextView textToDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonShow = buttonShow;
        this.listView = listView;
        this.spinnerSortBy = spinnerSortBy;
        this.textFromDate = textFromDate;
        this.textToDate = textToDate;
    }
}
