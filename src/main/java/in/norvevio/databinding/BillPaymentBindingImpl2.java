/*
 * Binds the bill payment layout. mapBindings fills 17 slots (the root at 0 and sixteen ids at 1 to
 * 16), and the private constructor casts each slot to the type the superclass expects, passing
 * them in the superclass's order. dirtyFlags, guarded by the instance lock, records whether a
 * rebind is owed: invalidateAll sets it and requests the rebind, hasPendingBindings reads it, and
 * executeBindings clears it because no variables are bound.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.norvevio.R;

public class BillPaymentBindingImpl2 extends BillPaymentBinding3 {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIndexes;
    private long dirtyFlags = -1L;

    public BillPaymentBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // 17 is slot 0 for the root plus the ids numbered 1 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includeBindings, viewIndexes));
    }

    private BillPaymentBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot types come from these casts, not from the ids. R.id.btnClear maps to 3 and is
        // passed as the ImageView argument, R.id.spSelectOp (4) as the Spinner, and
        // R.id.txtConsName (7) as an EditText. If a view's class changes in the layout, its cast
        // here must change too, or the cast fails during construction.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[3]
                , (Button) bindings[14]
                , (Button) bindings[5]
                , (EditText) bindings[2]
                , (EditText) bindings[12]
                , (EditText) bindings[13]
                , (ListView) bindings[16]
                , (LinearLayout) bindings[11]
                , (Spinner) bindings[4]
                , (SwipeRefreshLayout) bindings[15]
                , (EditText) bindings[8]
                , (EditText) bindings[7]
                , (EditText) bindings[10]
                , (EditText) bindings[9]
        );
        // rootLayout is the superclass field; its tag is cleared once mapping has read it.
        this.rootLayout.setTag((Object) null);
        // Attaches this binding to the root view so it can be looked up later.
        this.setRootTag(root);
        // Called after every field is set, so the rebind it requests sees a complete binding.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so resetting to 0 is the whole bind pass.
            this.dirtyFlags = 0L;
        }
    }

    static {
        includeBindings = null;
        // The ids and slot numbers here must stay in step with the indexes used in the private
        // constructor.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.LayView, 1);
        viewIndexes.put(R.id.editConsumerNo, 2);
        viewIndexes.put(R.id.btnClear, 3);
        viewIndexes.put(R.id.spSelectOp, 4);
        viewIndexes.put(R.id.btnView, 5);
        viewIndexes.put(R.id.LayViewdetails, 6);
        viewIndexes.put(R.id.txtConsName, 7);
        viewIndexes.put(R.id.txtBillingUnit, 8);
        viewIndexes.put(R.id.txtPCycle, 9);
        viewIndexes.put(R.id.txtDueDate, 10);
        viewIndexes.put(R.id.layoutPaymentDetails, 11);
        viewIndexes.put(R.id.edtAmount, 12);
        viewIndexes.put(R.id.edtMobileNumber, 13);
        viewIndexes.put(R.id.btnPay, 14);
        viewIndexes.put(R.id.swipe_refresh_layout, 15);
        viewIndexes.put(R.id.itemListView, 16);
    }
}
