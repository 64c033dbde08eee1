/*
 * Shows DTH plans with four priced periods per row and returns the tapped period's price to
 * BrowsePlansActivity. getView inflates a fresh row and paints the four amount backgrounds one
 * fixed color. It fills the plan name, description and the one-month, three-month, six-month and
 * one-year prices, then gives each period box its own click listener. Every listener sets result
 * code 3 with that period's amount and the plan's shared description in "amount" and "desc"
 * extras, then finishes the activity.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.response.PlanDetail;

import in.norvevio.R;

import java.util.List;

public class DthPlansAdapter extends ArrayAdapter<PlanDetail> {
    /**
     * These fields are reassigned on every getView call, so they hold the boxes of the most
     * recently built row. Listeners are attached within the same call, so each row's boxes still
     * get their own handlers.
     */
    LinearLayout layout1M,layout3M,layout6M,layout1Y;
    List<PlanDetail> items;
        private final Context context;
    public DthPlansAdapter(Context ctx, List<PlanDetail> val) {
        super(ctx, R.layout.adapter_dth_plans,val);
        context = ctx;
        items=val;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final LayoutInflater lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recycled view is ignored, and a new row is inflated each time.
        View rowView = lInflater.inflate(R.layout.adapter_dth_plans, parent, false);
        TextView name=rowView.findViewById(R.id.txtPlanName);
        TextView desc=rowView.findViewById(R.id.txtDiscription);
        TextView amount1M = (TextView) rowView.findViewById(R.id.text1MAmount);
        TextView amount3M = (TextView) rowView.findViewById(R.id.text3MAmount);
        TextView amount6M = (TextView) rowView.findViewById(R.id.text6MAmount);
        TextView amount1Y = (TextView) rowView.findViewById(R.id.text1YAmount);
        layout1M  = (LinearLayout) rowView.findViewById(R.id.Lay1M);
        layout3M = (LinearLayout) rowView.findViewById(R.id.Lay3M);
        layout6M = (LinearLayout) rowView.findViewById(R.id.Lay6M);
        layout1Y  = (LinearLayout) rowView.findViewById(R.id.Lay1Y);

        // The casts require each amount view's background to be a GradientDrawable, as from a
        // shape resource. Any other drawable throws ClassCastException.
        GradientDrawable textViewParking1M = (GradientDrawable) amount1M.getBackground();
        GradientDrawable textViewParking3M = (GradientDrawable) amount3M.getBackground();
        GradientDrawable textViewParking6M = (GradientDrawable) amount6M.getBackground();
        GradientDrawable textViewParking1Y = (GradientDrawable) amount1Y.getBackground();

        // setColor changes the drawable returned by getBackground, so the fill applies to that
        // view's background directly.
        textViewParking1M.setColor(Color.parseColor("#FF4DB776"));
        textViewParking3M.setColor(Color.parseColor("#FF4DB776"));
        textViewParking6M.setColor(Color.parseColor("#FF4DB776"));
        textViewParking1Y.setColor(Color.parseColor("#FF4DB776"));
        final PlanDetail result = items.get(position);
        amount1M.setText(result.getOneMonth());
        amount3M.setText(result.getThreeMonth());
        amount6M.setText(result.getSixMonth());
        amount1Y.setText(result.getOneYear());

        // Period boxes map to prices in order: Lay1M to getOneMonth, Lay3M to getThreeMonth, Lay6M
        // to getSixMonth and Lay1Y to getOneYear. Only the amount differs between the four
        // handlers.
        layout1M.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                ((BrowsePlansActivity)context).setResult(3,returnIntent);
                returnIntent.putExtra("amount",result.getOneMonth());
                returnIntent.putExtra("desc",result.getDesc());
                ((BrowsePlansActivity)context).finish();
            }
        });
        layout3M.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                ((BrowsePlansActivity)context).setResult(3,returnIntent);
                returnIntent.putExtra("amount",result.getThreeMonth());
                returnIntent.putExtra("desc",result.getDesc());
                ((BrowsePlansActivity)context).finish();
            }
        });
        layout6M.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                ((BrowsePlansActivity)context).setResult(3,returnIntent);
                returnIntent.putExtra("amount",result.getSixMonth());
                returnIntent.putExtra("desc",result.getDesc());
                ((BrowsePlansActivity)context).finish();
            }
        });
        layout1Y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                ((BrowsePlansActivity)context).setResult(3,returnIntent);
                returnIntent.putExtra("amount",result.getOneYear());
                returnIntent.putExtra("desc",result.getDesc());
                ((BrowsePlansActivity)context).finish();
            }
        });
        name.setText(result.getPlanName());
        desc.setText(result.getDesc());

        return rowView;
    }
}
