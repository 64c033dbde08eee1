/*
 * Holds typed references to a search form: three edit fields, an auto-complete field, a spinner,
 * four labels, an action button, a content layout and a result list. A subclass resolves the views
 * and passes them in. The constructor stores each of them except the outer layout in a public
 * final field.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchFormBaseBinding
  extends ViewDataBinding
{
  public final Button actionButton;
  public final AutoCompleteTextView autoCompleteField;
  public final LinearLayout contentLayout;
  public final TextView firstLabel;
  public final TextView fourthLabel;
  public final EditText inputField;
  public final RecyclerView listView;
  public final EditText secondInputField;
  public final TextView secondLabel;
  public final Spinner spinner;
  public final EditText thirdInputField;
  public final TextView thirdLabel;
  
  /**
   * Arguments are positional and several share a type. A subclass that swaps two EditText or
   * TextView arguments still compiles but binds the wrong view to a field.
   */
  protected SearchFormBaseBinding(Object component, View root, int fieldCount, LinearLayout outerLayout, Button actionButton, EditText inputField, AutoCompleteTextView autoCompleteField, EditText secondInputField, EditText thirdInputField, LinearLayout contentLayout, RecyclerView listView, Spinner spinner, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel)
  {
    super(component, root, fieldCount);
    this.actionButton = actionButton;
    this.inputField = inputField;
    this.autoCompleteField = autoCompleteField;
    this.secondInputField = secondInputField;
    this.thirdInputField = thirdInputField;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.spinner = spinner;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }
}
