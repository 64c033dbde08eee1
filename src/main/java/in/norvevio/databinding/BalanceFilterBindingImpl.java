/*
 * Builds a BalanceFilterBinding from an inflated root. mapBindings fills an eight-slot array from
 * the id table, the private constructor casts chosen slots into the base constructor, then it
 * clears the root tag, registers the binding on the root and marks it dirty. Dirty state is the
 * dirtyFlags long: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it, each under the instance lock.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class BalanceFilterBindingImpl extends BalanceFilterBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Layout view ids mapped to array slots 1 to 7; slot 0 holds the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.txtFromDate, 1);
        viewIds.put(R.id.txtToDate, 2);
        viewIds.put(R.id.layoutBalanceType, 3);
        viewIds.put(R.id.spStatusType, 4);
        viewIds.put(R.id.btnShow, 5);
        viewIds.put(R.id.LayReceiveText, 6);
        viewIds.put(R.id.listView, 7);
    }

    /**
     * Starts at -1 (all bits set), so the binding reads as pending from the moment the object
     * exists; 0 means nothing pending.
     */
    private long dirtyFlags = -1;

    public BalanceFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots, one more than the highest index (7) in viewIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private BalanceFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast expects the view at that slot to be the stated widget type, and a mismatched
        // layout throws ClassCastException here. Slot 0, the root, is passed as rootLayout.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[0]
                , (Button) bindings[5]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[7]
                , (Spinner) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
        // rootLayout is the inherited field just set from slot 0, so slot 0 must be non-null or
        // setTag throws NullPointerException.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a rebind, which later runs executeBindings and brings
        // dirtyFlags back to 0.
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
