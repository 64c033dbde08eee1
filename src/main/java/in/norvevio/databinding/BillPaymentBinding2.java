/*
 * Binds the bill payment layout onto BillPaymentBaseBinding. A static id-to-slot table lets
 * ViewDataBinding.mapBindings fill a 19-slot array, and the private constructor reorders those
 * slots into the base constructor's parameter order. The constructor then clears the root's tag,
 * registers the binding on the root and calls invalidateAll to request a rebind. Because there are
 * no bound variables, executeBindings only resets the dirty flag that hasPendingBindings reads.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

/**
 * Concrete binding for the bill payment layout, built over BillPaymentBaseBinding.
 */
public class BillPaymentBinding2 extends BillPaymentBaseBinding  {

    /**
     * No included layouts take part in mapping, so this stays null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Resource id to slot index, from 1 (lblOperator) to 18 (btnPay). Slot 0 is left for the root
     * view, which mapBindings finds by its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lblOperator, 1);
        sViewsWithIds.put(R.id.txtOperator, 2);
        sViewsWithIds.put(R.id.lblConsumerNumber, 3);
        sViewsWithIds.put(R.id.txtConsumerNumber, 4);
        sViewsWithIds.put(R.id.lblName, 5);
        sViewsWithIds.put(R.id.txtConsumerName, 6);
        sViewsWithIds.put(R.id.lblBillNumber, 7);
        sViewsWithIds.put(R.id.txtBillNumber, 8);
        sViewsWithIds.put(R.id.lblBillPeriod, 9);
        sViewsWithIds.put(R.id.txtBillPeriod, 10);
        sViewsWithIds.put(R.id.lblDueDate, 11);
        sViewsWithIds.put(R.id.txtDueDate, 12);
        sViewsWithIds.put(R.id.lblAmount, 13);
        sViewsWithIds.put(R.id.txtAmount, 14);
        sViewsWithIds.put(R.id.lblTransactionId, 15);
        sViewsWithIds.put(R.id.txtTransactionId, 16);
        sViewsWithIds.put(R.id.btnCancel, 17);
        sViewsWithIds.put(R.id.btnPay, 18);
    }
    // views
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1;

    public BillPaymentBinding2(DataBindingComponent bindingComponent, View root) {
        // 19 slots hold index 0 for the root plus indices 1 through 18 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private BillPaymentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot read for each argument follows sViewsWithIds. For example, btnCancel is slot 17
        // and lblAmount is slot 13, so the argument order differs from slot order.
        super(bindingComponent, root, 0
            , (Button) bindings[17]
            , (Button) bindings[18]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root was found through its binding tag; once mapping is done the tag is cleared from
        // the live view.
        this.rootLayout.setTag(null);

        // Makes the binding retrievable from the root view through its tag.
        setRootTag(root);
        // Runs after the tags are cleared, so the first rebind request comes from a fully set-up
        // binding.
        invalidateAll();
    }

    /**
     * Sets one dirty bit under the lock, then calls requestRebind() outside it, so the lock is not held during
     * that call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit remains from invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables to apply, the only work is clearing dirtyFlags under the same lock
        // invalidateAll uses.
        synchronized(this) {
            dirtyFlags = 0x0L;
            return;
        }
    }
}
