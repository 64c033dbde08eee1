/*
 * Binds the home dashboard layout: a fragment container and nine service images. mapBindings
 * places them in slots 1 to 10 with the root in slot 0, and the constructor passes them to
 * DashboardBinding. A dirty flag is set on construction and cleared by executeBindings(), which
 * evaluates nothing else.
 */
package in.norvevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.norvevio.R;

public class HomeFragmentBindingImpl extends DashboardBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot 1 is the fragment container and slots 2 to 10 are the service images.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fragment_home, 1);
    sViewsWithIds.put(R.id.imgRecharge, 2);
    sViewsWithIds.put(R.id.imgDTH, 3);
    sViewsWithIds.put(R.id.imgPostpaid, 4);
    sViewsWithIds.put(R.id.imgLandline, 5);
    sViewsWithIds.put(R.id.imgBroadBand, 6);
    sViewsWithIds.put(R.id.imgElectriCity, 7);
    sViewsWithIds.put(R.id.imgMoneyTransfer, 8);
    sViewsWithIds.put(R.id.imgGas, 9);
    sViewsWithIds.put(R.id.imgInsurance, 10);
  }

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 equals the root plus ten ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass order differs from slot order. For example, imgBroadBand (slot 6) comes
    // second and imgRecharge (slot 2) comes last. A new image needs matching entries both in the
    // id table and in this argument list.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[6]
        , (ImageView) bindings[3]
        , (ImageView) bindings[7]
        , (ImageView) bindings[9]
        , (ImageView) bindings[10]
        , (ImageView) bindings[5]
        , (ImageView) bindings[8]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, after the views and root tag are set, so the scheduled rebind sees a fully built
    // binding.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
