/*
 * Binds the money transfer receipt layout. ViewDataBinding.mapBindings fills a 17-slot array using
 * the id table, and the private constructor forwards the slots to TransferReceiptBaseBinding in
 * its parameter order. The constructor clears the tags on the content and root layouts, sets this
 * binding as the root's tag and calls invalidateAll. With no bound variables, executeBindings only
 * resets the dirty flag that hasPendingBindings reads.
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

public class TransferReceiptBinding extends TransferReceiptBaseBinding  {

    /**
     * No included layouts, so null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Resource id to slot, 2 (btnSavePdf) through 16 (txtTransactionAmount). Slots 0 and 1 are not
     * listed; mapBindings fills them from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnSavePdf, 2);
        sViewsWithIds.put(R.id.PdfLayout, 3);
        sViewsWithIds.put(R.id.txtTransferType, 4);
        sViewsWithIds.put(R.id.txtPayDate, 5);
        sViewsWithIds.put(R.id.txtShopName, 6);
        sViewsWithIds.put(R.id.txtRetailerNumber, 7);
        sViewsWithIds.put(R.id.txtSenderName, 8);
        sViewsWithIds.put(R.id.txtSenderMobileNumber, 9);
        sViewsWithIds.put(R.id.txtBeneficiaryName, 10);
        sViewsWithIds.put(R.id.txtAccountNumber, 11);
        sViewsWithIds.put(R.id.txtBankName, 12);
        sViewsWithIds.put(R.id.txtOriginalAmount, 13);
        sViewsWithIds.put(R.id.txtTransactionID, 14);
        sViewsWithIds.put(R.id.txtStatus, 15);
        sViewsWithIds.put(R.id.txtTransactionAmount, 16);
    }
    // views
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1;

    public TransferReceiptBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots cover index 0 up to 16, the highest listed index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private TransferReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass parameter order. For example, the fourth argument is slot 11
        // (txtAccountNumber), and the last is slot 4 (txtTransferType).
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (Button) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            );
        // Slot 1 was placed by its binding tag; that tag is cleared now that mapping is done.
        this.contentLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores the binding as the root view's tag for later lookup.
        setRootTag(root);
        // Called after the views are handed over, so the first rebind request happens with the
        // binding fully set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough with no variables to track.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a bit from invalidateAll has not been cleared.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are cleared, since no variables are bound to the views.
        synchronized(this) {
            dirtyFlags = 0x0L;
            return;
        }
    }
}
