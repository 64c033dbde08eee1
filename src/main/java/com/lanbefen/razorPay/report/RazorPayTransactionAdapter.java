/*
 * Binds a list of TransactionDetails to rows of adapter_razor_pay_report and colours each row by
 * its status text. Successful rows show a receipt icon that opens RazorPayRecieptActivity with the
 * transaction's date, user name and amount as extras. Pending or waiting rows show a check-status
 * control that calls the activity's checkOrderStatus. The list given to the constructor is read on
 * every bind and count.
 */
package com.lanbefen.razorPay.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.lanbefen.razorPay.model.TransactionDetails;
import com.lanbefen.userContent.ErrorMessages;

import in.norvevio.R;

import java.util.ArrayList;

public class RazorPayTransactionAdapter extends RecyclerView.Adapter<RazorPayTransactionAdapter.TransactionViewHolder>
{

    /**
     * Typed as the report activity rather than a plain activity, because rows call its
     * checkOrderStatus.
     */
    RazorPayReportActivity activity;
    private ArrayList<TransactionDetails> items;
    /**
     * Used for colour lookups and to start the receipt screen. The report activity passes itself
     * here, so startActivity runs from an activity context.
     */
    Context context;

    public RazorPayTransactionAdapter(Context context,RazorPayReportActivity activity, ArrayList<TransactionDetails> items) {

        this.activity=activity;
        this.items = items;
        this.context=context;

    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_razor_pay_report, parent, false);
        return new TransactionViewHolder(view);
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder
    {
        private TextView dateText;
        private TextView txIdText;
        private TextView mobileText;
        private TextView statusText;
        private TextView amountText;
        private TextView rupeeText;
        private TextView checkStatusText;
        ImageView receiptIcon;

        GradientDrawable statusBackground;

        public TransactionViewHolder(View v) {
            super(v);
            dateText=(TextView) v.findViewById(R.id.txtDate);
            txIdText=(TextView) v.findViewById(R.id.txtTxId);
            statusText=(TextView) v.findViewById(R.id.txtStatus);
            mobileText=(TextView) v.findViewById(R.id.txtMobileNo);
            TextView payIdText=(TextView) v.findViewById(R.id.txtAcNo);
            TextView paymentModeText=(TextView) v.findViewById(R.id.txtBeneficiaryName);
            // The cast needs the txtStatus background to be a GradientDrawable. mutate() gives
            // this row its own drawable state, so setColor on one badge does not recolour others
            // that share the same background resource.
            statusBackground=(GradientDrawable) statusText.getBackground().mutate();
            amountText=(TextView) v.findViewById(R.id.txtAmount);
            TextView remarkText=(TextView) v.findViewById(R.id.txtRefund);
            TextView bankRefText=(TextView) v.findViewById(R.id.txtCommission);
            rupeeText=(TextView) v.findViewById(R.id.txtRupeeSymbol);
            TextView chargesText=(TextView) v.findViewById(R.id.txtClosingBal);
            receiptIcon=(ImageView) v.findViewById(R.id.txtReceipt);
            TextView transferModeText=(TextView) v.findViewById(R.id.txtOpeningBalance);
            checkStatusText=(TextView) v.findViewById(R.id.txtCheckStatus);
            GradientDrawable checkStatusBackground=(GradientDrawable) checkStatusText.getBackground();

            // Hidden by default; onBindViewHolder shows it only for pending or waiting rows.
            checkStatusText.setVisibility(View.GONE);


        }
    }

    @Override
    public void onBindViewHolder(final TransactionViewHolder holder, final int position)
    {
        final TransactionDetails transaction = items.get(position);
        holder.dateText.setText(transaction.getDisplayDate());
        holder.statusText.setText(transaction.getStatus());
        holder.mobileText.setText(transaction.getUserName());
        holder.txIdText.setText(transaction.getTransactionId());
        // Hidden first because a recycled row may still show it; only the success branch below
        // turns it back on.
        holder.receiptIcon.setVisibility(View.GONE);
        try {
            // Going through String.valueOf and parseDouble formats any numeric amount with two
            // decimals, so 150 shows as "150.00" after the rupee sign. A value that does not parse
            // leaves the text as it was.
            holder.amountText.setText("\u20B9  " + String.format("%.02f", Double.parseDouble( String.valueOf (transaction.getAmount()))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try
        {
            // Branch order matters: any status starting with "S" counts as success before the
            // other checks. "F" or "R" prefixes give red. A "PENDING" prefix or exactly "WAITING"
            // gives orange plus the check-status control. A status matching none of these leaves
            // the colours as they were, and a null status throws and is caught, skipping the
            // colouring.
            if(transaction.getStatus().startsWith("S"))
            {
                holder.checkStatusText.setVisibility(View.GONE);
                holder.statusBackground.setColor(context.getResources().getColor(R.color.green));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.green));
                holder.rupeeText.setTextColor(context.getResources().getColor(R.color.green));
                holder.receiptIcon.setVisibility(View.VISIBLE);

            }
            else if(transaction.getStatus().startsWith("F") || (transaction.getStatus().startsWith("R")))
            {
                holder.checkStatusText.setVisibility(View.GONE);
                holder.statusBackground.setColor(context.getResources().getColor(R.color.red));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
                holder.rupeeText.setTextColor(context.getResources().getColor(R.color.red));
                holder.receiptIcon.setVisibility(View.GONE);
            }
            else if(transaction.getStatus().startsWith("PENDING") || transaction.getStatus().equals("WAITING"))
            {
                holder.checkStatusText.setVisibility(View.VISIBLE);
                holder.checkStatusText.setBackgroundResource(R.color.orange);
                holder.statusBackground.setColor(context.getResources().getColor(R.color.orange));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.orange));
                holder.rupeeText.setTextColor(context.getResources().getColor(R.color.orange));
                holder.receiptIcon.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        holder.checkStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the no-internet snackbar and then asks the presenter to check the
                // order's status by its id.
                Snackbar.make(v, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
                activity.checkOrderStatus(transaction.getOrderId());
            }
        });

        holder.receiptIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, RazorPayRecieptActivity.class);

                Bundle b = new Bundle();
                // The keys must match what the receipt screen's populateDetails reads: Date,
                // MobileNo and Amount. The amount is sent as its String.valueOf text.
                b.putString("TxId", transaction.getTransactionId());
                b.putString("Date", transaction.getDisplayDate());
                b.putString("MobileNo", transaction.getUserName());
                b.putString("Amount", String.valueOf(transaction.getAmount()));

                intent.putExtras(b);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

}
