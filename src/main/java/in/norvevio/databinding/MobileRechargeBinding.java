/*
 * Wires the mobile recharge layout to typed fields in DirectEtopBinding and keeps the root view in
 * a private field of its own. mapBindings fills an eleven-slot array from the root: slot 0 is the
 * root, and viewsWithIds places slots 1 to 10. The private constructor passes slots 1 to 10 to the
 * base, then takes slot 0 itself. It clears the root's tag, attaches the binding with setRootTag
 * and marks everything dirty. No expressions are bound, so later passes only clear mDirtyFlags.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.norvevio.R;

public class MobileRechargeBinding extends DirectEtopBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.spOperator, 1);
        viewsWithIds.put(R.id.editNumber, 2);
        viewsWithIds.put(R.id.editAmount, 3);
        viewsWithIds.put(R.id.layoutCommission, 4);
        viewsWithIds.put(R.id.txtCommission, 5);
        viewsWithIds.put(R.id.btnClear, 6);
        viewsWithIds.put(R.id.btnRecharge, 7);
        viewsWithIds.put(R.id.btnLastfive, 8);
        viewsWithIds.put(R.id.swipeRefresh, 9);
        viewsWithIds.put(R.id.listViewInPrepaid, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public MobileRechargeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private MobileRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnClear (6) comes before btnLastfive (8) and btnRecharge (7), because the order is the
        // base constructor's, not the slots'.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (Button) bindings[8]
                , (Button) bindings[7]
                , (EditText) bindings[3]
                , (EditText) bindings[2]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[10]
                , (Spinner) bindings[1]
                , (SwipeRefreshLayout) bindings[9]
                , (TextView) bindings[5]
                );
        // Set from slot 0 after the super call, because the base constructor takes no root
        // argument. The cast fails if the layout root is not a LinearLayout, and the setTag below
        // needs this field assigned first.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later instead of calling it now.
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
