/*
 * Binds the balance report layout. It maps each view id to a fixed slot, has the library fill an
 * 11-slot array from the inflated hierarchy, and hands the slots to the base class constructor. No
 * variables are bound, so the only state is a dirty flag that invalidateAll sets, executeBindings
 * clears and hasPendingBindings reads, all under the object's lock.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class BalanceReportBinding2
  extends BalanceReportBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers 1 to 10 must match the casts in the private constructor. Slot 0 is left for the
   * root, which has no entry here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(R.id.dateFieldBackground, 1);
    sViewsWithIds.put(R.id.txtFromDate, 2);
    sViewsWithIds.put(R.id.txtToDate, 3);
    sViewsWithIds.put(R.id.LaySpinner, 4);
    sViewsWithIds.put(R.id.spType, 5);
    sViewsWithIds.put(R.id.layoutBalanceType, 6);
    sViewsWithIds.put(R.id.spSortByBalanceType, 7);
    sViewsWithIds.put(R.id.editMemberId, 8);
    sViewsWithIds.put(R.id.btnShow, 9);
    sViewsWithIds.put(R.id.listView, 10);
  }
  
  public BalanceReportBinding2(DataBindingComponent component, View root)
  {
    // The array size 11 is the ten mapped ids plus slot 0 for the root layout.
    this(component, root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
  }
  
  private BalanceReportBinding2(DataBindingComponent component, View root, Object[] bindings)
  {
    super(component, root, 0, (LinearLayout)bindings[4], (LinearLayout)bindings[0], (Button)bindings[9], (LinearLayout)bindings[1], (AutoCompleteTextView)bindings[8], (LinearLayout)bindings[6], (RecyclerView)bindings[10], (Spinner)bindings[7], (Spinner)bindings[5], (TextView)bindings[2], (TextView)bindings[3]);
    // The root's plain tag is cleared, and then setRootTag attaches this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests the first rebind.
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
