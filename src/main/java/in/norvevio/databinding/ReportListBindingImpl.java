/*
 * Binds the report list layout. mapBindings collects the root and nine views into a ten-slot
 * array, and the constructor passes them to ReportListBinding. Unlike the other bindings here,
 * this class has no own root field and reaches the root through the inherited rootLayout. A dirty
 * flag tracks whether a rebind is pending.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class ReportListBindingImpl extends ReportListBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 9 follow from dateFieldBackground through the show button to the list. The root is
   * not listed because it occupies slot 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.dateFieldBackground, 1);
    sViewsWithIds.put(R.id.txtFromDate, 2);
    sViewsWithIds.put(R.id.txtToDate, 3);
    sViewsWithIds.put(R.id.LayReceiveText, 4);
    sViewsWithIds.put(R.id.LaySenderText, 5);
    sViewsWithIds.put(R.id.LaySpinner, 6);
    sViewsWithIds.put(R.id.spType, 7);
    sViewsWithIds.put(R.id.btnShow, 8);
    sViewsWithIds.put(R.id.listv, 9);
  }

  private long dirtyFlags = -1;

  public ReportListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 equals the root plus nine ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ReportListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0], the root, goes in the fourth position (layout), so the inherited rootLayout
    // refers to it. Other slots are also reordered; for example, LayReceiveText in slot 4 comes
    // first.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[0]
        , (Button) bindings[8]
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[9]
        , (Spinner) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    // This works only because super() has already assigned rootLayout. Moving the tag call above
    // super() is impossible in Java, and reading the field before that assignment would give null.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind for the next frame.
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
