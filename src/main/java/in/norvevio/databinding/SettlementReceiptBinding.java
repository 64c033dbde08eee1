/*
 * Concrete binding for a settlement receipt layout, extending SettlementReceiptBaseBinding.
 * mapBindings fills a 14-slot array: the root in slot 0, slot 1, and twelve mapped ids in slots 2
 * to 13. The private constructor passes the views to the superclass and keeps the root in its own
 * field. The dirty flag is set by invalidateAll and cleared by executeBindings, with no view
 * values written.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class SettlementReceiptBinding extends SettlementReceiptBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    /**
     * Holds slot 0, the root, separately from the inherited view fields.
     */
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Numbering starts at 2: slot 0 is the root, and slot 1 has no id entry in this table.
        viewIdMap.put(R.id.btnSavePdf, 2);
        viewIdMap.put(R.id.PdfLayout, 3);
        viewIdMap.put(R.id.txtSettlementType, 4);
        viewIdMap.put(R.id.layoutSettlement, 5);
        viewIdMap.put(R.id.txtDate, 6);
        viewIdMap.put(R.id.txtTransactionID, 7);
        viewIdMap.put(R.id.txtSenderId, 8);
        viewIdMap.put(R.id.txtSenderName, 9);
        viewIdMap.put(R.id.txtReceiverName, 10);
        viewIdMap.put(R.id.txtBalanceType, 11);
        viewIdMap.put(R.id.txtAmount, 12);
        viewIdMap.put(R.id.txtRemark, 13);
    }

    public SettlementReceiptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 14 covers slots 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }

    private SettlementReceiptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in parameter order. Slot 3 (PdfLayout) is the first view argument,
        // slot 2 (btnSavePdf) the second, and slot 1 the fourth.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3]
                , (Button) bindings[2], (LinearLayout) bindings[5]
                , (LinearLayout) bindings[1], (TextView) bindings[12]
                , (TextView) bindings[11], (TextView) bindings[6]
                , (TextView) bindings[10], (TextView) bindings[13]
                , (TextView) bindings[8], (TextView) bindings[9]
                , (TextView) bindings[4], (TextView) bindings[7]);
        this.dirtyFlags = -1;
        // contentLayout is an inherited field set during super; its tag is cleared before the
        // root's.
        this.contentLayout.setTag(null);
        // The root is cast from slot 0 and its mapping tag is cleared.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks pending, then requests the rebind.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset.
            this.dirtyFlags = 0;
        }
    }
}
