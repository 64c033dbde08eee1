/*
 * Declares the views of a balance filter layout, which a data-binding subclass resolves and passes
 * in. The constructor sets up ViewDataBinding, then stores six of the views as public final fields
 * that screens read after construction.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BalanceFilterBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final Button showButton;
    public final RecyclerView listView;
    public final Spinner statusSpinner;
    public final TextView fromDateText;
    public final TextView toDateText;

    /**
     * The subclass must pass views in exactly this parameter order. Several arguments share the
     * LinearLayout type, so swapping two of them still compiles and silently binds the wrong view.
     */
    protected BalanceFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout receiveTextLayout, LinearLayout rootLayout, Button showButton,
                                   LinearLayout balanceTypeLayout, RecyclerView listView, Spinner statusSpinner,
                                   TextView fromDateText, TextView toDateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.showButton = showButton;
        this.listView = listView;
        this.statusSpinner = statusSpinner;
        this.fromDateText = fromDateText;
        this.toDateText = toDateText;
    }

}
