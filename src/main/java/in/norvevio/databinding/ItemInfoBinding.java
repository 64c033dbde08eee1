/*
 * Abstract binding for an item view. The subclass hands in eleven views, and five of them are kept
 * as public fields for callers to fill: a button, a content layout and three text views.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
  /**
   * Taken from the button parameter.
   */
  public final Button actionButton;

  /**
   * Assigned from the layout parameter, the fourth argument, not from pdfLayout, which comes
   * first.
   */
  public final LinearLayout contentLayout;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * firstText is txtAmount, secondText is txtDate and thirdText is
   * txtMobileNo. Callers must pass views by position.
   */
  protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout pdfLayout, Button button, ImageView imageView, LinearLayout layout,
      TextView txtAmount, TextView txtDate, TextView txtMobileNo, TextView txtReceiverID,
      TextView txtRemark, TextView txtSenderId, TextView txtTransferType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = button;
    this.contentLayout = layout;
    this.firstText = txtAmount;
    this.secondText = txtDate;
    this.thirdText = txtMobileNo;
  }
}
