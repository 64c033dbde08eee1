/*
 * Feeds a list of operators to a spinner, with each entry showing the operator's icon and a
 * single-line name. The dropdown rows go through getView as well, so the closed spinner and its
 * open list look the same.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbefen.recharge.Operator;

import in.norvevio.R;

import java.util.ArrayList;

public class ImageTextSpinnerAdapter extends ArrayAdapter<Operator> {

    ArrayList<Operator> items;
    LayoutInflater inflater;
    int layoutResId;

    /**
     * Rows are inflated from layoutResourceId, which must contain views with the ids img and txt.
     */
    public ImageTextSpinnerAdapter(Context ctx, int layoutResourceId, int textViewResourceId, ArrayList<Operator> list) {
        super(ctx, textViewResourceId, list);
        items = list;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutResId = layoutResourceId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is not reused.
        View view = inflater.inflate(layoutResId, parent, false);

        ImageView img = (ImageView) view.findViewById(R.id.img);
        // Any exception from the icon lookup is only logged, and the row still gets its name
        // below.
        try {
            img.setImageResource(items.get(position).getIconRes());

        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView txt = (TextView) view.findViewById(R.id.txt);
        txt.setSingleLine(true);
        txt.setText(items.get(position).getName());
        return view;
    }
}
