/*
 * Renders add-on plan rows for a list and sends the tapped plan back to the calling screen.
 * getView inflates a fresh row and fills the plan name, value, validity and description from the
 * nested result of each PlanResult. It then wires the card so that a tap sets result code 3 with
 * "amount" and "desc" extras and finishes the host activity.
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
import com.lanbefen.response.PlanResult;

import in.norvevio.R;

import java.util.List;

public class AddonAdapter extends ArrayAdapter<PlanResult>{
    LinearLayout cardLayout;
    List<PlanResult> items;
    private final Context context;

    public AddonAdapter(Context ctx, List<PlanResult> val) {
        super(ctx, R.layout.adapter_addon,val);
        context = ctx;
        items=val;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view passed in is not reused, so
        // scrolling builds fresh views each time.
        final LayoutInflater lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = lInflater.inflate(R.layout.adapter_addon, parent, false);
        TextView validityTextView = (TextView) rowView.findViewById(R.id.txtValidity);
        TextView disTextView = (TextView) rowView.findViewById(R.id.txtDiscription);
        TextView camOnNetTextView = (TextView) rowView.findViewById(R.id.textAmount);
        TextView planName=rowView.findViewById(R.id.txtPlanName);
        cardLayout = (LinearLayout) rowView.findViewById(R.id.LayCard);
        final PlanResult result = items.get(position);
        // The click handler casts context to BrowsePlansActivity. The adapter must be created with
        // that activity as its context, or a tap throws ClassCastException.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                ((BrowsePlansActivity)context).setResult(3,returnIntent);
                returnIntent.putExtra("amount",result.getResult().getValue());
                returnIntent.putExtra("desc",result.getResult().getDesc());
                ((BrowsePlansActivity)context).finish();
            }
        });
        planName.setText(result.getResult().getPlanName());
        camOnNetTextView.setText(result.getResult().getValue());
        validityTextView.setText(result.getResult().getValidity());
        disTextView.setText(result.getResult().getDesc());
        return rowView;
    }
}
