/*
 * Stands for androidx.databinding.DataBindingUtil of the androidx data-binding runtime (not served):
 * a small replacement, written from the app's callers (setContentView and inflate).
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import in.norvevio.AppDataBinderMapper;

/**
 * Inflates a layout and asks the app's mapper (then the mappers it depends on) for its binding.
 * The mapper reads the root view's tag, "layout/<name>_0".
 */
public class DataBindingUtil {

    private static final List<DataBinderMapper> mappers = new ArrayList<>();

    static {
        DataBinderMapper appMapper = new AppDataBinderMapper();
        mappers.add(appMapper);
        mappers.addAll(appMapper.collectDependencies());
    }

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            // inflate returned the parent; the layout's root is the child just added
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        throw new IllegalArgumentException("No binding class for layout "
                + root.getResources().getResourceEntryName(layoutId));
    }
}
