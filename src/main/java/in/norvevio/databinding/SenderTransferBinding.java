/*
 * Wires the sender transfer layout to typed fields in SenderTransferBaseBinding. mapBindings walks
 * the root view into a twelve-slot array: slot 0 is the root LinearLayout, and viewsWithIds places
 * slots 1 to 11. The private constructor casts every slot and forwards it, then attaches this
 * binding to the root and marks it dirty. No expressions are bound, so the dirty flag is the only
 * state and executeBindings only resets it.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class SenderTransferBinding extends SenderTransferBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.layoutSenderDetails, 1);
        viewsWithIds.put(R.id.txtSender, 2);
        viewsWithIds.put(R.id.txtSenderOpeningBalance, 3);
        viewsWithIds.put(R.id.spBalanceType, 4);
        viewsWithIds.put(R.id.editAmount, 5);
        viewsWithIds.put(R.id.txtBalanceTxAmountInWords, 6);
        viewsWithIds.put(R.id.txtSenderClosingBalance, 7);
        viewsWithIds.put(R.id.editMpin, 8);
        viewsWithIds.put(R.id.editRemark, 9);
        viewsWithIds.put(R.id.btnCancel, 10);
        viewsWithIds.put(R.id.btnSend, 11);
    }

    public SenderTransferBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one more than the highest slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private SenderTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters: btnCancel (10) before btnSend (11), then editAmount
        // (5), editMpin (8), editRemark (9), layoutSenderDetails (1) and spBalanceType (4).
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (Button) bindings[10]
                , (Button) bindings[11]
                , (EditText) bindings[5]
                , (EditText) bindings[8]
                , (EditText) bindings[9]
                , (LinearLayout) bindings[1]
                , (Spinner) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                );
        // Removes the tag mapBindings used to find the root. setRootTag then stores this binding
        // on root so it can be looked up later.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change notification is ignored.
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
