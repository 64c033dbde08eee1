/*
 * Shows the money transfer screen: it fills sender and beneficiary fields from the static
 * SenderDetails, offers IMPS or NEFT in a spinner, reads the amount, and serves as the
 * TransferView of a TransferPresenterImpl. The transfer button calls presenter.validate, which
 * either reports a problem through a view method or calls showConfirmDialog; confirming there
 * calls presenter.submitTransfer and shows the loader. Replies come back through
 * showTransferResult, showError, showDataError or showToast, each of which hides the loader; the
 * first two open a dialog whose buttons return result code 3 and the sender's mobile number to the
 * calling activity.
 */
package com.lanbefen.mahagramDMT.mahaMoneyTransfer;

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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.lanbefen.NetworkChecker;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.TransferResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SenderDetails;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.AbstractMoneyTransferBinding;

public class MahaMoneyTransferActivity extends AppCompatActivity implements TransferView {
    MessageHelper toaster;
    LoadingDialog loader;
    /**
     * Created in onCreate with this activity as its view, so it is null until onCreate runs.
     */
    TransferPresenter presenter;
    NetworkChecker networkChecker = new NetworkChecker();
    Context context = this;
    AbstractMoneyTransferBinding binding;
    ArrayAdapter<String> typeAdapter;
    /**
     * Set only by the spinner listener and null until the spinner reports a selection; validate
     * and submitTransfer read it through getPaymentType.
     */
    String paymentType;
    /**
     * Spinner positions index this array, so position 0 sends IMPS and 1 sends NEFT.
     */
    public static String[] transferTypes = { "IMPS", "NEFT"};

