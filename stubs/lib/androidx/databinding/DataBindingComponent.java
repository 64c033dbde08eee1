/*
 * Stands for androidx.databinding.DataBindingComponent of the androidx data-binding runtime (not served):
 * a small replacement, written from the app's callers. The app declares no binding adapters, so the
 * component has no members; the binding classes only pass it along (DataBindingUtil passes null).
 */
package androidx.databinding;

public interface DataBindingComponent {
}
