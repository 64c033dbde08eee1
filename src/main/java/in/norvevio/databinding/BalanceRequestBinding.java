/*
 * Binds the balance request layout by mapping four view ids to slots 1 to 4, letting the library
 * fill a five-slot array, and passing the casts to the base class. The root layout sits in slot 0
 * and is kept privately. With no bound variables, the three overrides only set, clear or read a
 * dirty flag under the object's lock.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class BalanceRequestBinding
  extends BalanceRequestBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  
  static
  {
    sViewsWithIds.put(R.id.spType, 1);
    sViewsWithIds.put(R.id.editAmount, 2);
    sViewsWithIds.put(R.id.btnProceed, 3);
    sViewsWithIds.put(R.id.btnBalanceRequest, 4);
  }
  
  public BalanceRequestBinding(DataBindingComponent component, View root)
  {
    // Size 5 is the four mapped ids plus the root's slot 0.
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }
  
  private BalanceRequestBinding(DataBindingComponent component, View root, Object[] bindings)
  {
    // Arguments follow the base constructor's order, not slot order: slot 4 goes to
    // btnBalanceRequest and slot 1 to spType.
    super(component, root, 0, (Button)bindings[4], (Button)bindings[3], (EditText)bindings[2], (Spinner)bindings[1]);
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
      // There is nothing to update, so running the bindings only marks the binding clean.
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
