/*
 * Abstract base for the biller fetch screen binding. Its constructor takes ten views by position
 * and keeps eight of them in public final fields that callers reach directly; editAmount and
 * layoutBillerCategory are accepted but not stored.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * Exposes the root, two buttons, one input, two layouts and two spinners as public final fields.
 */
public abstract class BillerFetchBaseBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final Button btnClear;

  public final Button btnFetchBill;

  public final EditText editCustomerMobileNumber;

  public final LinearLayout layoutBillers;

  public final LinearLayout layoutInputs;

  public final Spinner spBillerCategory;

  /**
   * A SearchableSpinner from the searchable spinner library, kept separate from the plain Spinner
   * used for the category.
   */
  public final SearchableSpinner spBillers;

  /**
   * Argument order is fixed. A subclass must pass the views in this sequence, because each
   * parameter is matched by position only.
   */
  protected BillerFetchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, Button btnClear, Button btnFetchBill, EditText editAmount,
      EditText editCustomerMobileNumber, LinearLayout layoutBillerCategory, LinearLayout layoutBillers,
      LinearLayout layoutInputs, Spinner spBillerCategory, SearchableSpinner spBillers) {
    // The views are assigned after super returns; only these fields carry them, and nothing is
    // kept at this level for editAmount or layoutBillerCategory.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.btnClear = btnClear;
    this.btnFetchBill = btnFetchBill;
    this.editCustomerMobileNumber = editCustomerMobileNumber;
    this.layoutBillers = layoutBillers;
    this.layoutInputs = layoutInputs;
    this.spBillerCategory = spBillerCategory;
    this.spBillers = spBillers;
  }
}
