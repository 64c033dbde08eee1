/*
 * Binds each TransferRecord of the report list into one RecyclerView row and wires three row
 * actions. The status prefix picks the row colours and decides whether the receipt and refund
 * controls show. The refund control opens a confirmation dialog, stores the record's ids in
 * UserSession static fields, and calls back into MoneyTxReportActivity.refundTransaction. The
 * receipt control starts MoneyTxReportReceiptActivity with the record's details in a Bundle. The
 * share control sends the same details as plain text through a chooser.
 */
package com.lanbefen.report.eMoneyTransferReport;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.NetworkChecker;
import com.lanbefen.eMoneyTransfer.eMoneyTransfer.model.TransferRecord;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession;

import in.norvevio.R;

import java.util.ArrayList;

public class MoneyTxAdapter extends RecyclerView.Adapter<MoneyTxAdapter.MoneyTxViewHolder>{


    /**
     * Receives the refund call when a row's confirmation dialog is accepted, so it must be the
     * activity that shows this list.
     */
    private MoneyTxReportActivity activity;
    /**
     * Shared by every bind: each onBindViewHolder call overwrites it with the current record's
     * amount, and the refund visibility test then reads it.
     */
    private Double amount = 0.0;
    /**
     * Used for toasts, dialogs, the network check and starting the receipt and share activities.
     */
    Context context;
    NetworkChecker networkChecker = new NetworkChecker();

    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so
     * changes to it show only after the RecyclerView is told about them.
     */
    private ArrayList<TransferRecord> transactions;

    public MoneyTxAdapter(Context context, MoneyTxReportActivity activity, ArrayList<TransferRecord> transactions)
    {
        this.activity = activity;
        this.transactions = transactions;
        this.context = context;
        this.activity=activity;
    }


    /**
     * Looks up every row view once when the holder is created, so binding only sets text, colours,
     * visibility and listeners.
     */
    public class MoneyTxViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText, txIdText, statusText, senderNoText,accountNoText,ifscText,amountText;
        public TextView transferAmountText,commissionText,closingBalanceText;
        public TextView refundText;
        ImageView receiptButton,shareImage;

        LinearLayout scrollLine;



        /**
         * This row's own copy of the status background, recoloured on each bind by the status
         * branches.
         */
        GradientDrawable statusBackground;


