/*
 * Concrete binding for the date range report layout. mapBindings fills a 6-slot array, with the
 * root LinearLayout in slot 0 and the five mapped ids in slots 1 to 5. The private constructor
 * casts the slots into the base fields and keeps the root itself. The dirty flag only marks a
 * pending rebind, because executeBindings writes nothing to the views.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class DateRangeReportBinding2 extends DateRangeReportBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids to slots 1 to 5; slot 0 is reserved for the root.
     */
    private static final SparseIntArray viewIdMap;
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.dateFieldBackground, 1);
        viewIdMap.put(R.id.txtFromDate, 2);
        viewIdMap.put(R.id.txtToDate, 3);
        viewIdMap.put(R.id.btnShow, 4);
        viewIdMap.put(R.id.listView, 5);
    }

    public DateRangeReportBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 6 is the root plus five ids. A view that is absent from the tree leaves its
        // slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private DateRangeReportBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the table; for example, btnShow is slot 4 and listView is slot 5.
        super(bindingComponent, root, 0, (Button) bindings[4]
                , (LinearLayout) bindings[1], (RecyclerView) bindings[5]
                , (TextView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag, then registers this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means bindings are pending.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, so a later hasPendingBindings call returns false.
            this.dirtyFlags = 0;
        }
    }
}
