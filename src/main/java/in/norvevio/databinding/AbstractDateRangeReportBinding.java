/*
 * Base for a date-range report screen that stores only the root LinearLayout as a public field.
 * Subclasses pass it the root, followed by the report's button, list and two date views, by
 * position.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDateRangeReportBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    protected AbstractDateRangeReportBinding(Object _bindingComponent, View _root,
            int _localFieldCount 
            , LinearLayout rootLayout
            , Button btnShow
            , RecyclerView listView
            , TextView txtFromDate
            , TextView txtToDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
