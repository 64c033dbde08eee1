/*
 * Lists offers, each an amount and a description, and lets the user pick one. Tapping a row sets
 * result code 2 on the hosting RofferActivity, with the offer's amount and description as extras.
 * It then finishes that activity, so the caller gets them back as an activity result.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.model.rOfferViewPlan.RofferActivity;
import com.lanbefen.response.ResultDescription;

import in.norvevio.R;

import java.util.ArrayList;

public class RofferAdapter extends RecyclerView.Adapter<RofferAdapter.OfferViewHolder> {
    private ArrayList<ResultDescription> items;
    /**
     * Must be a RofferActivity, because the click handler casts it; any other context throws
     * ClassCastException on tap.
     */
    Context context;


    public RofferAdapter(Context context, ArrayList<ResultDescription> items) {
        this.items = items;
        this.context = context;

    }


    @Override
    public void onBindViewHolder(OfferViewHolder holder1, int position) {

        final ResultDescription currentItem = items.get(position);
        // The amount text comes from the offer's result field.
        holder1.amount.setText(currentItem.getResult());
        holder1.description.setText(currentItem.getDescription());

        // Result code 2 and the keys "amount" and "desc" are what the calling screen must match
        // when it reads the result.
        holder1.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ((RofferActivity) context).setResult(2, intent);
                intent.putExtra("amount", currentItem.getResult());
                intent.putExtra("desc", currentItem.getDescription());
                ((RofferActivity) context).finish();

            }
        });
    }


    /**
     * Every row uses adapter_roffer, which must contain txtAmount, txtDesc and LayCard.
     */
    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_roffer, parent, false);
        OfferViewHolder vh = new OfferViewHolder(itemLayoutView);

        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        public TextView amount, description;
        LinearLayout card;

        public OfferViewHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.txtAmount);
            description = view.findViewById(R.id.txtDesc);
            card = view.findViewById(R.id.LayCard);


        }
    }
}
