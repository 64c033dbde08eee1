/*
 * A base binding that accepts a button, a list and two text views but keeps none of them. It only
 * forwards the component, root and field count to the library constructor.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlaceholderBaseBinding
  extends ViewDataBinding
{
  protected PlaceholderBaseBinding(Object component, View root, int fieldCount, Button button, RecyclerView listView, TextView firstText, TextView secondText)
  {
    super(component, root, fieldCount);
  }
}
