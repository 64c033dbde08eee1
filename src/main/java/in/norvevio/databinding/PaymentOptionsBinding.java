/*
 * Binds the payment options layout onto PaymentOptionsBaseBinding. The id table lets
 * ViewDataBinding.mapBindings fill a 3-slot array, and the private constructor passes slot 2 and
 * then slot 1 to match the base parameter order. The constructor then clears the root's tag,
 * registers the binding on the root and calls invalidateAll. executeBindings only clears the dirty
 * flag.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class PaymentOptionsBinding extends PaymentOptionsBaseBinding  {

    /**
     * Null because there are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The btnPaymentGetway id goes to slot 1 and btnBalanceRequest to slot 2; slot 0 is left for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnPaymentGetway, 1);
        sViewsWithIds.put(R.id.btnBalanceRequest, 2);
    }
    // views
    private final LinearLayout rootLayout;

    /**
     * All bits set until the constructor's invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1;

    public PaymentOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PaymentOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (btnBalanceRequest) becomes balanceRequestButton and slot 1 (btnPaymentGetway)
        // becomes paymentGatewayButton, following the base parameter order.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag was only needed to locate the root during mapBindings.
        this.rootLayout.setTag(null);

        // Makes the binding retrievable from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough with nothing bound.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever a bit set by invalidateAll has not yet been cleared.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables, clearing the flags is the whole pass.
        synchronized(this) {
            dirtyFlags = 0x0L;
            return;
        }
    }
}
