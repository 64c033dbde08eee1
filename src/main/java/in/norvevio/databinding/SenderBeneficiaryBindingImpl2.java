/*
 * Binds a sender and beneficiary form. It has sender mobile, name and OTP fields, beneficiary
 * name, an autocomplete bank field, account number, IFSC, verify and verified texts, and clear and
 * add buttons. mapBindings collects the root and fourteen views, and the constructor passes them
 * to AddBeneficiaryBinding. A single dirty flag tracks pending work.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class SenderBeneficiaryBindingImpl2 extends AddBeneficiaryBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot 1 is the sender section, slots 2 to 4 are its fields, slot 5 is the beneficiary section,
   * slots 6 to 12 are its fields and texts, and slots 13 and 14 are the buttons.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.LaySender, 1);
    sViewsWithIds.put(R.id.editSenderMobileNumber, 2);
    sViewsWithIds.put(R.id.editSenderName, 3);
    sViewsWithIds.put(R.id.editSenderOTP, 4);
    sViewsWithIds.put(R.id.LayBeneficiary, 5);
    sViewsWithIds.put(R.id.editBenifName, 6);
    sViewsWithIds.put(R.id.editBankName, 7);
    sViewsWithIds.put(R.id.txtBankName, 8);
    sViewsWithIds.put(R.id.editAccNo, 9);
    sViewsWithIds.put(R.id.txtVerifyAccount, 10);
    sViewsWithIds.put(R.id.txtVerifiedAccount, 11);
    sViewsWithIds.put(R.id.editIFSC, 12);
    sViewsWithIds.put(R.id.btnClear, 13);
    sViewsWithIds.put(R.id.btnAdd, 14);
  }

  /**
   * Starts at -1, with every bit set, so hasPendingBindings() reports pending work until executeBindings() clears it.
   */
  private long dirtyFlags = -1;

  public SenderBeneficiaryBindingImpl2(DataBindingComponent bindingComponent, View root) {
    // 15 equals the root plus fourteen ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private SenderBeneficiaryBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments start with the beneficiary section (slot 5), then the sender section (slot 1)
    // and the root (slot 0). bindings[7] is cast to AutoCompleteTextView, so the bank name input
    // in the layout must be that widget type.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[0]
        , (Button) bindings[14]
        , (Button) bindings[13]
        , (EditText) bindings[9]
        , (AutoCompleteTextView) bindings[7]
        , (EditText) bindings[6]
        , (EditText) bindings[12]
        , (EditText) bindings[2]
        , (EditText) bindings[3]
        , (EditText) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Clears the root's tag through a direct cast of bindings[0], because this class has no root
    // field of its own. It then registers this binding on the root view.
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so the first frame calls executeBindings().
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole binding pass, since no expressions are bound.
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
