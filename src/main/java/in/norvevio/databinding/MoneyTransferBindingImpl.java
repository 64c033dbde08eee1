/*
 * Binds the money transfer layout to MoneyTransferBinding2. mapBindings collects the root and nine
 * form views into a ten-slot array, and the constructor reorders them into the superclass
 * parameter order. One dirty flag marks a pending rebind. No expressions are bound, so
 * executeBindings() only resets the flag to zero.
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

public class MoneyTransferBindingImpl extends MoneyTransferBinding2 {
  private static final IncludedLayouts sIncludes = null;

  /**
   * The ids fill slots 1 to 9, starting with the sender name text and ending with the transfer
   * button.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.txtSenderName, 1);
    sViewsWithIds.put(R.id.txtBeneficiaryName, 2);
    sViewsWithIds.put(R.id.txtAccNumber, 3);
    sViewsWithIds.put(R.id.txtBankName, 4);
    sViewsWithIds.put(R.id.txtIFSCode, 5);
    sViewsWithIds.put(R.id.spAccountType, 6);
    sViewsWithIds.put(R.id.edtAmount, 7);
    sViewsWithIds.put(R.id.spTransType, 8);
    sViewsWithIds.put(R.id.btnTransfer, 9);
  }

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public MoneyTransferBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 equals the root in slot 0 plus nine ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MoneyTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are reordered for the superclass. For example, btnTransfer in slot 9 is passed
    // first and txtSenderName in slot 1 last. Each cast must match the widget type in the layout,
    // or a ClassCastException follows.
    super(bindingComponent, root, 0
        , (Button) bindings[9]
        , (EditText) bindings[7]
        , (Spinner) bindings[6]
        , (Spinner) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        );
    // Requires the layout root to be a LinearLayout.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1 and requests a rebind, so a rebind is pending right after
    // construction.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets the flag under the lock and calls requestRebind() after leaving it.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
