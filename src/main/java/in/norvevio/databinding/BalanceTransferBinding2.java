/*
 * Binds a scrollable form. mapBindings fills 14 slots, and the private constructor casts slots
 * 1–13 into the superclass's parameters. It keeps slot 0, the root ScrollView, as its own field.
 * Construction ends with invalidateAll, so a rebind is requested before any caller touches the
 * object. executeBindings then clears the dirty flag without writing to any view, since no
 * expressions are bound.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

public class BalanceTransferBinding2
        extends in.norvevio.databinding.SearchFormBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    public BalanceTransferBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIds));
    }

    private BalanceTransferBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not index order: slot 1 goes first
        // and slot 11 second. Several arguments share a type (three EditTexts, four TextViews, two
        // LinearLayouts), so reordering them here would still compile but hand the wrong view to
        // the superclass.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (Button) bindings[11]
                , (EditText) bindings[8]
                , (AutoCompleteTextView) bindings[3]
                , (EditText) bindings[10]
                , (EditText) bindings[12]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[13]
                , (Spinner) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.scrollView = (ScrollView) bindings[0];
        // Clears the layout tag that mapBindings read from the root. setRootTag then stores this
        // binding on the root view so it can be found from that view.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // View id -> index in the bindings array
    static {
        viewIds.put(R.id.activity_balance_transfer, 1);
        viewIds.put(R.id.spType, 2);
        viewIds.put(R.id.editMemberId, 3);
        viewIds.put(R.id.layoutReceiverDetails, 4);
        viewIds.put(R.id.txtReceiverName, 5);
        viewIds.put(R.id.txtReceiverRCHBalance, 6);
        viewIds.put(R.id.txtReceiverDMRBalance, 7);
        viewIds.put(R.id.editAmount, 8);
        viewIds.put(R.id.txtBalanceTxAmountInWords, 9);
        viewIds.put(R.id.editRemark, 10);
        viewIds.put(R.id.btnTransfer, 11);
        viewIds.put(R.id.editSearch, 12);
        viewIds.put(R.id.listView, 13);
    }


    /**
     * Starts at -1 (every bit set), so a binding is pending from the moment the object exists. The
     * constructor's invalidateAll then sets it to 1.
     */
    private long dirtyBits = -1;


    private final ScrollView scrollView;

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
        // requestRebind schedules executeBindings for later instead of running it now, so
        // hasPendingBindings stays true until that call happens.
        requestRebind();
    }

}
