/*
 * Binds a transaction receipt layout: a button, an inner LinearLayout and nine texts go to the
 * superclass, and the root LinearLayout stays in a field here. mapBindings fills twelve slots, one
 * per mapped id plus the root at 0. After forwarding the views, the constructor clears the root's
 * layout tag, stores the binding on the root with setRootTag and calls invalidateAll. That marks
 * the dirty flag and schedules executeBindings, which clears the flag and changes no view.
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

public class TransactionReceiptBinding
        extends in.norvevio.databinding.TransactionReceiptBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    public TransactionReceiptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private TransactionReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine arguments are TextViews in superclass order, starting with slot 7. Because they
        // share a type, a swapped index still compiles and binds the wrong text.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (Button) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // View id -> index in the bindings array
    static {
        viewIds.put(R.id.btnSavePdf, 1);
        viewIds.put(R.id.PdfLayout, 2);
        viewIds.put(R.id.txtTransType, 3);
        viewIds.put(R.id.txtTransType2, 4);
        viewIds.put(R.id.txtTxId, 5);
        viewIds.put(R.id.txtPayDate, 6);
        viewIds.put(R.id.txtAccountNo, 7);
        viewIds.put(R.id.txtBenefName, 8);
        viewIds.put(R.id.txtAmount, 9);
        viewIds.put(R.id.txtBankName, 10);
        viewIds.put(R.id.txtSenderNo, 11);
    }


    /**
     * Nonzero means a rebind is pending; the value starts at -1.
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
            this.dirtyBits = 1L;
        }
        requestRebind();
    }

}
