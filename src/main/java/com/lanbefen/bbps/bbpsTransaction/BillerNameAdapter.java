/*
 * Shows biller names in a list and its drop-down: each row is inflated from the layout given as
 * resbill and shows one name on a single scrolling line.
 */
package com.lanbefen.bbps.bbpsTransaction;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.norvevio.R;

import java.util.ArrayList;

public class BillerNameAdapter extends ArrayAdapter<String> {

    ArrayList<String> billerNames;

    private LayoutInflater inflater;

    int layoutRes;

    public BillerNameAdapter(Context context, int resbill, int textViewResourceId, ArrayList<String> billerNames) {
        // textViewResourceId goes to ArrayAdapter, but getView builds rows from layoutRes.
        super(context, textViewResourceId, billerNames);

        this.billerNames = billerNames;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.layoutRes = resbill;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // Drop-down rows reuse getView, so they look like the closed row.
        return getView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        // A new row is inflated on every call instead of reusing cnvtView; the layout must contain
        // R.id.textBillerName.
        View view = inflater.inflate(layoutRes, prnt, false);

        TextView textBillerName = (TextView) view.findViewById(R.id.textBillerName);
        // A marquee scrolls only while its TextView is selected, so this lets long names scroll.
        textBillerName.setSelected(true);
        textBillerName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textBillerName.setSingleLine(true);

        textBillerName.setText(billerNames.get(pos));

        return view;
    }
}
