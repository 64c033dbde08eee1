/*
 * Supplies bank account rows to a spinner or list, with the drop-down and the closed view sharing
 * the same layout. The three constructors differ only in the host type they accept. Only the
 * BankSettlementActivity constructor stores its host, and that stored host switches getView from
 * showing the bank name to showing the account name and number.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbefen.aepsSettlement.bankSettlement.BankSettlementActivity;
import com.lanbefen.stockRequest.BankAccount;
import com.lanbefen.stockRequest.StockRequestActivity;
import com.lanbefen.userContent.BankDetails;

import in.norvevio.R;

import java.util.ArrayList;

public class BankSettlementAdapter extends ArrayAdapter<BankAccount>
{

    LayoutInflater inflater;
    ArrayList<BankAccount> items;
    int resourceId;
    BankSettlementActivity activity;

    public BankSettlementAdapter(BankSettlementActivity act, Context context, int resourceId,
                                 int textViewResourceId, ArrayList<BankAccount> list) {

        // The text view resource id is passed to the superclass as its layout, while resourceId is
        // the layout that getView actually inflates.
        super(context, textViewResourceId, list);
        items = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resourceId = resourceId;
        activity = act;
    }

    public BankSettlementAdapter(StockRequestActivity act, Context context, int resourceId,
                                 int textViewResourceId, ArrayList<BankAccount> list) {

        super(context, textViewResourceId, list);
        items = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resourceId = resourceId;
    }

    public BankSettlementAdapter(BankDetails act, Context context, int resourceId,
                                 int textViewResourceId, ArrayList<BankAccount> list) {

        super(context, textViewResourceId, list);
        items = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resourceId = resourceId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView is overwritten with a freshly inflated row on every call.
        convertView = inflater.inflate(resourceId, parent, false);

        TextView tv = (TextView) convertView.findViewById(R.id.textBankName);
        // With a BankSettlementActivity host and a status other than PENDING or CANCEL (in any
        // case), the row reads the name and number separated by two spaces. Otherwise it shows the
        // bank name. A null status throws here only when the host is set, because && skips the
        // status check when it is not.
        if(activity!=null && (!items.get(position).getStatus().equalsIgnoreCase("PENDING")&&!items.get(position).getStatus().equalsIgnoreCase("CANCEL"))){
            tv.setText(items.get(position).getAccountName()+"  "+items.get(position).getAccountNo());
        }else {
        tv.setText(items.get(position).getBankName());
        }

        return convertView;
    }

}
