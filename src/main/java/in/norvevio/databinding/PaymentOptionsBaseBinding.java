/*
 * Abstract payment options binding base that keeps its two buttons in public final fields for
 * callers to reach directly.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class PaymentOptionsBaseBinding extends ViewDataBinding {
  public final Button balanceRequestButton;

  public final Button paymentGatewayButton;

  /**
   * A subclass must pass the balance request button first, then the payment gateway button.
   */
  protected PaymentOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button balanceRequestButton, Button paymentGatewayButton) {
    // Fields are assigned after the ViewDataBinding constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceRequestButton = balanceRequestButton;
    this.paymentGatewayButton = paymentGatewayButton;
  }
}
