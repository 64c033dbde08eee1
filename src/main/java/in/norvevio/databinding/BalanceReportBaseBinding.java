/*
 * Holds typed references to a balance report screen's views: a date range, two spinners, a
 * member-id field with suggestions, a show button and a list. A subclass finds the views and
 * passes them to the constructor, which keeps the ones callers need in public final fields that
 * they read directly.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BalanceReportBaseBinding
  extends ViewDataBinding
{
  public final Button btnShow;
  public final AutoCompleteTextView editMemberId;
  public final RecyclerView listView;
  public final LinearLayout rootLayout;
  public final Spinner spSortByBalanceType;
  public final Spinner spType;
  public final TextView txtFromDate;
  public final TextView txtToDate;
  
  /**
   * Arguments must already be resolved views of the stated types. Each field is assigned once here
   * and, being final, never changes afterward.
   */
  protected BalanceReportBaseBinding(Object component, View root, int fieldCount, LinearLayout laySpinner, LinearLayout rootLayout, Button btnShow, LinearLayout dateFieldBackground, AutoCompleteTextView editMemberId, LinearLayout layoutBalanceType, RecyclerView listView, Spinner spSortByBalanceType, Spinner spType, TextView txtFromDate, TextView txtToDate)
  {
    super(component, root, fieldCount);
    this.rootLayout = rootLayout;
    this.btnShow = btnShow;
    this.editMemberId = editMemberId;
    this.listView = listView;
    this.spSortByBalanceType = spSortByBalanceType;
    this.spType = spType;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
  }
}
