/*
 * Binds a list of PaymentRequest records into RecyclerView rows, one row per list entry.
 * onCreateViewHolder inflates a row, and its holder looks up the child views once.
 * onBindViewHolder then rewrites every field for the given position, because rows are reused for
 * other entries. A bank-details block is shown or hidden by pay mode, and the accept and reject
 * buttons call back into the owning StockReportActivity. Those buttons appear only for the
 * logged-in user who is the request's receiver, and only while the request is Pending.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.report.stockReport.StockReportActivity;
import com.lanbefen.response.PaymentRequest;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;

import java.util.List;

public class StockReportAdapter extends RecyclerView.Adapter<StockReportAdapter.StockReportViewHolder> {

    /**
     * Held by reference as passed in, not copied; getItemCount and onBindViewHolder read it
     * directly, so an empty list gives no rows.
     */
    private List<PaymentRequest> reports;
    /**
     * Receives the reject request id and the accept request built in each row's click handlers.
     */
    StockReportActivity activity;

    /**
     * The context argument is not stored; rows are inflated with the parent's context instead.
     */
    public StockReportAdapter(StockReportActivity activity, Context context, List<PaymentRequest> stockReportList) {
        this.activity = activity;
        this.reports = stockReportList;
    }

    @Override
    public StockReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_stock_report, parent, false);

        return new StockReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StockReportViewHolder holder, int position) {

        // Selection, marquee ellipsizing and a single line together let a long requester name and
        // mobile scroll instead of being cut off.
        holder.requestFrom.setSelected(true);
        holder.requestFrom.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.requestFrom.setSingleLine(true);

        // Final so that the click listeners below capture this row's request, not whichever
        // request the holder shows later.
        final PaymentRequest paymentRequest = reports.get(position);

        // Each value gets a leading space; string concatenation turns a null from a getter into
        // the text "null".
        holder.date.setText(" " + paymentRequest.getDoc());
        holder.requestFrom.setText(" " + paymentRequest.getRequestFrom() + " ( " + paymentRequest.getMobileNumber() + " )");
        holder.requestTo.setText(" " + paymentRequest.getParentName());
        holder.status.setText(" " + paymentRequest.getStatus());
        holder.payMode.setText(" " + paymentRequest.getPayMode());
        holder.billNo.setText(" " + paymentRequest.getBillNumber());
        holder.balanceType.setText(" " + paymentRequest.getBalanceType());
        holder.reason.setText(" " + paymentRequest.getReason());

        try {
            // Parsing via String.valueOf accepts either a number or numeric text; on failure the
            // amount text is cleared.
            final double amount = Double.parseDouble(String.valueOf(paymentRequest.getAmount()));
            // A precision of 00 means no decimals, with half-up rounding, so an amount of 1234.5
            // shows as "₹ 1235".
            holder.amount.setText("\u20B9 " + String.format("%.00f", amount));
        } catch (Exception e) {
            e.printStackTrace();
            holder.amount.setText("");
        }

        // getBankName and getUtrNo must not be null, since equalsIgnoreCase and isEmpty are called
        // on their results.
        if (paymentRequest.getBankName().equalsIgnoreCase("Select Bank")) {
            holder.bankDetailsLayout.setVisibility(LinearLayout.GONE);
        } else {
            holder.bankDetailsLayout.setVisibility(LinearLayout.VISIBLE);
            holder.bankName.setText(paymentRequest.getBankName());

            // UTR text is written only when non-empty; the pay-mode check below writes or clears it.
            if (!paymentRequest.getUtrNo().isEmpty()) {
                holder.utrNumber.setText(paymentRequest.getUtrNo());
            }
        }

        // This pay-mode test runs after the bank-name test, so it sets the final visibility of the
        // bank block. Payment Gateway, Exchange Adjustment, Cash and Credit, matched in any case,
        // hide it; every other mode shows it.
        if (paymentRequest.getPayMode().equalsIgnoreCase("Payment Gateway") ||
                paymentRequest.getPayMode().equalsIgnoreCase("Exchange Adjustment") ||
                paymentRequest.getPayMode().equalsIgnoreCase("Cash") ||
                paymentRequest.getPayMode().equalsIgnoreCase("Credit")) {
            holder.bankDetailsLayout.setVisibility(LinearLayout.GONE);
        } else {
            holder.bankDetailsLayout.setVisibility(LinearLayout.VISIBLE);
            holder.bankName.setText(paymentRequest.getBankName());

            if (!paymentRequest.getUtrNo().isEmpty()) {
                holder.utrNumber.setText(paymentRequest.getUtrNo());
            } else {
                // Cleared explicitly because a recycled row can still hold the previous request's
                // UTR.
                holder.utrNumber.setText("");
            }
        }

        // Rejection passes only the request id to the activity's confirmation dialog.
        holder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showRejectConfirmDialog(paymentRequest.getRequestId());
            }
        });

        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh PaymentRequest carries just these six fields to the accept confirmation,
                // not the whole row object.
                PaymentRequest acceptRequest = new PaymentRequest();
                acceptRequest.setBalanceType(paymentRequest.getBalanceType());
                acceptRequest.setRequestTo(paymentRequest.getRequestTo());
                acceptRequest.setUserId(paymentRequest.getUserId());
                acceptRequest.setAmount(paymentRequest.getAmount());
                acceptRequest.setRequestId(paymentRequest.getRequestId());
                acceptRequest.setRemark(paymentRequest.getRemark());

                activity.showAcceptConfirmDialog(acceptRequest);
            }
        });

        // Both sides are lower-cased and then compared ignoring case, and requestTo must not be
        // null. INVISIBLE, unlike GONE, keeps the buttons' space, so row layout stays the same
        // whether or not they show.
        if (!String.valueOf(UserSession2.userId).toLowerCase().equalsIgnoreCase(paymentRequest.getRequestTo().toLowerCase())) {
            holder.acceptButton.setVisibility(View.INVISIBLE);
            holder.rejectButton.setVisibility(View.INVISIBLE);
        } else {
            // For the receiver, Pending shows both buttons and any other status hides them.
            if (paymentRequest.getStatus().equalsIgnoreCase("Pending")) {
                holder.acceptButton.setVisibility(View.VISIBLE);
                holder.rejectButton.setVisibility(View.VISIBLE);
            }
            if (!paymentRequest.getStatus().equalsIgnoreCase("Pending")) {
                holder.acceptButton.setVisibility(View.INVISIBLE);
                holder.rejectButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    /**
     * Caches the row's child views at creation so that each bind only sets values.
     */
    public class StockReportViewHolder extends RecyclerView.ViewHolder {

        private TextView date;
        private TextView requestFrom;
        private TextView requestTo;
        private TextView status;
        private TextView payMode;
        private TextView billNo;
        private TextView balanceType;
        private TextView reason;
        private TextView amount;
        private Button rejectButton;
        private Button acceptButton;
        private TextView bankName;
        private TextView utrNumber;
        private LinearLayout bankDetailsLayout;

        public StockReportViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.txtdate);
            requestFrom = (TextView) itemView.findViewById(R.id.txtReqFrom);
            requestTo = (TextView) itemView.findViewById(R.id.txtRequestTo);
            billNo = (TextView) itemView.findViewById(R.id.txtBillNo);
            balanceType = (TextView) itemView.findViewById(R.id.txtBalanceType);
            payMode = (TextView) itemView.findViewById(R.id.txtPaymode);
            status = (TextView) itemView.findViewById(R.id.txtStatus);
            reason = (TextView) itemView.findViewById(R.id.txtReason);
            amount = (TextView) itemView.findViewById(R.id.txtAmount);
            rejectButton = (Button) itemView.findViewById(R.id.btnReject);
            acceptButton = (Button) itemView.findViewById(R.id.btnAccept);
            bankName = (TextView) itemView.findViewById(R.id.txtBankName);
            utrNumber = (TextView) itemView.findViewById(R.id.txtUTRNumber);
            bankDetailsLayout = (LinearLayout) itemView.findViewById(R.id.layoutBankDetails);
        }
    }
}
