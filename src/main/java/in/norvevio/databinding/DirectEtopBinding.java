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

/**
 * Base for the direct e-top-up layout. It holds the views DirectEtopFragment uses as public final
 * fields, each set once in the constructor.
 */
public abstract class DirectEtopBinding
        extends ViewDataBinding {
    public final Button resetButton;
    public final Button refreshButton;
    public final Button submitButton;
    public final EditText amountInput;
    public final EditText mobileNumberInput;
    public final RecyclerView transactionList;
    public final Spinner operatorSpinner;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView commissionText;

    /**
     * Views come in the alphabetical order of their ids: btnClear, btnLastfive, btnRecharge,
     * editAmount, editNumber, layoutCommission, listViewInPrepaid, spOperator, swipeRefresh,
     * txtCommission. layoutCommission gets no field.
     */
    protected DirectEtopBinding(Object bindingComponent, View root, int localFieldCount, Button resetButton, Button refreshButton, Button submitButton, EditText amountInput, EditText mobileNumberInput, LinearLayout commissionLayout, RecyclerView transactionList, Spinner operatorSpinner, SwipeRefreshLayout swipeRefreshLayout, TextView commissionText) {
        super(bindingComponent, root, localFieldCount);
        this.resetButton = resetButton;
        this.refreshButton = refreshButton;
        this.submitButton = submitButton;
        this.amountInput = amountInput;
        this.mobileNumberInput = mobileNumberInput;
        this.transactionList = transactionList;
        this.operatorSpinner = operatorSpinner;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.commissionText = commissionText;
    }
}
