/*
 * Shows DTH booking transactions, one row per DthTransaction, with date, operator, set-top box,
 * package, customer number, status, amount and opening and closing balances. Each bind fills the
 * text fields, formats the money fields to two decimals, and picks a colour from the status text.
 * That colour is applied to the status badge, the amount and the rupee symbol.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.response.DthTransaction;

import in.norvevio.R;

import java.util.List;

public class DthBookingAdapter extends RecyclerView.Adapter<DthBookingAdapter.DthBookingViewHolder> {

    Context context;

    private List<DthTransaction> items;


    /**
     * The caller's list is kept as it is, not copied. Changes to it only show after the caller
     * notifies the adapter.
     */
    public DthBookingAdapter(Context context, List<DthTransaction> items) {
        this.context = context;
        this.items = items;
    }

    public class DthBookingViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView operatorView;
        public TextView setupBoxView;
        public TextView packageView;
        public TextView customerMobileView;
        public TextView statusView;
        public TextView openingBalanceView;
        public TextView amountView;
        public TextView rupeeSymbolView;
        public TextView closingBalanceView;
        /**
         * A per-row copy of the status view's background, so that changing its colour does not
         * change other views that share the same drawable.
         */
        GradientDrawable statusBackground;

        public DthBookingViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.txtdate);
            operatorView = (TextView) view.findViewById(R.id.txtOperator);
            setupBoxView = (TextView) view.findViewById(R.id.txtSetUpBox);
            packageView = (TextView) view.findViewById(R.id.txtPackage);
            customerMobileView = (TextView) view.findViewById(R.id.txtCustMobileNo);
            statusView = (TextView) view.findViewById(R.id.txtStatus);
            openingBalanceView = (TextView) view.findViewById(R.id.txtOpenbalance);
            amountView = (TextView) view.findViewById(R.id.txtAmount);
            rupeeSymbolView = (TextView) view.findViewById(R.id.txtRupeeSymbol);
            closingBalanceView = (TextView) view.findViewById(R.id.txtClosebalance);
            // mutate() gives this view its own drawable state. The cast requires the status
            // background to be a GradientDrawable.
            statusBackground = (GradientDrawable) statusView.getBackground().mutate();

        }
    }

    @Override
    public DthBookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_dth_booking_report, parent, false);
        return new DthBookingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DthBookingViewHolder holder, int position) {
        DthTransaction item = items.get(position);

        holder.dateView.setText(item.getDateTime());
        holder.operatorView.setText(item.getOperatorName());
        holder.setupBoxView.setText(item.getSetUpBox());
        holder.customerMobileView.setText(item.getConsumerNumber());
        holder.packageView.setText(item.getPackageName());
        holder.statusView.setText(item.getStatus());

        // The amount gets no rupee prefix because rupeeSymbolView shows the sign beside it. For
        // example, 250 is shown as "250.00", while the balances show " ₹ 250.00". If one parse
        // fails, that view and the views after it are left blank.
        holder.amountView.setText("");
        // Clearing first matters because holders are recycled. Without it, a failed parse would
        // leave the previous row's numbers on screen.
        holder.closingBalanceView.setText("");
        holder.openingBalanceView.setText("");
        try {
            // Parsed in the order amount, closing balance, opening balance. This is the order in
            // which a failure blanks the remaining views.
            holder.amountView.setText(String.format("%.02f", Double.parseDouble(String.valueOf(item.getAmount()))));
            holder.closingBalanceView.setText(" \u20B9 " + String.format("%.02f", Double.parseDouble(String.valueOf(item.getClosingBalance()))));
            holder.openingBalanceView.setText(" \u20B9 " + String.format("%.02f", Double.parseDouble(String.valueOf(item.getOpeningBalance()))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Statuses are compared without regard to case. SUCCESS is green, the four failure
        // statuses are red, and PROCESS or WAITING are orange. Any other status, or a null one
        // (caught below), shows the neutral grey set first.
        holder.statusBackground.setColor(context.getResources().getColor(R.color.bhartgray));
        // The defaults are reset on every bind, so a recycled row does not keep the previous
        // transaction's colour.
        holder.amountView.setTextColor(context.getResources().getColor(R.color.bhartgray));
        holder.rupeeSymbolView.setTextColor(context.getResources().getColor(R.color.bhartgray));
        try {
            if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
                holder.statusBackground.setColor(context.getResources().getColor(R.color.newgreen));
                holder.amountView.setTextColor(context.getResources().getColor(R.color.newgreen));
                holder.rupeeSymbolView.setTextColor(context.getResources().getColor(R.color.newgreen));
            } else if (item.getStatus().equalsIgnoreCase("FAIL") || item.getStatus().equalsIgnoreCase("WRONG NUMBER") || item.getStatus().equalsIgnoreCase("REFUND") || item.getStatus().equalsIgnoreCase("FAILURE")) {
                holder.statusBackground.setColor(context.getResources().getColor(R.color.red));
                holder.amountView.setTextColor(context.getResources().getColor(R.color.red));
                holder.rupeeSymbolView.setTextColor(context.getResources().getColor(R.color.red));
            } else if (item.getStatus().equalsIgnoreCase("PROCESS") || item.getStatus().equalsIgnoreCase("WAITING")) {
                holder.statusBackground.setColor(context.getResources().getColor(R.color.orange));
                holder.amountView.setTextColor(context.getResources().getColor(R.color.orange));
                holder.rupeeSymbolView.setTextColor(context.getResources().getColor(R.color.orange));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
