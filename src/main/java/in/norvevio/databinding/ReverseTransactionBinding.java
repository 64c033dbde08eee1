/*
 * Wires the reverse transaction layout's ten identified views and its root to typed fields in
 * ReverseTransactionBaseBinding. mapBindings fills an eleven-slot array from the root: slot 0 is
 * the root LinearLayout, and viewsWithIds places slots 1 to 10. The private constructor casts and
 * forwards all eleven. The layout binds no expressions, so only a single dirty flag is tracked
 * afterwards.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class ReverseTransactionBinding extends ReverseTransactionBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.spType, 1);
        viewsWithIds.put(R.id.editMemberId, 2);
        viewsWithIds.put(R.id.layoutReceiverDetails, 3);
        viewsWithIds.put(R.id.txtReceiverName, 4);
        viewsWithIds.put(R.id.txtReceiverRCHBalance, 5);
        viewsWithIds.put(R.id.txtReceiverDMRBalance, 6);
        viewsWithIds.put(R.id.txtReceiverAEPSBalance, 7);
        viewsWithIds.put(R.id.editAmount, 8);
        viewsWithIds.put(R.id.txtBalanceTxAmountInWords, 9);
        viewsWithIds.put(R.id.btnReverse, 10);
    }

    public ReverseTransactionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private ReverseTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (editMemberId) is an AutoCompleteTextView. The TextViews run in id-name order,
        // not by slot: txtBalanceTxAmountInWords (9), txtReceiverAEPSBalance (7),
        // txtReceiverDMRBalance (6), txtReceiverName (4) and txtReceiverRCHBalance (5).
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (Button) bindings[10]
                , (EditText) bindings[8]
                , (AutoCompleteTextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (Spinner) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Left for last, so the flag is set only after every field holds its view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for 0x1 after invalidateAll and for the all-ones initial value. It is false
            // only after executeBindings stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions, so only the flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
