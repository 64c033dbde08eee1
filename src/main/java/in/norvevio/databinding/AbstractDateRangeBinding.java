/*
 * Abstract binding that exposes a date-range screen's root layout, list, two date texts and button
 * as public final fields, which a subclass constructor fills once.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDateRangeBinding
        extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView fromDateText;
    public final TextView toDateText;
    public final Button showButton;

    /**
     * Receives views already located by ViewDataBinding.mapBindings; a view missing from the
     * layout arrives as null, and its field then stays null.
     */
    protected AbstractDateRangeBinding(Object bindingComponent, View root, int fieldId, LinearLayout rootLayout, Button showButton, LinearLayout dateFieldBackground, RecyclerView recyclerView, TextView fromDateText, TextView toDateText) {
        super(bindingComponent, root, fieldId);
        this.rootLayout = rootLayout;
        this.showButton = showButton;
        this.recyclerView = recyclerView;
        this.fromDateText = fromDateText;
        this.toDateText = toDateText;
    }
}
