/*
 * Wires the balance transfer layout to typed view fields. The public constructor has mapBindings
 * walk the root view into a ten-slot array: slot 0 is the root, and viewsWithIds places slots 1 to
 * 9. The private constructor casts each slot and hands it to BalanceTransferBaseBinding. The
 * layout binds no expressions, so mDirtyFlags only records whether a rebind is pending.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class BalanceTransferBinding extends BalanceTransferBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers must be unique and smaller than the array size given to mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.txtBalance, 1);
        viewsWithIds.put(R.id.editContactNo, 2);
        viewsWithIds.put(R.id.layViewButton, 3);
        viewsWithIds.put(R.id.btnView, 4);
        viewsWithIds.put(R.id.txtUsername, 5);
        viewsWithIds.put(R.id.layAmount, 6);
        viewsWithIds.put(R.id.editAmount, 7);
        viewsWithIds.put(R.id.layButton, 8);
        viewsWithIds.put(R.id.btnTransfer, 9);
    }

    public BalanceTransferBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is one more than the highest slot, 9. includes is null because no binding
        // layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private BalanceTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's parameter order, not slot order, so btnTransfer
        // (slot 9) comes before btnView (slot 4). A cast that does not match the view's class
        // throws ClassCastException here.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (Button) bindings[9]
                , (Button) bindings[4]
                , (EditText) bindings[7]
                , (EditText) bindings[2]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones start value with 0x1 and
        // schedules the first bind.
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
