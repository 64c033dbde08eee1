/*
 * Binds the retailer registration layout. mapBindings collects the root and sixteen views into a
 * seventeen-slot array, and the constructor passes them to RetailerRegistrationBinding in
 * parameter order. The inherited layout field is then used to clear the root tag. One dirty flag
 * marks pending work, with no expressions to evaluate.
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

public class RetailerRegistrationBindingImpl extends RetailerRegistrationBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot 1 is the note text, slots 2 to 14 are the form inputs including the user type spinner,
   * and slots 15 and 16 are the clear and activate buttons.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.txtNote, 1);
    sViewsWithIds.put(R.id.editProprietorName, 2);
    sViewsWithIds.put(R.id.editName, 3);
    sViewsWithIds.put(R.id.editShopName, 4);
    sViewsWithIds.put(R.id.editAddress, 5);
    sViewsWithIds.put(R.id.editPinCode, 6);
    sViewsWithIds.put(R.id.editMobileNo, 7);
    sViewsWithIds.put(R.id.editWhatsappMobileNo, 8);
    sViewsWithIds.put(R.id.editAadharNumber, 9);
    sViewsWithIds.put(R.id.editEmailID, 10);
    sViewsWithIds.put(R.id.editPanNumber, 11);
    sViewsWithIds.put(R.id.editGSTNumber, 12);
    sViewsWithIds.put(R.id.spUserType, 13);
    sViewsWithIds.put(R.id.editMpin, 14);
    sViewsWithIds.put(R.id.btnClear, 15);
    sViewsWithIds.put(R.id.btnActivate, 16);
  }

  private long dirtyFlags = -1;

  public RetailerRegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 17 equals the root plus sixteen ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private RetailerRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers and parameters are mapped one by one. For example, aadharNumber reads slot 9,
    // mpin reads slot 14 and whatsappMobileNo reads slot 8. The order follows the superclass
    // signature, not the slot order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (Button) bindings[16]
        , (Button) bindings[15]
        , (EditText) bindings[9]
        , (EditText) bindings[5]
        , (EditText) bindings[10]
        , (EditText) bindings[12]
        , (EditText) bindings[7]
        , (EditText) bindings[14]
        , (EditText) bindings[3]
        , (EditText) bindings[11]
        , (EditText) bindings[6]
        , (EditText) bindings[2]
        , (EditText) bindings[4]
        , (EditText) bindings[8]
        , (Spinner) bindings[13]
        , (TextView) bindings[1]
        );
    // Uses the field assigned from bindings[0] by the superclass constructor, so it is the root
    // LinearLayout.
    this.layout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1 and requests a rebind.
    invalidateAll();
  }

  /**
   * Clears all dirty bits, so hasPendingBindings() returns false until invalidateAll() runs again.
   */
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

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
