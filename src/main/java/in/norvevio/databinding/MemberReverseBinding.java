/*
 * Wires the member reverse layout to typed fields in MemberReverseBaseBinding. mapBindings fills
 * an eight-slot array from the root view: slot 0 is the root LinearLayout, and viewsWithIds places
 * slots 1 to 7. The private constructor casts each slot and forwards it. The binding holds no
 * variables, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * flag word.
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

public class MemberReverseBinding extends MemberReverseBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.spMemberId, 1);
        viewsWithIds.put(R.id.editMemberId, 2);
        viewsWithIds.put(R.id.spType, 3);
        viewsWithIds.put(R.id.editAmount, 4);
        viewsWithIds.put(R.id.txtBalanceTxAmountInWords, 5);
        viewsWithIds.put(R.id.editRemark, 6);
        viewsWithIds.put(R.id.btnReverse, 7);
    }

    public MemberReverseBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the top slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private MemberReverseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (editMemberId) is cast to AutoCompleteTextView. If the layout declares a
        // different widget class there, the cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (Button) bindings[7]
                , (EditText) bindings[4]
                , (AutoCompleteTextView) bindings[2]
                , (EditText) bindings[6]
                , (Spinner) bindings[1]
                , (Spinner) bindings[3]
                , (TextView) bindings[5]
                );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so every field holds its view before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x1 under the lock makes hasPendingBindings return true until
                // executeBindings clears it.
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
