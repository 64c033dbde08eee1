/*
 * Shows bank entries in a RecyclerView as one logo per row and reports row taps to a supplied
 * listener. The adapter keeps the caller's list, context and listener. Each inflated row's holder
 * handles its own clicks, and binding loads the entry's logo with Glide.
 */
package org.briradex.aepslib.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;

import org.briradex.aepslib.R;
import org.briradex.aepslib.apiService.DataModel.GetCommonBankListModel;

public class TopUsesBankAdaptor extends RecyclerView.Adapter<TopUsesBankAdaptor.MyViewHolder> {

    /**
     * Kept by reference, so the count and the bound rows follow later changes to the caller's
     * list.
     */
    private ArrayList<GetCommonBankListModel> bankListData;
    private Context mContext;
    private RecyclerViewClickListener listener;

    public TopUsesBankAdaptor(Context context,
                              ArrayList<GetCommonBankListModel> bankListModels,
                              RecyclerViewClickListener listener) {
        this.listener = listener;
        this.mContext = context;
        this.bankListData = bankListModels;
    }

    @Override
    public int getItemCount() {
        return bankListData.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Bound holders are marked not recyclable, so RecyclerView does not reuse them for other
        // rows.
        holder.setIsRecyclable(false);
        final GetCommonBankListModel data = bankListData.get(position);
        // Rows whose IIN is null start no image load; otherwise the URL is loaded, showing the
        // bank icon until it arrives.
        if (data.getIIN() != null) {
            Glide.with(mContext)
                    .load(data.getUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_bank)
                            .dontAnimate()
                            .signature(new ObjectKey("")))
                    .into(holder.iv_topBanks);
        }
    }

    @Override
    public TopUsesBankAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_banks_view, parent, false);
        return new TopUsesBankAdaptor.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_topBanks;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.iv_topBanks = itemView.findViewById(R.id.iv_topBanks);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) once the holder is unbound,
            // and that value is passed on unchanged.
            listener.onClick(itemView, getAdapterPosition());
        }
    }
}
