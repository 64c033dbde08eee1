/*
 * Shows recent recharge transactions as RecyclerView rows. Each bind fills the text fields,
 * formats commission and both balances to two decimals, colours the status badge and side strip by
 * status, and sets the operator's icon. The share image builds a plain-text summary of the row and
 * hands it to the system share chooser. The adapter keeps the caller's list reference, so
 * getItemCount follows that list.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.response.RechargeTransaction;

import in.norvevio.R;

import java.util.List;

public class LastTransactionAdapter extends RecyclerView.Adapter<LastTransactionAdapter.LastTransactionViewHolder> {

    /**
     * Used to start the share chooser and to read its title string, so it must be able to start
     * activities.
     */
    Context context;
    private List<RechargeTransaction> items;


    public LastTransactionAdapter(Context context, List<RechargeTransaction> items) {
        this.context = context;
        this.items = items;

    }

    /**
     * Rows are recycled, so the three amount texts are blanked and the colours set to grey on each
     * bind before this row's values go in.
     */
    @Override
    public void onBindViewHolder(LastTransactionViewHolder holder1, int position) {

        // Final so the share listener can capture this row's transaction.
        final RechargeTransaction currentItem = items.get(position);

        holder1.date.setText(currentItem.getDoc());
        holder1.status.setText(currentItem.getStatus());
        holder1.mobileNo.setText(currentItem.getConsumerNumber());
        holder1.retailer.setText(currentItem.getUserName());
        holder1.amount.setText("\u20B9 "+currentItem.getAmount());
        holder1.txId.setText(currentItem.getTransactionId());
        holder1.operatorName.setText(currentItem.getOperatorName());
        holder1.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each field becomes one line starting with '>'. The amount is inserted unrounded,
                // unlike the two-decimal balances shown in the row.
                String message=">Mobile Number : "+currentItem.getConsumerNumber()+"\n"
                        +">Operator name : "+currentItem.getOperatorName()+"\n"
                        +">Amount : \u20B9 "+currentItem.getAmount()+"\n"
                        +">Date : "+currentItem.getDoc()+"\n"
                        +">Tx.Id : "+currentItem.getTransactionId()+"\n"
                        +">Recharge Status : "+currentItem.getStatus();

                // ACTION_SEND with type text/plain offers the text to any app that accepts shared
                // text. createChooser shows the picker every time, titled with
                // R.string.share_using.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Recharge Status");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using)));

            }
        });

        // Both balances are parsed before any setText, and the commission parse runs before its
        // own setText. Any bad value therefore leaves all three texts empty.
        // 1234.5 prints as "₹ 1234.50".
        holder1.commission.setText("");
        holder1.openingBalance.setText("");
        holder1.closingBalance.setText("");
        try {
            double closingbal=Double.parseDouble(String.valueOf(currentItem.getClosingBalance()));
            double openingbal=Double.parseDouble(String.valueOf(currentItem.getOpeningBalance()));

            // The commission text comes from the discount amount, formatted the same way as the
            // balances.
            holder1.commission.setText("\u20B9 "+String.format("%.02f",Double.parseDouble(String.valueOf(currentItem.getDiscountAmount()))));
            holder1.openingBalance.setText("\u20B9 "+String.format("%.02f",Double.parseDouble(String.valueOf(currentItem.getOpeningBalance()))));
            holder1.closingBalance.setText("\u20B9 "+String.format("%.02f",closingbal));

        }catch (Exception e){
            e.printStackTrace();
        }

        try {


            // Status matching ignores case. A null or unlisted status shows grey.
            holder1.statusBackground.setColor(Color.GRAY);
            holder1.scrollLine.setBackgroundColor(Color.GRAY);
            // There is no complaint link in this row; status only picks the colour of the badge
            // and the strip.
            if(currentItem.getStatus().equalsIgnoreCase("SUCCESS")){
                holder1.statusBackground.setColor(Color.parseColor("#FF4DB776"));
                holder1.scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            }else if (currentItem.getStatus().equalsIgnoreCase("FAIL") || currentItem.getStatus().equalsIgnoreCase("WRONG NUMBER") || currentItem.getStatus().equalsIgnoreCase("REFUND") || currentItem.getStatus().equalsIgnoreCase("FAILURE")){
                holder1.statusBackground.setColor(Color.RED);
                holder1.scrollLine.setBackgroundColor(Color.RED);
            }else if (currentItem.getStatus().equalsIgnoreCase("PROCESS") || currentItem.getStatus().equalsIgnoreCase("WAITING")){
                holder1.statusBackground.setColor(Color.parseColor("#FF8C00"));
                holder1.scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // A new catalog is built on each bind. Its getOperatorIcon result is used as a drawable
        // resource id.
        OperatorCatalog operatorCatalog=new OperatorCatalog();
        holder1.icon.setImageResource(operatorCatalog.getOperatorIcon(currentItem.getOperatorId()));

    }

    /**
     * SearchMobileAdapter inflates this same layout, so changing its view ids affects both
     * adapters.
     */
    @Override
    public LastTransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lasttransaction, parent, false);
        LastTransactionViewHolder vh = new LastTransactionViewHolder(itemLayoutView);

        return vh;
    }

    /**
     * The list must be non-null. An empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row views once per inflated row.
     */
    public class LastTransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView date,status,mobileNo,amount,txId,operatorName,commission,closingBalance,openingBalance;

        public TextView retailer;
        ImageView icon,shareImage;
        GradientDrawable statusBackground;
        LinearLayout scrollLine;


        public LastTransactionViewHolder(View view) {
            super(view);
            date=view.findViewById(R.id.txtdate);
            status=view.findViewById(R.id.txtStatus);
            operatorName=view.findViewById(R.id.txtoperator);
            amount=view.findViewById(R.id.txtAmount);
            txId=view.findViewById(R.id.txtTxId);
            closingBalance=view.findViewById(R.id.txtClosingBalance);
            mobileNo=view.findViewById(R.id.txtMobileNo);
            icon=view.findViewById(R.id.imageView);
            shareImage=view.findViewById(R.id.imgShareImage);
            commission=view.findViewById(R.id.txtCommi);
            // The background must be a GradientDrawable or the cast throws. mutate() lets each row
            // recolour its own badge without touching other views.
            statusBackground= (GradientDrawable) status.getBackground().mutate();
            // Replaces the txtoperator view fetched above, so operator names are written to
            // txtOperatorName.
            operatorName=view.findViewById(R.id.txtOperatorName);
            openingBalance=view.findViewById(R.id.txtOpeningBalance);
            retailer = view.findViewById(R.id.txtRetailer);
            scrollLine = view.findViewById(R.id.Layscrollline);
        }


    }

}
