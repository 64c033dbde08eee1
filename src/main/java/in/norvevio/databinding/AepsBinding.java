/*
 * Abstract data binding for a layout with two transaction buttons and two text views. A generated
 * subclass finds the views and passes them to the constructor, which keeps only the two buttons as
 * public final fields.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AepsBinding extends ViewDataBinding {
  public final Button iciciAepsButton;

  public final Button kotakAepsButton;

  protected AepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnICICIAEPSTransaction, Button btnKotakAEPSTransaction, TextView txtDocuments,
      TextView txtRegistrationNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iciciAepsButton = btnICICIAEPSTransaction;
    this.kotakAepsButton = btnKotakAEPSTransaction;
  }
}
