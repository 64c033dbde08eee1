/*
 * Shows a list of SpinnerItem entries in a spinner as plain text. One layout serves both the
 * closed view and the dropdown list.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbefen.booking.SpinnerItem;

import in.norvevio.R;

import java.util.ArrayList;

public class OperatorSpinnerAdapter extends ArrayAdapter<SpinnerItem> {

    ArrayList<SpinnerItem> items;
    LayoutInflater inflater;
    int layoutResId;

    /**
     * layoutResourceId must contain a TextView with the id txt. textViewResourceId is only handed
     * to the ArrayAdapter constructor.
     */
    public OperatorSpinnerAdapter(Context ctx, int layoutResourceId, int textViewResourceId, ArrayList<SpinnerItem> list) {
        super(ctx, textViewResourceId, list);
        items=list;
        inflater=(LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutResId=layoutResourceId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so a row never shows
        // text left over from another position.
        View view=inflater.inflate(layoutResId, parent, false);

        TextView txt=(TextView) view.findViewById(R.id.txt);
        txt.setText(items.get(position).getName());

        return view;
    }
}
