/*
 * Binds the account statement layout. The static table gives each view id a slot, mapBindings
 * walks the inflated root and fills a 13-slot array, and the private constructor casts those slots
 * into the parent's view fields. There are no layout variables, so the binding cycle is only
 * bookkeeping: invalidateAll marks one dirty bit and asks for a rebind, hasPendingBindings reports
 * that bit, and executeBindings clears it.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class AccountStatementBinding2 extends AbstractAccountStatementBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here decide both the array cell that mapBindings writes and the index the
     * constructor later reads, so the two must agree. No id uses slot 0, which holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txtFromDate, 1);
        sViewsWithIds.put(R.id.txtToDate, 2);
        sViewsWithIds.put(R.id.layoutBalanceType, 3);
        sViewsWithIds.put(R.id.spStatusType, 4);
        sViewsWithIds.put(R.id.btnShow, 5);
        sViewsWithIds.put(R.id.layoutShortData, 6);
        sViewsWithIds.put(R.id.lblDate, 7);
        sViewsWithIds.put(R.id.lblConsumerNo, 8);
        sViewsWithIds.put(R.id.lblClosingBal, 9);
        sViewsWithIds.put(R.id.lblStatus, 10);
        sViewsWithIds.put(R.id.lblImgArrow, 11);
        sViewsWithIds.put(R.id.listView, 12);
    }
    // views
    private final LinearLayout mRootLayout;
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AccountStatementBinding2(DataBindingComponent bindingComponent, View root) {
        // The size 13 is one more than the highest slot, 12 for listView, so every mapped view
        // fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AccountStatementBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. The first argument is btnShow
        // from slot 5, then layoutBalanceType from slot 3, and so on.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (ImageView) bindings[11]
                , (TextView) bindings[10]
                , (RecyclerView) bindings[12]
                , (Spinner) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
