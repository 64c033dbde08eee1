/*
 * Inflates nothing itself: mapBindings walks an already built root view and collects it and six
 * views into a seven-slot array by the viewIds table. The private constructor then hands them to
 * the base class in its parameter order. The binding has no variables, so its dirty flag only
 * tracks whether a rebind was requested, and executeBindings merely clears it.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

/**
 * Binds activity_bank_details: a bank spinner and the selected account's details. The root is a
 * LinearLayout kept in its own field.
 */
public class BankDetailsBinding extends ActivityBankDetailsBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its index in the array that mapBindings fills.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.spBankList, 1);
        viewIds.put(R.id.txtBankName, 2);
        viewIds.put(R.id.txtAccountName, 3);
        viewIds.put(R.id.txtAccountNo, 4);
        viewIds.put(R.id.txtIFSCCode, 5);
        viewIds.put(R.id.txtBranchName, 6);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts at -1 so that hasPendingBindings reports work even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public BankDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    /**
     * Slots are reordered to match the base's alphabetical parameters: txtBankName sits in slot 2
     * but goes fourth, after txtAccountName (slot 3) and txtAccountNo (slot 4).
     */
    private BankDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Spinner) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
