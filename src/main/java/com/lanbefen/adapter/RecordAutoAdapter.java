/*
 * Offers user profiles as suggestions in an auto-complete field. A profile matches if the typed
 * text appears in its name, ignoring case, or in its mobile number or user id. The full list in
 * allItems is searched on a worker thread, and publishResults copies the matches into
 * visibleItems, which backs getCount, getItem and getView. Rows show name and mobile, but choosing
 * one inserts only the user name into the field.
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

import com.lanbefen.response.UserProfile2;

import in.norvevio.R;

import java.util.ArrayList;
import java.util.List;

public class RecordAutoAdapter extends ArrayAdapter<UserProfile2> implements Filterable {

    private final Context context;
    private final int layoutResId;
    /**
     * Copies taken at construction. allItems is never changed, so every search starts from the
     * full set.
     */
    private final List<UserProfile2> visibleItems,allItems;

    public RecordAutoAdapter(Context context, int textViewResourceId, List<UserProfile2> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.layoutResId = textViewResourceId;
        this.visibleItems = new ArrayList<UserProfile2>(objects);
        this.allItems = new ArrayList<UserProfile2>(objects);
    }

    @Override
    public UserProfile2 getItem(int index) {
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
                return ((UserProfile2) resultValue).getUserName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                if (constraint != null) {
                    // A new list is built on every pass and handed out as the results, so a list
                    // already published is never changed by a later pass.
                    List<UserProfile2> filteredItems = new ArrayList<>();
                    for (UserProfile2 record : allItems) {
                        String name = record.getUserName();
                        String mobile = record.getMobileNumber();
                        // The user id is turned to text so a partial id can match. For example,
                        // "12" matches id 3125.
                        String userId = String.valueOf(record.getUserId());

                        // Only the name is compared without case. The mobile and id are tested
                        // against the constraint as typed. A record is added once even when
                        // several fields match.
                        if (name.toLowerCase().contains(constraint.toString().toLowerCase())
                        || mobile.contains(constraint.toString())
                        || userId.contains(constraint.toString()))
                            filteredItems.add(record);
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredItems;
                    filterResults.count = filteredItems.size();
                    return filterResults;
                }
                // A null constraint returns a count of 0, which publishResults treats as "show
                // all".
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Cleared first. A non-null search with no hits therefore leaves the dropdown
                // empty.
                visibleItems.clear();
                if (results != null && results.count > 0) {
                    List<?> result = (List<?>) results.values;
                    for (Object object : result) {
                        if (object instanceof UserProfile2) {
                            visibleItems.add((UserProfile2) object);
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
        // Ids are positions in the current filtered list and change when the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null)
                convertView = ((Activity) context).getLayoutInflater().inflate(layoutResId, parent, false);

            UserProfile2 item = getItem(position);
            ((TextView) convertView.findViewById(R.id.autoText)).setText(item.getUserName() + "-" + item.getMobileNumber());

            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


}
