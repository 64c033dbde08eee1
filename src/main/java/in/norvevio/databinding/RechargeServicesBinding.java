/*
 * Binds a layout of eighteen LinearLayout rows inside a root LinearLayout. mapBindings fills
 * nineteen slots, and the private constructor casts slots 1–18 and passes them to the superclass
 * in its parameter order, keeping slot 0 as rootLayout. Because every argument has the same type,
 * the compiler cannot catch a misordered slot; the row would simply go to the wrong superclass
 * parameter. Binding state is one dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class RechargeServicesBinding
        extends in.norvevio.databinding.CustomerCareBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    public RechargeServicesBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is root slot 0 plus the 18 ids registered in the static block. Adding an id needs
        // both a larger count and a new cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewIds));
    }

    private RechargeServicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: layoutAirtelBalanceCheck is registered at index 15 in the static block, and
        // slot 15 is the first argument; layoutDishTV at index 1 is the fifth argument.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // View id -> index in the bindings array
    static {
        viewIds.put(R.id.layoutDishTV, 1);
        viewIds.put(R.id.layoutZingTV, 2);
        viewIds.put(R.id.layoutTataSky, 3);
        viewIds.put(R.id.layoutVideocon, 4);
        viewIds.put(R.id.layoutAirtelDth, 5);
        viewIds.put(R.id.layoutSunTV, 6);
        viewIds.put(R.id.layoutAirtelCustomerCare, 7);
        viewIds.put(R.id.layoutIdeaCustomerCare, 8);
        viewIds.put(R.id.layoutVodafoneCustomerCare, 9);
        viewIds.put(R.id.layoutJioCustomerCare, 10);
        viewIds.put(R.id.layoutAirtelNumberCheck, 11);
        viewIds.put(R.id.layoutIdeaNumberCheck, 12);
        viewIds.put(R.id.layoutVodafoneNumberCheck, 13);
        viewIds.put(R.id.layoutJioNumberCheck, 14);
        viewIds.put(R.id.layoutAirtelBalanceCheck, 15);
        viewIds.put(R.id.layoutIdeaBalanceCheck, 16);
        viewIds.put(R.id.layoutVodafoneBalanceCheck, 17);
        viewIds.put(R.id.layoutJioBalanceCheck, 18);
    }


    /**
     * Holds -1 until the constructor's invalidateAll sets 1; executeBindings writes 0.
     */
    private long dirtyBits = -1;


    private final LinearLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is ever used, so a plain assignment marks the whole binding dirty.
            this.dirtyBits = 1L;
        }
        requestRebind();
    }

}
