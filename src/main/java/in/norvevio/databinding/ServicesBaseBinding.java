/*
 * Holds typed references to a services screen with a service spinner, three layouts and a list.
 * The constructor receives views already resolved by a subclass and stores each in a public final
 * field, so callers read them directly without lookups.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ServicesBaseBinding
  extends ViewDataBinding
{
  public final LinearLayout layout1;
  public final LinearLayout layout2;
  public final LinearLayout layout3;
  public final RecyclerView listView;
  public final Spinner spServices;
  
  protected ServicesBaseBinding(Object component, View root, int fieldCount, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, RecyclerView listView, Spinner spServices)
  {
    super(component, root, fieldCount);
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.listView = listView;
    this.spServices = spServices;
  }
}
