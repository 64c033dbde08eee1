/*
 * Binds the money transfer layout. Eleven view ids map to slots 1 to 11, the library fills a
 * twelve-slot array from the inflated hierarchy, and the private constructor casts each slot into
 * the base class's parameter order. Slot 0 holds the root layout, kept in a private field. A dirty
 * flag guarded by the object's lock is the only state the three overrides share.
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

import in.norvevio.R;

public class MoneyTransferBinding3
  extends MoneyTransferBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  
  static
  {
    sViewsWithIds.put(R.id.txtSenderName, 1);
    sViewsWithIds.put(R.id.txtBeneficiaryName, 2);
    sViewsWithIds.put(R.id.txtAccNumber, 3);
    sViewsWithIds.put(R.id.txtBankName, 4);
    sViewsWithIds.put(R.id.spAccountType, 5);
    sViewsWithIds.put(R.id.ifscLay, 6);
    sViewsWithIds.put(R.id.txtIFSC, 7);
    sViewsWithIds.put(R.id.edtAmount, 8);
    sViewsWithIds.put(R.id.edtMPin, 9);
    sViewsWithIds.put(R.id.spTransType, 10);
    sViewsWithIds.put(R.id.btnTransfer, 11);
  }
  
  public MoneyTransferBinding3(DataBindingComponent component, View root)
  {
    // Size 12 is eleven mapped ids plus slot 0. Adding a view to the map means raising this count
    // and adding a cast below.
    this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
  }
  
  private MoneyTransferBinding3(DataBindingComponent component, View root, Object[] bindings)
  {
    // Slot order and parameter order differ. For example, slot 11 becomes btnTransfer, the first
    // argument, and slot 1 becomes txtSenderName, the last.
    super(component, root, 0, (Button)bindings[11], (EditText)bindings[8], (EditText)bindings[9], (LinearLayout)bindings[6], (Spinner)bindings[5], (Spinner)bindings[10], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[7], (TextView)bindings[1]);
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
      // A nonzero value means invalidateAll has run, or the initial -1 is still set, since the
      // last executeBindings.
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
