/*
 * Binds the change-password layout. mapBindings fills a ten-slot array with the root and nine
 * views, and the constructor passes them to ChangePasswordBinding in that class's parameter order.
 * A dirty flag tracks whether a rebind is pending. There are no bound expressions, so
 * executeBindings() just clears the flag.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class ChangePasswordBindingImpl extends ChangePasswordBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * The ids fill slots 1 to 9, following the on-screen pairing of each password field with its
   * show button.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout, 1);
    sViewsWithIds.put(R.id.editOldPassword, 2);
    sViewsWithIds.put(R.id.show, 3);
    sViewsWithIds.put(R.id.editNewPassword, 4);
    sViewsWithIds.put(R.id.shownew, 5);
    sViewsWithIds.put(R.id.editConfirmPassword, 6);
    sViewsWithIds.put(R.id.showconfirm, 7);
    sViewsWithIds.put(R.id.txtPasswordPatternError, 8);
    sViewsWithIds.put(R.id.btnChange, 9);
  }

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 equals the root plus nine ids, matching slots 0 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The array is read out of order. bindings[9] (btnChange) goes first, and bindings[3], [7] and
    // [5] fill show, showconfirm and shownew. Passing a wrong slot would swap views between fields
    // or fail a cast.
    super(bindingComponent, root, 0
        , (Button) bindings[9]
        , (EditText) bindings[6]
        , (EditText) bindings[4]
        , (EditText) bindings[2]
        , (FrameLayout) bindings[1]
        , (Button) bindings[3]
        , (Button) bindings[7]
        , (Button) bindings[5]
        , (TextView) bindings[8]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and calls requestRebind(), so the first frame runs executeBindings().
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

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
