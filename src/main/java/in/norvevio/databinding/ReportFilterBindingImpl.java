/*
 * Binds the report filter layout. mapBindings collects the root and seven views into an eight-slot
 * array, and the constructor passes them to ReportFilterBinding. A dirty flag, set at construction
 * and zeroed by executeBindings(), is the binding's only state.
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

public class ReportFilterBindingImpl extends ReportFilterBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 7 hold the dates, the spinners, the type layout, the show button and the list.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.txtFromDate, 1);
    sViewsWithIds.put(R.id.txtToDate, 2);
    sViewsWithIds.put(R.id.spReportType, 3);
    sViewsWithIds.put(R.id.layoutType, 4);
    sViewsWithIds.put(R.id.spType, 5);
    sViewsWithIds.put(R.id.btnShow, 6);
    sViewsWithIds.put(R.id.listView, 7);
  }

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public ReportFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 equals the root plus seven ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ReportFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot to parameter mapping is not sequential. For example, btnShow in slot 6 comes first
    // and the RecyclerView in slot 7 third. The id spReportType feeds the reportTypeSpinner field
    // through slot 3.
    super(bindingComponent, root, 0
        , (Button) bindings[6]
        , (LinearLayout) bindings[4]
        , (RecyclerView) bindings[7]
        , (Spinner) bindings[3]
        , (Spinner) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules the first rebind.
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
