/*
 * Base for a sender lookup binding with no view fields: its constructor takes the resolved views
 * in a fixed order and passes only the binding component, root and local field count on to
 * ViewDataBinding.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SenderSearchPlainBinding extends ViewDataBinding {
    protected SenderSearchPlainBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editSearchNumber, LinearLayout layoutSender, LinearLayout layoutSenderDetails, RecyclerView listView, TextView txtAddBeneficiary, TextView txtConsumeLimit, TextView txtRemainingLimit, TextView txtSenderMobileNumber, TextView txtSenderName) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
