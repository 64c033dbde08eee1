/*
 * Binds each TransferResponse in the held list to one report row, filling nine text fields from
 * its getters. The list is kept by reference. The constructor stores the caller's list, and
 * updateList replaces it. After a replacement, notifyDataSetChanged makes RecyclerView rebind
 * every row, so the row count and contents follow the latest list.
 */
package com.lanbefen.report.moneyTransferReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.allEDMT.aMoneyTransfer.response.TransferResponse;

import in.norvevio.R;

import java.util.ArrayList;

/**
 * Rows of the money transfer report; updateList swaps in a filtered list.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    Context context;
    private ArrayList<TransferResponse> transfers;

    public ReportAdapter(Context context, MoneyTransferReportView view, ArrayList<TransferResponse> transfers) {
        this.context = context;
        this.transfers = transfers;
    }

    public void updateList(ArrayList<TransferResponse> list) {
        transfers = list;
        notifyDataSetChanged();
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_money_transfer_report, parent, false);
        return new ReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        // RecyclerView supplies a position below getItemCount, which is the size of the current
        // list.
        TransferResponse transfer = transfers.get(position);
        holder.dateText.setText(transfer.getDate());
        holder.statusText.setText(transfer.getStatus());
        holder.senderText.setText(transfer.getSenderMobileNumber());
        holder.beneficiaryText.setText(transfer.getBeneficiaryName());
        holder.accountText.setText(transfer.getAccountNumber());
        // Money fields get the rupee sign and a space in front, so an amount of 500 shows as the
        // sign followed by " 500".
        holder.amountText.setText("\u20b9 " + transfer.getAmount());
        holder.chargeText.setText("\u20b9 " + transfer.getCharge());
        holder.refText.setText(transfer.getProviderRefNo());
        holder.closingBalanceText.setText("\u20b9 " + transfer.getUserClosingBalance());
    }

    @Override
    public int getItemCount() {
        // Reads the size of whichever list was set last, by the constructor or by updateList.
        return transfers.size();
    }

    /**
     * Looks up the nine row TextViews once for each inflated row, so binding only has to set text.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView dateText, statusText, senderText, beneficiaryText, accountText, amountText, chargeText, refText,
                closingBalanceText;

        public ReportViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.txtDate);
            statusText = view.findViewById(R.id.txtStatus);
            senderText = view.findViewById(R.id.txtSenderNo);
            beneficiaryText = view.findViewById(R.id.txtBeneficiaryName);
            accountText = view.findViewById(R.id.txtAcNo);
            amountText = view.findViewById(R.id.txtAmount);
            chargeText = view.findViewById(R.id.txtCharge);
            refText = view.findViewById(R.id.txtTxId);
            closingBalanceText = view.findViewById(R.id.txtClosingBal);
        }
    }
}
