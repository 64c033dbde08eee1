/*
 * Shows one RecyclerView row per StatusResponse in the list handed to the constructor, with the
 * beneficiary's name, account number, IFSC and bank, each scrolling as a marquee. The row's
 * transfer button copies that beneficiary into the static SenderDetails fields and calls the
 * SenderFragment's openMoneyTransfer. The delete button opens a confirmation dialog whose confirm
 * button copies the sender and beneficiary ids the same way and calls deleteBeneficiary. Because
 * the fragment reads SenderDetails, those fields are set before each fragment call. The list is
 * kept by reference, so changes to it show only after the adapter is notified.
 */
package com.lanbefen.beneficiary.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.beneficiary.model2.StatusResponse;
import com.lanbefen.userContent.SenderDetails;

import in.norvevio.R;

import java.util.List;

public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.BeneficiaryViewHolder> {

    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder read it directly, so
     * positions follow whatever it holds at bind time.
     */
    private List<StatusResponse> beneficiaries;
    /**
     * Static, so one dialog is shared by every adapter instance; each onCreateViewHolder replaces
     * it, and this class never shows it.
     */
    public static ProgressDialog progressDialog;
    Context context;
    SenderFragment listener;


    /**
     * Looks up the row's views once per inflated layout, so binding a recycled row only sets text
     * and listeners.
     */
    public class BeneficiaryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, accountText, ifscText, bankText;
        Button resendButton, deleteButton, verifyButton, transferButton;

        public BeneficiaryViewHolder(View view) {
            super(view);
            transferButton = (Button) view.findViewById(R.id.btnTransfer);
            deleteButton = (Button) view.findViewById(R.id.btnDelete);
            nameText = (TextView) view.findViewById(R.id.txtBeneficiaryName);
            accountText = (TextView) view.findViewById(R.id.txtAccountNumber);
            ifscText = (TextView) view.findViewById(R.id.txtIFSCode);
            bankText = (TextView) view.findViewById(R.id.txtBankName);
            verifyButton = (Button) view.findViewById(R.id.imageVerify);
            Button verifiedButton = (Button) view.findViewById(R.id.imageVerified);
            resendButton = (Button) view.findViewById(R.id.btnResendOTP);

            // Resend starts hidden on every row.
            resendButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the context used for dialogs and the fragment that receives transfer and delete
     * requests.
     */
    public BeneficiaryAdapter(Context context, List<StatusResponse> list, SenderFragment listener) {
        beneficiaries = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BeneficiaryViewHolder holder, int position) {
        // Rows are recycled, so every bind sets all three click listeners again; each new listener
        // captures this position's beneficiary and replaces the one left from the row's earlier
        // position.
        final StatusResponse beneficiarie = beneficiaries.get(position);
        holder.nameText.setText(beneficiarie.getBeneficiaryName());
        holder.accountText.setText(beneficiarie.getAccountNumber());
        holder.ifscText.setText(beneficiarie.getIfsc());
        holder.bankText.setText(beneficiarie.getBankName());

        // A marquee only scrolls on a single-line TextView that is selected or focused, so each
        // field is selected here; longer text then scrolls instead of wrapping.
        holder.nameText.setSelected(true);
        holder.nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.nameText.setSingleLine(true);

        holder.bankText.setSelected(true);
        holder.bankText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.bankText.setSingleLine(true);

        holder.accountText.setSelected(true);
        holder.accountText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.accountText.setSingleLine(true);

        holder.ifscText.setSelected(true);
        holder.ifscText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.ifscText.setSingleLine(true);

        holder.verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // requestWindowFeature must run before setContentView or Android throws; the
                // transparent background lets the layout's own shape show, and
                // setCancelable(false) leaves the buttons as the only way to close the dialog.
                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.confirm_dialog);
                TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
                TextView lable = (TextView) dialog.findViewById(R.id.a);
                lable.setText(context.getResources().getString(R.string.app_name));
                text.setText("Are you sure to verify this beneficiary's account?");
                Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
                Button cancelButton = (Button) dialog.findViewById(R.id.btncancel);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        holder.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transfer screen reads the chosen beneficiary from SenderDetails.
                SenderDetails.beneficiaryId = beneficiarie.getBeneficiaryId();
                SenderDetails.beneficiaryName = beneficiarie.getBeneficiaryName();
                SenderDetails.beneficiaryAccountNumber = beneficiarie.getAccountNumber();
                SenderDetails.beneficiaryIfsc = beneficiarie.getIfsc();
                SenderDetails.bankName = beneficiarie.getBankName();
                // Called only after all five SenderDetails fields are written, so the transfer
                // screen sees this row's values rather than those of a beneficiary chosen earlier.
                listener.openMoneyTransfer();
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same dialog setup as the verify dialog, with a close icon also wired to dismiss.
                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.confirm_dialog);
                TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
                TextView lable = (TextView) dialog.findViewById(R.id.a);
                lable.setText(context.getResources().getString(R.string.app_name));
                text.setText("Are you sure to delete this beneficiary?");
                Button cancelButton = (Button) dialog.findViewById(R.id.btncancel);
                ImageView closeButton = (ImageView) dialog.findViewById(R.id.btnClose);
                Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming asks the fragment to delete the row's beneficiary (the
                        // reply dialog then searches again), then closes the dialog.
                        SenderDetails.senderId = beneficiarie.getSenderId();
                        SenderDetails.beneficiaryId = beneficiarie.getBeneficiaryId();
                        listener.deleteBeneficiary();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    @Override
    public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // parameters while leaving RecyclerView to attach it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.maha_beneficiary_list_adapter, parent, false);

        // A new progress dialog is built on the adapter's context for every holder created,
        // overwriting the static one.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return new BeneficiaryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The row count tracks the list's current size; a list emptied after construction yields
        // zero rows.
        return beneficiaries.size();
    }

}
