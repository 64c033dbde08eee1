/*
 * Abstract binding for a service list layout. The subclass passes twelve views, and nine are
 * stored under generic field names: a layout, a date button, a header layout, provider and status
 * images, a number layout, a spinner, and date and title texts. Callers must use this mapping to
 * find each view.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ServiceListBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final Button button;

  public final LinearLayout firstLayout;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final LinearLayout thirdLayout;

  public final Spinner spinner;

  public final TextView firstText;

  public final TextView secondText;

  /**
   * Field names do not follow parameter order. rootLayout comes from LayRecharge, the first
   * argument, not from layout. firstLayout is headerTitle, thirdLayout is LayNumber, firstText is
   * txtDate and secondText is txtTitle.
   */
  protected ServiceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LayRecharge, LinearLayout LayService, Button btnDate, LinearLayout layout,
      LinearLayout headerTitle, ImageView imgProvider, ImageView imgStatus, LinearLayout LayNumber,
      RecyclerView listv, Spinner spType, TextView txtDate, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = LayRecharge;
    this.button = btnDate;
    this.firstLayout = headerTitle;
    this.firstImage = imgProvider;
    this.secondImage = imgStatus;
    this.thirdLayout = LayNumber;
    this.spinner = spType;
    this.firstText = txtDate;
    this.secondText = txtTitle;
  }
}
