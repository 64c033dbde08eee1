/*
 * Abstract form binding base that accepts fifteen views by position but stores only contentLayout,
 * in a public final field. The other arguments fix the constructor signature a subclass has to
 * match.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding {
  /**
   * The one view kept by this class, and the only view it exposes to callers.
   */
  public final LinearLayout contentLayout;

  protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout footerLayout, LinearLayout headerLayout, LinearLayout contentLayout,
      Button submitButton, Button submitWrapper, EditText editField1, AutoCompleteTextView editField2,
      EditText editField3, EditText editField4, EditText editField5, EditText editField6, TextView fromLabel,
      TextView toLabel, TextView usernameLabel) {
    // Only the component, root and local field count reach ViewDataBinding; contentLayout is
    // stored just after.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }
}
