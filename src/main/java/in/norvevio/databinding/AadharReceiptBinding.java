/*
 * Binds the Aadhar receipt layout. A static table maps view resource ids to slots, and
 * ViewDataBinding.mapBindings fills a 14-slot array from the inflated tree. The private
 * constructor passes those slots to the superclass in its parameter order, clears the tags on the
 * tagged views, registers this binding on the root and calls invalidateAll. With no bound
 * variables, executeBindings only clears the dirty flag, so hasPendingBindings reports true from
 * construction until that pass runs.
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

public class AadharReceiptBinding extends AadharReceiptBaseBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps resource ids to slots in the bindings array. Slot 0 is the root and slot 1 has no
     * entry, so mapBindings places those two by their binding tags rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnSavePdf, 2);
        sViewsWithIds.put(R.id.PdfLayout, 3);
        sViewsWithIds.put(R.id.txtDate, 4);
        sViewsWithIds.put(R.id.txtTransactionID, 5);
        sViewsWithIds.put(R.id.txtRetailer, 6);
        sViewsWithIds.put(R.id.txtAadharNumber, 7);
        sViewsWithIds.put(R.id.txtBCID, 8);
        sViewsWithIds.put(R.id.txtStan, 9);
        sViewsWithIds.put(R.id.txtBankName, 10);
        sViewsWithIds.put(R.id.txtAmount, 11);
        sViewsWithIds.put(R.id.txtCommission, 12);
        sViewsWithIds.put(R.id.txtStatus, 13);
    }
    // views
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set (-1). The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;

    public AadharReceiptBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots cover index 0 for the root up to 13, the highest index in sViewsWithIds
        // (txtStatus).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AadharReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument position must match the superclass parameter order, not slot order. For
        // example, the first argument is slot 3 (PdfLayout) and the second is slot 2 (btnSavePdf).
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (Button) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            );
        // This view was located by its binding tag. Clearing the tag once mapping is done keeps
        // that marker off the live view; the root is handled the same way below.
        this.contentLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding as the root view's tag so the binding can be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the dirty flag to a single bit under the lock, then calls requestRebind() once the lock is
     * released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough because the layout has no variables that need
                // separate dirty bits.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means invalidateAll has run since the last executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout declares no variables (local field count 0), so there is nothing to write to
        // views. The pass only zeroes the flags, which makes hasPendingBindings return false until
        // the next invalidateAll.
        synchronized(this) {
            dirtyFlags = 0x0L;
            return;
        }
    }
}
