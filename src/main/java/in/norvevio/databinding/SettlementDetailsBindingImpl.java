/*
 * Resolves a settlement details layout into a twenty-three-slot array, casts slots 1 to 22 into
 * the SettlementDetailsBinding constructor and keeps slot 0 as a private root layout. It clears
 * the tags of the inherited contentLayout and of the root, registers the binding on the root view
 * and calls invalidateAll. dirtyFlags then records whether a rebind is pending.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import in.norvevio.R;

public class SettlementDetailsBindingImpl extends SettlementDetailsBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();


    static {
        // Ids start at slot 2. Slot 1 has no id here, so mapBindings can fill it only from a
        // binding tag on that view; slot 0 is the root.
        viewIds.put(R.id.btnSavePdf, 2);
        viewIds.put(R.id.PdfLayout, 3);
        viewIds.put(R.id.txtSettlementType, 4);
        viewIds.put(R.id.layoutDetails, 5);
        viewIds.put(R.id.txtDate, 6);
        viewIds.put(R.id.txtTransactionID, 7);
        viewIds.put(R.id.txtSender, 8);
        viewIds.put(R.id.txtReceiver, 9);
        viewIds.put(R.id.txtType, 10);
        viewIds.put(R.id.txtAccountName, 11);
        viewIds.put(R.id.txtAccountNumber, 12);
        viewIds.put(R.id.txtBankName, 13);
        viewIds.put(R.id.txtIFSCCode, 14);
        viewIds.put(R.id.txtUTRNumber, 15);
        viewIds.put(R.id.txtPayMode, 16);
        viewIds.put(R.id.txtOpeningBalance, 17);
        viewIds.put(R.id.txtAmount, 18);
        viewIds.put(R.id.txtStatus, 19);
        viewIds.put(R.id.txtCharge, 20);
        viewIds.put(R.id.txtClosingBalance, 21);
        viewIds.put(R.id.txtRemark, 22);
    }

    private final LinearLayout rootLayout;
    /**
     * -1 means pending from creation until executeBindings resets it.
     */
    private long dirtyFlags = -1;

    public SettlementDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 slots cover indices 0 to 22.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 23, includes, viewIds));
    }

    private SettlementDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fourth view argument is slot 1, the only non-root slot not reached through viewIds;
        // it is cast to LinearLayout, like slots 3 and 5 before it.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (Button) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[18]
                , (TextView) bindings[13]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[6]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[9]
                , (TextView) bindings[22]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[19]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[15]);
        // contentLayout is an inherited field; it must be non-null by this point or setTag throws
        // NullPointerException.
        this.contentLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 must be a non-null LinearLayout; its plain tag is cleared like contentLayout's.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests the first rebind.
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
            // Resetting to 0 ends the pending state until invalidateAll sets it again.
            this.dirtyFlags = 0;
        }
    }
}
