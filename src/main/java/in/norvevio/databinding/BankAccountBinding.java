/*
 * Binds the bank account form. mapBindings fills a ten-slot array from the id table, the slots are
 * cast into the parent's form fields, and the root is then untagged and linked to this binding.
 * With no layout variables, invalidateAll, hasPendingBindings and executeBindings only set, read
 * and clear a single dirty bit.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class BankAccountBinding extends AbstractBankAccountBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.editBankName, 1);
        sViewsWithIds.put(R.id.editBankName1, 2);
        sViewsWithIds.put(R.id.editAccountNo, 3);
        sViewsWithIds.put(R.id.editIFSCCode, 4);
        sViewsWithIds.put(R.id.editAccountName, 5);
        sViewsWithIds.put(R.id.editBranchName, 6);
        sViewsWithIds.put(R.id.editRemark, 7);
        sViewsWithIds.put(R.id.btnVerify, 8);
        sViewsWithIds.put(R.id.btnAddBank, 9);
    }
    // views
    private final LinearLayout mRootLayout;
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BankAccountBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots hold the root at 0 plus nine ids, the highest being btnAddBank at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BankAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[9]
                , (Button) bindings[8]
                , (EditText) bindings[5]
                , (EditText) bindings[3]
                , (AutoCompleteTextView) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[6]
                , (EditText) bindings[4]
                , (EditText) bindings[7]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it.
        this.mRootLayout.setTag(null);
        // Records this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first binding pass; until executeBindings runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout has no variables, and setting it is enough
                // to make hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
