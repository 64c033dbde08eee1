/*
 * Holds typed references to a form with two text fields, a spinner, an action button and a header
 * layout above a list. A subclass passes the resolved views in, and the constructor keeps five of
 * them in public final fields. Callers therefore reach the list and the outer and inner layouts
 * only through the view hierarchy.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListFormBaseBinding
  extends ViewDataBinding
{
  public final Button actionButton;
  public final TextView firstInputField;
  public final LinearLayout headerLayout;
  public final TextView secondInputField;
  public final Spinner spinner;
  
  protected ListFormBaseBinding(Object component, View root, int fieldCount, LinearLayout outerLayout, LinearLayout headerLayout, Button actionButton, LinearLayout innerLayout, RecyclerView listView, Spinner spinner, TextView firstInputField, TextView secondInputField)
  {
    super(component, root, fieldCount);
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
    this.spinner = spinner;
    this.firstInputField = firstInputField;
    this.secondInputField = secondInputField;
  }
}
