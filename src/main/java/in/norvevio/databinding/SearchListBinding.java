/*
 * Abstract binding base that holds a search edit text and a RecyclerView list as public final
 * fields, stored once by the constructor after ViewDataBinding is set up.
 */
package in.norvevio.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding extends ViewDataBinding {
    public final EditText searchEdit;
    public final RecyclerView listView;

    protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                EditText searchEdit, RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.listView = listView;
    }


}
