/*
 * Holds the account statement views as public final fields set once by the constructor: two date
 * labels, a filter spinner, a search button and the list.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the account statement layout (built by ProviderReportBinding): date range, document
 * type filter, search button and the statement list.
 */
public abstract class AccountStatementBinding extends ViewDataBinding {
    public final Button btnSearch;
    public final RecyclerView rvStatement;
    public final Spinner spFilter;
    public final TextView txtFromDate;
    public final TextView txtToDate;

    /**
     * Arguments arrive under their layout ids and are stored under screen names: btnShow becomes
     * btnSearch, listView becomes rvStatement and spProviderType becomes spFilter.
     */
    protected AccountStatementBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnShow
            , LinearLayout layoutSpinner
            , RecyclerView listView
            , Spinner spProviderType
            , TextView txtFromDate
            , TextView txtToDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnShow;
        this.rvStatement = listView;
        this.spFilter = spProviderType;
        this.txtFromDate = txtFromDate;
        this.txtToDate = txtToDate;
    }
}
