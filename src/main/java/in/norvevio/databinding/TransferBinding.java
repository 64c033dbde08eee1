/*
 * Binds a transfer receipt layout. mapBindings fills thirteen slots; the twelve views from slots
 * 1–12 go to the superclass, and the root LinearLayout at slot 0 is kept here. Both an inherited
 * view and the root have their tags cleared before setRootTag attaches the binding and
 * invalidateAll requests the first rebind.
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

public class TransferBinding
        extends in.norvevio.databinding.TransferBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    public TransferBinding(DataBindingComponent bindingComponent, View root) {
        // 13 covers slots 0 through 12, but the static block fills only slots 2–12 from ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    private TransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The inner LinearLayout at slot 3 is first and the button at slot 2 second. The eight
        // TextViews follow in superclass order, so each index and its argument position must
        // change together.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (Button) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
        );
        // boundLayout is inherited from the superclass. Its layout tag is cleared just as the
        // root's is, so neither view keeps the tag that mapBindings read.
        this.boundLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // View id -> index in the bindings array; index 1 is a tagged view without an id entry
    static {
        viewIds.put(R.id.btnSavePdf, 2);
        viewIds.put(R.id.PdfLayout, 3);
        viewIds.put(R.id.txtTransferType, 4);
        viewIds.put(R.id.imgOperator, 5);
        viewIds.put(R.id.txtDate, 6);
        viewIds.put(R.id.txtSenderId, 7);
        viewIds.put(R.id.txtSenderName, 8);
        viewIds.put(R.id.txtReceiverID, 9);
        viewIds.put(R.id.txtReceiverName, 10);
        viewIds.put(R.id.txtAmount, 11);
        viewIds.put(R.id.txtRemark, 12);
    }


    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1.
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
