/*
 * Adapter for a searchable bank list. bankList keeps the full list given to the constructor, and
 * temp is the list currently shown, which getCount and getView read. The filter matches bank names
 * case-insensitively. When it publishes, it replaces temp and also stores the new list in the
 * AirtelCommonBankList singleton.
 */
package org.briradex.aepslib.aeps.airtelaeps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.briradex.aepslib.R;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsGetbanksModel;
import org.briradex.aepslib.other.AirtelCommonBankList;

public class BankListCommonAdaptorAirtel extends ArrayAdapter<AirtelAepsGetbanksModel.Datum> {
    private ArrayList<AirtelAepsGetbanksModel.Datum> bankList, temp;
    private Context context;

    public BankListCommonAdaptorAirtel(Context context, ArrayList<AirtelAepsGetbanksModel.Datum> bankDatumArrayList) {
        super(context, 0, bankDatumArrayList);
        this.context = context;
        bankList = bankDatumArrayList;
        // Both fields start as the same list. Filtering replaces temp with a new list and never
        // changes bankList.
        temp = bankDatumArrayList;
    }

    /**
     * Counts temp rather than the list held by ArrayAdapter, so the number of rows shown follows
     * the filter.
     */
    @Override
    public int getCount() {
        return temp.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<AirtelAepsGetbanksModel.Datum> filterList = new ArrayList<>();
                // Blank or whitespace-only input restores the full list. Otherwise each name
                // containing the lowercased input is kept; for example, iNd matches any name
                // containing ind in any case.
                if (constraint != null && constraint.toString().trim().length() != 0) {
                    constraint = constraint.toString().toLowerCase();
                    for (AirtelAepsGetbanksModel.Datum model : bankList) {
                        if (model.getBankname().toLowerCase().contains(constraint)) {
                            filterList.add(model);
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                } else {
                    results.values = bankList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults.values != null) {
                    // After this, row positions refer to the filtered list, both here and in the
                    // singleton.
                    temp = (ArrayList<AirtelAepsGetbanksModel.Datum>)filterResults.values;
                    AirtelCommonBankList.getInstance().setTempList(temp);
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bank_list, parent, false);
        }
        AirtelAepsGetbanksModel.Datum model = temp.get(position);
        TextView OperatorName = (TextView) convertView.findViewById(R.id.OOpName);
        ImageView opeatorIcon = (ImageView) convertView.findViewById(R.id.OOpIcon);
        // The icon is always hidden, so a row shows only the name.
        opeatorIcon.setVisibility(View.GONE);
        // Only an enabled value of exactly True shows the name. Any other value leaves a blank row
        // that still takes its position, and both branches set the text so recycled views never
        // keep an old name.
        if(model.getEnabled().equals("True")){
            OperatorName.setText(model.getBankname());
        } else {
            OperatorName.setText("");
        }
        return convertView;
    }
}
