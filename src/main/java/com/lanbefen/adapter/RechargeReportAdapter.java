/*
 * Shows recharge transactions, one row per ServiceTransaction, with amount, balances, commission,
 * status, operator name and an operator icon looked up by operator id. The share icon opens
 * RechargeReceiptActivity with the row's details as extras. The complaint button is shown only for
 * a SUCCESS status and opens AddComplaintActivity with the complaint type "Auto". Each bind resets
 * the status colours and the button's visibility before applying the current row's status, because
 * holders are recycled between rows.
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
import com.lanbefen.response.ServiceTransaction;

import in.norvevio.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeReportAdapter extends RecyclerView.Adapter<RechargeReportAdapter.RechargeViewHolder> {

    Context context;

    private List<ServiceTransaction> items;

    public RechargeReportAdapter(Context context, List<ServiceTransaction> items) {
        this.context = context;
        this.items = items;
    }

    public class RechargeViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView statusView;
        public TextView mobileNumberView;
        public TextView amountView;
        public TextView transactionIdView;
        public TextView retailerView;
        public TextView operatorNameView;
        public TextView commissionView;
        public TextView openingBalanceView;
        public TextView closingBalanceView;
        /**
         * A mutated copy of the status background, so recolouring one row's badge leaves other
         * rows alone.
         */
        GradientDrawable statusBackground;
        ImageView operatorIcon;
        public TextView complaintButton;
        ImageView shareImageView;
        /**
         * Coloured with the same status colour as the badge.
         */
        LinearLayout scrollLine;

        public RechargeViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.txtdate);
            statusView = (TextView) view.findViewById(R.id.txtStatus);
            complaintButton = (TextView) view.findViewById(R.id.txtComplaint);
            TextView operatorTextView = view.findViewById(R.id.txtoperator);

            amountView = (TextView) view.findViewById(R.id.txtAmount);
            transactionIdView = (TextView) view.findViewById(R.id.txtTxId);
            closingBalanceView = (TextView) view.findViewById(R.id.txtClosingBalance);
            mobileNumberView = (TextView) view.findViewById(R.id.txtMobileNo);
            retailerView = (TextView) view.findViewById(R.id.txtRetailer);
            operatorIcon = (ImageView) view.findViewById(R.id.imageView);
            shareImageView = (ImageView) view.findViewById(R.id.imgShareImage);
            commissionView = (TextView) view.findViewById(R.id.txtCommi);
            // The cast requires the status view's background to be a GradientDrawable.
            statusBackground = (GradientDrawable) statusView.getBackground().mutate();
            operatorNameView = (TextView) view.findViewById(R.id.txtOperatorName);
            openingBalanceView = (TextView) view.findViewById(R.id.txtOpeningBalance);
            scrollLine = (LinearLayout) view.findViewById(R.id.Layscrollline);

        }
    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_day_report, parent, false);
        return new RechargeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, int position) {
        ServiceTransaction item = items.get(position);

        holder.dateView.setText(item.getDoc());
        holder.statusView.setText(item.getStatus());
        holder.mobileNumberView.setText(item.getConsumerNumber());
        // The amount is added as it is, with no fixed number of decimals, unlike the balances
        // formatted below.
        holder.amountView.setText("₹ " + item.getAmount());
        holder.transactionIdView.setText(item.getTransactionId());
        holder.retailerView.setText(item.getUserName());
        holder.operatorNameView.setText(item.getOperatorName());


        // A new listener is set on each bind and captures this row's item, so a recycled row never
        // opens the previous transaction.
        holder.shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RechargeReceiptActivity.class);
                Bundle extras = new Bundle();
                extras.putString("MobileNumber", item.getConsumerNumber());
                extras.putString("Operator", item.getOperatorName());
                extras.putInt("OperatorID", item.getOperatorId());
                // Amount and TransactionID go to the receipt screen as strings, while the
                // complaint screen gets Amount as a double.
                extras.putString("Amount", String.valueOf((item.getAmount())));
                extras.putString("Date", item.getDoc());
                extras.putString("Status", item.getStatus());
                extras.putString("TransactionID", String.valueOf(item.getTransactionId()));
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });


        // Each value goes through String.valueOf and then Double.parseDouble, so numeric and text
        // fields are handled the same way. For example, "1234.5" is shown as "₹ 1234.50". The
        // closing balance is parsed first. If any value fails to parse, all three views are
        // cleared. String.format uses the default locale, so the decimal separator can
        // differ by device.
        try {
            double fClosingBalance = Double.parseDouble(String.valueOf((item.getClosingBalance())));
            holder.commissionView.setText("₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(item.getDiscountAmount()))));
            holder.openingBalanceView.setText("₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(item.getOpeningBalance()))));
            holder.closingBalanceView.setText("₹ " + String.format("%.02f", fClosingBalance));
        } catch (Exception e) {
            holder.commissionView.setText("");
            holder.openingBalanceView.setText("");
            holder.closingBalanceView.setText("");
            e.printStackTrace();
        }

        // Statuses are compared without regard to case. SUCCESS shows the complaint button in
        // green, the failure statuses are red, and PROCESS or WAITING are orange. Any other status
        // keeps the hidden button and grey colours set just above. A null status is caught
        // here.
        holder.complaintButton.setVisibility(View.GONE);
        // Grey is the fallback for any status not matched below, and for a null status.
        holder.statusBackground.setColor(Color.GRAY);
        holder.scrollLine.setBackgroundColor(Color.GRAY);
        try {
            if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
                holder.complaintButton.setVisibility(View.VISIBLE);
                holder.statusBackground.setColor(Color.parseColor("#FF4DB776"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            } else if (item.getStatus().equalsIgnoreCase("FAIL") || item.getStatus().equalsIgnoreCase("WRONG NUMBER") || item.getStatus().equalsIgnoreCase("REFUND") || item.getStatus().equalsIgnoreCase("FAILURE")) {
                // Set again here even though it was hidden just above, so each branch states its
                // own visibility.
                holder.complaintButton.setVisibility(View.GONE);
                holder.statusBackground.setColor(Color.RED);
                holder.scrollLine.setBackgroundColor(Color.RED);
            } else if (item.getStatus().equalsIgnoreCase("PROCESS") || item.getStatus().equalsIgnoreCase("WAITING")) {
                holder.complaintButton.setVisibility(View.GONE);
                holder.statusBackground.setColor(Color.parseColor("#FF8C00")); //Dark Orange
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF8C00")); //Dark Orange
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always attached, but it can only be clicked when the button is visible, which means only
        // for SUCCESS rows.
        holder.complaintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddComplaintActivity.class);
                Bundle extras = new Bundle();
                extras.putString("CustomerNumber", item.getConsumerNumber());
                extras.putString("TransactionID", item.getTransactionId());
                extras.putDouble("Amount", item.getAmount());
                extras.putInt("RechargeID", item.getRechargeId());
                // The service id is sent as the complaint subject, as text.
                extras.putString("Subject", String.valueOf(item.getServiceId()));
                extras.putString("Operator", item.getOperatorName());
                extras.putInt("OperatorID", item.getOperatorId());
                // Marks the complaint as started from a transaction row and not typed in by hand.
                extras.putString("ComplaintType", "Auto");
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });


        OperatorCatalog catalog = new OperatorCatalog();
        // A catalog is created on each bind. It maps the operator id to a drawable resource id for
        // the icon.
        holder.operatorIcon.setImageResource(catalog.getOperatorIcon(item.getOperatorId()));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list and redraws all rows, so the caller's list becomes the adapter's
     * backing list.
     */
    public void updateItems(ArrayList<ServiceTransaction> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
