/*
 * Binds each SettlementRecord to a row of the settlement report list and opens
 * SettlementReceiptActivity when a row's receipt is tapped. The activity creates one adapter per
 * result and passes in the list and the settlement type. Each row shows the date, transfer id,
 * sender and receiver with mobile numbers, balance type, remark, amount, and the opening and
 * closing balances with two decimals. A receipt tap copies the same row fields, plus the adapter's
 * settlement type, into a Bundle under fixed keys.
 */
package com.lanbefen.report.aepsSettlementReport.aepsSettlementReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.report.aepsSettlementReport.aepsSettlementReport.model.SettlementRecord;

import in.norvevio.R;

import java.util.List;

public class SettlementReportAdapter extends RecyclerView.Adapter<SettlementReportAdapter.SettlementViewHolder> {
    private Context context;
    private List<SettlementRecord> items;
    /**
     * The type chosen on the report screen when this adapter was built; it is used only for the
     * receipt's "SettlementType" extra.
     */
    private  String settlementType = "";

    public SettlementReportAdapter(Context context, List<SettlementRecord> items, String type) {
        this.context = context;
        this.items = items;
        this.settlementType = type;
    }

    /**
     * Looks up the row views once per inflated row, so binding only has to set text.
     */
    public class SettlementViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, transactionIdText, senderText, receiverText, balanceTypeText, remarkText,
                openingBalanceText, amountText, closingBalanceText, receiptButton;
        public SettlementViewHolder(View view) {
            super(view);
            dateText = ((TextView) view.findViewById(R.id.txtDate));
            transactionIdText = ((TextView) view.findViewById(R.id.txtTransactionID));
            senderText = ((TextView) view.findViewById(R.id.txtSender));
            receiverText = ((TextView) view.findViewById(R.id.txtReceiver));
            balanceTypeText = ((TextView) view.findViewById(R.id.txtBalanceType));
            remarkText = ((TextView) view.findViewById(R.id.txtRemark));
            openingBalanceText = ((TextView) view.findViewById(R.id.txtOpeningBalance));
            amountText = ((TextView) view.findViewById(R.id.txtAmount));
            closingBalanceText = ((TextView) view.findViewById(R.id.txtClosingBalance));
            receiptButton = ((TextView) view.findViewById(R.id.txtReceipt));
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; the presenter checks for null before calling showReport.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final SettlementViewHolder holder1, int position) {
        final SettlementRecord balance = this.items.get(position);
        holder1.dateText.setText(balance.getDoc());
        holder1.transactionIdText.setText(String.valueOf(balance.getBalanceTransferId()));
        holder1.senderText.setText(balance.getSenderName()+" "+balance.getSenderMobileNumber());
        holder1.receiverText.setText(balance.getReceiverName()+" "+balance.getReceiverMobileNumber());
        holder1.balanceTypeText.setText(balance.getBalanceType());
        holder1.remarkText.setText(balance.getRemark());
        // Cleared first, so a recycled row does not keep the previous record's balances when the
        // parsing below throws.
        holder1.openingBalanceText.setText("");
        holder1.closingBalanceText.setText("");
        // Any exception from formatting is printed and skipped, so the row still binds and gets
        // its receipt listener; the amount stays set if only the balance parsing fails.
        try {
            holder1.amountText.setText("\u20B9 " + balance.getAmount());
            // String.valueOf followed by parseDouble accepts either a number or numeric text.
            // "%.02f" gives two decimals, e.g. 1500.5 becomes "1500.50".
            holder1.openingBalanceText.setText("Op: \u20B9 " +
                    String.format("%.02f", Double.parseDouble(String.valueOf(balance.getOpeningBalance()))));
            holder1.closingBalanceText.setText("Cl: \u20B9 " +
                    String.format("%.02f", Double.parseDouble(String.valueOf(balance.getClosingBalance()))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new listener on each bind captures this position's record, so a recycled row opens the
        // receipt of the record it now shows.
        holder1.receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SettlementReceiptActivity.class);
                Bundle bundle = new Bundle();
                // textOrNull keeps a missing value as null in the extras instead of the text
                // "null" that String.valueOf would give.
                bundle.putString("Date", textOrNull(balance.getDoc()));
                bundle.putString("TransactionID",  textOrNull(balance.getBalanceTransferId()));
                bundle.putString("Sender", balance.getSenderName()+" "+balance.getSenderMobileNumber());
                bundle.putString("Receiver", balance.getReceiverName()+" "+balance.getReceiverMobileNumber());
                bundle.putString("BalanceType", balance.getBalanceType());
                bundle.putString("SettlementType", settlementType);
                bundle.putString("Amount", textOrNull(balance.getAmount()));
                bundle.putString("Remark", balance.getRemark());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returns null for null and String.valueOf otherwise; for example the number 1042 becomes
     * "1042".
     */
    private static String textOrNull(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public SettlementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_settlement_report, parent, false);
        return new SettlementViewHolder(view);
    }
}
