package in.norvevio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the one list view of a list-only layout as a public final field.
 */
public abstract class RecyclerListBaseBinding
  extends ViewDataBinding
{
  public final RecyclerView listView;

  protected RecyclerListBaseBinding(Object component, View root, int fieldCount, RecyclerView listView)
  {
    super(component, root, fieldCount);
    this.listView = listView;
  }
}
