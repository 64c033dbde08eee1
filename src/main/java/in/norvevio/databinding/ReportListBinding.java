/*
 * Abstract binding for a report list screen. It accepts ten mapped views but keeps only one, the
 * layout argument, exposed as rootLayout.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReportListBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  /**
   * rootLayout receives the fourth view argument, layout, not the first. The subclass passes its
   * root view there, so rootLayout is the top of the hierarchy.
   */
  protected ReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LayReceiveText, LinearLayout LaySenderText, LinearLayout LaySpinner,
      LinearLayout layout, Button btnShow, LinearLayout dateFieldBackground, RecyclerView listv,
      Spinner spType, TextView txtFromDate, TextView txtToDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = layout;
  }
}
