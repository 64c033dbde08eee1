/*
 * Concrete binding for a transfer receipt layout, extending ItemInfoBinding. Ten ids map to slots
 * 2 to 11, and mapBindings fills a 12-slot array with the root in slot 0 and slot 1 left without
 * an id entry. The private constructor casts the slots into the superclass parameters and keeps
 * the root in its own field. The dirty flag only marks a pending rebind.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class TransferReceiptBinding2 extends ItemInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    /**
     * Slot 0, kept apart from the inherited fields.
     */
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Slots start at 2; slots 0 and 1 have no id entry in this table.
        viewIdMap.put(R.id.btnSavePdf, 2);
        viewIdMap.put(R.id.PdfLayout, 3);
        viewIdMap.put(R.id.txtTransferType, 4);
        viewIdMap.put(R.id.imgOperator, 5);
        viewIdMap.put(R.id.txtDate, 6);
        viewIdMap.put(R.id.txtSenderId, 7);
        viewIdMap.put(R.id.txtMobileNo, 8);
        viewIdMap.put(R.id.txtReceiverID, 9);
        viewIdMap.put(R.id.txtAmount, 10);
        viewIdMap.put(R.id.txtRemark, 11);
    }

    public TransferReceiptBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 12 covers slots 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    private TransferReceiptBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (PdfLayout) comes first and slot 1 fourth. The remaining TextViews are passed out
        // of slot order; for example, txtAmount (10) comes before txtDate (6).
        super(bindingComponent, root, 0, (LinearLayout) bindings[3]
                , (Button) bindings[2], (ImageView) bindings[5],
                (LinearLayout) bindings[1], (TextView) bindings[10],
                (TextView) bindings[6], (TextView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[11],
                (TextView) bindings[7], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        // contentLayout is inherited and assigned during super, so its tag can be cleared here.
        this.contentLayout.setTag(null);
        // The root is cast from slot 0, then its mapping tag is cleared.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag under the lock, then schedules the rebind.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The rebind only clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
