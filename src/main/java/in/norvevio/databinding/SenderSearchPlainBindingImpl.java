/*
 * Binds the same sender lookup ids as the details binding. mapBindings fills ten slots (root at 0
 * and nine ids at 1 to 9), and the constructor casts each view and passes it to the superclass
 * while keeping the root here. dirtyFlags, under the instance lock, records a pending bind from
 * construction until executeBindings resets it.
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

public class SenderSearchPlainBindingImpl extends SenderSearchPlainBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIndexes;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public SenderSearchPlainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root plus the nine ids in viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includeBindings, viewIndexes));
    }

    private SenderSearchPlainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout's classes. For example, R.id.listView maps to 9, so
        // bindings[9] has to be a RecyclerView or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (EditText) bindings[2]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag that was read during mapping.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Last step, so the rebind it requests runs against a fully built object.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any non-zero flag.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag ends the pass.
            this.dirtyFlags = 0L;
        }
    }

    static {
        includeBindings = null;
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.layoutSender, 1);
        viewIndexes.put(R.id.editSearchNumber, 2);
        viewIndexes.put(R.id.layoutSenderDetails, 3);
        viewIndexes.put(R.id.txtSenderName, 4);
        viewIndexes.put(R.id.txtSenderMobileNumber, 5);
        viewIndexes.put(R.id.txtRemainingLimit, 6);
        viewIndexes.put(R.id.txtConsumeLimit, 7);
        viewIndexes.put(R.id.txtAddBeneficiary, 8);
        viewIndexes.put(R.id.listView, 9);
    }
}
