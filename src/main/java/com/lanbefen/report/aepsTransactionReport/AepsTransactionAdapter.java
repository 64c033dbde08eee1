/*
 * Binds AEPS transaction records to the rows of a RecyclerView list and opens a receipt screen
 * when a row's receipt view is tapped. onCreateViewHolder inflates each row, and ViewHolder looks
 * up its text views once and keeps the status view's original colors. onBindViewHolder then fills
 * those views from the record at the given position, shows the commission and balances with two
 * decimals, and colors the status text by its value. updateItems swaps in a new list and redraws
 * every row.
 */
package com.lanbefen.report.aepsTransactionReport;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

import java.util.ArrayList;
import java.util.List;

public class AepsTransactionAdapter extends RecyclerView.Adapter<AepsTransactionAdapter.ViewHolder> {
    Context context;
    /**
     * Held as given, not copied, so the list the caller passes is the one read on every bind until
     * updateItems replaces it.
     */
    private List<TransactionRecord> items;

    public AepsTransactionAdapter(AEPSTransactionReportActivity aepsTransactionReportActivity, Context context, List<TransactionRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewholder, int i) {
        final TransactionRecord record = items.get(i);

        viewholder.dateText.setText(record.getDocument());
        viewholder.transactionIdText.setText(String.valueOf(record.getTransactionId()));
        viewholder.retailerText.setText(record.getRetailerName());
        viewholder.bcidText.setText(record.getBcId());
        viewholder.stanText.setText(record.getProviderTransactionId());
        viewholder.bankNameText.setText(record.getBankName());

        viewholder.statusText.setText(record.getStatus());
        // Rows are recycled, so the color set for an earlier record is first reset to the layout's
        // own; a status that matches none of the checks below keeps that default.
        viewholder.statusText.setTextColor(viewholder.defaultStatusColors);

        // A new listener replaces the previous one on each bind, so a tap always opens the receipt
        // of the record last bound to this row.
        viewholder.receiptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent aepsReceiptIntent = new Intent(context, TransactionReceiptActivity.class);
                Bundle extras = new Bundle();
                // Fields passed through textOrNull arrive as their text, or as no value when null,
                // never as the text "null".
                extras.putString("Date", textOrNull(record.getDocument()));
                extras.putString("TransactionID", textOrNull(record.getTransactionId()));
                extras.putString("Retailer", record.getRetailerName());
                extras.putString("BCID", record.getBcId());
                extras.putString("Stan", record.getProviderTransactionId());
                extras.putString("BankName", record.getBankName());
                extras.putString("Amount", textOrNull(record.getAmount()));
                extras.putString("Commission", textOrNull(record.getRetailerCommission()));
                extras.putString("AadharNumber", textOrNull(record.getAadharNumber()));
                extras.putString("Status", record.getStatus());
                aepsReceiptIntent.putExtras(extras);
                context.startActivity(aepsReceiptIntent);
            }
        });

        try {
            viewholder.amountText.setText("₹ " + record.getAmount());
            // The value goes through its text form into a double, so null or non-numeric input
            // throws into the catch. 12.5 becomes "12.50". The decimal separator follows the
            // default locale.
            viewholder.commissionText.setText(String.format("%.02f", Double.parseDouble(String.valueOf(record.getRetailerCommission()))));
            viewholder.openingBalanceText.setText("Op: ₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(record.getOpeningBalance()))));
            viewholder.closingBalanceText.setText("Cl: ₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(record.getClosingBalance()))));

            // Matched case-insensitively: SUCCESS is green, FAIL or FAILURE red, Pending or
            // PROCESS orange. These checks sit inside the try, so if formatting a number fails,
            // the status keeps its default color.
            if (record.getStatus().toLowerCase().equals("SUCCESS".toLowerCase()))
                viewholder.statusText.setTextColor(context.getResources().getColor(R.color.newgreen));
            else if (record.getStatus().toLowerCase().equals("FAIL".toLowerCase()) || record.getStatus().toLowerCase().equals("FAILURE".toLowerCase()))
                viewholder.statusText.setTextColor(context.getResources().getColor(R.color.red));
            else if (record.getStatus().toLowerCase().equals("Pending".toLowerCase()) || record.getStatus().toLowerCase().equals("PROCESS".toLowerCase()))
                viewholder.statusText.setTextColor(context.getResources().getColor(R.color.orange));
        } catch (Exception e) {
            e.printStackTrace();
            // The amount set above is replaced too, so one bad number turns all four numeric
            // fields into a dash.
            viewholder.amountText.setText("-");
            viewholder.commissionText.setText("-");
            viewholder.openingBalanceText.setText("-");
            viewholder.closingBalanceText.setText("-");
        }
    }

    /**
     * Unlike String.valueOf, which would give the text "null", a null input stays null; 500
     * becomes "500".
     */
    private static String textOrNull(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_aeps_transaction_report, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference and redraws every row, since nothing tells the list which rows
     * changed.
     */
    public void updateItems(ArrayList<TransactionRecord> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView transactionIdText;
        public TextView retailerText;
        public TextView bcidText;
        public TextView stanText;
        public TextView bankNameText;
        public TextView commissionText;
        public TextView statusText;
        public TextView openingBalanceText;
        public TextView amountText;
        public TextView closingBalanceText;
        public TextView receiptText;
        private final ColorStateList defaultStatusColors;

        public ViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.txtDate);
            transactionIdText = itemView.findViewById(R.id.txtTransactionID);
            retailerText = itemView.findViewById(R.id.txtRetailer);
            bcidText = itemView.findViewById(R.id.txtBCID);
            stanText = itemView.findViewById(R.id.txtStan);
            bankNameText = itemView.findViewById(R.id.txtBankName);
            commissionText = itemView.findViewById(R.id.txtCommission);
            statusText = itemView.findViewById(R.id.txtStatus);
            // Read right after lookup, before any bind changes it, so it holds the color the
            // layout defines; onBindViewHolder restores it on every bind.
            defaultStatusColors = statusText.getTextColors();
            openingBalanceText = itemView.findViewById(R.id.txtOpeningBalance);
            amountText = itemView.findViewById(R.id.txtAmount);
            closingBalanceText = itemView.findViewById(R.id.txtClosingBalance);
            TextView remarkText = itemView.findViewById(R.id.txtRemark);
            receiptText = itemView.findViewById(R.id.txtReceipt);
        }
    }
}
