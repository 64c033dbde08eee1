/*
 * Binds a list of recharge transactions to RecyclerView rows for a day report. onCreateViewHolder
 * inflates one row layout, and the holder looks up its views once. onBindViewHolder fills the text
 * fields, formats the two balances, colours the status badge and side strip by status, and sets an
 * operator icon. Two click handlers capture the bound transaction. The share image opens a receipt
 * screen and the complaint link opens a complaint form, each getting the transaction's fields in a
 * Bundle. The adapter keeps the list reference it is given, so getItemCount follows that list's
 * current size.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.addComplaint.AddComplaintActivity;
import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.recharge.RechargeReceiptActivity;
import com.lanbefen.response.RechargeTransaction;

import in.norvevio.R;

import java.util.ArrayList;

public class DayReportAdapter extends RecyclerView.Adapter<DayReportAdapter.DayReportViewHolder>{

    /**
     * Used only by the click handlers to start activities. Pass an Activity here, because
     * startActivity from other contexts needs FLAG_ACTIVITY_NEW_TASK, which these intents do not
     * set.
     */
    Context context;
    /**
     * This is the caller's own list, not a copy. Edits made to it reach the screen only after the
     * caller notifies the adapter.
     */
    private ArrayList<RechargeTransaction> items;
    public DayReportAdapter(Context context, ArrayList<RechargeTransaction> items) {
        this.context=context;
        this.items=items;
    }


    /**
     * Runs for each position that comes into view, including on recycled holders. Per-row state is
     * therefore reset below (blank balances, hidden complaint link, grey colours) before this
     * row's values are applied, and both listeners are replaced so they capture the current item.
     */
    @Override
    public void onBindViewHolder(final DayReportViewHolder holder1, int position) {

        // Final so the anonymous click listeners below can capture this row's transaction.
        final RechargeTransaction currentItem = items.get(position);

        holder1.date.setText(currentItem.getDoc());
        holder1.status.setText(currentItem.getStatus());
        holder1.mobileNo.setText(currentItem.getConsumerNumber());
        // Unlike the balances below, the amount is concatenated as is and is not formatted to two
        // decimals.
        holder1.amount.setText("\u20B9 "+currentItem.getAmount());
        holder1.txId.setText(currentItem.getTransactionId());
        holder1.retailer.setText(currentItem.getUserName());
        holder1.operatorName.setText(currentItem.getOperatorName());
        // The Bundle key strings are the only link between this row and the receipt screen, so
        // they must match the names that screen reads.
        holder1.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,RechargeReceiptActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("MobileNumber",currentItem.getConsumerNumber());
                bundle.putString("Operator",currentItem.getOperatorName());
                bundle.putInt("OperatorID",currentItem.getOperatorId());
                // Amount and TransactionID are sent as strings, while OperatorID stays an int. The
                // complaint Bundle below sends Amount as a double instead.
                bundle.putString("Amount",String.valueOf(currentItem.getAmount()));
                bundle.putString("Date",currentItem.getDoc());
                bundle.putString("Status",currentItem.getStatus());
                bundle.putString("TransactionID",String.valueOf(currentItem.getTransactionId()));
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        // Each balance goes through String and then double, so 1234.5 prints as "1234.50" and
        // 12345678.91 as "12345678.91". A null getter becomes the text "null" and fails parsing.
        // String.format uses the default locale for the decimal separator. Closing is set before
        // opening, so a failure on closing also skips opening, and the skipped text stays blank.
        holder1.closingBalance.setText("");
        holder1.openingBalance.setText("");
        try {
            holder1.closingBalance.setText(" \u20B9 "+String.format("%.02f",Double.parseDouble(String.valueOf(currentItem.getClosingBalance()))));
            holder1.openingBalance.setText(" \u20B9 "+String.format("%.02f",Double.parseDouble(String.valueOf(currentItem.getOpeningBalance()))));

        }catch (Exception e){
            e.printStackTrace();
        }

        // Status matching ignores case. A null status throws inside this try, and any status not
        // listed below keeps the hidden complaint link and grey colours set just above.
        holder1.complaint.setVisibility(View.GONE);
        holder1.statusBackground.setColor(Color.GRAY);
        holder1.scrollLine.setBackgroundColor(Color.GRAY);
        try {
            // SUCCESS is the only status that makes the complaint link visible. It also gets the
            // #FF4DB776 colour on both the badge and the strip.
            if(currentItem.getStatus().equalsIgnoreCase("SUCCESS")){
                holder1.complaint.setVisibility(View.VISIBLE);
                holder1.statusBackground.setColor(Color.parseColor("#FF4DB776"));
                holder1.scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            }else if (currentItem.getStatus().equalsIgnoreCase("FAIL") || currentItem.getStatus().equalsIgnoreCase("WRONG NUMBER") || currentItem.getStatus().equalsIgnoreCase("REFUND") || currentItem.getStatus().equalsIgnoreCase("FAILURE")){
                holder1.complaint.setVisibility(View.GONE);
                holder1.statusBackground.setColor(Color.RED);
                holder1.scrollLine.setBackgroundColor(Color.RED);
            }else if (currentItem.getStatus().equalsIgnoreCase("PROCESS") || currentItem.getStatus().equalsIgnoreCase("WAITING")){
                holder1.complaint.setVisibility(View.GONE);
                holder1.statusBackground.setColor(Color.parseColor("#FF8C00"));
                holder1.scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Set on every row, but a GONE view takes no taps, so in practice it fires only on SUCCESS
        // rows. ComplaintType is always "Auto", and Subject carries the service id as text.
        holder1.complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(context, AddComplaintActivity.class);
                Bundle bundle=new Bundle();

                bundle.putString("CustomerNumber",currentItem.getConsumerNumber());
                bundle.putString("TransactionID",currentItem.getTransactionId());
                bundle.putInt("RechargeID",currentItem.getRechargeId());
                bundle.putDouble("Amount",currentItem.getAmount());
                bundle.putString("Subject",String.valueOf(currentItem.getServiceId()));
                bundle.putString("Operator",currentItem.getOperatorName());
                bundle.putInt("OperatorID",currentItem.getOperatorId());
                bundle.putString("ComplaintType", "Auto");

                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        // A new catalog is built on each bind. Its getOperatorIcon result is passed straight to
        // setImageResource, so it must be a drawable resource id.
        OperatorCatalog operatorCatalog=new OperatorCatalog();
        holder1.icon.setImageResource(operatorCatalog.getOperatorIcon(currentItem.getOperatorId()));

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. parent is still passed
     * so the layout params resolve against it. viewType is ignored, so every row uses one layout.
     */
    @Override
    public DayReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_day_report, parent, false);
        DayReportViewHolder vh = new DayReportViewHolder(itemLayoutView);

        return vh;
    }

    /**
     * Needs the list given to the constructor to be non-null. An empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches a row's views once per inflated row, so binding does not repeat findViewById.
     */
    public  class DayReportViewHolder extends RecyclerView.ViewHolder {
        public TextView date,status,mobileNo,amount,txId,operatorName,closingBalance,openingBalance,complaint;
        public TextView retailer;
        ImageView icon,shareImage;
        GradientDrawable statusBackground;
        LinearLayout scrollLine;


        public DayReportViewHolder(View view) {
            super(view);
            date=view.findViewById(R.id.txtdate);
            status=view.findViewById(R.id.txtStatus);
            complaint=view.findViewById(R.id.txtComplaint);
            operatorName=view.findViewById(R.id.txtoperator);
            amount=view.findViewById(R.id.txtAmount);
            txId=view.findViewById(R.id.txtTxId);
            closingBalance=view.findViewById(R.id.txtClosingBalance);
            mobileNo=view.findViewById(R.id.txtMobileNo);
            retailer=view.findViewById(R.id.txtRetailer);
            icon=view.findViewById(R.id.imageView);
            shareImage=view.findViewById(R.id.imgShareImage);
            TextView commission = view.findViewById(R.id.txtCommi);
            // The cast needs txtStatus's background to be a GradientDrawable; otherwise
            // construction throws ClassCastException. mutate() gives this badge its own drawable
            // state, so setColor on one row does not recolour other views that share that
            // background.
            statusBackground= (GradientDrawable) status.getBackground().mutate();
            // This second lookup replaces the txtoperator view fetched above, so operator names
            // are written to txtOperatorName.
            operatorName=view.findViewById(R.id.txtOperatorName);
            openingBalance=view.findViewById(R.id.txtOpeningBalance);
            scrollLine = view.findViewById(R.id.Layscrollline);
            closingBalance = view.findViewById(R.id.txtClosingBalance);
            openingBalance = view.findViewById(R.id.txtOpeningBalance);
            retailer = view.findViewById(R.id.txtRetailer);
        }

    }
}
