/*
 * Shows transaction statements in a RecyclerView, one row per TransactionStatement. The list
 * passed to the constructor or to setItems is held by reference and read on every bind, so the row
 * count and contents follow that list. onCreateViewHolder inflates a row, and its holder looks up
 * the row's text views once. onBindViewHolder then copies the text fields as they are and formats
 * the four money fields to two decimals, putting a rupee sign before the closing balance, opening
 * balance and commission.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.response.TransactionStatement;

import in.norvevio.R;

import java.util.List;

public class AccountStatementAdapter extends RecyclerView.Adapter<AccountStatementAdapter.StatementViewHolder> {

    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    private List<TransactionStatement> items;

    public AccountStatementAdapter(Context context, List<TransactionStatement> items) {

        this.items = items;
    }

    @Override
    public StatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.account_statement_adapterlist, parent, false);
        return new StatementViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StatementViewHolder holder, int position) {
        // The date, credit/debit flag, document type, consumer number and description are shown
        // exactly as returned; only the amounts below are formatted.
        TransactionStatement item = items.get(position);
        holder.dateView.setText(item.getDoc());
        holder.crDrView.setText(item.getAmountCreditDebit());
        holder.docTypeView.setText(item.getDocType());
        holder.mobileView.setText(item.getConsumerNumber());
        holder.descriptionView.setText(item.getTransactionDescription());

        // Each amount is turned to text, parsed as a double and printed with two decimals, so 150
        // becomes 150.00. A value that fails to parse stops the block, and that view and the ones
        // after it are left blank.
        holder.amountView.setText("");
        // These views are cleared before parsing because holders are reused. Without the clear, a
        // row whose parse fails partway would keep figures from the row it showed before.
        holder.closeBalanceView.setText("");
        holder.openBalanceView.setText("");
        holder.commissionView.setText("");
        try {
            String amount = String.format("%.02f", Double.parseDouble(String.valueOf(item.getTransactionAmount())));
            holder.amountView.setText(amount);
            amount = String.format("%.02f", Double.parseDouble(String.valueOf(item.getClosingBalance())));
            // The balances get a rupee sign with a space on each side, so a closing balance of
            // 2500.5 shows as " ₹ 2500.50". The transaction amount above has no sign.
            holder.closeBalanceView.setText(" \u20B9 " + amount);
            amount = String.format("%.02f", Double.parseDouble(String.valueOf(item.getOpeningBalance())));
            holder.openBalanceView.setText(" \u20B9 " + amount);
            amount = String.format("%.02f", Double.parseDouble(String.valueOf(item.getDiscountAmount())));
            holder.commissionView.setText(" \u20B9 " + amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Swaps in the new list reference and redraws every row through notifyDataSetChanged, since no
     * per-item change information is kept.
     */
    public void setItems(List<TransactionStatement> statements) {
        this.items = statements;
        notifyDataSetChanged();
    }

    /**
     * Holds a row's text views, looked up once when the row is inflated, so binding does not
     * search the layout again.
     */
    public class StatementViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView crDrView;
        public TextView docTypeView;
        public TextView amountView;
        public TextView descriptionView;
        public TextView mobileView;
        public TextView openBalanceView;
        public TextView closeBalanceView;
        public TextView commissionView;

        public StatementViewHolder(View itemView) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.txtdate);
            crDrView = (TextView) itemView.findViewById(R.id.txtCrDr);
            docTypeView = (TextView) itemView.findViewById(R.id.txtDocType);
            descriptionView = (TextView) itemView.findViewById(R.id.txtDesc);
            mobileView = (TextView) itemView.findViewById(R.id.txtCustMobileNo);
            commissionView = (TextView) itemView.findViewById(R.id.txtComm);
            openBalanceView = (TextView) itemView.findViewById(R.id.txtOpenbalance);
            amountView = (TextView) itemView.findViewById(R.id.txtAmount);
            TextView symbol = (TextView) itemView.findViewById(R.id.txtRupeeSymbol);
            closeBalanceView = (TextView) itemView.findViewById(R.id.txtClosebalance);
        }
    }
}
