/*
 * Abstract list summary binding base that stores a button, a RecyclerView and two text views in
 * public final fields. Callers reach these views directly once a subclass constructor has passed
 * them in this parameter order.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListSummaryBaseBinding extends ViewDataBinding {
  public final Button button;

  public final RecyclerView recyclerView;

  public final TextView primaryText;

  public final TextView secondaryText;

  /**
   * Parameters are matched by position, so a subclass must pass the views in this order.
   */
  protected ListSummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView recyclerView, TextView primaryText, TextView secondaryText) {
    // The super call must come first; the four fields are assigned from the arguments after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
