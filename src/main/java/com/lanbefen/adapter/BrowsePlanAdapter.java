/*
 * Shows validity-based plans in a list and returns the chosen plan to BrowsePlansActivity. Each
 * getView inflates a new row and fills the amount, validity and description from one
 * ValidityResult. It then makes the card return result code 2 with "amount" and "desc" extras
 * before finishing the activity.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.response.ValidityResult;

import in.norvevio.R;

import java.util.List;

public class BrowsePlanAdapter extends ArrayAdapter<ValidityResult> {
    LinearLayout cardLayout;
    List<ValidityResult> items;
    private final Context context;

    public BrowsePlanAdapter(Context ctx, List<ValidityResult> val) {
        super(ctx, R.layout.adapter_brows_plan,val);
        context = ctx;
        items=val;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final LayoutInflater lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = lInflater.inflate(R.layout.adapter_brows_plan, parent, false);
        TextView validityTextView = (TextView) rowView.findViewById(R.id.txtValidity);
        TextView disTextView = (TextView) rowView.findViewById(R.id.txtDiscription);
        TextView camOnNetTextView = (TextView) rowView.findViewById(R.id.textAmount);
        cardLayout = (LinearLayout) rowView.findViewById(R.id.LayCard);
        final ValidityResult result = items.get(position);

        // The listener captures this position's result, so each row returns its own plan even
        // though the cardLayout field is reassigned on every call.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                ((BrowsePlansActivity) context).setResult(2, returnIntent);
                // The amount extra carries getResult(), the same value shown in the amount view
                // below.
                returnIntent.putExtra("amount",  result.getResult());
                returnIntent.putExtra("desc",  result.getDescription());
                ((BrowsePlansActivity) context).finish();
            }
        });
        camOnNetTextView.setText(result.getResult());
        validityTextView.setText(result.getValidity());
        disTextView.setText(result.getDescription());

        return rowView;
    }
}
