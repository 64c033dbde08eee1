package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
  public final Button actionButton;

  public final LinearLayout contentLayout;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * Fields do not follow parameter numbering: firstText is t2, secondText is t1 and thirdText is
   * t6. Callers must pass views by position.
   */
  protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout amountLayout, Button button, ImageView imageView, LinearLayout layout,
      TextView t2, TextView t1, TextView t6, TextView t4, TextView t5, TextView t3, TextView t7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = button;
    this.contentLayout = layout;
    this.firstText = t2;
    this.secondText = t1;
    this.thirdText = t6;
  }
}
