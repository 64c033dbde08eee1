/*
 * Base for the sender search screen. Its protected constructor accepts the search box, the sender
 * details layout, the list and three labels from a subclass by position, passes the root to
 * ViewDataBinding, and exposes no view fields.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractSenderSearchBinding extends ViewDataBinding {

    protected AbstractSenderSearchBinding(Object _bindingComponent, View _root,
            int _localFieldCount 
            , EditText editSearchNumber
            , LinearLayout layoutSenderDetails
            , RecyclerView listView
            , TextView txtAddBeneficiary
            , TextView txtRemainingLimit
            , TextView txtSenderName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
