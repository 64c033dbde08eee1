/*
 * Binds the biller fetch layout onto BillerFetchBaseBinding. ViewDataBinding.mapBindings fills a
 * 10-slot array using the id table, and the private constructor passes slot 0 as rootLayout plus
 * the other slots in the base parameter order. The constructor then clears the root's tag, sets
 * this binding as the root's tag and calls invalidateAll. executeBindings only resets the dirty
 * flag, since there are no bound variables.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import in.norvevio.R;

public class BillerFetchBinding extends BillerFetchBaseBinding  {

    /**
     * No included layouts, so null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Resource id to slot, 1 to 9. The id editCustomerMobileNumer maps to slot 6, which the
     * constructor passes as editCustomerMobileNumber.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutBillerCategory, 1);
        sViewsWithIds.put(R.id.spBillerCategory, 2);
        sViewsWithIds.put(R.id.layoutBillers, 3);
        sViewsWithIds.put(R.id.spBillers, 4);
        sViewsWithIds.put(R.id.layoutInputs, 5);
        sViewsWithIds.put(R.id.editCustomerMobileNumer, 6);
        sViewsWithIds.put(R.id.editAmount, 7);
        sViewsWithIds.put(R.id.btnClear, 8);
        sViewsWithIds.put(R.id.btnFetchBill, 9);
    }

    /**
     * Every bit set until the constructor's invalidateAll stores 0x1.
     */
    private long dirtyFlags = -1;

    public BillerFetchBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots: index 0 for the root plus indices 1 through 9 listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BillerFetchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the receipt bindings, the root (slot 0) is handed to the superclass, which keeps
        // it in the public rootLayout field. For example, slot 8 becomes btnClear and slot 9
        // becomes btnFetchBill.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (EditText) bindings[7]
            , (EditText) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (Spinner) bindings[2]
            , (SearchableSpinner) bindings[4]
            );
        // Uses the inherited rootLayout field; the root was located by its tag, which is now
        // cleared.
        this.rootLayout.setTag(null);

        // Stores the binding on the root so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices with no variables to track.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has zeroed the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so the pass only clears the flags.
        synchronized(this) {
            dirtyFlags = 0x0L;
            return;
        }
    }
}
