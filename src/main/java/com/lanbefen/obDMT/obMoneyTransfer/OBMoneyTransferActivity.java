/*
 * Runs the screen that confirms and sends one money transfer to the beneficiary already held in
 * SenderData, acting as the TransferView for a TransferPresenterImpl created in onCreate. The
 * transfer button calls validateAndConfirm, which calls back into this activity either with an
 * error or with showConfirmDialog; choosing Yes there calls submitTransfer and shows a progress
 * dialog. The transfer button's visibility works as a guard: it is hidden while a confirmation or
 * request is pending and shown again on the paths that let the user retry. A message shown through
 * showDialogMessage ends the screen via returnToCaller once the user dismisses it.
 */
package com.lanbefen.obDMT.obMoneyTransfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.NetworkChecker;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SenderData;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.MoneyTransferBaseBinding;

public class OBMoneyTransferActivity extends AppCompatActivity implements TransferView {

    /**
     * Holds the activity itself so the anonymous listeners and dialogs below can use it as their
     * Context.
     */
    Context context = this;
    MessageHelper messageHelper;
    MoneyTransferBaseBinding binding;
    LoadingDialog progressHelper;
    TransferPresenter presenter;
    NetworkChecker networkChecker = new NetworkChecker();
    /**
     * Set only by the spinner listener to the transferTypes entry at the selected position;
     * getTransferType returns it unchanged.
     */
    String transferType;
    /**
     * Order matters: the spinner listener treats index 1 as the unavailable type, so reordering
     * this array changes which type hides the transfer button.
     */
    public static String[] transferTypes = { "IMPS", "NEFT" };
    ArrayAdapter<String> typeAdapter;

