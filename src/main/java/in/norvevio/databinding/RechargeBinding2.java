/*
 * Binds the recharge layout by mapping seventeen view ids to slots 1 to 17, having the library
 * fill an eighteen-slot array, and casting the slots into the base class constructor's parameter
 * order. Slot 0 is the root layout, held privately. invalidateAll, executeBindings and
 * hasPendingBindings share one dirty flag under the object's lock, and no variables are bound.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.norvevio.R;

public class RechargeBinding2
  extends RechargeBaseBinding2
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  
  static
  {
    sViewsWithIds.put(R.id.txtBalance, 1);
    sViewsWithIds.put(R.id.txtWalletBalance, 2);
    sViewsWithIds.put(R.id.txtRechargeWallet, 3);
    sViewsWithIds.put(R.id.txtEarning, 4);
    sViewsWithIds.put(R.id.editNumber, 5);
    sViewsWithIds.put(R.id.btnMyInfo, 6);
    sViewsWithIds.put(R.id.spOperator, 7);
    sViewsWithIds.put(R.id.btnViewPlan, 8);
    sViewsWithIds.put(R.id.editAmonut, 9);
    sViewsWithIds.put(R.id.btnHeavyRefresh, 10);
    sViewsWithIds.put(R.id.layoutPlanDesc, 11);
    sViewsWithIds.put(R.id.txtPlanDesc, 12);
    sViewsWithIds.put(R.id.btnClear, 13);
    sViewsWithIds.put(R.id.btnRecharge, 14);
    sViewsWithIds.put(R.id.btnLastfive, 15);
    sViewsWithIds.put(R.id.swipeRefresh, 16);
    sViewsWithIds.put(R.id.listView, 17);
  }
  
  public RechargeBinding2(DataBindingComponent component, View root)
  {
    // Size 18 is seventeen mapped ids plus the root's slot 0.
    this(component, root, ViewDataBinding.mapBindings(component, root, 18, sIncludes, sViewsWithIds));
  }
  
  private RechargeBinding2(DataBindingComponent component, View root, Object[] bindings)
  {
    // Each cast must match the view type in the layout, or construction throws ClassCastException.
    // Slot 9 becomes editAmount and slot 5 becomes editNumber, while slots 1 to 4 fill the balance
    // and earning parameters.
    super(component, root, 0, (Button)bindings[13], (Button)bindings[10], (Button)bindings[15], (Button)bindings[6], (Button)bindings[14], (Button)bindings[8], (EditText)bindings[9], (EditText)bindings[5], (LinearLayout)bindings[11], (RecyclerView)bindings[17], (Spinner)bindings[7], (SwipeRefreshLayout)bindings[16], (TextView)bindings[1], (TextView)bindings[4], (TextView)bindings[12], (TextView)bindings[3], (TextView)bindings[2]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first rebind, which runs executeBindings and clears the flag.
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
