package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Common base of two bindings that no screen reads fields from: the change-mobile-number form
 * (ChangeMobileBindingImpl; ChangeMobileNumberActivity finds its views by id) and the
 * camera-or-gallery picker (ImagePickerBindingImpl). Each subclass passes its own views.
 */
public abstract class ImagePickerBaseBinding extends ViewDataBinding {

    /**
     * Change-mobile-number form, views in the alphabetical order of their ids.
     */
    protected ImagePickerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnChange, EditText editConfirmMobilNo, EditText editNewMobilNo
            , EditText editOldMobilNo, FrameLayout layout) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Camera-or-gallery picker: the blank area and the two choices.
     */
    protected ImagePickerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout layoutBlank, TextView txtCamera, TextView txtGallery) {
        super(bindingComponent, root, localFieldCount);
    }
}
