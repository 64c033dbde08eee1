/*
 * Resolves the home menu layout into a twenty-four-slot array, casts twenty-three slots into the
 * HomeMenuBinding constructor and keeps slot 0 as a private root layout. The constructor then
 * clears the root tag, registers the binding on the root view and calls invalidateAll. Afterwards
 * dirtyFlags, guarded by the instance lock, is the only state that changes.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import in.norvevio.R;

public class HomeMenuBindingImpl extends HomeMenuBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 23, one each; slot 0 is left for the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.btnBalanceReport, 1);
        viewIds.put(R.id.btnStockRequest, 2);
        viewIds.put(R.id.btnStockReport, 3);
        viewIds.put(R.id.btnDayReport, 4);
        viewIds.put(R.id.btnSearchNumber, 5);
        viewIds.put(R.id.btnBalRevReqReport, 6);
        viewIds.put(R.id.btnBalanceReverseRequest, 7);
        viewIds.put(R.id.btnDthBookingReport, 8);
        viewIds.put(R.id.layoutCommission, 9);
        viewIds.put(R.id.btnCommiStructure, 10);
        viewIds.put(R.id.btnAccountStatement, 11);
        viewIds.put(R.id.btnAEPSReport, 12);
        viewIds.put(R.id.btnAEPSSettlementReport, 13);
        viewIds.put(R.id.btnBankSettlementReport, 14);
        viewIds.put(R.id.btnRazorPayReport, 15);
        viewIds.put(R.id.btnDownlineList, 16);
        viewIds.put(R.id.btnBankDetails, 17);
        viewIds.put(R.id.btnUserProfile, 18);
        viewIds.put(R.id.btnChangePassword, 19);
        viewIds.put(R.id.btnChangepin, 20);
        viewIds.put(R.id.btnHelp, 21);
        viewIds.put(R.id.btnChangeEmailID, 22);
        viewIds.put(R.id.btnLogout, 23);
    }

    private final LinearLayout rootLayout;
    /**
     * -1 marks every bit dirty, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public HomeMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 slots cover indices 0 to 23.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 24, includes, viewIds));
    }

    private HomeMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. The first,
        // aepsReportButton, is slot 12 (btnAEPSReport), and the last, commissionLayout, is slot 9.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[22]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[23]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[18]
                , (LinearLayout) bindings[9]);
        // Slot 0 must be a non-null LinearLayout; its plain tag is cleared after mapBindings has
        // used it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a rebind through ViewDataBinding; executeBindings later resets the flags to 0.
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
        // Clearing the flags is the whole rebind, so hasPendingBindings turns false until
        // invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
