/*
 * Abstract recharge screen binding base that takes two buttons, two inputs and two image views by
 * position but keeps none of them, forwarding only the binding component, root and local field
 * count to ViewDataBinding.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class RechargeBaseBinding extends ViewDataBinding {
  /**
   * A subclass must supply the views in this parameter order.
   */
  protected RechargeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClear, Button btnRecharge, EditText editAmonut, EditText editNumber,
      ImageView imgOperator, ImageView phnBook) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
