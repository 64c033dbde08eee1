/*
 * Abstract data-binding base for a bill payment layout. A subclass supplies two buttons and
 * sixteen text views, and the constructor passes the component, root and local field count on to
 * ViewDataBinding.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BillPaymentBinding extends ViewDataBinding {

    /**
     * All label views come first, then all value views, each group in alphabetical order by name;
     * the subclass must match that order.
     */
    protected BillPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Button cancelButton, Button payButton,
                                 TextView lblAmount, TextView lblBillNumber, TextView lblBillPeriod,
                                 TextView lblConsumerNumber, TextView lblDueDate, TextView lblName,
                                 TextView lblOperator, TextView lblTransactionId,
                                 TextView txtAmount, TextView txtBillNumber, TextView txtBillPeriod,
                                 TextView txtConsumerName, TextView txtConsumerNumber, TextView txtDueDate,
                                 TextView txtOperator, TextView txtTransactionId) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
