/*
 * Binds the package booking form onto TransferFormBinding. A static table maps thirty view ids to
 * slots, ViewDataBinding.mapBindings fills a 31-slot array, and the private constructor reads each
 * slot in the superclass parameter order. The slots hold two buttons, eight checkboxes, several
 * inputs and spinners, and the package info views. The constructor then clears the root's tag,
 * sets this binding as the root's tag and calls invalidateAll. With no bound variables,
 * executeBindings only resets the dirty flag that hasPendingBindings checks.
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

/**
 * Concrete binding for the package booking form, built over TransferFormBinding.
 */
public class PackageBookingBinding extends TransferFormBinding  {

    /**
     * No included layouts are mapped, so null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Resource id to slot, from 1 (spOperator) to 30 (btnBook). Slot 0 is not listed because
     * mapBindings places the root by its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.spOperator, 1);
        sViewsWithIds.put(R.id.spSetupBox, 2);
        sViewsWithIds.put(R.id.spPackageName, 3);
        sViewsWithIds.put(R.id.layoutPackageInfo, 4);
        sViewsWithIds.put(R.id.txtPlanName, 5);
        sViewsWithIds.put(R.id.txtValidity, 6);
        sViewsWithIds.put(R.id.txtAmount, 7);
        sViewsWithIds.put(R.id.txtCustomerPrice, 8);
        sViewsWithIds.put(R.id.txtDiscription, 9);
        sViewsWithIds.put(R.id.txtPackageInfo, 10);
        sViewsWithIds.put(R.id.editAmount, 11);
        sViewsWithIds.put(R.id.editName, 12);
        sViewsWithIds.put(R.id.editAddress, 13);
        sViewsWithIds.put(R.id.editLandmark, 14);
        sViewsWithIds.put(R.id.spState, 15);
        sViewsWithIds.put(R.id.editPin, 16);
        sViewsWithIds.put(R.id.editMobileNo, 17);
        sViewsWithIds.put(R.id.editAlertMobileNo, 18);
        sViewsWithIds.put(R.id.txtDoB, 19);
        sViewsWithIds.put(R.id.editPinCode, 20);
        sViewsWithIds.put(R.id.chk_all, 21);
        sViewsWithIds.put(R.id.chk_mobile, 22);
        sViewsWithIds.put(R.id.chk_dth, 23);
        sViewsWithIds.put(R.id.chk_datacard, 24);
        sViewsWithIds.put(R.id.chk_postpaid, 25);
        sViewsWithIds.put(R.id.chk_electricity, 26);
        sViewsWithIds.put(R.id.checkMobileNew, 27);
        sViewsWithIds.put(R.id.checkInsurance, 28);
        sViewsWithIds.put(R.id.btnClear, 29);
        sViewsWithIds.put(R.id.btnBook, 30);
    }
    // views
    private final LinearLayout rootLayout;

    /**
     * -1 keeps every bit set until invalidateAll in the constructor sets 0x1.
     */
    private long dirtyFlags = -1;

    public PackageBookingBinding(DataBindingComponent bindingComponent, View root) {
        // 31 slots cover index 0 for the root plus 1 through 30. The count must be at least one
        // more than the highest listed index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private PackageBookingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the superclass parameter order, not slot order. For example, the
        // first argument is slot 30 (btnBook), then slot 29 (btnClear), then slot 28
        // (checkInsurance). Slot 11, mapped from the editAmount id, is passed as a TextView.
        super(bindingComponent, root, 0
            , (Button) bindings[30]
            , (Button) bindings[29]
            , (CheckBox) bindings[28]
            , (CheckBox) bindings[27]
            , (CheckBox) bindings[21]
            , (CheckBox) bindings[24]
            , (CheckBox) bindings[23]
            , (CheckBox) bindings[26]
            , (CheckBox) bindings[22]
            , (CheckBox) bindings[25]
            , (EditText) bindings[13]
            , (EditText) bindings[18]
            , (TextView) bindings[11]
            , (EditText) bindings[14]
            , (EditText) bindings[17]
            , (EditText) bindings[12]
            , (EditText) bindings[16]
            , (EditText) bindings[20]
            , (LinearLayout) bindings[4]
            , (Spinner) bindings[1]
            , (Spinner) bindings[3]
            , (Spinner) bindings[2]
            , (Spinner) bindings[15]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[19]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // The root is not passed to the superclass; this class keeps it in its own private field.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that let mapBindings locate the root.
        this.rootLayout.setTag(null);

        // Registers this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Called last, after every view has been handed over and the tags cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit covers the layout, since no variables need their own bits.
                dirtyFlags = 0x1L;
        }
        // Issued outside the synchronized block, so the lock is not held while a rebind is
        // requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run at least once.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound variables, so there is nothing to write to the thirty views; the pass only
        // zeroes the flags.
        synchronized(this) {
            dirtyFlags = 0x0L;
            return;
        }
    }
}
