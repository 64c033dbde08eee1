/*
 * Registers either a sender or a beneficiary on one form, with the mode taken from the "Type"
 * launch extra, and acts as the view for an AddSenderBeneficiaryPresenter built with this
 * activity. The presenter pulls form values through the getters and reports outcomes through the
 * show and on methods, which update fields, dialogs and the loading indicator. Static flags
 * (otpVerifying, otpSent, addSenderMode) and the static SenderDetails fields (mobileNumber, ifsc,
 * bankId) carry state between the listeners, the getters and the callbacks. A finished
 * registration ends the screen with RESULT_OK and the sender's mobile number.
 */
package com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.BeneficiaryAutoCompleteAdapter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.BankInfo;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.TransferResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SenderDetails;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.BeneficiaryBaseBinding;

import java.util.List;

public class MahaAddSenderBeneficiaryActivity extends AppCompatActivity implements AddSenderBeneficiaryView {

    /**
     * Same object as this; used wherever a Context is needed for dialogs, the bank adapter, toasts
     * and network checks.
     */
    Context context = this;

    /**
     * type is compared with "AddSender" and "AddBeneficiary"; onCreate shows the sender layout for
     * any value other than "AddBeneficiary".
     */
    String type, title;

    NetworkChecker networkUtils = new NetworkChecker();

    BeneficiaryBaseBinding binding;
    LoadingDialog loadingHelper;
    /**
     * addSenderMode is set to 1 or 2 by the add button before the presenter is called;
     * otpVerifying is 1 while an account check is running.
     */
    public static int addSenderMode, otpVerifying;

    /**
     * onOtpSent sets this and each new screen clears it. When it is 1, proceed() uses the OTP path
     * and getOtp() returns the typed code.
     */
    public static int otpSent;

    MessageHelper messageHelper;

    AddSenderBeneficiaryCallbacks presenter;

    /**
     * Set only when a bank is picked from the suggestions and shown in the verification dialog, so
     * it stays null if the user typed the IFSC without picking a bank.
     */
    private String selectedBankName;

    RequestValidator analyticsTracker = new RequestValidator();

    /**
     * Resets otpVerifying first, so the account watcher fired by clearing the account number runs
     * in its idle branch. Pincode, OTP, mobile number and SenderDetails.bankId are left unchanged.
     */
    private void clearFields() {
        otpVerifying = 0;
        binding.senderNameEdit.setText("");
        binding.beneficiaryNameEdit.setText("");
        binding.bankNameEdit.setText("");
        binding.accountNumberEdit.setText("");
        binding.verifiedAccountText.setVisibility(View.GONE);
        binding.ifscEdit.setText("");
        // Clearing the IFSC field already updates SenderDetails.ifsc through its watcher; this
        // line sets it explicitly so getIfsc falls back to the field.
        SenderDetails.ifsc = "";

        if (type.equalsIgnoreCase("AddSender")) {
            binding.senderNameEdit.requestFocus();
        } else {
            binding.beneficiaryNameEdit.requestFocus();
        }
    }

