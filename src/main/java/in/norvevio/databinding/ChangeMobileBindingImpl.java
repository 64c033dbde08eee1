/*
 * Binds a change-mobile-number layout. mapBindings collects the root and five views by id, and the
 * constructor passes them on to ImagePickerBaseBinding. A single dirty flag records whether a
 * rebind is pending. No expressions are bound, so executeBindings() only zeroes the flag.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class ChangeMobileBindingImpl extends ImagePickerBaseBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 5 hold the container and the form views. The constructor reorders them into the
   * superclass parameter order: button, the three edit texts from slot 4 down to slot 2, then the
   * frame layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout, 1);
    sViewsWithIds.put(R.id.editOldMobilNo, 2);
    sViewsWithIds.put(R.id.editNewMobilNo, 3);
    sViewsWithIds.put(R.id.editConfirmMobilNo, 4);
    sViewsWithIds.put(R.id.btnChange, 5);
  }

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public ChangeMobileBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 equals the root slot 0 plus five ids. A new id in the table needs this count raised, or
    // its slot falls outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ChangeMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (EditText) bindings[4]
        , (EditText) bindings[3]
        , (EditText) bindings[2]
        , (FrameLayout) bindings[1]
        );
    // The cast requires the inflated root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings() returns true until
    // the first executeBindings() runs.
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
   * Sets dirtyFlags to 1 under the lock, then calls requestRebind() after releasing it.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
