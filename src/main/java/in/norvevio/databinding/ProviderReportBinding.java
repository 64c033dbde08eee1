/*
 * Wires the provider report layout to typed fields in AccountStatementBinding and keeps the root
 * in a private field. Its views are two date texts, a provider type spinner, a show button and a
 * list. mapBindings fills a seven-slot array from the root: slot 0 is the root, and viewsWithIds
 * places slots 1 to 6. The private constructor forwards slots 1 to 6 and then handles slot 0
 * itself.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class ProviderReportBinding extends AccountStatementBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.txtFromDate, 1);
        viewsWithIds.put(R.id.txtToDate, 2);
        viewsWithIds.put(R.id.layoutSpinner, 3);
        viewsWithIds.put(R.id.spProviderType, 4);
        viewsWithIds.put(R.id.btnShow, 5);
        viewsWithIds.put(R.id.listView, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ProviderReportBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one more than the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ProviderReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed as btnShow (5), layoutSpinner (3), listView (6), spProviderType (4), txtFromDate
        // (1) and txtToDate (2). This is the base parameter order, which here is alphabetical by
        // id.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[6]
                , (Spinner) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                );
        // Only this subclass keeps the root, since the base constructor above takes none. A root
        // that is not a LinearLayout throws ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Reads under the same lock that the writers use, so the 64-bit flag is never seen
        // half-updated.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions, so only the flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
