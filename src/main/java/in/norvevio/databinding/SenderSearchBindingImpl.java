/*
 * Resolves a sender search layout into an eleven-slot array, passes ten of its views to the
 * SenderSearchBinding2 constructor and keeps slot 0 as a private root layout. After clearing the
 * root tag and registering the binding on the root view it calls invalidateAll. dirtyFlags then
 * tracks whether a rebind is pending.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class SenderSearchBindingImpl extends SenderSearchBinding2 {

    private static final IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 10; slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.layoutSender, 1);
        viewIds.put(R.id.editSearchNumber, 2);
        viewIds.put(R.id.txtSearch, 3);
        viewIds.put(R.id.layoutSenderDetails, 4);
        viewIds.put(R.id.txtSenderName, 5);
        viewIds.put(R.id.txtSenderMobileNumber, 6);
        viewIds.put(R.id.txtRemainingLimit, 7);
        viewIds.put(R.id.txtConsumeLimit, 8);
        viewIds.put(R.id.txtAddBeneficiary, 9);
        viewIds.put(R.id.listView, 10);
    }

    private final LinearLayout rootLayout;
    /**
     * -1 keeps the binding marked pending until executeBindings first clears it.
     */
    private long dirtyFlags = -1;

    public SenderSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots cover indices 0 to 10.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    private SenderSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order: search field slot
        // 2, layouts 1 and 4, list 10, then text views from slots 9, 8, 7, 3, 6 and 5 in that
        // order.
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
                , (TextView) bindings[5]);
        // Slot 0 must be a non-null LinearLayout, or the cast or setTag throws.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a rebind; executeBindings later sets dirtyFlags back to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // only clears the dirty flags
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
