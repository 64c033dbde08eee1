/*
 * Holds final, typed references to the thirteen views of a prepaid recharge screen, so code using
 * the binding reads views as fields. A subclass finds the views, casts each one to its widget type
 * and passes them all through the protected constructor. That constructor first hands the binding
 * component, root view and local field count to ViewDataBinding and then stores each view. Because
 * every field is final, the set of views is fixed for the life of the binding.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AbstractPrepaidRechargeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnLastfive;

  @NonNull
  public final Button btnROffer;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final Button btnViewPlan;

  @NonNull
  public final EditText editAmonut;

  @NonNull
  public final EditText editNumber;

  @NonNull
  public final LinearLayout layoutPlanDesc;

  @NonNull
  public final RecyclerView listViewInPrepaid;

  @NonNull
  public final ImageView phnBook;

  @NonNull
  public final Spinner spOperator;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtPlanDesc;

  protected AbstractPrepaidRechargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnClear, Button btnLastfive, Button btnROffer, Button btnRecharge,
      Button btnViewPlan, EditText editAmonut, EditText editNumber, LinearLayout layoutPlanDesc,
      RecyclerView listViewInPrepaid, ImageView phnBook, Spinner spOperator,
      SwipeRefreshLayout swipeRefresh, TextView txtPlanDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnLastfive = btnLastfive;
    this.btnROffer = btnROffer;
    this.btnRecharge = btnRecharge;
    this.btnViewPlan = btnViewPlan;
    this.editAmonut = editAmonut;
    this.editNumber = editNumber;
    this.layoutPlanDesc = layoutPlanDesc;
    this.listViewInPrepaid = listViewInPrepaid;
    this.phnBook = phnBook;
    this.spOperator = spOperator;
    this.swipeRefresh = swipeRefresh;
    this.txtPlanDesc = txtPlanDesc;
  }
}
