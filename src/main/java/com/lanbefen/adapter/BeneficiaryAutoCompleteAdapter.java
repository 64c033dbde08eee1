/*
 * Feeds an autocomplete field with BankInfo entries, shown and completed by bank name, and narrows
 * them as the user types. It keeps three lists: allItems, a fixed copy of the constructor list
 * that every search runs against; displayedItems, which getItem, getCount and getView read; and
 * matchedItems, a scratch list that each filtering run clears and refills. performFiltering finds
 * names that contain the typed text, ignoring case, and publishResults swaps those matches into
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

import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.BankInfo;

import in.norvevio.R;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryAutoCompleteAdapter extends ArrayAdapter<BankInfo> implements Filterable {

    private final int layoutResource;
    /**
     * Starts as a copy of the constructor list, but the filter rewrites it, so positions refer to
     * the current matches and not to the original order.
     */
    private final List<BankInfo> displayedItems;
    /**
     * Never changes after construction, so each search starts from the full list and not from the
     * previous, narrower result.
     */
    private final List<BankInfo> allItems;
    private final List<BankInfo> matchedItems;
    private final Context context;

    public BeneficiaryAutoCompleteAdapter(final Context context, final int layoutResource, final List<BankInfo> items) {
        super(context, layoutResource, items);
        this.context = context;
        this.layoutResource = layoutResource;
        this.displayedItems = new ArrayList<>(items);
        this.allItems = new ArrayList<>(items);
        this.matchedItems = new ArrayList<>();
    }

    /**
     * Overridden so positions index the filtered list rather than the list that was passed to the
     * superclass.
     */
    @Override
    public BankInfo getItem(final int position) {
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
                return ((BankInfo) resultValue).getBankName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    matchedItems.clear();
                    for (final BankInfo itemDenomination : allItems) {
                        // Both sides are lowercased and any substring counts, so typing "bank"
                        // matches "State Bank Of India".
                        if (itemDenomination.getBankName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            matchedItems.add(itemDenomination);
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    // matchedItems is reused, so the results get their own copy that the next
                    // filtering run cannot clear.
                    filterResults.values = new ArrayList<>(matchedItems);
                    filterResults.count = matchedItems.size();
                    return filterResults;
                } else {
                    // An empty result has count 0, so publishResults falls through to its
                    // null-constraint branch.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                displayedItems.clear();

                // A non-null constraint with no matches leaves the dropdown empty. Only a null
                // constraint restores every item.
                if (results != null && results.count > 0) {
                    for (Object object : (List<?>) results.values) {
                        if (object instanceof BankInfo) {
                            displayedItems.add((BankInfo) object);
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
        // The id is just the position, so the same bank gets a different id after each filter.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        try {

            if (view == null) {
                // Rows are inflated through the Activity's inflater, so the context must be an
                // Activity; a recycled convertView skips inflation.
                view = ((Activity) context).getLayoutInflater().inflate(layoutResource, parent, false);
            }

            final BankInfo item = getItem(position);
            ((TextView) view.findViewById(R.id.autoText)).setText(item.getBankName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
