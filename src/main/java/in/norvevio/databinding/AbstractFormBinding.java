/*
 * Abstract ViewDataBinding base whose constructor takes a form's buttons, check boxes, edit texts,
 * text view and spinners along with the standard binding arguments.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFormBinding
        extends ViewDataBinding {

    /**
     * Only the first three arguments reach ViewDataBinding. There the int is the base class's
     * count of observed local fields, and 0 means no field is observed.
     */
    protected AbstractFormBinding(Object bindingComponent, View root, int fieldId, Button button, Button button2, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8, EditText editText, TextView textView, EditText editText2, EditText editText3, EditText editText4, EditText editText5, Spinner spinner, Spinner spinner2) {
        super(bindingComponent, root, fieldId);
    }
}
