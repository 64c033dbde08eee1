/*
 * Lists balance transfers in a RecyclerView, one row per transfer. Each row shows the date, the
 * sender's and receiver's names and ids, the amount, the transfer id, and the opening and closing
 * balances. Rows have no click handling, and no value is reformatted.
 */
package com.lanbefen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.response.BalanceTransfer;

import in.norvevio.R;

import java.util.List;

public class PurchaseListAdapter extends RecyclerView.Adapter<PurchaseListAdapter.PurchaseListViewHolder> {

    /**
     * The caller's list is kept as given. The caller must notify the adapter after changing it.
     */
    private List<BalanceTransfer> items;


    public PurchaseListAdapter(List<BalanceTransfer> items) {
        this.items = items;

    }

    /**
     * Binding only copies fields into text views, so nothing needs resetting for recycled rows.
     */
    @Override
    public void onBindViewHolder(final PurchaseListViewHolder holder1, int position) {

        final BalanceTransfer currentItem = items.get(position);

        holder1.date.setText(currentItem.getDoc());
        holder1.senderName.setText(currentItem.getSenderName());
        holder1.receiverName.setText(currentItem.getReceiverName());
        // String.valueOf turns each numeric field into text before setText. TextView.setText(int)
        // would read a bare int as a string resource id. No two-decimal formatting is applied, so
        // values show their default text.
        holder1.receiverId.setText(String.valueOf(currentItem.getReceiverId()));
        holder1.senderId.setText(String.valueOf(currentItem.getSenderId()));
        holder1.amount.setText(String.valueOf(currentItem.getAmount()));
        holder1.transactionId.setText(String.valueOf(currentItem.getBalanceTransferId()));
        holder1.openingBalance.setText(String.valueOf(currentItem.getOpeningBalance()));
        holder1.closingBalance.setText(String.valueOf(currentItem.getClosingBalance()));

    }

    /**
     * All rows use purchase_list_report, and viewType is ignored.
     */
    @Override
    public PurchaseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.purchase_list_report, parent, false);
        PurchaseListViewHolder vh = new PurchaseListViewHolder(itemLayoutView);

        return vh;
    }

    /**
     * The list must be non-null. An empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PurchaseListViewHolder extends RecyclerView.ViewHolder {
        public TextView date,receiverName,receiverId,senderName,senderId,amount,openingBalance,closingBalance,transactionId;

        public PurchaseListViewHolder(View view) {
            super(view);
            date=view.findViewById(R.id.txtdate);
            receiverName=view.findViewById(R.id.txtReceiverName);
            receiverId=view.findViewById(R.id.txtReceiverID);
            senderName=view.findViewById(R.id.txtsenderName);
            senderId=view.findViewById(R.id.txtSenderId);
            amount=view.findViewById(R.id.txtAmount);
            openingBalance=view.findViewById(R.id.txtOpeningBalance);
            closingBalance=view.findViewById(R.id.txtClosingBalance);
            transactionId=view.findViewById(R.id.txtTransactionId);
        }


    }

}
