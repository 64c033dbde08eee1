/*
 * Binds an already inflated layout that has no bound expressions. mapBindings collects the root
 * and four views into an array, the constructor hands the buttons and texts to AepsBinding, and
 * one dirty flag records whether a rebind is pending. executeBindings() only clears that flag.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class AepsBindingImpl extends AepsBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array from mapBindings. The ids start at 1 because slot 0
   * holds the root layout that the constructor reads.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btnICICIAEPSTransaction, 1);
    sViewsWithIds.put(R.id.btnKotakAEPSTransaction, 2);
    sViewsWithIds.put(R.id.txtRegistrationNote, 3);
    sViewsWithIds.put(R.id.txtDocuments, 4);
  }

  private final LinearLayout rootLayout;

  /**
   * -1 sets every bit, so hasPendingBindings() returns true from construction until executeBindings() zeroes it.
   */
  private long dirtyFlags = -1;

  public AepsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 5 sizes the array: the root in slot 0 plus four ids in slots 1 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AepsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are passed in parameter order, not slot order. For example, txtDocuments takes slot 4
    // and txtRegistrationNote takes slot 3.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view, so the binding can later be looked up from that view.
    setRootTag(root);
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
