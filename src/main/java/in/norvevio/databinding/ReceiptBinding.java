/*
 * Binds a receipt layout made of a button, an image, an inner LinearLayout and seven texts. The
 * public constructor sizes the mapBindings array at 11, one slot for the root plus ten ids. The
 * private constructor passes slots 1–10 to the superclass and keeps the root LinearLayout from
 * slot 0. invalidateAll, executeBindings and hasPendingBindings share one dirty flag under the
 * object's lock.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class ReceiptBinding
        extends in.norvevio.databinding.ReceiptBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    public ReceiptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    private ReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The inner LinearLayout at slot 2 is the first argument and the button at slot 1 the
        // second. The seven TextViews follow in superclass order, so any index change in the
        // static block must be mirrored here.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (Button) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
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
        viewIds.put(R.id.imgOperator, 3);
        viewIds.put(R.id.txtOperatorName, 4);
        viewIds.put(R.id.txtTxId, 5);
        viewIds.put(R.id.txtTransactionID, 6);
        viewIds.put(R.id.txtDate, 7);
        viewIds.put(R.id.txtMobileNumber, 8);
        viewIds.put(R.id.txtAmount, 9);
        viewIds.put(R.id.txtStatus, 10);
    }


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
        // Reads under the same lock that executeBindings and invalidateAll use when writing, so a
        // caller on another thread sees the latest value.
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
