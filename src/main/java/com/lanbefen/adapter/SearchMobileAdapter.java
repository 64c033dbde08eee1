/*
 * Shows transaction records found by a mobile-number search in RecyclerView rows, reusing the
 * last-transaction row layout. Each bind fills the text fields, formats commission and the two
 * balances, colours the status badge and side strip by status, and sets the operator icon. The
 * share image sends a plain-text summary of the row through the system share chooser.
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
import com.lanbefen.report.searchMobile.TransactionRecord;

import in.norvevio.R;

import java.util.List;

public class SearchMobileAdapter extends RecyclerView.Adapter<SearchMobileAdapter.SearchMobileViewHolder>{

    /**
     * Used to start the share chooser and to read its title string.
     */
    Context context;
    /**
     * The caller's list is kept as given and is read on each bind and count.
     */
    private List<TransactionRecord> items;


    public SearchMobileAdapter(Context context, List<TransactionRecord> items) {
        this.context = context;
        this.items = items;

    }

    /**
     * Unlike LastTransactionAdapter, the amount texts are not blanked first. They are set on
     * success and cleared only in the catch, so a recycled row never keeps another record's
     * balances.
     */
    @Override
    public void onBindViewHolder(SearchMobileViewHolder holder1, int position) {

        // Final so the share listener can capture this record.
        final TransactionRecord currentItem = items.get(position);

        holder1.date.setText(currentItem.getDoc());
        holder1.status.setText(currentItem.getStatus());
        holder1.mobileNo.setText(currentItem.getConsumerNumber());
        holder1.amount.setText("\u20B9 "+currentItem.getAmount());
        holder1.txId.setText(currentItem.getTransactionId());
        holder1.operatorName.setText(currentItem.getOperatorName());
        holder1.retailer.setText(currentItem.getUserName());
        holder1.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One line starting with '>' per field. The amount goes in unrounded.
                String message=">Mobile Number : "+currentItem.getConsumerNumber()+"\n"
                        +">Operator name : "+currentItem.getOperatorName()+"\n"
                        +">Amount : \u20B9 "+currentItem.getAmount()+"\n"
                        +">Date : "+currentItem.getDoc()+"\n"
                        +">Tx.Id : "+currentItem.getTransactionId()+"\n"
                        +">Recharge Status : "+currentItem.getStatus();

                // createChooser shows the app picker every time, with R.string.share_using as its
                // title.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Recharge Status");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using)));

            }
        });

        // Closing is parsed first, then commission and opening are each parsed and set in turn. If
        // any parse fails, all three are cleared. Commission and opening print without the rupee
        // sign; closing has it.
        try {
            // Example: closing 500 with opening 450.5 and discount 2 shows "₹ 500.00", "450.50"
            // and "2.00". Parsing closing first means a bad closing balance reaches the catch
            // before any text changes.
            double closingbal=Double.parseDouble(String.valueOf(currentItem.getClosingBalance()));

            holder1.commission.setText(String.format("%.02f",Double.parseDouble(String.valueOf(currentItem.getDiscountAmount()))));
            holder1.openingBalance.setText(String.format("%.02f",Double.parseDouble(String.valueOf(currentItem.getOpeningBalance()))));
            holder1.closingBalance.setText("\u20B9 "+String.format("%.02f",closingbal));

        }catch (Exception e){
            e.printStackTrace();
            holder1.commission.setText("");
            holder1.openingBalance.setText("");
            holder1.closingBalance.setText("");
        }

        // Grey is set before getStatus is read, so a null status throws inside this try and the
        // row still ends up grey.
        try {
            // Status matching ignores case. A null or unlisted status shows grey.
            holder1.statusBackground.setColor(Color.GRAY);
            holder1.scrollLine.setBackgroundColor(Color.GRAY);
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
     * Inflates the same layout as LastTransactionAdapter, so both adapters depend on its view ids.
     */
    @Override
    public SearchMobileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lasttransaction, parent, false);
        SearchMobileViewHolder vh = new SearchMobileViewHolder(itemLayoutView);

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
     * Looks up the same view ids as LastTransactionViewHolder, because both inflate
     * adapter_lasttransaction.
     */
    public class SearchMobileViewHolder extends RecyclerView.ViewHolder {
        public TextView date,status,mobileNo,amount,txId,closingBalance;

        public TextView retailer;
        ImageView icon,shareImage;
        public TextView commission;
        GradientDrawable statusBackground;
        public TextView operatorName;
        public TextView openingBalance;
        LinearLayout scrollLine;


        public SearchMobileViewHolder(View view) {
            super(view);
            date=view.findViewById(R.id.txtdate);
            status=view.findViewById(R.id.txtStatus);
            operatorName=view.findViewById(R.id.txtoperator);
            amount=view.findViewById(R.id.txtAmount);
            txId=view.findViewById(R.id.txtTxId);
            closingBalance=view.findViewById(R.id.txtClosingBalance);
            mobileNo=view.findViewById(R.id.txtMobileNo);
            retailer=view.findViewById(R.id.txtRetailer);
            icon=view.findViewById(R.id.imageView);
            shareImage=view.findViewById(R.id.imgShareImage);
            commission=view.findViewById(R.id.txtCommi);
            // The background must be a GradientDrawable or the cast throws. mutate() keeps each
            // row's badge colour separate from other views.
            statusBackground= (GradientDrawable) status.getBackground().mutate();
            // Replaces the txtoperator view fetched above, so operator names are written to
            // txtOperatorName.
            operatorName=view.findViewById(R.id.txtOperatorName);
            openingBalance=view.findViewById(R.id.txtOpeningBalance);
            scrollLine = view.findViewById(R.id.Layscrollline);

        }

    }

}
