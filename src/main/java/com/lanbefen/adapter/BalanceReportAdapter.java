/*
 * Binds ledger entries to balance report rows in a RecyclerView and opens a transfer receipt
 * screen when a row's receipt view is tapped. onCreateViewHolder inflates the row layout, and the
 * holder caches its eight text views. onBindViewHolder fills the date, sender, receiver, balance
 * type and three money fields, then attaches a click listener that copies the entry's fields into
 * a Bundle. updateItems replaces the backing list and redraws every row.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.balanceReport.BalanceTransferReceiptActivity;
import com.lanbefen.response.LedgerEntry;

import in.norvevio.R;

import java.util.List;

public class BalanceReportAdapter extends RecyclerView.Adapter<BalanceReportAdapter.BalanceReportViewHolder>{
    private List<LedgerEntry> items;
    Context context;

    public BalanceReportAdapter(Context ctx, BalanceReportActivity balanceReportActivity, List<LedgerEntry> balanceReportList) {
        items = balanceReportList;
        context = ctx;
    }

    @Override
    public void onBindViewHolder(BalanceReportViewHolder holder, int position) {

        final LedgerEntry ledgerEntry = items.get(position);
        holder.dateView.setText(ledgerEntry.getDoc());
        // Sender and receiver show the id in parentheses before the name, so id 12 with name Shop
        // A gives "(12) Shop A".
        holder.senderNameView.setText("(" + ledgerEntry.getSenderId() + ") " + ledgerEntry.getSender());
        holder.receiverNameView.setText("(" + ledgerEntry.getReceiverId() + ") " + ledgerEntry.getReceiver());
        holder.balanceTypeView.setText(ledgerEntry.getBalanceType());

        // The money views are cleared first because holders are recycled. If parsing below throws,
        // the row shows blanks instead of the previous entry's amounts.
        holder.amountView.setText("");
        holder.openBalanceView.setText("");
        holder.closeBalanceView.setText("");
        try {
            // Values pass through String.valueOf and then Double.parseDouble, so 1234.5 shows as "₹
            // 1234.50". A null or non-numeric value throws, and its view and the ones after it
            // stay empty.
            holder.amountView.setText("₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(ledgerEntry.getAmount()))));
            holder.openBalanceView.setText("Op Bal.   ₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(ledgerEntry.getOpeningBalance()))));
            holder.closeBalanceView.setText("Cl Bal.   ₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(ledgerEntry.getClosingBalance()))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.receiptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentTransferReceipt = new Intent(context, BalanceTransferReceiptActivity.class);
                Bundle transactionReceiptData = new Bundle();
                // String.valueOf turns a null field into the text "null", while Remark is put as
                // is and may be null in the Bundle.
                transactionReceiptData.putString("Date", String.valueOf(ledgerEntry.getDoc()));
                transactionReceiptData.putString("Sender", String.valueOf(ledgerEntry.getSenderName()));
                transactionReceiptData.putString("Receiver", String.valueOf(ledgerEntry.getReceiverName()));
                transactionReceiptData.putString("Amount", String.valueOf(ledgerEntry.getAmount()));
                transactionReceiptData.putString("Remark", ledgerEntry.getRemark());
                intentTransferReceipt.putExtras(transactionReceiptData);
                context.startActivity(intentTransferReceipt);

            }
        });
    }

    @Override
    public BalanceReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_balance_report, parent, false);
        BalanceReportViewHolder layoutmyreqadp = new BalanceReportViewHolder(v);
        return layoutmyreqadp;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * The new list is used by reference, and notifyDataSetChanged rebinds all rows with no
     * per-item change animation. A null list makes getItemCount throw.
     */
    public void updateItems(List<LedgerEntry> newItems){
        this.items=newItems;
        notifyDataSetChanged();
    }

    public class BalanceReportViewHolder extends RecyclerView.ViewHolder{
        /**
         * These views are looked up once per holder in the constructor, so binding avoids repeated
         * findViewById calls.
         */
        public TextView dateView, receiverNameView, senderNameView, balanceTypeView,amountView, openBalanceView, closeBalanceView, receiptView;

        public BalanceReportViewHolder(View v) {
            super(v);
            dateView = v.findViewById(R.id.txtdate);
            receiverNameView = v.findViewById(R.id.txtReceiverName);
            senderNameView = v.findViewById(R.id.txtSenderName);
            balanceTypeView = v.findViewById(R.id.txtBalanceType);
            amountView = v.findViewById(R.id.txtAmount);
            openBalanceView = v.findViewById(R.id.txtOpenbalance);
            closeBalanceView = v.findViewById(R.id.txtClosebalance);
            receiptView = v.findViewById(R.id.txtReceipt);

        }
    }
}
