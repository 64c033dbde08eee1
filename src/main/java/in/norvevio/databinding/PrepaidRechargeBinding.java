/*
 * Wires the prepaid recharge layout to the thirteen view fields of AbstractPrepaidRechargeBinding
 * and keeps the root in a private field. mapBindings turns the root view into a fourteen-slot
 * array: slot 0 is the root, and viewsWithIds places slots 1 to 13. The private constructor casts
 * slots 1 to 13 in the base constructor's order, then stores and tags slot 0. With no bound
 * expressions, a rebind just clears mDirtyFlags.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.norvevio.R;

public class PrepaidRechargeBinding extends AbstractPrepaidRechargeBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each id here matches the name of the AbstractPrepaidRechargeBinding field it fills.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.editNumber, 1);
        viewsWithIds.put(R.id.phnBook, 2);
        viewsWithIds.put(R.id.spOperator, 3);
        viewsWithIds.put(R.id.btnROffer, 4);
        viewsWithIds.put(R.id.editAmonut, 5);
        viewsWithIds.put(R.id.btnViewPlan, 6);
        viewsWithIds.put(R.id.layoutPlanDesc, 7);
        viewsWithIds.put(R.id.txtPlanDesc, 8);
        viewsWithIds.put(R.id.btnClear, 9);
        viewsWithIds.put(R.id.btnRecharge, 10);
        viewsWithIds.put(R.id.btnLastfive, 11);
        viewsWithIds.put(R.id.swipeRefresh, 12);
        viewsWithIds.put(R.id.listViewInPrepaid, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public PrepaidRechargeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private PrepaidRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced against AbstractPrepaidRechargeBinding: btnClear gets slot 9, btnLastfive 11,
        // btnROffer 4, btnRecharge 10, btnViewPlan 6, editAmonut 5 and editNumber 1. The rest
        // follow the same name match down to txtPlanDesc at slot 8.
        super(bindingComponent, root, 0
                , (Button) bindings[9]
                , (Button) bindings[11]
                , (Button) bindings[4]
                , (Button) bindings[10]
                , (Button) bindings[6]
                , (EditText) bindings[5]
                , (EditText) bindings[1]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[13]
                , (ImageView) bindings[2]
                , (Spinner) bindings[3]
                , (SwipeRefreshLayout) bindings[12]
                , (TextView) bindings[8]
                );
        // Assigned after super because the base has no root parameter. setTag must wait until this
        // field is set.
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
        // No observable objects are bound, so nothing is handled here.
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
