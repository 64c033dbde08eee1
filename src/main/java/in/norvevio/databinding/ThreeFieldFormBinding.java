/*
 * Base binding for a form with a button, three text fields and a frame; its constructor passes
 * only the binding component, root and field count on to ViewDataBinding.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeFieldFormBinding extends ViewDataBinding {
    protected ThreeFieldFormBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, EditText editText, EditText editText2, EditText editText3, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
