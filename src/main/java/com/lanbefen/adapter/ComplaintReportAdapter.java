/*
 * Binds recharge records to complaint report rows in a RecyclerView, one record per position. The
 * holder caches six text views once, and onBindViewHolder fills the date, consumer number,
 * recharge id, status, amount and complaint type from the record.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.response.RechargeRecord;

import in.norvevio.R;

import java.util.List;

public class ComplaintReportAdapter extends RecyclerView.Adapter<ComplaintReportAdapter.ComplaintViewHolder>{
    private List<RechargeRecord> items;

   public ComplaintReportAdapter(Context ctx, List<RechargeRecord> complaintList) {
        items = complaintList;
    }

    @Override
    public void onBindViewHolder(ComplaintViewHolder holder, int position) {

        RechargeRecord transaction = items.get(position);
        holder.dateView.setText(transaction.getDoc());
        holder.mobileNoView.setText(transaction.getConsumerNumber());
        // The recharge id is an int, so it is turned into text with Integer.toString. Passing the
        // int straight to setText would make it be read as a resource id.
        holder.rechargeIdView.setText(Integer.toString(transaction.getRechargeId()));
        holder.statusView.setText(transaction.getRmStatus());
        // The amount is appended to the rupee sign as is, with no fixed decimal places, unlike the
        // formatted amounts in BalanceReportAdapter.
        holder.amountView.setText("₹ "+transaction.getAmount());
        holder.complaintTypeView.setText(transaction.getType());
    }

    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_complaint_report, parent, false);
        ComplaintViewHolder layoutmyreqadp = new ComplaintViewHolder(v);
        return layoutmyreqadp;
    }

    @Override
    public int getItemCount() {
        // This reads the size of the list given to the constructor, so a null list throws here.
        return items.size();
    }

    public class ComplaintViewHolder extends RecyclerView.ViewHolder{
        public TextView dateView, mobileNoView, rechargeIdView, statusView, amountView, complaintTypeView;

        public ComplaintViewHolder(View v) {
            super(v);
            dateView = v.findViewById(R.id.txtdate);
            mobileNoView = v.findViewById(R.id.txtMobileNo);
            rechargeIdView = v.findViewById(R.id.txtRechargeID);
            statusView = v.findViewById(R.id.txtStatus);
            amountView=v.findViewById(R.id.txtamount);
            complaintTypeView = v.findViewById(R.id.txtComplaintType);
        }
    }
}
