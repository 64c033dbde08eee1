/*
 * Abstract binding for a report filter screen. It holds from and to date texts, a report type
 * spinner, a type spinner with its layout, a show button and a RecyclerView for results. The
 * subclass passes in the mapped views, and the constructor stores each one unchanged.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReportFilterBinding extends ViewDataBinding {
  public final Button btnShow;

  public final LinearLayout layoutType;

  public final RecyclerView listView;

  public final Spinner reportTypeSpinner;

  public final Spinner typeSpinner;

  public final TextView fromDateText;

  public final TextView toDateText;

  /**
   * Five parameters share their field names. Only txtFromDate and txtToDate are renamed, to
   * fromDateText and toDateText.
   */
  protected ReportFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShow, LinearLayout layoutType, RecyclerView listView, Spinner reportTypeSpinner,
      Spinner typeSpinner, TextView txtFromDate, TextView txtToDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShow = btnShow;
    this.layoutType = layoutType;
    this.listView = listView;
    this.reportTypeSpinner = reportTypeSpinner;
    this.typeSpinner = typeSpinner;
    this.fromDateText = txtFromDate;
    this.toDateText = txtToDate;
  }
}
