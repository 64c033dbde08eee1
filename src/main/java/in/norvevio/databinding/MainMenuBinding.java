/*
 * Binds the main menu layout. The static table gives thirty menu views the slots 1 to 30,
 * mapBindings fills a 31-slot array from the inflated root, and the private constructor passes
 * every slot to the parent by position, keeping slot 0 as the root layout. The binding then untags
 * the root, links itself to it and requests a first pass. Because the layout has no variables, the
 * cycle only sets, reports and clears a single dirty bit.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class MainMenuBinding extends AbstractMainMenuBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must be unique and below 31. The constructor reads each one exactly once, for
     * example btnSearchNumber from slot 1 and btnLogout from slot 30.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnSearchNumber, 1);
        sViewsWithIds.put(R.id.btnBalanceReport, 2);
        sViewsWithIds.put(R.id.revlayout, 3);
        sViewsWithIds.put(R.id.btnDayReport, 4);
        sViewsWithIds.put(R.id.txtTrxReport, 5);
        sViewsWithIds.put(R.id.btnCommiStructure, 6);
        sViewsWithIds.put(R.id.btnStockRequest, 7);
        sViewsWithIds.put(R.id.btnBalanceRequestReport, 8);
        sViewsWithIds.put(R.id.btnComplaintReport, 9);
        sViewsWithIds.put(R.id.btnMoneyTransferReport, 10);
        sViewsWithIds.put(R.id.btnUserwiseOffer, 11);
        sViewsWithIds.put(R.id.btnCustomerCare, 12);
        sViewsWithIds.put(R.id.btnDthBookingReport, 13);
        sViewsWithIds.put(R.id.btnAEPSSettlementReport, 14);
        sViewsWithIds.put(R.id.btnBankSettlementReport, 15);
        sViewsWithIds.put(R.id.btnAEPSReport, 16);
        sViewsWithIds.put(R.id.layoutBBPSReport, 17);
        sViewsWithIds.put(R.id.layoutDirectETopRegistration, 18);
        sViewsWithIds.put(R.id.btnRazorPayReport, 19);
        sViewsWithIds.put(R.id.btnAccountStatement, 20);
        sViewsWithIds.put(R.id.revlayout1, 21);
        sViewsWithIds.put(R.id.btnDayReport1, 22);
        sViewsWithIds.put(R.id.txtTrxReport1, 23);
        sViewsWithIds.put(R.id.btnBankDetails, 24);
        sViewsWithIds.put(R.id.btnChangePassword, 25);
        sViewsWithIds.put(R.id.btnChangepin, 26);
        sViewsWithIds.put(R.id.btnChangeEmailID, 27);
        sViewsWithIds.put(R.id.btnUserProfile, 28);
        sViewsWithIds.put(R.id.btnHelp, 29);
        sViewsWithIds.put(R.id.btnLogout, 30);
    }
    // views
    private final LinearLayout mRootLayout;
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainMenuBinding(DataBindingComponent bindingComponent, View root) {
        // 31 is the highest slot, 30 for btnLogout, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private MainMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's name-sorted parameters, so the slots appear out of order:
        // btnAEPSReport from slot 16 comes first and btnAccountStatement from slot 20 comes third.
        // Each ImageView or LinearLayout cast must match the view's type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[14]
                , (ImageView) bindings[20]
                , (ImageView) bindings[2]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[27]
                , (ImageView) bindings[25]
                , (ImageView) bindings[26]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[12]
                , (ImageView) bindings[4]
                , (ImageView) bindings[22]
                , (LinearLayout) bindings[13]
                , (ImageView) bindings[29]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[19]
                , (ImageView) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[28]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[21]
                , (TextView) bindings[5]
                , (TextView) bindings[23]
        );
        // Slot 0 holds the root, and the cast assumes the layout's top view is a LinearLayout.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Placed last, so the binding is fully built before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty flag because no variables exist, and here it replaces
                // the all-ones starting value.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
