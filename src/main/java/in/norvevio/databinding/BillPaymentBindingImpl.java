/*
 * Resolves a bill payment layout into a nineteen-slot array with mapBindings, casts eighteen slots
 * into the BillPaymentBinding constructor and keeps slot 0 as a private root layout. Construction
 * ends by clearing the root tag, registering the binding on the root and calling invalidateAll.
 * After that, dirtyFlags is the only state: invalidateAll sets it and executeBindings clears it.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import in.norvevio.R;

public class BillPaymentBindingImpl extends BillPaymentBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Labels take the odd slots 1 to 15, and each value text view takes the next even slot (for
     * example lblAmount 13 and txtAmount 14). The buttons take 17 and 18.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.lblOperator, 1);
        viewIds.put(R.id.txtOperator, 2);
        viewIds.put(R.id.lblConsumerNumber, 3);
        viewIds.put(R.id.txtConsumerNumber, 4);
        viewIds.put(R.id.lblName, 5);
        viewIds.put(R.id.txtConsumerName, 6);
        viewIds.put(R.id.lblBillNumber, 7);
        viewIds.put(R.id.txtBillNumber, 8);
        viewIds.put(R.id.lblBillPeriod, 9);
        viewIds.put(R.id.txtBillPeriod, 10);
        viewIds.put(R.id.lblDueDate, 11);
        viewIds.put(R.id.txtDueDate, 12);
        viewIds.put(R.id.lblAmount, 13);
        viewIds.put(R.id.txtAmount, 14);
        viewIds.put(R.id.lblTransactionId, 15);
        viewIds.put(R.id.txtTransactionId, 16);
        viewIds.put(R.id.btnCancel, 17);
        viewIds.put(R.id.btnPay, 18);
    }

    /**
     * Slot 0 of the bindings array, held here because the base class keeps no root field.
     */
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so the binding counts as pending before invalidateAll first runs.
     */
    private long dirtyFlags = -1;

    public BillPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 slots cover indices 0 to 18.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 19, includes, viewIds));
    }

    private BillPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order: cancel
        // button 17 and pay button 18 come first, then lblAmount from slot 13.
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
                , (TextView) bindings[16]);
        // Slot 0 must be a non-null LinearLayout, or the cast or the setTag call below throws.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 and schedules the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // only clears the dirty flags
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
