/*
 * Binds the money transfer layout. mapBindings fills ten slots, and the private constructor passes
 * slots 1 to 9 to its parent by position while keeping slot 0 as the root LinearLayout. It then
 * untags the root, links it to this binding and schedules the first pass. Dirty tracking uses a
 * single bit, set by invalidateAll and cleared by executeBindings.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class MoneyTransferBinding extends AbstractMoneyTransferBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txtSenderName, 1);
        sViewsWithIds.put(R.id.txtBeneficiaryName, 2);
        sViewsWithIds.put(R.id.txtAccNumber, 3);
        sViewsWithIds.put(R.id.txtBankName, 4);
        sViewsWithIds.put(R.id.txtIFSCode, 5);
        sViewsWithIds.put(R.id.spAccountType, 6);
        sViewsWithIds.put(R.id.edtAmount, 7);
        sViewsWithIds.put(R.id.spTransType, 8);
        sViewsWithIds.put(R.id.btnTransfer, 9);
    }
    // views
    private final LinearLayout mRootLayout;
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MoneyTransferBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots hold the root at 0 and nine ids, up to btnTransfer at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MoneyTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the parent's parameter order. btnTransfer from slot 9 comes first,
        // then the amount box from slot 7 and the two spinners from slots 6 and 8. The five
        // TextViews follow, with txtSenderName from slot 1 last.
        super(bindingComponent, root, 0
                , (Button) bindings[9]
                , (EditText) bindings[7]
                , (Spinner) bindings[6]
                , (Spinner) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run since the last executeBindings.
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
