/*
 * Binds a date-range list layout that also has a spinner. It keeps no root field of its own: after
 * mapBindings fills an eight-slot array, slot 0 is passed to the superclass together with slots
 * 1–7. The dirty flag starts nonzero, is set to 1 by the constructor's invalidateAll and is
 * cleared by executeBindings, which writes nothing to the views.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class DateRangeFilterBinding
        extends in.norvevio.databinding.ListFormBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    public DateRangeFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private DateRangeFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout at slot 0 is the second argument, and slot 4 (LaySpinner) is the
        // first. The three LinearLayouts share a type, so a swap here compiles without error.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[0]
                , (Button) bindings[6]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[7]
                , (Spinner) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // headerLayout is a superclass field. Its tag is cleared before setRootTag attaches this
        // binding to root.
        headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // View id -> index in the bindings array
    static {
        viewIds.put(R.id.dateFieldBackground, 1);
        viewIds.put(R.id.txtFromDate, 2);
        viewIds.put(R.id.txtToDate, 3);
        viewIds.put(R.id.LaySpinner, 4);
        viewIds.put(R.id.spType, 5);
        viewIds.put(R.id.btnShow, 6);
        viewIds.put(R.id.listView, 7);
    }


    /**
     * Nonzero means pending: -1 after field initialization, then 1 once the constructor's
     * invalidateAll runs.
     */
    private long dirtyBits = -1;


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
