/*
 * Stands for androidx.databinding.ViewDataBinding of the androidx data-binding runtime (not served):
 * a small replacement, written from the app's callers in in.norvevio.databinding.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the binding classes: holds the root view, collects the layout's views for the subclass
 * constructors (mapBindings) and runs executeBindings when a subclass asks for a rebind.
 */
public abstract class ViewDataBinding {

    /** Key of the root view's tag that holds its binding; outside the app's 0x7f resource ids. */
    private static final int BINDING_TAG_KEY = 0x7e0d0b01;

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View root;

    /** Layouts included with &lt;include&gt;; no binding class of the app has any (they all pass null). */
    protected static class IncludedLayouts {
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public void invalidateAll() {
        requestRebind();
    }

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Runs the pending bindings now on the main thread, or posts them there from another thread. */
    protected void requestRebind() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else {
            new Handler(Looper.getMainLooper()).post(this::executePendingBindings);
        }
    }

    private void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /**
     * Returns the layout's views by index: 0 is the root, a view tagged "binding_N" goes to N and a
     * view whose id is in viewsWithIds goes to the index mapped to that id.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
