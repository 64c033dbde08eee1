/*
 * Adds either a sender with a beneficiary or a beneficiary alone, chosen by the Type extra, and
 * then confirms the addition with an OTP. The activity is the view for
 * AddSenderBeneficiaryPresenterImpl: click handlers call the presenter, which reads fields through
 * the getters and answers through the show methods. Values pass between steps in static
 * UserSession and UserSession2 fields, such as the sender mobile, chosen bank name, IFSC and the
 * ids from the add response. A verified OTP returns RESULT_OK with the sender mobile.
 */
package com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.NameAutoAdapter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.model.AddBeneficiaryResponse;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.BankDetails2;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.SenderBeneficiaryBinding;

import java.util.ArrayList;

public class EAddSenderBeneficiaryActivity extends AppCompatActivity
        implements AddSenderBeneficiaryView {

    SenderBeneficiaryBinding binding;
    String senderMobile, type, title;
    /**
     * Static, so these outlive the instance; each add click sets submitType to 1 for AddSender or
     * 2 for AddBeneficiary, and asking for account verification sets bankListRequested to 1.
     */
    public static int submitType, bankListRequested;
    MessageHelper messageHelper;
    LoadingDialog loader;
    Context context = this;
    AddSenderBeneficiaryPresenter presenter;
    NetworkChecker networkChecker = new NetworkChecker();
    RequestValidator analytics = new RequestValidator();
    String beneficiaryId, senderId;

    /**
     * Also clears the sender mobile, which is otherwise filled from the session and not focusable,
     * then puts focus back on the beneficiary name.
     */
    private void clearForm() {
        binding.senderNameEdit.setText("");
        binding.senderLastNameEdit.setText("");
        binding.senderMobileEdit.setText("");
        binding.senderPinCodeEdit.setText("");

        binding.beneficiaryNameEdit.setText("");
        binding.beneficiaryLastNameEdit.setText("");
        binding.bankNameEdit.setText("");
        binding.accountNumberEdit.setText("");
        binding.ifscEdit.setText("");

        binding.beneficiaryNameEdit.requestFocus();
    }

    /**
     * Opens the OTP step after a successful add: Submit verifies the code, Cancel closes the
     * dialog, and Resend replaces Cancel once the timer ends.
     */
    private void showOtpDialog(AddBeneficiaryResponse response) {

        // The response's sender and beneficiary ids both go to verifyOtp, and copies in
        // UserSession2.userCode and fullName outlive the dialog.
        senderId = response.getSenderId().toString();
        beneficiaryId = response.getBeneficiaryId().toString();
        UserSession2.userCode = senderId;
        UserSession.fullName = beneficiaryId;

        // Not cancelable, so back presses and outside taps leave it open; only Cancel or a
        // submitted OTP dismiss it.
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.dialog_otp);
        dialog.setCancelable(false);
        dialog.setTitle("Enter OTP");

        final EditText otpEdit = dialog.findViewById(R.id.editOTP);

        // Requests the keyboard for the OTP entry; the window's input mode is set again just
        // before the dialog is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button btnCancel, btnSubmit;
        btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected here; the code is trimmed only when it
                // is sent.
                if (otpEdit.getText().toString().equals("")) {
                    otpEdit.setError(String.format(ErrorMessages.enterFieldFormat,
                            "OTP"));
                    otpEdit.requestFocus();
                    return;
                }

                if (!networkChecker.isConnected(context)) {
                    Toast.makeText(context,
                            ErrorMessages.noInternetMessage,
                            Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                // Dismissing the dialog also cancels the resend timer through the dismiss
                // listener. The loader stays up until a show method hides it.
                presenter.verifyOtp(otpEdit.getText().toString().trim(), senderId, beneficiaryId);
                dialog.dismiss();
                loader.showProgress();
            }
        });
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Starts hidden; the timer's onFinish reveals it and hides Cancel, so the user must wait
        // before asking for a new code.
        final Button btnResend = dialog.findViewById(R.id.btnResend);
        btnResend.setVisibility(View.GONE);
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend needs the sender mobile read from the intent; it re-sends with
                // UserSession.fullName, which holds beneficiaryId.
                if (!UserSession.userName.equals("")) {

                    if (!networkChecker.isConnected(context)) {
                        Toast.makeText(context,
                                ErrorMessages.noInternetMessage,
                                Toast.LENGTH_LONG)
                                .show();
                        return;
                    }

                    presenter.resendOtp(senderMobile, UserSession.fullName);
                    btnResend.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.VISIBLE);
                    loader.showProgress();
                } else {
                    messageHelper.showError("Something Wrong");
                }
            }
        });
        try {
            // 30000 ms in 1000 ms ticks, but only onFinish acts. The timer is cancelled when the
            // dialog is dismissed.
            final CountDownTimer timer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    btnResend.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.GONE);
                }
            }.start();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    timer.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setSoftInputMode(512);

        dialog.show();
    }

    /**
     * Needs the launching intent to carry an extras bundle with a Type value, since type is
     * compared in onCreate and on each add click.
     */
    private void readIntentExtras() {

        Bundle extras = getIntent().getExtras();

        // The sender mobile is kept twice: UserSession.userName is read by getMobileNo, the resend
        // check and the AddSender form, and senderMobile is used for resend and the result intent.
        UserSession.userName = extras.getString("SenderMobileNumber");
        senderMobile = extras.getString("SenderMobileNumber");
        type = extras.getString("Type"); // AddSender, AddBeneficiary

        try {
            // The default-value getString returns "Add Beneficiary" when the Title key is absent,
            // so onCreate always has a title to measure and show.
            title = extras.getString("Title", "Add Beneficiary");
        } catch (Exception e) {
            title = "Add Beneficiary";
        }
    }

    @Override
    public void showIfscError() {
        binding.ifscEdit.setError(String.format(ErrorMessages.enterFieldFormat, "IFSC"));
        binding.ifscEdit.requestFocus();
    }

    @Override
    public void showAccountError() {
        binding.accountNumberEdit.setError(String.format(ErrorMessages.enterFieldFormat, "account number"));
        binding.accountNumberEdit.requestFocus();
    }

    @Override
    public String getAccountNo() {
        return binding.accountNumberEdit.getText().toString().trim();
    }

    @Override
    public String getBeneficiaryName() {

        // A raw text longer than one character is also copied, trimmed, into
        // UserSession.companyName; the trimmed text is returned either way.
        if (binding.beneficiaryNameEdit.getText().toString().length() > 1) {
            UserSession.companyName = binding.beneficiaryNameEdit.getText().toString().trim();
        }

        return binding.beneficiaryNameEdit.getText().toString().trim();
    }

    @Override
    public void showNameError() {
        binding.beneficiaryNameEdit.setError(String.format(ErrorMessages.enterFieldFormat, "first name"));
        binding.beneficiaryNameEdit.requestFocus();
    }

    @Override
    public void showBanks(final ArrayList<BankDetails2> bankList) {

        NameAutoAdapter adapter = new NameAutoAdapter(context,
                R.layout.adapter_autocomplete_text, bankList);
        binding.bankNameEdit.setThreshold(1);
        binding.bankNameEdit.setAdapter(adapter);
    }

    @Override
    public String getSenderName() {
        // Returned untrimmed, unlike the account number and beneficiary name.
        return binding.senderNameEdit.getText().toString();
    }

    @Override
    public void showSenderNameError() {
        binding.senderNameEdit.setError(String.format(ErrorMessages.enterFieldFormat, "sender name"));
        binding.senderNameEdit.requestFocus();
    }

    @Override
    public void showEmptyResponse() {
        // loader is null only before onCreate assigns it, so this message can appear even then.
        if (loader != null) {
            loader.hideProgress();
        }
        messageHelper.showError("Unable to send/receive data!");
    }

    @Override
    public void showMessage(String message) {
        loader.hideProgress();
        messageHelper.showMessage(message);
    }

    /**
     * Puts the sender mobile back on the launching intent and returns that intent as the result,
     * so the caller gets the number along with RESULT_OK.
     */
    @Override
    public void showVerified(String message) {
        loader.hideProgress();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        getIntent().putExtra("SenderMobileNumber", senderMobile);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * The loader is hidden first so that it does not sit over the OTP dialog opened for this
     * response's ids.
     */
    @Override
    public void showAddSuccess(AddBeneficiaryResponse response) {

        loader.hideProgress();
        showOtpDialog(response);
    }

    @Override
    public String getPinCode() {
        // Reads the sender pin code field; showPinCodeError flags the same field.
        return binding.senderPinCodeEdit.getText().toString();
    }

    @Override
    public void showPinCodeError() {
        binding.senderPinCodeEdit.setError(String.format(ErrorMessages.enterFieldFormat, "valid pincode"));
        binding.senderPinCodeEdit.requestFocus();
    }

    /**
     * Only checks connectivity and shows the loader; it sends no request itself.
     */
    @Override
    public void showOtpScreen() {

        if (!networkChecker.isConnected(context)) {
            Toast.makeText(context,
                    ErrorMessages.noInternetMessage,
                    Toast.LENGTH_LONG)
                    .show();
            return;
        }

        loader.showProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_beneficiary);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must come before the title calls, which read title, and before the type check below.
        readIntentExtras();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);

        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),
                0,
                title.length(),
                33);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(title);

        TextView balanceText;
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);

        String balance =
                "RCH : \u20B9 " + String.format("%.2f", UserSession2.rechargeBalance) +
                        "\nDMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) +
                        "\nAEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance);
        balanceText.setText(balance);

        messageHelper = new MessageHelper(this);
        loader = new LoadingDialog(this);
        presenter = new AddSenderBeneficiaryPresenterImpl(this);

        // AddBeneficiary hides the whole sender section; for any other type, the sender mobile
        // from the intent fills a field that cannot take focus.
        if (type.equals("AddBeneficiary")) {
            binding.laySenderLayout.setVisibility(View.GONE);
        } else {
            binding.senderMobileEdit.setFocusable(false);
            String senderMobile = UserSession.userName;
            binding.senderMobileEdit.setText(senderMobile);
        }

        // Bank names are requested at once, and showBanks later fills the autocomplete with them
        // from the first typed character.
        binding.bankNameText.setVisibility(View.GONE);
        presenter.loadBankNames();

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearForm();
            }
        });

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!networkChecker.isConnected(context)) {
                    Toast.makeText(context,
                            ErrorMessages.noInternetMessage,
                            Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                // Each branch records submitType before calling the presenter. AddBeneficiary also
                // stores the typed bank name in UserSession.address, which getBankName returns.
                // For any other type nothing is sent, but the click is still logged.
                if (type.equals("AddSender")) {
                    submitType = 1;
                    presenter.submitSender();
                } else if (type.equals("AddBeneficiary")) {
                    submitType = 2;
                    UserSession.address = binding.bankNameEdit.getText().toString().trim();
                    presenter.submitBeneficiary();
                }
                analytics.validate("cc", "click");
            }
        });

        // Picking a suggestion replaces the bank name in UserSession.address and stores its IFSC
        // in UserSession.pinCode. The IFSC field is filled only when that code is not null.
        binding.bankNameEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {

                BankDetails2 bankDetails2 = (BankDetails2) listView.getItemAtPosition(position);
                UserSession.address = bankDetails2.getBankName();
                String ifsc = bankDetails2.getIfscCode();
                UserSession.pinCode = ifsc;

                if (ifsc != null) {
                    binding.ifscEdit.setText(ifsc);
                }
            }
        });

        binding.accountNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.verifyAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link then hides itself, so verification can be asked for only once while
                // this screen lives.
                bankListRequested = 1;
                binding.verifyAccountText.setVisibility(View.GONE);
                presenter.submitVerifyAccount();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns UserSession.pinCode, which picking a bank sets to that bank's IFSC; when the test
     * below holds, the IFSC field's trimmed text replaces it first.
     */
    @Override
    public String getIfsc() {

        if (UserSession.pinCode == null ||
                UserSession.pinCode.isEmpty() ||
                UserSession.pinCode.contains("") ||
                UserSession.pinCode.length() < 4) {

            UserSession.pinCode = binding.ifscEdit.getText().toString().trim();
        }

        return UserSession.pinCode;
    }

    @Override
    public void showBankError() {
        binding.bankNameEdit.setError(String.format(ErrorMessages.enterFieldFormat, "bank name"));
        binding.bankNameEdit.requestFocus();
    }

    @Override
    public void showResendMessage(String message) {
        loader.hideProgress();
        Toast.makeText(context,
                message,
                Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void sendAddRequest() {

        // When offline, neither the add request nor the loader is started.
        if (!networkChecker.isConnected(context)) {
            Toast.makeText(context,
                    ErrorMessages.noInternetMessage,
                    Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // AddSender calls addSenderAndBeneficiary and AddBeneficiary calls addBeneficiary; any
        // other type only shows the loader.
        if (type.equals("AddSender")) {
            presenter.addSenderAndBeneficiary();
        } else if (type.equals("AddBeneficiary")) {
            presenter.addBeneficiary();
        }
        loader.showProgress();
    }

    /**
     * Returns the sender mobile that readIntentExtras stored in UserSession.userName.
     */
    @Override
    public String getMobileNo() {
        return UserSession.userName;
    }

    /**
     * Returns UserSession.address, set either by the AddBeneficiary click from the typed text or
     * by picking a bank suggestion.
     */
    @Override
    public String getBankName() {
        return UserSession.address;
    }
}
