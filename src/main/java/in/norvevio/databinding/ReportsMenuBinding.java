/*
 * Binds a reports and account menu layout. Thirty-one view ids map to slots 1 to 31, the library
 * fills a thirty-two-slot array, and the private constructor casts each slot to LinearLayout or
 * ImageView and passes it to the DashboardBaseBinding constructor. Slot 0 is the root layout, kept
 * in a private field. No variables are bound, so the only state is a dirty flag that invalidateAll
 * sets, executeBindings clears and hasPendingBindings reads under the object's lock.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class ReportsMenuBinding
  extends DashboardBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Keys are view ids and values are slot indexes. The put calls below set the slot numbers, which
   * are independent of the superclass constructor's parameter order.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * -1 marks every bit dirty, so the binding reports pending work from construction on.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  
  static
  {
    sViewsWithIds.put(R.id.btnStockReport, 1);
    sViewsWithIds.put(R.id.btnSearchNumber, 2);
    sViewsWithIds.put(R.id.btnBalanceReport, 3);
    sViewsWithIds.put(R.id.layoutComplaintReport, 4);
    sViewsWithIds.put(R.id.btnViewCompliant, 5);
    sViewsWithIds.put(R.id.layoutBalanceRequest, 6);
    sViewsWithIds.put(R.id.btnBalanceRequest, 7);
    sViewsWithIds.put(R.id.btnCommiStructure, 8);
    sViewsWithIds.put(R.id.btnBalanceReverseRequest, 9);
    sViewsWithIds.put(R.id.layoutBalanceReverseButton, 10);
    sViewsWithIds.put(R.id.btnBalanceReverse, 11);
    sViewsWithIds.put(R.id.btnBalRevReqReport, 12);
    sViewsWithIds.put(R.id.btnDayReport, 13);
    sViewsWithIds.put(R.id.btnUserwiseOffer, 14);
    sViewsWithIds.put(R.id.layoutaepsreport, 15);
    sViewsWithIds.put(R.id.btnAEPSReport, 16);
    sViewsWithIds.put(R.id.btnAEPSSettlementReport, 17);
    sViewsWithIds.put(R.id.btnBankSettlementReport, 18);
    sViewsWithIds.put(R.id.btnDthBookingReport, 19);
    sViewsWithIds.put(R.id.btnRazorPayReport, 20);
    sViewsWithIds.put(R.id.layoutBBPSReport, 21);
    sViewsWithIds.put(R.id.btnAccountStatement, 22);
    sViewsWithIds.put(R.id.layoutWalletSettlement, 23);
    sViewsWithIds.put(R.id.btnBankDetails, 24);
    sViewsWithIds.put(R.id.btnDownlineList, 25);
    sViewsWithIds.put(R.id.btnUserProfile, 26);
    sViewsWithIds.put(R.id.btnChangePassword, 27);
    sViewsWithIds.put(R.id.btnChangepin, 28);
    sViewsWithIds.put(R.id.btnHelp, 29);
    sViewsWithIds.put(R.id.btnChangeEmailID, 30);
    sViewsWithIds.put(R.id.btnLogout, 31);
  }
  
  public ReportsMenuBinding(DataBindingComponent component, View root)
  {
    // Size 32 covers slots 0 to 31: one slot per mapped id plus one for the root.
    this(component, root, ViewDataBinding.mapBindings(component, root, 32, sIncludes, sViewsWithIds));
  }
  
  private ReportsMenuBinding(DataBindingComponent component, View root, Object[] bindings)
  {
    // The superclass parameter order differs from slot order, so each cast names its slot: the
    // first argument is slot 16 and the last is slot 15. Each cast type must match the view in the
    // layout, or construction throws ClassCastException.
    super(component, root, 0, (LinearLayout)bindings[16], (LinearLayout)bindings[17], (ImageView)bindings[22], (LinearLayout)bindings[12], (LinearLayout)bindings[3], (ImageView)bindings[7], (ImageView)bindings[11], (LinearLayout)bindings[9], (LinearLayout)bindings[24], (LinearLayout)bindings[18], (LinearLayout)bindings[30], (ImageView)bindings[27], (ImageView)bindings[28], (ImageView)bindings[8], (LinearLayout)bindings[13], (ImageView)bindings[25], (LinearLayout)bindings[19], (ImageView)bindings[29], (LinearLayout)bindings[31], (ImageView)bindings[20], (LinearLayout)bindings[2], (LinearLayout)bindings[1], (ImageView)bindings[26], (LinearLayout)bindings[14], (ImageView)bindings[5], (LinearLayout)bindings[21], (LinearLayout)bindings[6], (LinearLayout)bindings[10], (LinearLayout)bindings[4], (LinearLayout)bindings[23], (LinearLayout)bindings[15]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    // The root's plain tag is cleared, and then setRootTag associates root with this binding so
    // the binding can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind. Until that rebind runs, hasPendingBindings returns
    // true.
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    // No variables are bound, so running the bindings only clears the flag. The lock pairs with
    // hasPendingBindings and invalidateAll.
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
      // Any nonzero value, including the initial -1, counts as pending.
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
      // The flag is set inside the lock, but requestRebind is called only after the lock is
      // released.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
