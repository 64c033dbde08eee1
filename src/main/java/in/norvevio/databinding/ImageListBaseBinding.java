/*
 * Holds typed references to a screen with a title, an image, an action button and a list. A
 * subclass passes the resolved views to the constructor, which stores each in a public final field
 * for direct access.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBaseBinding
  extends ViewDataBinding
{
  public final Button actionButton;
  public final ImageView imageView;
  public final RecyclerView listView;
  public final TextView titleText;
  
  protected ImageListBaseBinding(Object component, View root, int fieldCount, Button actionButton, ImageView imageView, RecyclerView listView, TextView titleText)
  {
    super(component, root, fieldCount);
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.listView = listView;
    this.titleText = titleText;
  }
}
