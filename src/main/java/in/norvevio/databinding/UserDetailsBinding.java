/*
 * Binds a details layout of nine texts to the superclass and keeps the root LinearLayout in a
 * field. mapBindings fills ten slots: the root at 0 and the mapped ids at 1–9. The private
 * constructor casts each one to TextView in the superclass's parameter order, clears the root's
 * layout tag, attaches itself with setRootTag and calls invalidateAll. That sets the single dirty
 * flag and requests a rebind, which executeBindings answers by clearing the flag.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class UserDetailsBinding
        extends in.norvevio.databinding.UserDetailsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    public UserDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    private UserDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All nine arguments are TextViews, so the compiler does not check their order; slot 7 is
        // first and slot 1 is eighth.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // View id -> index in the bindings array
    static {
        viewIds.put(R.id.txtUName, 1);
        viewIds.put(R.id.txtShopName, 2);
        viewIds.put(R.id.txtMobile, 3);
        viewIds.put(R.id.txtRole, 4);
        viewIds.put(R.id.txtBalance, 5);
        viewIds.put(R.id.txtDMTBalance, 6);
        viewIds.put(R.id.txtAEPSBalance, 7);
        viewIds.put(R.id.txtEmailID, 8);
        viewIds.put(R.id.txtWhatsappNumber, 9);
    }


    /**
     * Stays nonzero from construction until executeBindings runs.
     */
    private long dirtyBits = -1;


    private final LinearLayout rootLayout;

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
            // Any nonzero value would satisfy hasPendingBindings; 1 is the only value set after
            // construction.
            this.dirtyBits = 1L;
        }
        requestRebind();
    }

}
