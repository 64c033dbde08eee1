/*
 * Binds a toast layout whose only mapped view is txtToast. Its id maps to slot 1, the library
 * fills a two-slot array, and slot 0 is kept as the root layout. A dirty flag, set by
 * invalidateAll and cleared by executeBindings under the object's lock, is the only state.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class ToastBinding
  extends ToastBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  
  static
  {
    sViewsWithIds.put(R.id.txtToast, 1);
  }
  
  public ToastBinding(DataBindingComponent component, View root)
  {
    // Size 2: slot 0 for the root and slot 1 for txtToast.
    this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
  }
  
  private ToastBinding(DataBindingComponent component, View root, Object[] bindings)
  {
    super(component, root, 0, (TextView)bindings[1]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind. There is nothing to bind, so the rebind only
    // resets the flag.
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
