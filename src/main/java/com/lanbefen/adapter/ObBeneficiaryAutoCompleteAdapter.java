/*
 * Feeds an autocomplete field with BankDetails2 entries, shown and completed by bank name.
 * allItems holds a fixed copy of the constructor list, and displayedItems holds the current
 * matches that getItem, getCount and getView read. Each filtering run builds a new list of names
 * that contain the typed text, ignoring case. publishResults then copies that list into
 * displayedItems and refreshes the dropdown.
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

import com.lanbefen.obDMT.obGetSenderDetails.model.BankDetails2;

import in.norvevio.R;

import java.util.ArrayList;
import java.util.List;

public class ObBeneficiaryAutoCompleteAdapter extends ArrayAdapter<BankDetails2> implements Filterable {

    private final int layoutResource;
    /**
     * Rewritten by every filter result, so a position means "nth current match" and not "nth
     * original item".
     */
    private final List<BankDetails2> displayedItems;
    /**
     * Never changed after construction, so every search covers the full list.
     */
    private final List<BankDetails2> allItems;
    private final Context context;

    public ObBeneficiaryAutoCompleteAdapter(final Context context, final int layoutResource, final List<BankDetails2> items) {
        super(context, layoutResource, items);
        this.context = context;
        this.layoutResource = layoutResource;
        this.displayedItems = new ArrayList<>(items);
        this.allItems = new ArrayList<>(items);
    }

    @Override
    public BankDetails2 getItem(final int position) {
        return displayedItems.get(position);
    }

    @Override
    public int getCount() {
        return displayedItems.size();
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
                // A null constraint returns an empty result, and publishResults then restores the
                // full list.
                if (constraint != null) {
                    final List<BankDetails2> matchedItems = new ArrayList<>();
                    for (final BankDetails2 itemDenomination : allItems) {
                        // For example, typing "axis" matches "Axis Bank" because both sides are
                        // lowercased before the substring check.
                        if (itemDenomination.getBankName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            matchedItems.add(itemDenomination);
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    // Each filtering run returns its own new matchedItems list.
                    filterResults.values = matchedItems;
                    filterResults.count = matchedItems.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                displayedItems.clear();

                // If a non-null constraint finds nothing, displayedItems stays empty after the
                // clear above.
                if (results != null && results.count > 0) {
                    for (Object object : (List<?>) results.values) {
                        if (object instanceof BankDetails2) {
                            displayedItems.add((BankDetails2) object);
                        }
                    }
                } else if (contraint == null) {
                    displayedItems.addAll(allItems);
                }

                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(final int position) {
        // The id follows the position in the filtered list, so it is not stable for a given bank.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        try {

            if (view == null) {
                // Needs the context to be an Activity. A recycled convertView is reused without
                // inflating.
                view = ((Activity) context).getLayoutInflater().inflate(layoutResource, parent, false);
            }

            final BankDetails2 item = getItem(position);
            ((TextView) view.findViewById(R.id.autoText)).setText(item.getBankName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
