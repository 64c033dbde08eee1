/*
 * Binds each beneficiary to a row showing name, account, IFSC and bank, with either a verify or a
 * verified button according to IsVerified. The three row actions share one pattern: select copies
 * the row into the static SenderData fields, then a call on the fragment acts on it. select must
 * therefore run right before each fragment call. Verify and delete first open a dialog and act
 * only on its submit or confirm button.
 */
package com.lanbefen.obDMT.obGetSenderDetails;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.obDMT.obGetSenderDetails.model.BeneficiaryDetails;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SenderData;

import in.norvevio.R;

import java.util.ArrayList;

/**
 * Lists the OpenBank sender's beneficiaries. Each row's verify, transfer and delete buttons store
 * the row in SenderData and hand over to the owning OBGetSenderDetailsFragment.
 */
public class SenderAdapter extends RecyclerView.Adapter<SenderAdapter.BeneficiaryViewHolder> {

    /**
     * The caller's list is kept as given, not copied. After changing it, the owner must notify the
     * adapter for the rows to update.
     */
    private ArrayList<BeneficiaryDetails> beneficiaries;
    Context context;
    /**
     * Fragment that carries out verify, transfer and delete for the rows.
     */
    OBGetSenderDetailsFragment listener;

    public class BeneficiaryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, accountText, ifscText, bankText;
        /**
         * verifyButton and verifiedButton sit together in each row; onBindViewHolder shows exactly
         * one of them.
         */
        Button verifyButton, verifiedButton, transferButton, deleteButton;

        public BeneficiaryViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.txtBeneficiaryName);
            accountText = (TextView) view.findViewById(R.id.txtAccountNumber);
            ifscText = (TextView) view.findViewById(R.id.txtIFSCode);
            bankText = (TextView) view.findViewById(R.id.txtBankName);
            verifyButton = (Button) view.findViewById(R.id.imageVerify);
            verifiedButton = (Button) view.findViewById(R.id.imageVerified);
            transferButton = (Button) view.findViewById(R.id.btnTransfer);
            deleteButton = (Button) view.findViewById(R.id.btnDelete);
            // The row layout's resend button is hidden in every row of this list.
            view.findViewById(R.id.btnResendOTP).setVisibility(View.GONE);
        }
    }

    public SenderAdapter(Context context, ArrayList<BeneficiaryDetails> list, OBGetSenderDetailsFragment listener) {
        beneficiaries = list;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores the row in SenderData as the selected beneficiary, for the OTP dialogs, the delete
     * request and the money-transfer screen.
     */
    private void select(BeneficiaryDetails beneficiary) {
        // Pairs of SenderData fields receive the same value from the row, and the row's first name
        // goes to both name fields.
        SenderData.beneficiaryId = beneficiary.getBeneficiaryId();
        SenderData.beneficiaryGuid = beneficiary.getBeneficiaryId();
        SenderData.beneficiaryName = beneficiary.getFirstName();
        SenderData.beneficiaryFirstName = beneficiary.getFirstName();
        SenderData.accountNumber = beneficiary.getAccountNumber();
        SenderData.beneficiaryAccountNumber = beneficiary.getAccountNumber();
        SenderData.ifsc = beneficiary.getIfsc();
        SenderData.beneficiaryIfsc = beneficiary.getIfsc();
        SenderData.bankName = beneficiary.getBank();
        SenderData.beneficiaryStatus = beneficiary.getStatus();
    }

    @Override
    public void onBindViewHolder(BeneficiaryViewHolder holder, int position) {
        // final so the click listeners below capture this row's item rather than whatever the
        // position holds later.
        final BeneficiaryDetails beneficiary = beneficiaries.get(position);

        holder.nameText.setText(beneficiary.getFirstName());
        holder.accountText.setText(beneficiary.getAccountNumber());
        holder.ifscText.setText(beneficiary.getIfsc());
        holder.bankText.setText(beneficiary.getBank());

        // A missing IsVerified counts as not verified.
        boolean verified = Boolean.TRUE.equals(beneficiary.getIsVerified());
        // Set on every bind, because a reused holder may still show the previous row's state.
        holder.verifyButton.setVisibility(verified ? View.GONE : View.VISIBLE);
        holder.verifiedButton.setVisibility(verified ? View.VISIBLE : View.GONE);

        holder.verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_otp);
                dialog.setCancelable(false);
                final EditText editOtp = (EditText) dialog.findViewById(R.id.editOTP);
                // The dialog's own resend button is hidden, leaving only submit and cancel.
                dialog.findViewById(R.id.btnResend).setVisibility(View.GONE);
                dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an empty entry is refused; any other text is passed on as the OTP.
                        if (editOtp.getText().toString().trim().equals("")) {
                            editOtp.setError(String.format(ErrorMessages.enterFieldFormat, "OTP"));
                            editOtp.requestFocus();
                            return;
                        }
                        dialog.dismiss();
                        // select runs before verifyOtp, so SenderData names this row while the
                        // fragment verifies it. The id is also passed directly.
                        select(beneficiary);
                        listener.verifyOtp(editOtp.getText().toString().trim(),
                                beneficiary.getBeneficiaryId());
                    }
                });
                dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                // Transfer is offered on every row, verified or not, and passes the row only by
                // way of SenderData.
                select(beneficiary);
                listener.openMoneyTransfer();
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.confirm_dialog);
                ((TextView) dialog.findViewById(R.id.a)).setText(context.getResources().getString(R.string.app_name));
                ((TextView) dialog.findViewById(R.id.text_dialog)).setText("Are you sure to delete this beneficiary?");
                // Cancel and the close button both just dismiss the dialog, leaving SenderData
                // unchanged.
                dialog.findViewById(R.id.btncancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.btn_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // deleteBeneficiary takes no arguments; the row reaches it through the
                        // SenderData values set on the line before.
                        select(beneficiary);
                        listener.deleteBeneficiary();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.maha_beneficiary_list_adapter, parent, false);
        return new BeneficiaryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Size of the held list, so the count follows changes to that list once the adapter is
        // notified.
        return beneficiaries.size();
    }
}
