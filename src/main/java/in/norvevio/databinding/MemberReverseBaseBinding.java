package in.norvevio.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the balance reverse request form (built by MemberReverseBinding). Its views are public
 * final fields, each set once in the constructor.
 */
public abstract class MemberReverseBaseBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final Button btnSubmit;
    public final EditText etAmount;
    public final AutoCompleteTextView etReceiver;
    public final EditText etRemark;
    public final Spinner spReceiver;
    public final Spinner spBalanceType;
    public final TextView tvAmountInWords;

    /**
     * Views come in the alphabetical order of their ids: root, btnReverse, editAmount,
     * editMemberId, editRemark, spMemberId, spType, txtBalanceTxAmountInWords.
     */
    protected MemberReverseBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout, Button btnReverse, EditText editAmount
            , AutoCompleteTextView editMemberId, EditText editRemark, Spinner spMemberId
            , Spinner spType, TextView txtBalanceTxAmountInWords) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.btnSubmit = btnReverse;
        this.etAmount = editAmount;
        this.etReceiver = editMemberId;
        this.etRemark = editRemark;
        this.spReceiver = spMemberId;
        this.spBalanceType = spType;
        this.tvAmountInWords = txtBalanceTxAmountInWords;
    }
}