    /**
     * Opens a dialog from confirm_dialog that cannot be cancelled; both buttons dismiss it and
     * leave through returnToCaller, so once a result or server error is shown the user cannot stay
     * on this screen.
     */
    private void showMessageDialog(String title, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.confirm_dialog);
        ((TextView) dialog.findViewById(R.id.a)).setText(title);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(message);
        // Start gravity keeps the multi-line result text aligned to its leading edge.
        text.setGravity(Gravity.START);
        ((Button) dialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                returnToCaller();
            }
        });
        ((Button) dialog.findViewById(R.id.btn_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                returnToCaller();
            }
        });
        dialog.show();
    }

    /**
     * getIntent returns the intent that started this activity, so the caller receives its own
     * extras back with SenderMobileNumber added, under result code 3.
     */
    private void returnToCaller() {
        Intent returnIntent = getIntent();
        returnIntent.putExtra("SenderMobileNumber", SenderDetails.mobileNumber);
        setResult(3, returnIntent);
        finish();
    }

    /**
     * Not part of TransferView; only the confirm button's offline branch calls it, and the
     * snackbar is anchored to the window's root view.
     */
    public void showNoInternetSnackbar() {
        this.binding.btnTransfer.setVisibility(View.VISIBLE);

        Snackbar snackbar = Snackbar.make(this.getWindow().getDecorView().getRootView(), ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void showTypeRequired() {
        toaster.showToast("Please select transfer type.");
        binding.txtPaymentType.requestFocus();
    }

    /**
     * Hides the loader first because presenter.onError reaches here after a transfer was
     * submitted; validate also calls it, when no progress is shown.
     */
    @Override
    public void showToast(String message) {
        if (loader != null) {
            loader.hideProgress();
        }
        toaster.showToast(message);
    }

    /**
     * Reached when the decrypted reply is empty, [] or unparsable, when decryption throws, or when
     * encryption returns an empty string.
     */
    @Override
    public void showDataError() {
        if (loader != null) {
            loader.hideProgress();
        }
        toaster.showToast("Unable to fetch/receive data!");
    }

    /**
     * Used both for server failures and for the balance check in validate; either way the dialog
     * that follows closes this screen.
     */
    @Override
    public void showError(String message) {
        loader.hideProgress();
        showMessageDialog("Message", message);
    }

    /**
     * Called by validate for a blank amount or one that does not parse as a number.
     */
    @Override
    public void showAmountError() {
        binding.etAmount.setError(String.format(ErrorMessages.enterFieldFormat, "valid amount"));
        binding.etAmount.requestFocus();
        binding.btnTransfer.setVisibility(View.VISIBLE);
    }

    /**
     * Trimmed, so " 100 " reaches the presenter as 100, and an empty field gives an empty string.
     */
    @Override
    public String getAmount() {
        return binding.etAmount.getText().toString().trim();
    }

    @Override
    public void showConfirmDialog() {
        // The button is hidden while the confirmation is open, which blocks a second submit. btnNo,
        // btnClose and the offline path make it visible again.
        binding.btnTransfer.setVisibility(View.GONE);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirmtrans);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.a)).setText("Confirm Transfer");
        TextView txtName = (TextView) dialog.findViewById(R.id.txtName);
        TextView txtAmount = (TextView) dialog.findViewById(R.id.txtAmount);
        TextView txtAccNo = (TextView) dialog.findViewById(R.id.txtAccNo);
        TextView txtType = (TextView) dialog.findViewById(R.id.txtType);
        TextView txtBank = (TextView) dialog.findViewById(R.id.txtBank);
        txtName.setText(SenderDetails.beneficiaryName);
        // Amount and type are read from the view the same way submitTransfer reads them, so the
        // dialog shows what will be sent.
        txtAmount.setText(getAmount());
        txtAccNo.setText(SenderDetails.beneficiaryAccountNumber);
        txtType.setText(getPaymentType());
        txtBank.setText(SenderDetails.bankName);

        ((Button) dialog.findViewById(R.id.btnYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Connectivity is checked at confirm time rather than when validation ran, since
                // the dialog can stay open for a while.
                if (!networkChecker.isConnected(context)) {
                    showNoInternetSnackbar();
                } else {
                    // The reply reaches one of the view methods above, each of which hides the
                    // loader again.
                    presenter.submitTransfer();
                    loader.showProgress();
                }
            }
        });
        ((Button) dialog.findViewById(R.id.btnNo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.btnTransfer.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.btnTransfer.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        if (dialog.getWindow() != null) {
            // Width is six sevenths of the screen in integer pixels: 1080 px gives 6480 / 7 = 925
            // px. The height wraps its content.
            dialog.getWindow().setLayout((width * 6) / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * param names the missing value, so Beneficiary ID gives Unable to fetch/receive Beneficiary
     * ID. Please restart your app.
     */
    @Override
    public void showFetchError(String param) {
        if (loader != null) {
            loader.hideProgress();
        }
        toaster.showToast("Unable to fetch/receive " + param + ". Please restart your app.");
    }

    /**
     * The title joins type and status, for example IMPS SUCCESS; any null field prints as the word
     * null in the text.
     */
    @Override
    public void showTransferResult(TransferResponse transferResponse) {
        loader.hideProgress();
        showMessageDialog(transferResponse.getTransactionType() + " " + transferResponse.getStatus(), "Beneficiary : " + transferResponse.getBeneficiaryName() + "\nA/C : " + transferResponse.getAccountNumber() + "\nAmount : " + transferResponse.getNetAmount() + "\nType : " + transferResponse.getTransactionType() + "\nRef No : " + transferResponse.getTransactionId());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must be set first, since later setup and every view method use it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_maha_transfer);
        this.presenter = new TransferPresenterImpl(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("DMT");
        SpannableString s = new SpannableString("DMT");
        // The span covers characters 0 to 3, the whole of DMT; the end index must not exceed the
        // title's length or setSpan throws.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        ((TextView) findViewById(R.id.txtHeader)).setText("DMT");
        ((TextView) findViewById(R.id.txtToolbarBalance)).setText("RCH : ₹ " + String.format("%.2f", UserSession2.rechargeBalance) + "\nDMT : ₹ " + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : ₹ " + String.format("%.2f", UserSession2.aepsBalance));
        this.toaster = new MessageHelper(this);
        this.loader = new LoadingDialog(this);
        // Fields show SenderDetails as it is at creation, while validate and submitTransfer read
        // the same static fields again when they run.
        this.binding.txtSenderName.setText(SenderDetails.senderName);
        this.binding.txtBeneficiaryName.setText(SenderDetails.beneficiaryName);
        this.binding.txtAccountNumber.setText(SenderDetails.beneficiaryAccountNumber);
        this.binding.txtBankName.setText(SenderDetails.bankName);
        this.binding.txtIfsc.setText(SenderDetails.beneficiaryIfsc);
        this.typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, transferTypes);
        this.typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.binding.spinnerType.setAdapter(typeAdapter);
        // Each tap runs the full validation, and only a form that passes it opens the confirmation
        // dialog.
        this.binding.btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.validate();
            }
        });
        this.binding.spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                paymentType = transferTypes[i];
            }

            // Nothing is cleared, so paymentType keeps its last value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * The toolbar up arrow goes back like the system back key, with the enter and exit animations;
     * no result is set on this path.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getPaymentType() {
        return this.paymentType;
    }
}
