/*
 * Supplies bank suggestions to an auto-complete field, matching and showing each BankItem by its
 * bank name. Two copies of the given list are kept: allItems stays fixed as the search source, and
 * visibleItems holds what getCount, getItem and getView currently expose. The filter collects
 * matches on a worker thread in performFiltering, then swaps them into visibleItems in
 * publishResults and notifies the widget. Picking a suggestion puts its bank name into the field.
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

import com.lanbefen.allEDMT.aAddSenderBeneficiary.model.BankItem;

import in.norvevio.R;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryAutoAdapter extends ArrayAdapter<BankItem> implements Filterable {

    private final Context context;
    private final int layoutResId;
    /**
     * Both are copies made in the constructor, so later changes to the caller's list are not seen
     * here. Only the filter changes visibleItems.
     */
    private final List<BankItem> visibleItems, allItems;

    public BeneficiaryAutoAdapter(Context context, int textViewResourceId, List<BankItem> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.layoutResId = textViewResourceId;
        this.visibleItems = new ArrayList<BankItem>(objects);
        this.allItems = new ArrayList<BankItem>(objects);
    }

    @Override
    public BankItem getItem(int index) {
        // Indexes the filtered list rather than the list given to the superclass, so a position
        // always refers to a current suggestion.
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
                return ((BankItem) resultValue).getBankName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                if (constraint != null) {
                    // A new list is built on every pass and handed out as the results, so no pass
                    // changes a list that an earlier pass has already handed out.
                    List<BankItem> filteredItems = new ArrayList<>();
                    for (BankItem bank : allItems) {
                        // Case-insensitive substring match on the bank name. For example, typing
                        // "NAT" matches any name containing "nat" in any case.
                        if (bank.getBankName().toLowerCase().contains(constraint.toString().toLowerCase()))
                            filteredItems.add(bank);
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredItems;
                    filterResults.count = filteredItems.size();
                    return filterResults;
                }
                // A null constraint gives empty results with a count of 0. publishResults turns
                // that into the full list.
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Cleared before refilling. If a non-null constraint matched nothing, the list
                // stays empty and no suggestions show.
                visibleItems.clear();
                if (results != null && results.count > 0) {
                    List<?> result = (List<?>) results.values;
                    for (Object object : result) {
                        if (object instanceof BankItem) {
                            visibleItems.add((BankItem) object);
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
        // Ids are positions in the filtered list, so the same bank can get a different id after
        // the next filter pass.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The context is cast to Activity to get its inflater, so the adapter must be built
            // with an Activity. A recycled row view is reused as it is, and only its text is
            // replaced.
            if (convertView == null)
                convertView = ((Activity) context).getLayoutInflater().inflate(layoutResId, parent, false);


            BankItem item = getItem(position);
            ((TextView) convertView.findViewById(R.id.autoText)).setText(item.getBankName());

            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

}
