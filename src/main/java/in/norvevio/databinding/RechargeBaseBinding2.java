/*
 * Holds typed references to a recharge screen: number and amount inputs, an operator spinner, six
 * buttons, a plan description area and a swipe-to-refresh list. A subclass resolves the views and
 * passes them to the constructor, which stores most of them in public final fields.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RechargeBaseBinding2
  extends ViewDataBinding
{
  public final Button btnClear;
  public final Button btnHeavyRefresh;
  public final Button btnLastfive;
  public final Button btnMyInfo;
  public final Button btnRecharge;
  public final Button btnViewPlan;
  public final EditText editAmount;
  public final EditText editNumber;
  public final LinearLayout layoutPlanDesc;
  public final RecyclerView listView;
  public final Spinner spOperator;
  public final SwipeRefreshLayout swipeRefresh;
  public final TextView txtPlanDesc;
  
  /**
   * The parameter list also takes four balance and earning text views that get no field here. The
   * subclass must still supply them in their positions so that the positional arguments after them
   * line up.
   */
  protected RechargeBaseBinding2(Object component, View root, int fieldCount, Button btnClear, Button btnHeavyRefresh, Button btnLastfive, Button btnMyInfo, Button btnRecharge, Button btnViewPlan, EditText editAmount, EditText editNumber, LinearLayout layoutPlanDesc, RecyclerView listView, Spinner spOperator, SwipeRefreshLayout swipeRefresh, TextView txtBalance, TextView txtEarning, TextView txtPlanDesc, TextView txtRechargeWallet, TextView txtWalletBalance)
  {
    super(component, root, fieldCount);
    this.btnClear = btnClear;
    this.btnHeavyRefresh = btnHeavyRefresh;
    this.btnLastfive = btnLastfive;
    this.btnMyInfo = btnMyInfo;
    this.btnRecharge = btnRecharge;
    this.btnViewPlan = btnViewPlan;
    this.editAmount = editAmount;
    this.editNumber = editNumber;
    this.layoutPlanDesc = layoutPlanDesc;
    this.listView = listView;
    this.spOperator = spOperator;
    this.swipeRefresh = swipeRefresh;
    this.txtPlanDesc = txtPlanDesc;
  }
}