    private void showWarningDialog(String title, String message){
        // Non-cancelable, so the back key cannot close it; the No button, the close icon and the
        // main button all dismiss it and leave the screen through returnToCaller.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView txtTitle = dialog.findViewById(R.id.a);
        txtTitle.setText(title);
        TextView txtMessage = dialog.findViewById(R.id.text_dialog);
        txtMessage.setText(message);
        txtMessage.setGravity(Gravity.START);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                returnToCaller();

            }
        });
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                returnToCaller();
            }
        });
        Button btnDialog = dialog.findViewById(R.id.btn_dialog);
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                returnToCaller();
            }
        });
        dialog.show();
    }

    private void returnToCaller(){
        // Reuses the launching intent, so the caller's original extras come back along with the
        // sender's mobile number under SenderMobileNumber and result code 3.
        Intent intent = getIntent();
        intent.putExtra("SenderMobileNumber", SenderData.mobileNumber);
        setResult(3,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void showNoInternet(){
        // Shows the transfer button again, which showConfirmDialog hid, so the user can retry once
        // connectivity returns.
        binding.btnTransfer.setVisibility(View.VISIBLE);
        Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_transfer);
        presenter = new TransferPresenterImpl(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("DMT");

        SpannableString s = new SpannableString("DMT");

        // The span from 0 to 3 covers all three characters of DMT, so the whole title is coloured
        // white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("DMT");

        TextView txtToolBarBalance = findViewById(R.id.txtToolbarBalance);
        // Both balances are formatted to two decimals on separate lines; for example, a DMT
        // balance of 1234.5 shows as 1234.50.
        txtToolBarBalance.setText("RCH : \u20B9 "+String.format("%.2f", UserSession2.rechargeBalance)+ "\nDMT : \u20B9 "+String.format("%.2f", UserSession2.dmtBalance));

        messageHelper = new MessageHelper(this);

        progressHelper =new LoadingDialog(this);

        // These are read once from the static SenderData when the screen is created; the confirm
        // dialog reads SenderData again when it opens.
        binding.txtSenderName.setText(SenderData.senderName);
        binding.txtBeneficiaryName.setText(SenderData.beneficiaryName);
        binding.txtAccNumber.setText(SenderData.accountNumber);
        binding.txtBankName.setText(SenderData.bankName);


        // Transfer Type Adapter

        typeAdapter  =new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,transferTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spAccountType.setAdapter(typeAdapter);

        binding.btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only validates; the request itself is sent later from the confirm dialog's
                // Yes button.
                presenter.validateAndConfirm();
            }
        });
        binding.spAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                transferType = transferTypes[position];
                // Index 1 (NEFT) hides the transfer button so that type cannot be submitted; any
                // other index shows the button again.
                if (position==1){
                    binding.btnTransfer.setVisibility(View.GONE);
                    Toast.makeText(context, "NEFT is coming soon! Please try with IMPS.", Toast.LENGTH_LONG).show();
                }else{
                    binding.btnTransfer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes back with the custom enter and exit animation; the superclass handler below
                // still runs for every item.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public String getRechargePin() {
        // Read by submitTransfer when the request is built and sent as RechargePin, with
        // surrounding spaces trimmed.
        return binding.edtMPin.getText().toString().trim();
    }

    @Override
    public void showTypeError(){
        messageHelper.showMessage("Please select transfer type.");
        binding.spTransType.requestFocus();
    }
    @Override
    public void showMessage(String message) {
        // A progress dialog may still be showing from a submitted transfer, so it is hidden before
        // the message appears.
        if (progressHelper!=null){
            progressHelper.hideProgress();
        }
        messageHelper.showMessage(message);
    }

    @Override
    public void showFetchError() {
        if (progressHelper != null){
            progressHelper.hideProgress();
        }
        messageHelper.showMessage("Unable to fetch/receive data!");
    }

    // Shows the message in a dialog; closing it returns to the caller
    @Override
    public void showDialogMessage(String message) {
        // Used both for the insufficient-balance check and for server replies, so either outcome
        // ends this screen; any pending progress dialog is hidden first.
        progressHelper.hideProgress();
        showWarningDialog("Message",message);
    }

    @Override
    public void showAmountError() {
        binding.edtAmount.setError(String.format(ErrorMessages.enterFieldFormat,"valid amount"));
        binding.edtAmount.requestFocus();
        // The button may have been hidden earlier, so it is shown again to allow a corrected
        // amount.
        binding.btnTransfer.setVisibility(View.VISIBLE);
    }

    @Override
    public String getAmount() {
        return binding.edtAmount.getText().toString().trim();
    }

    @Override
    public String getTransferType() {
        return transferType;
    }



    @Override
    public void showConfirmDialog() {
        // Hidden so a second transfer cannot be started while this dialog, or the request it
        // triggers, is pending.
        binding.btnTransfer.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirmtrans);
        // Non-cancelable, so only Yes or No can close it, which keeps the button's visibility in
        // step with the dialog.
        dialog.setCancelable(false);
        TextView txtTitle = dialog.findViewById(R.id.a);
        txtTitle.setText("Confirm Transfer");

        TextView txtName = dialog.findViewById(R.id.txtName);
        TextView txtAmount = dialog.findViewById(R.id.txtAmount);
        TextView txtAccNo = dialog.findViewById(R.id.txtAccNo);
        TextView txtType = dialog.findViewById(R.id.txtType);
        TextView txtBank = dialog.findViewById(R.id.txtBank);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);

        txtName.setText(SenderData.beneficiaryName);
        // Shows the trimmed amount exactly as typed, the same string that submitTransfer sends.
        txtAmount.setText(getAmount());
        txtAccNo.setText(SenderData.accountNumber);
        txtType.setText(getTransferType());
        txtBank.setText(SenderData.bankName);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Connectivity is checked only after confirmation; when connected, the button
                // stays hidden until a result dialog closes the screen.
                if (networkChecker.isConnected(context)){
                    presenter.submitTransfer();
                    progressHelper.showProgress();
                }else{
                    showNoInternet();
                }

            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.btnTransfer.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    public void showFetchFailure(String parameter){
        if (progressHelper!=null){
            progressHelper.hideProgress();
        }
        // parameter names the SenderData field that failed its check, for example Beneficiary
        // name.
        messageHelper.showMessage("Unable to fetch/receive "+parameter+ ". Please restart your app.");
    }
}
