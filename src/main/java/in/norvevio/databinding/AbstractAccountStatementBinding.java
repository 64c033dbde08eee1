/*
 * Holds the account statement screen's views for callers as final public fields: a show button, a
 * RecyclerView list, a status Spinner and two date TextViews. A concrete subclass fills them once
 * through the protected constructor, after ViewDataBinding has taken the root view.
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

public abstract class AbstractAccountStatementBinding extends ViewDataBinding {
    public final Button btnShow;
    public final RecyclerView listView;
    public final Spinner spStatusType;
    public final TextView txtFromDate;
    public final TextView txtToDate;

    /**
     * Arguments must arrive in exactly this order, because a subclass passes them by position.
     * Reordering these parameters would silently swap views of the same type, such as txtFromDate
     * and txtToDate.
     */
    protected AbstractAccountStatementBinding(Object _bindingComponent, View _root,
            int _localFieldCount 
            , Button btnShow
            , LinearLayout layoutBalanceType
            , LinearLayout layoutShortData
            , TextView lblClosingBal
            , TextView lblConsumerNo
            , TextView lblDate
            , ImageView lblImgArrow
            , TextView lblStatus
            , RecyclerView listView
            , Spinner spStatusType
            , TextView txtFromDate
            , TextView txtToDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShow = btnShow;
        this.listView = listView;
        this.spStatusType = spStatusType;
        this.txtFromDate = txtFromDate;
        this.txtToDate = txtToDate;
    }

}
