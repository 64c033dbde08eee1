/*
 * Binds settlement items to expandable RecyclerView rows. Each row has a summary section and a
 * details section. Every bind collapses the details, and a tap on the summary toggles them while
 * an arrow rotates between 0 and 180 degrees. Balances are formatted to two decimals, the status
 * text sets the color of both status views, and the receipt tap opens
 * BankSettlementReceiptActivity with the item's fields as string extras. The view holder finds its
 * views once and saves the default status colors so that recycled rows can be reset.
 */
package com.lanbefen.report.aepsSettlementReport.bankSettlementReport;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.R;

import java.util.List;

public class SettlementAdapter extends RecyclerView.Adapter<SettlementAdapter.SettlementViewHolder> {

    /**
     * The list is held by reference, not copied, and getItemCount reads its current size.
     */
    private List<BankSettlementItem> items;
    Context context;

    public SettlementAdapter(Context context, List<BankSettlementItem> nameList) {
        this.context = context;
        items = nameList;
    }

    @Override
    public SettlementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_bank_settlement_report, parent, false);

        return new SettlementViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final SettlementViewHolder holder, int position) {

        final BankSettlementItem item = items.get(position);

        // Rows are reused, so each bind resets the collapsed state and cancels any running arrow
        // animation. Without this reset, a recycled row could appear expanded or half-rotated for
        // a different item.
        holder.detailsLayout.setVisibility(View.GONE);
        holder.arrow.animate().cancel();
        holder.arrow.setRotation(0);

        // The expanded state exists only in the view's visibility and is not stored per item, so a
        // row scrolled out of view and rebound comes back collapsed.
        holder.shortDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.detailsLayout.getVisibility() == View.VISIBLE) {
                    holder.arrow.animate().rotation(0).start();
                    holder.detailsLayout.setVisibility(View.GONE);
                } else {
                    holder.arrow.animate().rotation(180).start();
                    holder.detailsLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.sDate.setText(item.getDate());
        holder.dDate.setText(item.getDate());
        // A null ID is shown as the text "null", because String.valueOf does that for a null
        // object.
        holder.transactionId.setText(String.valueOf(item.getTransactionId()));
        // The summary sender view shows the account name. The sender's name and mobile number go
        // to the details view.
        holder.senderLabel.setText(item.getAccountName());
        // String concatenation turns a missing part into "null". For example, a null mobile number
        // gives "Ravi null".
        holder.senderValue.setText(item.getSenderName()+" "+item.getSenderMobileNumber());
        holder.receiverLabel.setText(item.getReceiverName());
        holder.receiverValue.setText(item.getReceiverName()+" "+item.getReceiverMobileNumber());
        holder.sStatus.setText(item.getStatus());
        holder.dStatus.setText(item.getStatus());
        holder.type.setText(item.getBalanceType());
        holder.dRemark.setText(item.getRemark());

        try {
            // The amount is set before any balance is parsed, so a failure on a balance cannot
            // leave the amount blank. An amount of 500 shows as "₹ 500".
            holder.sAmount.setText("₹ "+item.getAmount());
            holder.dAmount.setText("₹ "+item.getAmount());
            // The balance views are cleared first, so when parsing fails a reused row does not
            // keep the previous item's balances.
            holder.openingBalance.setText("");
            holder.closingBalance.setText("");
            holder.charge.setText("");
            // A null balance becomes the string "null", which parseDouble rejects; the exception
            // then skips the closing balance and charge as well. Example: 1234.5 shows as "Op: ₹
            // 1234.50".
            holder.openingBalance.setText("Op: ₹ "+String.format("%.02f", Double.parseDouble(String.valueOf(item.getOpeningBalance()))));
            holder.closingBalance.setText("Cl: ₹ "+String.format("%.02f", Double.parseDouble(String.valueOf(item.getClosingBalance()))));
            holder.charge.setText("₹ "+String.format("%.02f", Double.parseDouble(String.valueOf(item.getCharge()))));
        }catch (Exception e){
            e.printStackTrace();
        }

        // The account name and the account number are shown on two lines in one view.
        holder.accountName.setText(item.getAccountName() +"\n"+item.getAccountNumber());
        holder.bankName.setText(item.getBankName());
        holder.accountNumber.setText(item.getAccountNumber());
        holder.ifscCode.setText(item.getIfscCode());
        holder.payMode.setText(item.getPayMode());
        holder.utrNumber.setText(item.getUtrNumber());

        // Status matching ignores case, so "accepted" counts like "Accepted". A null status throws
        // here and is caught, leaving both at the layout's default color.
        holder.sStatus.setTextColor(holder.defaultSStatusColors);
        holder.dStatus.setTextColor(holder.defaultDStatusColors);
        try {
            // Only the listed words change the color. Success-type words and reject-type words
            // each get their own color, and process, waiting and pending share a third. Any other
            // status, such as "FAILED", keeps the default color restored above.
            if (item.getStatus().equalsIgnoreCase("SUCCESS") ||
                    item.getStatus().equalsIgnoreCase("Accept") || item.getStatus().equalsIgnoreCase("Accepted")) {
                holder.dStatus.setTextColor(Color.parseColor("#FF4DB776"));
                holder.sStatus.setTextColor(Color.parseColor("#FF4DB776"));

            } else if (item.getStatus().equalsIgnoreCase("REJECT") ||
                    item.getStatus().equalsIgnoreCase("REJECTED")) {
                holder.dStatus.setTextColor(Color.RED);
                holder.sStatus.setTextColor(Color.RED);
            } else if (item.getStatus().equalsIgnoreCase("PROCESS") ||
                    item.getStatus().equalsIgnoreCase("WAITING") ||
                    item.getStatus().equalsIgnoreCase("PENDING")) {
                holder.dStatus.setTextColor(Color.parseColor("#FF8C00"));
                holder.sStatus.setTextColor(Color.parseColor("#FF8C00"));
            }
        }catch (Exception e){e.printStackTrace();}


        // The extras are read from the item captured for this bind at the moment of the click.
        holder.receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BankSettlementReceiptActivity.class);
                Bundle bundle = new Bundle();
                // textOrNull keeps a missing value null rather than the string "null". The Sender
                // and Receiver concatenations below do not use it, so their missing parts still
                // appear as "null".
                bundle.putString("Date", textOrNull(item.getDate()));
                bundle.putString("TransactionID", textOrNull(item.getTransactionId()));
                bundle.putString("Sender", item.getSenderName()+" "+item.getSenderMobileNumber());
                bundle.putString("Receiver", item.getReceiverName()+" "+item.getReceiverMobileNumber());
                bundle.putString("BalanceType", item.getBalanceType());
                // The label is fixed because this adapter shows only bank settlements.
                bundle.putString("SettlementType", "Bank Settlement");
                bundle.putString("Amount", textOrNull(item.getAmount()));
                bundle.putString("Charge", textOrNull(item.getCharge()));
                bundle.putString("Remark", item.getRemark());
                bundle.putString("AccountName", item.getAccountName());
                bundle.putString("BankName", item.getBankName());
                bundle.putString("AccountNumber", item.getAccountNumber());
                bundle.putString("IFSCCode", item.getIfscCode());
                bundle.putString("PayMode", item.getPayMode());
                bundle.putString("UTRNumber", item.getUtrNumber());
                bundle.putString("Status", item.getStatus());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }


    /**
     * Returns null for null and String.valueOf otherwise. For example, 250 becomes "250" and 12.5
     * becomes "12.5".
     */
    private static String textOrNull(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, or this call throws.
        return items.size();
    }

    public class SettlementViewHolder extends RecyclerView.ViewHolder {

        TextView sDate, dDate, transactionId, type, receiptButton, senderValue, receiverLabel, sAmount,dAmount,charge, dRemark, closingBalance,
                receiverValue, senderLabel, sStatus,dStatus,openingBalance,
                accountName,bankName,accountNumber,ifscCode,payMode,utrNumber;
        ImageView arrow;
        LinearLayout shortDataLayout, detailsLayout;
        /**
         * Read in the constructor before any bind recolors the views, so these hold the layout's
         * own status colors.
         */
        ColorStateList defaultSStatusColors, defaultDStatusColors;

        public SettlementViewHolder(View itemView) {
            super(itemView);
            sDate = (TextView) itemView.findViewById(R.id.txtSDate);
            dDate = (TextView) itemView.findViewById(R.id.txtDDate);
            transactionId = (TextView) itemView.findViewById(R.id.txtDTransactionID);
            type = (TextView) itemView.findViewById(R.id.txtDType);
            receiptButton = (TextView) itemView.findViewById(R.id.txtReceipt);
            senderLabel = (TextView) itemView.findViewById(R.id.txtSSender);
            senderValue = (TextView) itemView.findViewById(R.id.txtDSender);
            sStatus = (TextView) itemView.findViewById(R.id.txtSStatus);
            dStatus = (TextView) itemView.findViewById(R.id.txtDStatus);
            // Captured straight after the views are looked up, before any bind changes them. Each
            // bind restores these colors before applying a status color.
            defaultSStatusColors = sStatus.getTextColors();
            defaultDStatusColors = dStatus.getTextColors();
            receiverLabel = (TextView) itemView.findViewById(R.id.txtSReceiver);
            receiverValue = (TextView) itemView.findViewById(R.id.txtDReceiver);
            sAmount = (TextView) itemView.findViewById(R.id.txtSAmount);
            dAmount = (TextView) itemView.findViewById(R.id.txtDAmount);
            dRemark = (TextView) itemView.findViewById(R.id.txtDRemark);
            openingBalance = (TextView) itemView.findViewById(R.id.txtDOpeningBalance);
            closingBalance = (TextView) itemView.findViewById(R.id.txtDClosingBalance);
            charge = (TextView) itemView.findViewById(R.id.txtDCharge);

            accountName = (TextView) itemView.findViewById(R.id.txtDAccountName);
            bankName = (TextView) itemView.findViewById(R.id.txtDBankName);
            accountNumber = (TextView) itemView.findViewById(R.id.txtDAccountNumber);
            ifscCode = (TextView) itemView.findViewById(R.id.txtDIFSCCode);
            payMode = (TextView) itemView.findViewById(R.id.txtDPayMode);
            utrNumber = (TextView) itemView.findViewById(R.id.txtDUtrNumber);

            arrow = (ImageView) itemView.findViewById(R.id.imgArrow);
            shortDataLayout = (LinearLayout) itemView.findViewById(R.id.layoutShortData);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.layoutDetails);
        }
    }
}
