/*
 * Binds each BalanceReverseRequest into a row of adapter_bal_rev_report for the report list, and
 * routes the row's accept and reject taps back to BalReverseRequestReportActivity.
 * onBindViewHolder fills the text views, colours the amount, rupee symbol and status by status,
 * and decides button visibility. The click listeners hand the row's values to showAcceptConfirm or
 * showRejectConfirm, which start the confirmation and mPin dialogs. The list passed in is kept as
 * given, and getItemCount and binding read it directly.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequestReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;

import java.util.List;

public class BalanceReverseAdapter extends RecyclerView.Adapter<BalanceReverseAdapter.ReportViewHolder> {

    /**
     * Rows to show, in the order the presenter delivered them.
     */
    private List<BalanceReverseRequest> requests;
    Context context;
    /**
     * Target for accept and reject taps; context is only used here to look up colours.
     */
    BalReverseRequestReportActivity activity;

public BalanceReverseAdapter(BalReverseRequestReportActivity activity,Context context, List<BalanceReverseRequest> requests){
    this.requests=requests;
    this.context=context;
    this.activity=activity;
}

    @Override
    public void onBindViewHolder(ReportViewHolder reportViewHolder, int i) {
        BalanceReverseRequest reverseRequest=requests.get(i);

        reportViewHolder.date.setText(reverseRequest.getDate());
        reportViewHolder.reverseFrom.setText(reverseRequest.getRequestFrom());
        reportViewHolder.reverseTo.setText(reverseRequest.getParentName());
        reportViewHolder.balanceType.setText(reverseRequest.getBalanceType());
        reportViewHolder.payMode.setText(reverseRequest.getPayMode());
        reportViewHolder.remark.setText(reverseRequest.getRemark());
        reportViewHolder.status.setText(reverseRequest.getStatus());
        reportViewHolder.mobileNo.setText(reverseRequest.getParentMobile());
        reportViewHolder.parentName.setText(reverseRequest.getParentName());

        // Accept and reject are shown only when UserSession2.userId is 1 and the row's status is
        // Pending, in any letter case. Other statuses hide them with INVISIBLE, which keeps their
        // layout space. For any other user the buttons stay GONE, as ReportViewHolder sets them.
        if(UserSession2.userId.intValue()==1){
            if (reverseRequest.getStatus().equalsIgnoreCase("Pending")){
                reportViewHolder.acceptButton.setVisibility(View.VISIBLE);
                reportViewHolder.rejectButton.setVisibility(View.VISIBLE);
            }
            else {
                reportViewHolder.acceptButton.setVisibility(View.INVISIBLE);
                reportViewHolder.rejectButton.setVisibility(View.INVISIBLE);
            }
        }

        try {
            // The amount goes through its string form. A null amount becomes "null", fails to
            // parse, and the catch leaves this row's amount text and colours as they were. A value
            // such as 1500.5 shows as 1500.50.
            double amount = Double.parseDouble(String.valueOf(reverseRequest.getAmount()));
            reportViewHolder.amount.setText(String.format("%.02f", amount));

            // Green, red and orange mark Accepted, Rejected and Pending. A status matching none of
            // them leaves the colours unchanged.
            if (reverseRequest.getStatus().equalsIgnoreCase("Accepted")) {
                reportViewHolder.amount.setTextColor(context.getResources().getColor(R.color.newgreen));
                reportViewHolder.rupeeSymbol.setTextColor(context.getResources().getColor(R.color.newgreen));
                reportViewHolder.status.setTextColor(context.getResources().getColor(R.color.newgreen));
            } else if (reverseRequest.getStatus().equalsIgnoreCase("Rejected")) {
                reportViewHolder.amount.setTextColor(context.getResources().getColor(R.color.red));
                reportViewHolder.rupeeSymbol.setTextColor(context.getResources().getColor(R.color.red));
                reportViewHolder.status.setTextColor(context.getResources().getColor(R.color.red));
            }
            else if (reverseRequest.getStatus().equalsIgnoreCase("Pending")) {
                reportViewHolder.amount.setTextColor(context.getResources().getColor(R.color.orange));
                reportViewHolder.rupeeSymbol.setTextColor(context.getResources().getColor(R.color.orange));
                reportViewHolder.status.setTextColor(context.getResources().getColor(R.color.orange));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        reportViewHolder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance passed on is currentBalance when the balance type equals "recharge"
                // ignoring case, and dmrBalance otherwise.
                double balance=((reverseRequest.getBalanceType().equalsIgnoreCase("Recharge".toLowerCase()))
                        ? reverseRequest.getCurrentBalance():reverseRequest.getDmrBalance());
                // requestTo arrives as text and is parsed here. The amount is cut to a whole
                // number, so 250.75 is passed as 250.
                Integer requestTo=Integer.parseInt(reverseRequest.getRequestTo());
                int amount=reverseRequest.getAmount().intValue();
                activity.showAcceptConfirm(String.valueOf(reverseRequest.getRequestId()),
                        requestTo,reverseRequest.getUserId(),amount,
                        reverseRequest.getBalanceType(),balance);
            }
        });

        reportViewHolder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.showRejectConfirm(String.valueOf(reverseRequest.getRequestId()));
            }
        });
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_bal_rev_report, viewGroup, false);

        return new ReportViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder{

        private TextView date;
        private TextView reverseFrom;
        private TextView reverseTo;
        private TextView balanceType;
        private TextView payMode;
        private TextView remark;
        private TextView amount;
        private TextView status;
        private TextView parentName;
        private TextView mobileNo;
        private TextView rupeeSymbol;

        private TextView rejectButton;
        private TextView acceptButton;



        public ReportViewHolder(View view) {
            super(view);
            date= (TextView) view.findViewById(R.id.txtDate);
            reverseFrom= (TextView) view.findViewById(R.id.txtReverseFrom);
            reverseTo= (TextView) view.findViewById(R.id.txtReverseTo);
            balanceType= (TextView) view.findViewById(R.id.txtBalanceType);
            payMode= (TextView) view.findViewById(R.id.txtPayMode);
            remark= (TextView) view.findViewById(R.id.txtRemark);
            parentName=(TextView)view.findViewById(R.id.txtParentName);
            mobileNo=(TextView)view.findViewById(R.id.txtMobileNo);

            rupeeSymbol=(TextView)view.findViewById(R.id.txtRupeeSymbol);
            amount= (TextView) view.findViewById(R.id.txtAmount);
            status= (TextView) view.findViewById(R.id.txtStatus);

            rejectButton=(TextView)view.findViewById(R.id.btnReject);
            acceptButton = (TextView)view.findViewById(R.id.btnAccept);
            // Both buttons start GONE; onBindViewHolder changes them only for user id 1.
            acceptButton.setVisibility(View.GONE);
            rejectButton.setVisibility(View.GONE);
        }

    }

}