        public MoneyTxViewHolder(View view)
        {
            super(view);
            dateText =  view.findViewById(R.id.txtdate);
            txIdText = view.findViewById(R.id.txtTxId);
            statusText =  view.findViewById(R.id.txtStatu);
            senderNoText = view.findViewById(R.id.txtSenderNo);
            accountNoText = view.findViewById(R.id.txtAcNo);
            ifscText = view.findViewById(R.id.txtIFSC);
            TextView txTypeText = view.findViewById(R.id.txtTxType);

            // mutate() gives this row its own drawable state, so setColor on one row does not
            // recolour other views that share the same background resource. The cast needs the
            // txtStatu background to be a GradientDrawable, or creating the holder throws.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();

            amountText = view.findViewById(R.id.txtAmount);
            scrollLine =  view.findViewById(R.id.Layscrollline);
            refundText =  view.findViewById(R.id.txtRefund);
            commissionText = view.findViewById(R.id.txtCommi);
            receiptButton = view.findViewById(R.id.txtReceipt);
            shareImage = view.findViewById(R.id.imgShareImage);
            transferAmountText = view.findViewById(R.id.txtTransferAmount);
            closingBalanceText = view.findViewById(R.id.txtClosingBal);


        }
    }

    @Override
    public MoneyTxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be built from it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_txreport, parent, false);
        return new MoneyTxViewHolder(itemView);
    }





    @Override
    public void onBindViewHolder(MoneyTxViewHolder holder, int position) {

        // Final so the click listeners below capture this row's record instead of reading the list
        // again when clicked.
        final TransferRecord tx = transactions.get(position);


        holder.dateText.setText(tx.getDate());
        holder.statusText.setText(tx.getStatus());
        holder.senderNoText.setText(tx.getSenderNumber());
        holder.accountNoText.setText(String.valueOf(tx.getBeneficiaryAccountNo()));
        holder.ifscText.setText(tx.getBeneficiaryIfscCode());
        holder.txIdText.setText(tx.getProviderOperatorTransactionId());
        holder.transferAmountText.setText("\u20b9 " + tx.getNetAmount().toString());
        holder.closingBalanceText.setText("Cl.Bal:  \u20b9 " + tx.getUserClosingBalance());

        // Receipt starts hidden on every bind; only the branch for statuses beginning with S shows
        // it again.
        holder.receiptButton.setVisibility(View.GONE);

        try {

            amount = tx.getAmount();
            // The amount goes through double for display, e.g. 250 shows as "250.00".
            holder.amountText.setText("\u20b9 " + String.format("%.02f", Double.parseDouble(String.valueOf(tx.getAmount()))));

            holder.commissionText.setText("\u20b9 " + tx.getClosingBalance());


        } catch (Exception e) {
            // A failure in the amount lines is only printed, and binding goes on with the
            // remaining views.
            e.printStackTrace();
        }

        // Default refund visibility comes from the amount alone: 250 shows it, while 1 or 0.5
        // hides it. The status branches below can then override this choice.
        if (amount > 1) {
            holder.refundText.setVisibility(View.VISIBLE);
        } else {
            holder.refundText.setVisibility(View.GONE);
        }

        try{

            // Statuses are matched by first letter, plus an exact WAITING. An F status shows
            // refund even for an amount of 0.5. A status matching no branch keeps the receipt
            // hidden, keeps the amount-based refund choice, and keeps whatever colours the
            // recycled views last had.
            if (tx.getStatus().startsWith("S"))
            {
                holder.statusBackground.setColor(Color.parseColor("#FF5BB94D"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
                holder.receiptButton.setVisibility(View.VISIBLE);
                holder.refundText.setVisibility(View.GONE);
            }

            else if (tx.getStatus().startsWith("F"))
            {
                holder.statusBackground.setColor(Color.parseColor("#FFE63C46"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FFE63C46"));
                holder.receiptButton.setVisibility(View.GONE);
                holder.refundText.setVisibility(View.VISIBLE);

            }

            else if (tx.getStatus().startsWith("P") || tx.getStatus().equals("WAITING") || tx.getStatus().startsWith("R") )
            {
                holder.statusBackground.setColor(Color.parseColor("#FFFF8401"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FFFF8401"));
                holder.receiptButton.setVisibility(View.GONE);
                holder.refundText.setVisibility(View.GONE);
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }


        // Listeners are set again on every bind, so a recycled row acts on the record it now
        // shows, not on the one it showed before.
        holder.refundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The connection is checked before any dialog is built; offline, only a toast
                // appears.
                if(!networkChecker.isConnected(context))
                {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                }
                else {
                    final Dialog dialog = new Dialog(context);

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so back presses and outside taps do not close it; only the
                    // proceed, No and close controls do.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.warning_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    // Keep the refund details for a later OTP resend
                    UserSession.userRoleId = tx.getMoneyTransferId();
                    // showOtpDialog reads userRoleId when it opens, so these fields must be set
                    // before the refund request leads to the OTP dialog.
                    UserSession.email = tx.getProviderOperatorTransactionId();
                    UserSession.userName = tx.getSenderNumber();

                    TextView transText = dialog.findViewById(R.id.text_dialog);
                    transText.setText("Are you sure to refund this transaction?");

                    Button proceed = dialog.findViewById(R.id.btn_dialog);
                    proceed.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {

                                // Uses the record captured at bind time; refundTransaction checks
                                // the network again before it calls the presenter.
                                activity.refundTransaction(tx.getSenderNumber(), tx.getProviderOperatorTransactionId(), tx.getMoneyTransferId());
                                dialog.dismiss();
                        }
                    });

                    Button no = (Button) dialog.findViewById(R.id.btnNo);
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    ImageView exit_dlg_btn = (ImageView) dialog.findViewById(R.id.btnClose);
                    exit_dlg_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
            }
        });



        // The Bundle keys must match the ones MoneyTxReportReceiptActivity reads. The sender
        // number travels under SenderName. Amount is sent unformatted, so 250 arrives as 250.0,
        // not as the list's 250.00.
        holder.receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                Intent i = new Intent(context, MoneyTxReportReceiptActivity.class);

                Bundle data = new Bundle();
                // The transfer type is fixed to IMPS for every record, whatever the record holds.
                data.putString("TransType", "IMPS");
                data.putString("TxId", tx.getProviderOperatorTransactionId());
                data.putString("AccountNo", tx.getBeneficiaryAccountNo());
                data.putString("Amount", String.valueOf(tx.getAmount()));
                data.putString("BankName", tx.getBankName());
                data.putString("BenifName", tx.getBeneficiaryName());
                data.putString("PayDate", tx.getDate());
                data.putString("SenderName", tx.getSenderNumber());

                i.putExtras(data);
                context.startActivity(i);




            }
        });

        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Amount is appended in its default string form, e.g. 250.0 rather than the row's
                // 250.00.
                final String shareString = ">Sender Name : " + tx.getSenderNumber() + "\n"+
                        ">Benificiary Name : " + tx.getBeneficiaryName() + "\n"+
                        ">Account No: " + tx.getBeneficiaryAccountNo() + "\n"+
                        ">Bank Name : " + tx.getBankName() + "\n"+
                        ">Date : " + tx.getDate() + "\n"+
                        ">Tx.Id : " + tx.getProviderOperatorTransactionId()  + "\n"+
                        "> Trans Type : IMPS"+ "\n"+
                        ">Amount : " + tx.getAmount();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Money Transfer Reciept");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                // The chooser makes the user pick a target app each time, and its title comes from
                // the share_using string resource.
                context.startActivity(Intent.createChooser(sendIntent, context.getResources().getString(R.string.share_using)));

            }
        });




    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor.
        return transactions.size();
    }
}
