/*
 * Abstract search list binding base that keeps a button, an edit text and a RecyclerView in public
 * final fields for callers to reach directly.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding2 extends ViewDataBinding {
  public final Button button;

  public final EditText editText;

  public final RecyclerView recyclerView;

  /**
   * A subclass must pass the button, the edit text and the RecyclerView in this order.
   */
  protected SearchListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText editText, RecyclerView recyclerView) {
    // The three fields are set only after the ViewDataBinding constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.editText = editText;
    this.recyclerView = recyclerView;
  }
}
