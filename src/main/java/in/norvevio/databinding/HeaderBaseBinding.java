/*
 * Abstract header binding base that accepts a layout and two text views by position but forwards
 * only the binding component, root and local field count to ViewDataBinding.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding {
  protected HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, TextView primaryText, TextView secondaryText) {
    // None of the three views is stored.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
