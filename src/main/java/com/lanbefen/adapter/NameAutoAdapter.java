/*
 * Backs an auto-complete field with BankDetails2 entries, searched and shown by bank name.
 * allItems keeps the full list given at construction, and visibleItems is the subset that
 * getCount, getItem and getView work from. Typing runs performFiltering against allItems on a
 * worker thread. publishResults then replaces visibleItems and notifies the widget, and a chosen
 * entry fills the field with its bank name.
 */
package com.lanbefen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanbefen.response.BankDetails2;

import in.norvevio.R;

import java.util.ArrayList;
import java.util.List;

public class NameAutoAdapter extends ArrayAdapter<BankDetails2> implements Filterable {

    private final Context context;
    private final int layoutResId;
    /**
     * Two independent copies of the constructor's list. visibleItems changes on every filter pass,
     * while allItems stays as the search source.
     */
    private final List<BankDetails2> visibleItems,allItems;

    public NameAutoAdapter(Context context, int textViewResourceId, List<BankDetails2> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.layoutResId = textViewResourceId;
        this.visibleItems = new ArrayList<BankDetails2>(objects);
        this.allItems = new ArrayList<BankDetails2>(objects);
    }

    @Override
    public BankDetails2 getItem(int index) {
        // Positions come from the filtered list, so they only mean something until the next filter
        // pass.
        return visibleItems.get(index);
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                return ((BankDetails2) resultValue).getBankName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                if (constraint != null) {
                    // Each pass builds its own list and hands it out as the results, so a later
                    // pass does not change a list that is still being published.
                    List<BankDetails2> filteredItems = new ArrayList<>();
                    for (BankDetails2 detail : allItems) {
                        // Both sides are lowered before the substring test. With the input "co", a
                        // bank name containing "Co" or "CO" is kept.
                        if (detail.getBankName().toLowerCase().contains(constraint.toString().toLowerCase()))
                            filteredItems.add(detail);
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredItems;
                    filterResults.count = filteredItems.size();
                    return filterResults;
                }
                // Reached when the constraint is null. The count of 0 makes publishResults restore
                // every entry.
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Emptied first, so a non-null constraint with no match leaves no suggestions.
                // Only a null constraint brings the full list back.
                visibleItems.clear();
                if (results != null && results.count > 0) {
                    List<?> result = (List<?>) results.values;
                    for (Object object : result) {
                        if (object instanceof BankDetails2) {
                            visibleItems.add((BankDetails2) object);
                        }
                    }
                } else if(constraint == null) {
                    visibleItems.addAll(allItems);
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position in the filtered list, so it is not stable across searches.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The context cast requires an Activity. A passed-in row view is reused, and only the
            // autoText label is set.
            if (convertView == null)
                convertView = ((Activity) context).getLayoutInflater().inflate(layoutResId, parent, false);

            BankDetails2 item = getItem(position);
            ((TextView) convertView.findViewById(R.id.autoText)).setText(item.getBankName());

            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


}
