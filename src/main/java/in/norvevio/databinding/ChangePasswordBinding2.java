/*
 * Concrete binding for the password change layout. A static table maps view ids to array slots.
 * The public constructor has ViewDataBinding.mapBindings walk the inflated tree into a 10-slot
 * array, and the private constructor casts those slots into the base class fields. No expressions
 * are bound, so the dirty flag only records whether a rebind is pending: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class ChangePasswordBinding2 extends ChangePasswordBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot. Slot 0 is left for the root, so the nine ids fill slots 1 to
     * 9.
     */
    private static final SparseIntArray viewIdMap;
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout, 1);
        viewIdMap.put(R.id.editOldPassword, 2);
        viewIdMap.put(R.id.show, 3);
        viewIdMap.put(R.id.editNewPassword, 4);
        viewIdMap.put(R.id.shownew, 5);
        viewIdMap.put(R.id.editConfirmPassword, 6);
        viewIdMap.put(R.id.showconfirm, 7);
        viewIdMap.put(R.id.btnChange, 8);
        viewIdMap.put(R.id.txtForgotPin, 9);
    }

    public ChangePasswordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 10 is one slot for the root plus the nine mapped views. A slot whose view is
        // not found stays null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    private ChangePasswordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match viewIdMap. For example, editOldPassword is slot 2 and is passed
        // as the fourth view argument.
        super(bindingComponent, root, 0, (Button) bindings[8]
                , (EditText) bindings[6], (EditText) bindings[4]
                , (EditText) bindings[2], (FrameLayout) bindings[1]
                , (Button) bindings[3], (Button) bindings[7], (Button) bindings[5]
                , (TextView) bindings[9]);
        // -1 sets every bit; invalidateAll below replaces it with 1 before anything reads it.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that identified the root during mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag under the lock makes hasPendingBindings report true until
            // executeBindings runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; clearing the flag is the whole rebind.
            this.dirtyFlags = 0;
        }
    }
}
