/*
 * Builds a form binding from an inflated view tree. mapBindings collects the views into a 14-slot
 * array, the private constructor casts each slot and hands it to the superclass, and invalidateAll
 * schedules a rebind. dirtyFlags is the only mutable state; it is guarded by the instance lock and
 * shows whether a pass of executeBindings is still owed. With no variables bound, executeBindings
 * only clears that flag.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class AddBeneficiaryBindingImpl extends FormBaseBinding {

    /**
     * Null because this layout declares no included bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includeBindings;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed here; it holds the
     * root.
     */
    private static final SparseIntArray viewIndexes;
    private long dirtyFlags = -1L;

    public AddBeneficiaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the array size: slot 0 plus the 13 ids in viewIndexes, numbered 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includeBindings, viewIndexes));
    }

    private AddBeneficiaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example,
        // R.id.LayBeneficiary maps to 4, so bindings[4] is passed first, and R.id.btnAdd maps to
        // 13, so bindings[13] becomes the btnAdd argument. Editing viewIndexes means editing these
        // casts too.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[0]
                , (Button) bindings[13]
                , (Button) bindings[12]
                , (EditText) bindings[8]
                , (AutoCompleteTextView) bindings[6]
                , (EditText) bindings[5]
                , (EditText) bindings[11]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
        );
        // Removes the tag from contentLayout, a view held by the superclass, now that mapping has
        // finished.
        this.contentLayout.setTag((Object) null);
        // Stores this binding on the root view so the library can find it from the view later.
        this.setRootTag(root);
        // Called last so all view references exist before requestRebind() runs.
        this.invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks the library to schedule executeBindings;
     * requestRebind is called after the lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        includeBindings = null;
        // Slot numbers are fixed when the class loads; each id maps to the index its cast reads in
        // the private constructor.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.LaySender, 1);
        viewIndexes.put(R.id.editSenderMobileNumber, 2);
        viewIndexes.put(R.id.editSenderName, 3);
        viewIndexes.put(R.id.LayBeneficiary, 4);
        viewIndexes.put(R.id.editBenifName, 5);
        viewIndexes.put(R.id.editBankName, 6);
        viewIndexes.put(R.id.txtBankName, 7);
        viewIndexes.put(R.id.editAccNo, 8);
        viewIndexes.put(R.id.txtVerifyAccount, 9);
        viewIndexes.put(R.id.txtVerifiedAccount, 10);
        viewIndexes.put(R.id.editIFSC, 11);
        viewIndexes.put(R.id.btnClear, 12);
        viewIndexes.put(R.id.btnAdd, 13);
    }
}
