/*
 * Binds the services layout. Five view ids map to slots 1 to 5, the library fills a six-slot array
 * from the inflated hierarchy, and the private constructor casts the slots into the base class's
 * parameter order. Slot 0 holds the root layout. With no bound variables, the overrides only set,
 * clear and read one dirty flag under the object's lock.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class ServicesBinding
  extends ServicesBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  
  static
  {
    sViewsWithIds.put(R.id.spServices, 1);
    sViewsWithIds.put(R.id.layout1, 2);
    sViewsWithIds.put(R.id.layout2, 3);
    sViewsWithIds.put(R.id.layout3, 4);
    sViewsWithIds.put(R.id.listView, 5);
  }
  
  public ServicesBinding(DataBindingComponent component, View root)
  {
    // Size 6 is the five mapped ids plus the root's slot 0.
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
  }
  
  private ServicesBinding(DataBindingComponent component, View root, Object[] bindings)
  {
    // Slot 1, the spinner, is passed last because the base constructor takes it after the layouts
    // and the list.
    super(component, root, 0, (LinearLayout)bindings[2], (LinearLayout)bindings[3], (LinearLayout)bindings[4], (RecyclerView)bindings[5], (Spinner)bindings[1]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
