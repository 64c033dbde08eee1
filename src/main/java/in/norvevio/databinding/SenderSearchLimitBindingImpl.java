/*
 * Binds a sender lookup layout that adds a search label. mapBindings fills eleven slots (root at 0
 * and ten ids at 1 to 10), and the constructor casts them into the superclass's parameter order,
 * keeping the root itself. The three dirty-flag methods share one field under the instance lock;
 * executeBindings only clears it because nothing is bound.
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

public class SenderSearchLimitBindingImpl extends SearchNumberBinding2 {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIndexes;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public SenderSearchLimitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus ten ids, one more than the layout without txtSearch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includeBindings, viewIndexes));
    }

    private SenderSearchLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.txtSearch at 3 moves every later id up by one compared with the details layout. So
        // bindings[3] is passed here as the eighth view argument, between the labels at 7 and 6.
        super(bindingComponent, root, 0
                , (EditText) bindings[2]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Runs as the last step so requestRebind() sees a fully built binding.
        this.invalidateAll();
    }

    public void invalidateAll() {
        // Marks one pending change before scheduling the rebind.
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole bind pass here.
            this.dirtyFlags = 0L;
        }
    }

    static {
        includeBindings = null;
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.layoutSender, 1);
        viewIndexes.put(R.id.editSearchNumber, 2);
        viewIndexes.put(R.id.txtSearch, 3);
        viewIndexes.put(R.id.layoutSenderDetails, 4);
        viewIndexes.put(R.id.txtSenderName, 5);
        viewIndexes.put(R.id.txtSenderMobileNumber, 6);
        viewIndexes.put(R.id.txtRemainingLimit, 7);
        viewIndexes.put(R.id.txtConsumeLimit, 8);
        viewIndexes.put(R.id.txtAddBeneficiary, 9);
        viewIndexes.put(R.id.listView, 10);
    }
}
