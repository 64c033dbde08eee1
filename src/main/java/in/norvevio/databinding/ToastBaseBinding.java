/*
 * Holds a typed reference to the single text view of a toast layout, passed in by a subclass and
 * kept in a public final field.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToastBaseBinding
  extends ViewDataBinding
{
  public final TextView txtToast;
  
  protected ToastBaseBinding(Object component, View root, int fieldCount, TextView txtToast)
  {
    super(component, root, fieldCount);
    this.txtToast = txtToast;
  }
}