    /**
     * Reuses the launching intent as the result so its extras travel back, with the sender's
     * mobile number added.
     */
    private void returnResult() {
        Intent intent = getIntent();
        intent.putExtra("SenderMobileNumber", SenderDetails.mobileNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Must run before type or title is read, since onCreate uses both right after it.
     */
    private void readIntentExtras() {

        // Starts every instance with no account check pending and no OTP sent, even though the
        // fields are static.
        otpVerifying = 0;
        otpSent = 0;

        Bundle extras = getIntent().getExtras();
        // Stored in SenderDetails rather than on the activity so the result intents and the sender
        // layout read the same value.
        SenderDetails.mobileNumber = extras.getString("SenderMobileNumber");
        type = extras.getString("Type");

        try {
            title = extras.getString("Title");
        } catch (Exception e) {
            title = "Add Beneficiary";
        }
    }

    @Override
    public void showIfscError() {
        Snackbar.make(getWindow().getDecorView(), "Please select Bank or Enter Correct IFSCCode", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showAccountNumberError() {

        binding.accountNumberEdit.setError(String.format(ErrorMessages.enterFieldFormat, "account number"));
        binding.accountNumberEdit.requestFocus();
    }

    @Override
    public String getAccountNumber() {
        return binding.accountNumberEdit.getText().toString().trim();
    }

    @Override
    public String getBeneficiaryName() {

        if (binding.beneficiaryNameEdit.getText().toString().length() > 1) {
           return binding.beneficiaryNameEdit.getText().toString().trim();
        }
        return binding.beneficiaryNameEdit.getText().toString().trim();
    }

    @Override
    public void showBankNames(List<BankInfo> list) {

        // Threshold 1 makes the bank suggestions appear after the first typed character.
        BeneficiaryAutoCompleteAdapter adapter = new BeneficiaryAutoCompleteAdapter(context, R.layout.adapter_autocomplete_text, list);

        binding.bankNameEdit.setThreshold(1);
        binding.bankNameEdit.setAdapter(adapter);
    }

    @Override
    public void showPinCodeError() {

        binding.senderPincodeEdit.setError(String.format(ErrorMessages.enterFieldFormat, "pincode"));
        binding.senderPincodeEdit.requestFocus();
    }

    @Override
    public void showBeneficiaryNameError() {

        binding.beneficiaryNameEdit.setError(String.format(ErrorMessages.enterFieldFormat, "beneficiary name"));
        binding.beneficiaryNameEdit.requestFocus();
    }

    @Override
    public String getMobileNumber() {

        return binding.senderMobileEdit.getText().toString().trim();
    }

    @Override
    public void onBeneficiaryAdded(String message) {

        // Hides the progress started by proceed before the result dialog opens.
        if (loadingHelper != null) {
            loadingHelper.hideProgress();
        }

        // Screen width in pixels; the dialog is sized to 6/7 of it below.
        int width = context.getResources().getDisplayMetrics().widthPixels;

        final Dialog dialog;

        dialog = new Dialog(context);
        // The window background is made transparent so the custom dialog layout supplies its own
        // look.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Window features must be requested before setContentView, which is why this precedes the
        // layout call.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the button is the only way out, and pressing it always closes the
        // screen through returnResult.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        final TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.a);
        dialog_title.setText("Beneficiary Registration");
        text_dialog.setText(message);
        Button btn_dialog = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                returnResult();
            }
        });

        if (null != dialog.getWindow()) {
            // Multiplying before dividing keeps integer precision; a 1080 px wide screen gives
            // 6480 / 7 = 925 px.
            dialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        dialog.show();
    }

    @Override
    public void onSenderAdded(String message) {

        if (loadingHelper != null) {
            loadingHelper.hideProgress();
        }

        int width = context.getResources().getDisplayMetrics().widthPixels;

        // Uses a transparent style instead of setting the window background as the beneficiary
        // dialog does.
        final Dialog dialog = new Dialog(context, R.style.transparentBackground);

        // To remove title from dialog box.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView dialog_title = (TextView) dialog.findViewById(R.id.a);
        dialog_title.setText(getResources().getString(R.string.app_name));

        TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
        text_dialog.setText(message);
        Button btn_dialog = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // Builds the same result as returnResult: the launching intent with the mobile
                // number, then RESULT_OK and finish.
                Intent intent = getIntent();
                intent.putExtra("SenderMobileNumber", SenderDetails.mobileNumber);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        if (null != dialog.getWindow()) {
            dialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        dialog.show();
    }

    @Override
    public String getFirstName() {
        return binding.senderNameEdit.getText().toString().trim();
    }

    @Override
    public void showMobileNumberError() {

        binding.senderMobileEdit.setError("Please enter sender mobile number");
        binding.senderMobileEdit.requestFocus();
    }

    @Override
    public void showFirstNameError() {

        binding.senderNameEdit.setError("Please enter sender name");
        binding.senderNameEdit.requestFocus();
    }

    @Override
    public void showEmptyResponse() {

        if (loadingHelper != null) {
            loadingHelper.hideProgress();
        }

        messageHelper.showMessage("Unable to send/receive data!");
    }

    @Override
    public void showMessage(String message) {

        // Unlike the other callbacks this does not check loadingHelper for null; it is created in
        // onCreate. Resetting otpVerifying lets the account watcher show the verify link again.
        loadingHelper.hideProgress();
        otpVerifying = 0;

        messageHelper.showMessage(message);
    }

    @Override
    public void showInvalidBeneficiaryForm() {

        // Ends the pending check and shows the verify link at once, so the user can retry without
        // editing the account number.
        otpVerifying = 0;
        binding.verifyAccountText.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPinCode() {
        return binding.senderPincodeEdit.getText().toString().trim();
    }

    @Override
    public void onOtpSent(String message) {

        if (loadingHelper != null) {
            loadingHelper.hideProgress();
        }

        // Showing the OTP field and setting otpSent switch proceed to the OTP path and make getOtp
        // return the typed code.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

        otpSent = 1;
        binding.senderOtpEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(String item) {

        if (loadingHelper != null) {
            loadingHelper.hideProgress();
        }

        // The item name is placed into a fixed sentence, e.g. "bank names" gives "Unable to
        // fetch/receive bank names Please restart your app."
        messageHelper.showMessage("Unable to fetch/receive " + item + " Please restart your app.");
    }

    @Override
    public void showOtpError() {

        binding.senderOtpEdit.setError(String.format(ErrorMessages.enterFieldFormat, "OTP"));
        binding.senderOtpEdit.requestFocus();
    }

    @Override
    public void verifyAccount() {

        // Without a connection only a snackbar is shown; the presenter is not called and no
        // progress appears.
        if (!networkUtils.isConnected(context)) {

            Snackbar.make(getWindow().getDecorView(), ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
        } else {

            presenter.verifyBeneficiaryAccount();

            // Progress is shown after the request is started; onBeneficiaryVerified, showMessage
            // and the other result callbacks hide it.
            loadingHelper.showProgress();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * readIntentExtras runs after setSupportActionBar and before the action bar title is set,
     * because title comes from the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_maha_add_beneficiary);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        readIntentExtras();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);

        /*Change Color of Text*/
        SpannableString s = new SpannableString(title);
        // The span covers the whole title, from 0 to its length, and this second setTitle replaces
        // the plain title set above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(title);
        TextView txtToolbarBalance=findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted to two decimals and put on its own line, e.g. 1234.5 becomes
        // "RCH : ₹ 1234.50".
        txtToolbarBalance.setText("RCH : ₹ "+String.format("%.2f", UserSession2.rchBalance)+"\nDMT : ₹ "+String.format("%.2f", UserSession2.dmtBalance)+"\nAEPS : ₹ "+String.format("%.2f", UserSession2.aepsBalance));

        messageHelper = new MessageHelper(this);
        loadingHelper = new LoadingDialog(this);
        // The presenter gets this activity as its view, so it is created only after the helpers it
        // may trigger through callbacks exist.
        presenter = new AddSenderBeneficiaryPresenter(this);

        if (type.equals("AddBeneficiary")) {
            binding.senderLayout.setVisibility(View.GONE);
        } else {

            // In sender mode the mobile number comes from the launch extras and cannot be edited.
            binding.senderMobileEdit.setFocusable(false);
            binding.senderMobileEdit.setText(SenderDetails.mobileNumber);

            binding.beneficiaryLayout.setVisibility(View.GONE);
        }

        binding.initiallyHiddenView.setVisibility(View.GONE);

        // Loads the bank names every time the screen is created, in both modes.
        presenter.loadBankNames();

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearFields();
            }
        });

        // The analytics event is sent after either branch, and also when type matches neither mode
        // and nothing is submitted.
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equals("AddSender")) {

                    addSenderMode = 1;

                    presenter.submitSender();
                } else if (type.equals("AddBeneficiary")) {

                    addSenderMode = 2;
                    presenter.submitBeneficiaryForm();
                }

                analyticsTracker.validate(
                        "cc",
                        "click"
                );
            }
        });

        binding.bankNameEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter items are BankInfo objects, so the picked item supplies the bank
                // name, master IFSC and bank id.
                BankInfo temp = (BankInfo) parent.getItemAtPosition(position);

                String bank = temp.getBankName();
                selectedBankName = bank;

                // These writes to SenderDetails are what getIfsc and getBankId later return; the
                // bank id stays until another bank is picked.
                SenderDetails.ifsc = temp.getMasterIfsc();
                SenderDetails.bankId = temp.getBankId();

                if (SenderDetails.ifsc != null) {
                    // Writing the field fires the IFSC watcher, which stores the trimmed field
                    // text back into SenderDetails.ifsc.
                    binding.ifscEdit.setText(SenderDetails.ifsc);
                }
            }
        });

        binding.ifscEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every edit replaces SenderDetails.ifsc with the field text, so a typed IFSC
                // takes the place of the picked bank's master IFSC.
                SenderDetails.ifsc = binding.ifscEdit.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.accountNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // When no check is pending, six or more digits show the verify link and return
                // early. Shorter input, or any edit while a check is pending, hides it. For
                // example, typing the sixth digit shows the link and deleting back to five hides
                // it. Any edit also hides the verified label.
                binding.verifiedAccountText.setVisibility(View.GONE);
                if (otpVerifying == 0) {

                    if (s.length() > 5) {
                        binding.verifyAccountText.setVisibility(View.VISIBLE);
                    }

                    if (s.length() >= 6) {
                        return;
                    }
                }

                binding.verifyAccountText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.verifyAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Must be set before the presenter call so the account watcher keeps the link
                // hidden while the check runs. showInvalidBeneficiaryForm, clearFields,
                // onBeneficiaryVerified and showMessage set it back to 0.
                otpVerifying = 1;

                // The link is hidden here as well, since the watcher only reacts to later edits.
                binding.verifyAccountText.setVisibility(View.GONE);

                presenter.submitBeneficiary();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes back and then applies the custom exit animation; the superclass
        // result is still returned.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A stored IFSC that is null, empty or shorter than 4 characters is replaced with the field
     * text, e.g. "SBI" is replaced while "SBIN0001234" is returned as stored; either way the
     * returned value is the one now in SenderDetails.ifsc.
     */
    @Override
    public String getIfsc() {

        if (SenderDetails.ifsc == null || SenderDetails.ifsc.isEmpty() ||
                SenderDetails.ifsc.equals("") || SenderDetails.ifsc.length() < 4) {

            SenderDetails.ifsc = binding.ifscEdit.getText().toString().trim();
        } else {

            return SenderDetails.ifsc;
        }

        return SenderDetails.ifsc;
    }

    @Override
    public void showBankSelectionError() {

        binding.bankNameEdit.setError(String.format(ErrorMessages.enterFieldFormat, "bank name"));
        binding.bankNameEdit.requestFocus();
    }


    /**
     * Ends the pending check so the account watcher can show the verify link again after later
     * edits.
     */
    @Override
    public void onBeneficiaryVerified(final TransferResponse response) {

        loadingHelper.hideProgress();
        otpVerifying = 0;

        int width = context.getResources().getDisplayMetrics().widthPixels;

        final Dialog dialog;

        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        final TextView text_dialog = dialog.findViewById(R.id.text_dialog);
        TextView dialog_title = dialog.findViewById(R.id.a);
        // The response message is the dialog title; it turns white only when the status is exactly
        // "SUCCESS", which requires getStatus to be non-null.
        dialog_title.setText(response.getMessage());

        if (response.getStatus().equals("SUCCESS")) {

            dialog_title.setTextColor(Color.WHITE);
        }

        // The account number is read from the field when the dialog opens, so it shows what is in
        // the field now.
        text_dialog.setText("Beneficiary Name : " + response.getBeneficiaryName() + "\n" +
                "Bank Name : " + selectedBankName + "\n" +
                "Account Number : " + getAccountNumber()
        );
        text_dialog.setGravity(Gravity.NO_GRAVITY);

        final Button btn_dialog = dialog.findViewById(R.id.btn_dialog);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // The verified label stays visible until the account number is edited, since the
                // account watcher hides it on any change; filling the name field does not hide it.
                binding.verifiedAccountText.setVisibility(View.VISIBLE);
                binding.beneficiaryNameEdit.setText(response.getBeneficiaryName());
            }
        });

        if (null != dialog.getWindow()) {
            dialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        dialog.show();
    }

    @Override
    public void proceed() {

        // Offline, the user sees only a snackbar and nothing is submitted.
        if (!networkUtils.isConnected(context)) {

            Snackbar.make(getWindow().getDecorView(), ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
        } else {

            // type picks the request; an OTP-based sender request is used only when onOtpSent has
            // run for this screen.
            if (type.equals("AddSender")) {

                // Uses the OTP path only after an OTP has arrived on this screen.
                if (otpSent == 1) {

                    presenter.addSender();
                } else {

                    presenter.addSenderWithoutOtp();
                }

            } else if (type.equals("AddBeneficiary")) {

                presenter.addBeneficiary();
            }

            // Progress is shown after whichever request was started; the result callbacks hide it.
            loadingHelper.showProgress();
        }
    }

    @Override
    public String getOtp() {

        // Returns null until an OTP has been sent, so the presenter gets no OTP on the path that
        // does not use one.
        if (otpSent == 1) {

            return binding.senderOtpEdit.getText().toString().trim();
        } else {

            return null;
        }
    }

    @Override
    public Double getBankId() {

        // The id of the last bank picked from the suggestions; clearing the form does not reset
        // it.
        return SenderDetails.bankId;
    }
}
