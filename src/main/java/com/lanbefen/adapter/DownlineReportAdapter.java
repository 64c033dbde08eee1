/*
 * Lists downline users with their name, mobile number, id and balance, and lets a tap on a row
 * request that user's summary for the current day. Each bind stores today's date in the shared
 * fromDate and toDate fields, and the click handler reads those fields when it runs. A tap builds
 * a JSON request, encrypts it with AesCrypto, and sends it through ActivationSubmitter together
 * with the output of UserDataEncryptor. The adapter registers itself as the callback. Each reply
 * is decrypted and shown as a toast, and a missing page gets a fixed message.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.lanbefen.v.activation.ActivationCallback;
import com.lanbefen.v.activation.ActivationSubmitter;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.response.UserBalance;

import in.norvevio.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownlineReportAdapter extends RecyclerView.Adapter<DownlineReportAdapter.DownlineViewHolder> implements ActivationCallback {

    Context context;
    private List<UserBalance> items;
    /**
     * Shared by all rows and overwritten on every bind. A click uses whatever values they hold at
     * that moment, not values captured when its row was bound.
     */
    String fromDate, toDate;

    public DownlineReportAdapter(Context context, RecyclerView recyclerView, List<UserBalance> items) {
        this.context = context;
        this.items = items;
    }

    public class DownlineViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView mobileView;
        public TextView idView;
        public TextView balanceView;

        public DownlineViewHolder(View view) {
            super(view);
            LinearLayout back = view.findViewById(R.id.backDownline);
            nameView = view.findViewById(R.id.txtName);
            mobileView = view.findViewById(R.id.txtMobile);
            idView = view.findViewById(R.id.txtId);
            balanceView = view.findViewById(R.id.txtBalance);
        }
    }

    @Override
    public DownlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adpater_downline_list, parent, false);
        return new DownlineViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DownlineViewHolder holder, int position) {

        UserBalance userBalance = items.get(position);
        holder.nameView.setText(userBalance.getUserName());
        // The TextView has to be selected for the marquee to scroll. A single line keeps long
        // names on one row so they scroll instead of wrapping.
        holder.nameView.setSelected(true);
        holder.nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.nameView.setSingleLine(true);
        holder.mobileView.setText(userBalance.getMobileNumber());
        holder.idView.setText(String.valueOf(userBalance.getUserId()));

        prepareItem();

        // Sets both ends of the range to the same day, so each request covers only today.
        setTodayDate();

        try {
            // If the balance fails to parse, the balance text is cleared.
            double fBalance = Double.parseDouble(String.valueOf(userBalance.getCurrentBalance()));
            // The value goes through String.valueOf first, so numbers and numeric text parse the
            // same way. For example, 1500 is shown as "₹ 1500.00".
            holder.balanceView.setText("₹ " + String.format("%.02f", fBalance));
        }catch (Exception e)
        {
            holder.balanceView.setText("");
            e.printStackTrace();
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id is captured from this row's item. The dates are read from the
                // adapter's fields when the click happens.
                fetchSalesSummary(String.valueOf(userBalance.getUserId()), fromDate, toDate);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference and redraws every row, because there is no per-item change
     * information.
     */
    public void setItems(List<UserBalance> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void prepareItem() {
    }

    LoadingDialog loader;

    /**
     * The request is a JSON object with UserID, FromDate and ToDate, encrypted as one string and
     * sent next to the encrypted user data. The callback is set before submit so that replies
     * reach onSuccess, onMessage or onNotFound. Any failure here is only logged, and no message is
     * shown to the user.
     */
    private void fetchSalesSummary(String userId, String fromDate, String toDate){


        UserDataEncryptor dataEncryptor = new UserDataEncryptor();
        String userData = dataEncryptor.encryptUserData();

        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID", userId);
            jsonObject.put("FromDate", fromDate);
            jsonObject.put("ToDate", toDate);
            String encryptedData = aesCrypto.encrypt(jsonObject.toString());
            ActivationSubmitter submitter = new ActivationSubmitter();
            submitter.callback = this;
            submitter.submit(encryptedData, userData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setTodayDate() {
        // Gives a zero-padded day and month and a four-digit year, separated by slashes. The
        // device's default time zone decides which day counts as today.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String currentDate = dateFormat.format(date);

        this.fromDate = currentDate;
        this.toDate = currentDate;
    }

    @Override
    public void onNotFound() {
        dismissLoader();
        Toast.makeText(context, "Page not found..!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The response is decrypted and the plain text is shown in a long toast. If decryption fails,
     * the error is only logged.
     */
    @Override
    public void onSuccess(String response) {
        dismissLoader();
        AesCrypto aesCrypto = new AesCrypto();
        JsonParser parser = new JsonParser();
        try {
            Toast.makeText(context, aesCrypto.decrypt(response), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treated the same way as a successful reply: the message is decrypted and shown as a long
     * toast.
     */
    @Override
    public void onMessage(String message) {
        dismissLoader();
        AesCrypto aesCrypto = new AesCrypto();
        JsonParser parser = new JsonParser();
        try {
            Toast.makeText(context, aesCrypto.decrypt(message), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check lets the callbacks run when no loader has been set.
     */
    public void dismissLoader() {
        if (loader != null) {
            loader.hideProgress();
        }
    }

}
