/*
 * Abstract base for the bill payment screen binding. Its constructor receives two buttons and
 * sixteen text views by position and forwards only the binding component, root and local field
 * count to ViewDataBinding. A subclass must therefore pass the views in exactly this parameter
 * order.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BillPaymentBaseBinding extends ViewDataBinding {
  protected BillPaymentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnPay, TextView lblAmount, TextView lblBillNumber,
      TextView lblBillPeriod, TextView lblConsumerNumber, TextView lblDueDate, TextView lblName,
      TextView lblOperator, TextView lblTransactionId, TextView txtAmount, TextView txtBillNumber,
      TextView txtBillPeriod, TextView txtConsumerName, TextView txtConsumerNumber,
      TextView txtDueDate, TextView txtOperator, TextView txtTransactionId) {
    // None of the view arguments is kept in a field here; only the three leading values reach
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
