/*
 * Holds typed references to a balance request form's views: a type spinner, an amount field and
 * two buttons. A subclass resolves the views and passes them in, and each is stored once in a
 * public final field.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

public abstract class BalanceRequestBaseBinding
  extends ViewDataBinding
{
  public final Button btnBalanceRequest;
  public final Button btnProceed;
  public final EditText editAmount;
  public final Spinner spType;
  
  protected BalanceRequestBaseBinding(Object component, View root, int fieldCount, Button btnBalanceRequest, Button btnProceed, EditText editAmount, Spinner spType)
  {
    super(component, root, fieldCount);
    this.btnBalanceRequest = btnBalanceRequest;
    this.btnProceed = btnProceed;
    this.editAmount = editAmount;
    this.spType = spType;
  }
}
