/*
 * Binds a list of transaction records to report rows and opens a receipt screen for a tapped row.
 * Each row first shows the record's text fields directly. It then parses the amount, discount and
 * balances to two-decimal text and colours the status; a failure there replaces all four money
 * fields with "-". The receipt button packs the record into string extras whose keys
 * BBPSTransactionReceiptActivity reads, keeping missing values null so that screen shows "N/A".
 */
package com.lanbefen.report.bbpsReport;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

import java.util.ArrayList;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    /**
     * Held by reference, not copied. It must be non-null, because getItemCount reads its size.
     */
    private List<TransactionRecord> items;
    Context context;

    /**
     * Only the context is stored. It launches the receipt screen and resolves the status colours.
     */
    public TransactionAdapter(BBPSReportActivity activity, Context context, List<TransactionRecord> records) {

        this.context = context;
        this.items = records;
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        // The local name shadows the list field; below, items means the record at this position.
        final TransactionRecord items = this.items.get(position);

        holder.date.setText(items.getDate());
        holder.transactionIdText.setText(String.valueOf(items.getTransactionId()));
        holder.retailer.setText(items.getUserName());
        holder.consumerNumber.setText(items.getConsumerNumber());
        holder.billerNameText.setText(items.getBillerName());
        holder.billerIdText.setText(items.getBillerId());
        // This raw discount text is overwritten by the two-decimal form in the try below, or by
        // "-" if parsing fails.
        holder.discountAmountText.setText(String.valueOf(items.getDiscountAmount()));
        holder.statusText.setText(items.getStatus());
        // Rows are reused, so the colour is reset to the layout default first. Without this, a
        // recycled row could keep an earlier row's green or red.
        holder.statusText.setTextColor(holder.defaultStatusColors);

        // The listener captures this row's record, so a tap opens the receipt for the record bound
        // here.
        holder.receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BBPSTransactionReceiptActivity.class);
                Bundle b = new Bundle();
                // textOrNull keeps null as null. String.valueOf alone would pass the text "null",
                // which the receipt would show instead of "N/A".
                b.putString("Date", textOrNull(items.getDate()));
                b.putString("TransactionID", textOrNull(items.getTransactionId()));
                b.putString("Retailer", items.getUserName());
                b.putString("BillerName", items.getBillerName());
                b.putString("BillerID", items.getBillerId());
                b.putString("ConsumerNumber", items.getConsumerNumber());
                b.putString("DiscountAmount", textOrNull(items.getDiscountAmount()));
                b.putString("Amount", textOrNull(items.getAmount()));
                b.putString("Status", items.getStatus());

                intent.putExtras(b);
                context.startActivity(intent);

            }
        });

        // If any parse below fails, all four money fields show "-" and the status keeps the
        // default colour. For example, a null amount throws NullPointerException and "abc" throws
        // NumberFormatException. An amount of "150" shows as "₹ 150.00".
        try {
            Double amnt = Double.parseDouble(items.getAmount());
            holder.amountText.setText("₹ " + String.format("%.2f", amnt));
            // A null discount or balance becomes the text "null" through String.valueOf, which
            // parseDouble rejects, so the row shows "-" for all four money fields. For example, an
            // opening balance of 1000.5 gives "Op: ₹ 1000.50".
            holder.discountAmountText.setText(String.format("%.02f", Double.parseDouble(String.valueOf(items.getDiscountAmount()))));
            holder.openingBalanceText.setText("Op: ₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(items.getOpeningBalance()))));
            holder.closingBalanceText.setText("Cl: ₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(items.getClosingBalance()))));

            // Statuses are matched ignoring case: SUCCESS is green, FAIL or FAILURE red, Pending
            // or PROCESS orange. Any other status keeps the default text colour.
            if (items.getStatus().toLowerCase().equals("SUCCESS".toLowerCase())) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.newgreen));
            } else if (items.getStatus().toLowerCase().equals("FAIL".toLowerCase()) || items.getStatus().toLowerCase().equals("FAILURE".toLowerCase())) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
            } else if (items.getStatus().toLowerCase().equals("Pending".toLowerCase()) || items.getStatus().toLowerCase().equals("PROCESS".toLowerCase())) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.orange));
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.amountText.setText("-");
            holder.discountAmountText.setText("-");
            holder.openingBalanceText.setText("-");
            holder.closingBalanceText.setText("-");
        }

    }

    /**
     * Returns null for null, and the value's string form otherwise; for example, an Integer 25
     * becomes "25".
     */
    private static String textOrNull(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bbps_transaction_report, parent, false);

        return new TransactionViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference and redraws all rows. The passed list is not copied.
     */
    public void setItems(ArrayList<TransactionRecord> transactions) {
        this.items = transactions;
        notifyDataSetChanged();
    }


    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView date;
        public TextView transactionIdText;
        public TextView retailer;
        public TextView billerNameText;
        public TextView billerIdText;
        public TextView consumerNumber;
        public TextView discountAmountText;
        public TextView statusText;
        public TextView openingBalanceText;
        public TextView amountText;
        public TextView closingBalanceText;
        public TextView receiptButton;
        /**
         * Text colours read from the layout when the holder is built, used to undo a status colour
         * from an earlier bind.
         */
        public ColorStateList defaultStatusColors;


        public TransactionViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.txtDate);
            transactionIdText = itemView.findViewById(R.id.txtTransactionID);
            retailer = itemView.findViewById(R.id.txtRetailer);
            billerNameText = itemView.findViewById(R.id.txtBillerName);
            billerIdText = itemView.findViewById(R.id.txtBillerID);
            consumerNumber = itemView.findViewById(R.id.txtConsumerNumber);
            discountAmountText = itemView.findViewById(R.id.txtDiscountAmount);
            statusText = itemView.findViewById(R.id.txtStatus);
            defaultStatusColors = statusText.getTextColors();
            openingBalanceText = itemView.findViewById(R.id.txtOpeningBalance);
            amountText = itemView.findViewById(R.id.txtAmount);
            closingBalanceText = itemView.findViewById(R.id.txtClosingBalance);
            TextView remarkText = itemView.findViewById(R.id.txtRemark);
            receiptButton = itemView.findViewById(R.id.txtReceipt);


        }
    }
}
