/*
 * Binds a menu of seven entries, each a LinearLayout. mapBindings fills eight slots (root at 0,
 * ids at 1 to 7), and the constructor passes them to the superclass in its own order. dirtyFlags,
 * under the instance lock, tells the library that a bind pass is owed, and executeBindings only
 * resets it.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class MoneyMenuBindingImpl extends BankingBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIndexes;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public MoneyMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the root slot plus the seven menu ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includeBindings, viewIndexes));
    }

    private MoneyMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All seven casts are LinearLayout, so only position tells them apart: bindings[2]
        // (R.id.btnAEPS) is first and bindings[1] (R.id.btnMoneyTransfer) is sixth. Reordering
        // here still compiles but wires menu entries to the wrong superclass parameters.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared once mapping has read it.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Called last so requestRebind() runs with all entries assigned.
        this.invalidateAll();
    }

    /**
     * Sets the flag to 1, then schedules the rebind outside the lock.
     */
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
        // There are no bindings to evaluate, so clearing the flag ends the pass.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        includeBindings = null;
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.btnMoneyTransfer, 1);
        viewIndexes.put(R.id.btnAEPS, 2);
        viewIndexes.put(R.id.btnAEPSSettlement, 3);
        viewIndexes.put(R.id.btnMicroATM, 4);
        viewIndexes.put(R.id.btnCashDeposite, 5);
        viewIndexes.put(R.id.btnBBPS, 6);
        viewIndexes.put(R.id.btnRGetway, 7);
    }
}
