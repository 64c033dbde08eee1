/*
 * Binds the bill receipt layout. ViewDataBinding.mapBindings fills a 13-slot array using the id
 * table, and the private constructor forwards the slots to BillReceiptBaseBinding in its parameter
 * order. The constructor clears the tags on the content and root layouts, sets this binding as the
 * root's tag and calls invalidateAll. executeBindings only resets the dirty flag, since no
 * variables are bound.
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

public class BillReceiptBinding extends BillReceiptBaseBinding  {

    /**
     * Null because no included layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 2 to 12 are found by resource id. Slot 0 (root) and slot 1 are not listed, so they are
     * filled from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnSavePdf, 2);
        sViewsWithIds.put(R.id.PdfLayout, 3);
        sViewsWithIds.put(R.id.txtDate, 4);
        sViewsWithIds.put(R.id.txtTransactionID, 5);
        sViewsWithIds.put(R.id.txtRetailer, 6);
        sViewsWithIds.put(R.id.txtBillerName, 7);
        sViewsWithIds.put(R.id.txtBillerID, 8);
        sViewsWithIds.put(R.id.txtConsumerNumber, 9);
        sViewsWithIds.put(R.id.txtDiscountAmount, 10);
        sViewsWithIds.put(R.id.txtAmount, 11);
        sViewsWithIds.put(R.id.txtStatus, 12);
    }
    // views
    private final LinearLayout rootLayout;

    /**
     * All bits set at first; invalidateAll sets 0x1 and executeBindings clears it to 0.
     */
    private long dirtyFlags = -1;

    public BillReceiptBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover index 0 up to 12, the highest index listed (txtStatus).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private BillReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, the fourth argument is
        // slot 11 (txtAmount) and the fifth is slot 8 (txtBillerID).
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (Button) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            );
        // contentLayout is the tag-located view; its tag is cleared once mapping no longer needs
        // it.
        this.contentLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Attaches the binding to the root view so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole layout, since no variables need their own bits.
                dirtyFlags = 0x1L;
        }
        // Requested after the lock is released, so the lock is not held during the request.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind has been requested but executeBindings has not yet cleared
            // it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags, which is all the pass needs with no bound variables.
        synchronized(this) {
            dirtyFlags = 0x0L;
            return;
        }
    }
}
