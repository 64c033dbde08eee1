/*
 * Binds the shop registration form. The id table gives 24 views the slots 1 to 24, mapBindings
 * fills a 25-slot array, and the private constructor passes each slot to ActivationBinding by
 * position while keeping slot 0 as the root LinearLayout. The root is then untagged and linked to
 * this binding, and a first pass is requested. The layout has no variables, so invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear one dirty bit.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class ShopRegistrationBinding extends ActivationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight CheckBox ids take slots 15 to 22, between editMpin at 14 and the two buttons at 23 and
     * 24.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.editProprietorName, 1);
        sViewsWithIds.put(R.id.editName, 2);
        sViewsWithIds.put(R.id.editShopName, 3);
        sViewsWithIds.put(R.id.editAddress, 4);
        sViewsWithIds.put(R.id.editPinCode, 5);
        sViewsWithIds.put(R.id.editMobileNo, 6);
        sViewsWithIds.put(R.id.editWhatsappMobileNo, 7);
        sViewsWithIds.put(R.id.editEmailID, 8);
        sViewsWithIds.put(R.id.editAadharNumber, 9);
        sViewsWithIds.put(R.id.editPanNumber, 10);
        sViewsWithIds.put(R.id.editGSTNumber, 11);
        sViewsWithIds.put(R.id.spUserType, 12);
        sViewsWithIds.put(R.id.txtUserType, 13);
        sViewsWithIds.put(R.id.editMpin, 14);
        sViewsWithIds.put(R.id.chk_all, 15);
        sViewsWithIds.put(R.id.chk_mobile, 16);
        sViewsWithIds.put(R.id.chk_dth, 17);
        sViewsWithIds.put(R.id.chk_datacard, 18);
        sViewsWithIds.put(R.id.chk_postpaid, 19);
        sViewsWithIds.put(R.id.chk_electricity, 20);
        sViewsWithIds.put(R.id.checkMobileNew, 21);
        sViewsWithIds.put(R.id.checkInsurance, 22);
        sViewsWithIds.put(R.id.btnClear, 23);
        sViewsWithIds.put(R.id.btnSubmit, 24);
    }
    // views
    private final LinearLayout mRootLayout;
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ShopRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is one past btnSubmit's slot 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ShopRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in ActivationBinding's parameter order: the two buttons from slots 23 and
        // 24, eight CheckBoxes, twelve EditTexts, then the Spinner from slot 12 and the TextView
        // from slot 13. With eight CheckBoxes in a row, a wrong index still type-checks and wires
        // up the wrong checkbox.
        super(bindingComponent, root, 0
                , (Button) bindings[23]
                , (Button) bindings[24]
                , (CheckBox) bindings[22]
                , (CheckBox) bindings[21]
                , (CheckBox) bindings[15]
                , (CheckBox) bindings[18]
                , (CheckBox) bindings[17]
                , (CheckBox) bindings[20]
                , (CheckBox) bindings[16]
                , (CheckBox) bindings[19]
                , (EditText) bindings[9]
                , (EditText) bindings[4]
                , (EditText) bindings[8]
                , (EditText) bindings[11]
                , (EditText) bindings[6]
                , (EditText) bindings[14]
                , (EditText) bindings[2]
                , (EditText) bindings[10]
                , (EditText) bindings[5]
                , (EditText) bindings[1]
                , (EditText) bindings[3]
                , (EditText) bindings[7]
                , (Spinner) bindings[12]
                , (TextView) bindings[13]
        );
        // The id table never uses slot 0, which holds the root.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0, the single flag that a layout
                // without variables needs.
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
