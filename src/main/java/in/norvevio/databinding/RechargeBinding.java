/*
 * Binds the recharge layout onto RechargeBaseBinding. ViewDataBinding.mapBindings fills a 7-slot
 * array using the id table, and the private constructor passes slots 1 to 6 in the base parameter
 * order while keeping the RelativeLayout root itself. The constructor then clears the root's tag,
 * sets this binding as the root's tag and calls invalidateAll. executeBindings only resets the
 * dirty flag, since there are no bound variables.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class RechargeBinding extends RechargeBaseBinding  {

    /**
     * No included layouts, so null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Resource id to slot, 1 (imgOperator) through 6 (btnRecharge). Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgOperator, 1);
        sViewsWithIds.put(R.id.editNumber, 2);
        sViewsWithIds.put(R.id.phnBook, 3);
        sViewsWithIds.put(R.id.editAmonut, 4);
        sViewsWithIds.put(R.id.btnClear, 5);
        sViewsWithIds.put(R.id.btnRecharge, 6);
    }
    // views
    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public RechargeBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: index 0 for the root plus the six listed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btnClear is slot 5 and btnRecharge is slot 6. The order follows the base
        // parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag used to place the root in slot 0.
        this.rootLayout.setTag(null);

        // Registers this binding as the root's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole layout as needing a pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings zeroes the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to apply with no variables; only the flags are reset.
        synchronized(this) {
            dirtyFlags = 0x0L;
            return;
        }
    }
}
