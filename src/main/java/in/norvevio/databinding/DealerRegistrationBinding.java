/*
 * Binds the dealer registration form. mapBindings fills fourteen slots from the id table; the
 * private constructor casts slots 1 to 13 into the parent's fields and keeps slot 0 as the root
 * layout. It then untags the root, links it to this binding and schedules a first pass. All three
 * cycle methods only manage one dirty bit, since the layout declares no variables.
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

import in.norvevio.R;

public class DealerRegistrationBinding extends AbstractDealerRegistrationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.spOperator, 1);
        sViewsWithIds.put(R.id.editMobileNumber, 2);
        sViewsWithIds.put(R.id.editSimNumber, 3);
        sViewsWithIds.put(R.id.editShopName, 4);
        sViewsWithIds.put(R.id.editDealerName, 5);
        sViewsWithIds.put(R.id.editDealerPanNo, 6);
        sViewsWithIds.put(R.id.editDealerAdharNumber, 7);
        sViewsWithIds.put(R.id.editPinCode, 8);
        sViewsWithIds.put(R.id.editAddress, 9);
        sViewsWithIds.put(R.id.editEmailID, 10);
        sViewsWithIds.put(R.id.editAlternateMobileNumber, 11);
        sViewsWithIds.put(R.id.btnClear, 12);
        sViewsWithIds.put(R.id.btnSubmit, 13);
    }
    // views
    private final LinearLayout mRootLayout;
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DealerRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots cover the root at 0 and the thirteen ids numbered 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DealerRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent's parameter list: btnClear from slot 12 comes first
        // and spOperator from slot 1 comes last. Ten EditText slots sit between them, so a
        // misplaced index still type-checks.
        super(bindingComponent, root, 0
                , (Button) bindings[12]
                , (Button) bindings[13]
                , (EditText) bindings[9]
                , (EditText) bindings[11]
                , (EditText) bindings[7]
                , (EditText) bindings[5]
                , (EditText) bindings[6]
                , (EditText) bindings[10]
                , (EditText) bindings[2]
                , (EditText) bindings[8]
                , (EditText) bindings[4]
                , (EditText) bindings[3]
                , (Spinner) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the binding is fully built before a rebind is requested.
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
            // Reads under the same lock that invalidateAll and executeBindings use for writing, so
            // a check from another thread sees the latest flag.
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
