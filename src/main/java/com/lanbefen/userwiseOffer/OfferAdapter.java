/*
 * Shows offer messages in a RecyclerView. Each row is inflated from adapter_userwise_offer, and
 * its holder keeps the two text views, so binding a position only copies that offer's getDoc()
 * into the date view and getMessage() into the offer view. The list passed in is kept as given,
 * and its size is the row count.
 */
package com.lanbefen.userwiseOffer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.userwiseOffer.model.UserwiseOfferMessage;

import in.norvevio.R;

import java.util.List;

class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {
    private List<UserwiseOfferMessage> offers;

    /**
     * The context argument is neither stored nor used; only the list is kept.
     */
    public OfferAdapter(Context context, List<UserwiseOfferMessage> offerData){
        offers = offerData;
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        UserwiseOfferMessage offer = offers.get(position);
        holder.dateView.setText(offer.getDoc());
        holder.offerView.setText(offer.getMessage());

    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_userwise_offer, parent, false);
        OfferViewHolder dViewHolder = new OfferViewHolder(v);
        return dViewHolder;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * The holder for the items.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView offerView;

        public OfferViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.txtDate);
            offerView = itemView.findViewById(R.id.txtOffer);

        }

    }
}
