/*
 * Binds the sender search layout. mapBindings fills seven slots: the six views in slots 1 to 6 go
 * to the parent by position, and slot 0 becomes the root LinearLayout. That root is untagged and
 * linked to this binding before a first pass is requested. With no variables, the cycle methods
 * only set, report and clear one dirty bit under this object's lock.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class SenderSearchBinding extends AbstractSenderSearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.editSearchNumber, 1);
        sViewsWithIds.put(R.id.layoutSenderDetails, 2);
        sViewsWithIds.put(R.id.txtSenderName, 3);
        sViewsWithIds.put(R.id.txtRemainingLimit, 4);
        sViewsWithIds.put(R.id.txtAddBeneficiary, 5);
        sViewsWithIds.put(R.id.listView, 6);
    }
    // views
    private final LinearLayout mRootLayout;
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SenderSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Seven is one past listView's slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SenderSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: editSearchNumber from slot 1, layoutSenderDetails
        // from slot 2, listView from slot 6, then the three labels from slots 5, 4 and 3.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Java does not guarantee atomic writes to a long without synchronization, so the lock
            // keeps readers from seeing a torn value.
            mDirtyFlags = 0;
        }
    }
}
