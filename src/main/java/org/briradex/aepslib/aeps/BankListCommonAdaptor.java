/*
 * Adapter that lists common banks with their name and logo, with case-insensitive substring search
 * by name. bankList holds the full data and temp holds the rows on screen; getCount and getView
 * read temp. Each published filter result replaces temp and copies it to the CommonBankList
 * singleton, so click handlers can map a row position back to a bank.
 */
package org.briradex.aepslib.aeps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.briradex.aepslib.R;
import org.briradex.aepslib.apiService.DataModel.GetCommonBankListModel;
import org.briradex.aepslib.other.CommonBankList;

@SuppressWarnings("ALL")
public class BankListCommonAdaptor extends ArrayAdapter<GetCommonBankListModel> {

    private Context context;
    private ArrayList<GetCommonBankListModel> bankList;
    private ArrayList<GetCommonBankListModel> temp;

    /**
     * bankList and temp start as the same list object that is also passed to the superclass.
     */
    public BankListCommonAdaptor(Context context, ArrayList<GetCommonBankListModel> data) {
        super(context, 0, data);
        this.context=context;
        this.bankList=data;
        this.temp=data;
    }

    @Override
    public int getCount() {
        return temp.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                ArrayList<GetCommonBankListModel> FilteredArrList = new ArrayList<GetCommonBankListModel>();
                // A null or whitespace-only query restores the full list.
                if (charSequence == null || charSequence.toString().trim().length() == 0) {
                    // set the Original result to return
                    results.values = bankList;

                } else {
                    // The query is lowercased but not trimmed, and each name is lowercased before
                    // the contains check. For example "axis" matches "AXIS BANK", but " axis" with
                    // a leading space matches only names that contain a space before "axis".
                    String constraints = charSequence.toString().toLowerCase();


                    for (int i = 0; i < bankList.size(); i++) {
                        String data = bankList.get(i).getNAME();
                        if (data.toLowerCase().contains(constraints)) {
                            FilteredArrList.add(bankList.get(i));
                        }
                    }

                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // performFiltering runs on a worker thread and publishResults runs on the UI
                // thread. Replacing temp here keeps getCount and getView consistent with the
                // change notification.
                if (results.values != null) {
                    temp = (ArrayList<GetCommonBankListModel>) results.values;
                    CommonBankList.getInstance().setTempList(temp);
                    notifyDataSetChanged();
                }
            }
        };
    }

    private ImageView iv_bankLogo;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bank_list, parent, false);
        }

        GetCommonBankListModel model = temp.get(position);
        TextView bankName = (TextView) convertView.findViewById(R.id.OOpName);
        iv_bankLogo = (ImageView) convertView.findViewById(R.id.OOpIcon);
        // Rows without an IIN show a blank name and the default icon. clear cancels any pending
        // load into the recycled view, so an earlier bank's logo cannot appear in it.
        if (model.getIIN() != null) {
            bankName.setText(model.getNAME());

            Glide.with(context).load(model.getUrl()).apply(new RequestOptions().placeholder(R.drawable.icon_bank)).into(iv_bankLogo);
        } else {
            bankName.setText("");
            Glide.with(context).clear(iv_bankLogo);
            iv_bankLogo.setImageResource(R.drawable.icon_bank);
        }
        return convertView;
    }
}
