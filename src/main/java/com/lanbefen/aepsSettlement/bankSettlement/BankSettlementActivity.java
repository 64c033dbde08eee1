/*
 * Runs the bank settlement screen. It loads the user's bank accounts into a spinner and lets the
 * user choose an account, a transaction type and an amount. While the amount is typed, it updates
 * the closing balance, the amount in words and the settlement charge. A submission goes through
 * presenter validation, a confirm dialog, an OTP request, an OTP dialog and finally
 * submitSettlement. The activity acts as the view for BankSettlementPresenter, handing form values
 * out through its getters and taking results through its show methods. It also acts as the
 * BalanceListener for BalancePresenter. The spinner listeners cache the chosen account and type in
 * fields that the getters and the confirm dialog read later.
 */
package com.lanbefen.aepsSettlement.bankSettlement;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.BankSettlementAdapter;
import com.lanbefen.aepsSettlement.bankSettlement.model.SettlementCharge;
import com.lanbefen.utils.MessageHelper;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.stockRequest.BankAccount;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.NumberToWords;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import in.norvevio.R;
import in.norvevio.databinding.BankTransferBaseBinding;

import java.util.ArrayList;

public class BankSettlementActivity extends AppCompatActivity implements BalanceListener, BankSettlementView {

    /**
     * The activity itself, used as the context for dialogs, toasts, the loader and network checks.
     */
    Context context = this;
    NetworkChecker network = new NetworkChecker();

    BankTransferBaseBinding binding;
    TextView balanceText;
    /**
     * Both dialogs stay null until showConfirmDialog and showOtpPrompt first build them, so code
     * that can run earlier checks otpDialog for null first.
     */
    Dialog confirmDialog, otpDialog;
    MessageHelper messenger;

    ArrayAdapter<String> transactionTypeAdapter;
    BalancePresenter balancePresenter;

/**
 * Created in onCreate. It is shown just before each request starts and hidden in the result
 * callbacks.
 */
LoadingDialog loader;

    /**
     * bankName, accountNo and ifscCode are filled only by the bank spinner listener and stay empty
     * until a row is selected.
     */
    String bankName = "";
    String transactionType = "";
    String accountNo = "";
    String ifscCode = "";
    /**
     * Set by the transaction type listener. Index 0 never triggers a charge fetch.
     */
    int selectedTypeIndex = 0;

    BankSettlementPresenter transferPresenter;
    /**
     * showBankList appends to this list instead of replacing it, and puts the placeholder row at
     * index 0.
     */
    ArrayList<BankAccount> bankAccounts= new ArrayList<>();

    /**
     * After showBankList has run, position 0 is the placeholder row, so this selection returns the
     * spinner to "Select Bank Account".
     */
    private void resetForm() {
        binding.spinnerBank.setSelection(0);
        binding.editAmount.setText("");
        binding.editPin.setText("");
        binding.editRemark.setText("");

        binding.layoutBankDetails.setVisibility(View.GONE);

        clearErrors();
    }

    private void clearErrors() {
        binding.editAmount.setError(null);
        // Also moves focus to the amount field after clearing its error.
        binding.editAmount.requestFocus();
        binding.editPin.setError(null);

        binding.editRemark.setError(null);
    }

    @Override
    public String getRemark() {
        // Returns the trimmed text, or "" for an empty field. A remark of "  rent " gives "rent",
        // and "   " passes the isEmpty check but still comes back as "" after trimming.
        if (binding.editRemark.getText().toString() != null && !binding.editRemark.getText().toString().isEmpty())
            return binding.editRemark.getText().toString().trim();
        return "";
    }

    @Override
    public String getBankName() {
        return bankName;
    }

    @Override
    public String getAmount() {
        // Returns "0" when isNonEmpty rejects the trimmed text. This keeps Double.parseDouble in
        // the type listener from failing on a blank field; for example, "" gives "0" and " 250 "
        // gives "250".
        if (!new Validator().isNonEmpty(binding.editAmount.getText().toString().trim())) {
            return "0";
        }
        return binding.editAmount.getText().toString().trim();
    }

    @Override
    public String getPayMode() {
        return transactionType;
    }

    @Override
    public void showConfirmDialog() {
        // Builds a new dialog on every call. Its summary text is built from the cached account
        // fields and the current amount and type.
        confirmDialog = new Dialog(context, R.style.transparentBackground);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.warning_dialog);
        TextView textDialog = confirmDialog.findViewById(R.id.text_dialog);
        textDialog.setText(String.format("Bank Name: %s\nAccount No: %s\nTrans. Type: %s\nAmount: %s", getBankName(), getAccountNumber(), getPayMode(), getAmount()));
        Button btnDialog = confirmDialog.findViewById(R.id.btn_dialog);
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirm dialog stays open here; showOtpPrompt dismisses it once the OTP
                // prompt is ready.
                if (!network.isOnline(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                transferPresenter.requestOtp();

                // The loader is shown after the request has started and is hidden by result
                // callbacks such as showOtpPrompt or showError.
                loader.showProgress();
            }
        });
        Button btnNo = confirmDialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        ImageView btnClose = confirmDialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showBankList(ArrayList<BankAccount> bankAccounts) {
        BankSettlementAdapter bankAdapter;
        // The loader can still be null in theory, so it is checked before it is hidden.
        if (loader != null) {
            loader.hideProgress();
        }

        // Accounts whose status is CANCEL or PENDING, in any letter case, are left out. For
        // example, A(APP), B(PENDING) and C(CANCEL) become the spinner rows [placeholder, A].
        for (int i = 0; i < bankAccounts.size(); i++) {
            if (!bankAccounts.get(i).getStatus().equalsIgnoreCase("CANCEL") && !bankAccounts.get(i).getStatus().equalsIgnoreCase("PENDING")) {
                this.bankAccounts.add(bankAccounts.get(i));
            }
        }
        // The placeholder's bank name "Select Bank Account" is the exact value the spinner
        // listener compares against to hide the details panel.
        BankAccount bankAccount = new BankAccount();
        bankAccount.setBankPlaceholder("Select Bank Account");
        bankAccount.setBankName("Select Bank Account");
        bankAccount.setAccountName("Select Bank Account");
        bankAccount.setAccountNo("");
        bankAccount.setIfscPlaceholder("");
        bankAccount.setIfscCode("");
        bankAccount.setBranchName("");
        bankAccount.setStatus("APP");

        this.bankAccounts.add(0, bankAccount);
        bankAdapter = new BankSettlementAdapter(this, this.context, R.layout.spinner_layout_bank, R.id.textBankName, this.bankAccounts);
        binding.spinnerBank.setAdapter(bankAdapter);
        // A newly set adapter starts at the placeholder row, so the details panel begins hidden.
        binding.layoutBankDetails.setVisibility(View.GONE);
    }

    @Override
    public String getIfscCode() {
        return ifscCode;
    }

    @Override
    public void showPinError() {
        binding.editPin.setError(String.format(ErrorMessages.enterFieldFormat,"mPin"));
        binding.editPin.requestFocus();
    }

    @Override
    public String getRechargePin() {
        return binding.editPin.getText().toString().trim();
    }

    @Override
    public void showError(String message) {
        // The loader is hidden and any OTP dialog is closed, so a failed request leaves the user
        // on the plain form with the message shown.
        if(loader != null) {
            loader.hideProgress();
        }

        if(otpDialog!=null) otpDialog.dismiss();
        messenger.show(message);
    }

    @Override
    public void showSettlementSuccess(String message) {
        if (loader != null) {
            loader.hideProgress();
        }
        if(otpDialog!=null) otpDialog.dismiss();
        messenger.showSuccess(message);
        // Asks BalancePresenter for fresh balances, which arrive later through updateBalances. The
        // form is then cleared for the next settlement.
        balancePresenter.requestBalance();
        resetForm();
    }

    @Override
    public void showBankError() {
        messenger.show("Please select bank.");
    }

    @Override
    public void showAmountError() {
        binding.editAmount.setError(String.format(ErrorMessages.enterFieldFormat,"amount"));
        binding.editAmount.requestFocus();
    }

    @Override
    public String getAccountNumber() {
        return accountNo;
    }

    @Override
    public void showOtpError(String message) {
        // Reopens the OTP dialog that the submit button dismissed, so the user can type the code
        // again. otpDialog must already exist, which means showOtpPrompt has run before.
        if(loader != null) loader.hideProgress();
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
        otpDialog.show();
    }

    @Override
    public void showTypeError() {
        messenger.show("Please select transaction type.");
    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> summaries) {
        // Each summary overwrites the UserSession2 balances, so if there are several, the last one
        // decides what is shown. Amounts are shown to two decimals; for example, 1234.5 appears as
        // 1234.50.
        for (BalanceSummary summary : summaries) {
            try {
                UserSession2.rchBalance = summary.getCurrentBalance();
                UserSession2.dmrBalance = summary.getDmrBalance();
                UserSession2.aepsBalance = summary.getAepsBalance();
                String rechBalance = "RCH : \u20b9 " + String.format("%.2f", UserSession2.rchBalance);
                rechBalance = rechBalance + "\nDMT : \u20b9 " + String.format("%.2f", UserSession2.dmrBalance);
                rechBalance = rechBalance + "\nAEPS : \u20b9 " + String.format("%.2f", UserSession2.aepsBalance);
                balanceText.setText(rechBalance);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getType() {
        return "BankSettlement";
    }

    @Override
    public void showOtpPrompt() {
        if (loader != null) {
            loader.hideProgress();
        }
        // Assumes showConfirmDialog has already created confirmDialog. Any earlier OTP dialog, for
        // example from a resend, is dismissed before a new one replaces it.
        confirmDialog.dismiss();
        if (otpDialog != null) otpDialog.dismiss();
        otpDialog = new Dialog(this.context,R.style.ThemeWithCorners);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setTitle("Enter OTP");
        otpDialog.setCancelable(true);
        otpDialog.setCanceledOnTouchOutside(false);
        final EditText otpInput = (EditText) otpDialog.findViewById(R.id.editOTP);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button submit = (Button) otpDialog.findViewById(R.id.btnSubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!network.isOnline(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
                    return;
                }

                // An empty OTP shows a field error and keeps the dialog open without contacting
                // the presenter.
                if (otpInput.getText().toString().equals("")) {
                    otpInput.setError(String.format(ErrorMessages.enterFieldFormat,"OTP"));
                    otpInput.requestFocus();
                    return;
                }
                // The OTP is passed untrimmed. The result comes back through
                // showSettlementSuccess, showError or showOtpError, and each of those hides the
                // loader.
                transferPresenter.submitSettlement(otpInput.getText().toString());
                otpDialog.dismiss();

                loader.showProgress();
            }
        });

        final Button cancel = (Button) otpDialog.findViewById(R.id.btnCancel);
        // if decline button is clicked, close the custom dialog
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpDialog.dismiss();
            }
        });

        final Button btnResend = (Button) otpDialog.findViewById(R.id.btnResend);
        // Resend starts hidden. Pressing it requests a new OTP, and a successful request calls
        // showOtpPrompt again, which builds a new dialog and a new timer.
        btnResend.setVisibility(View.GONE);
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!network.isOnline(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
                    return;
                }

                transferPresenter.requestOtp();
                btnResend.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);

                loader.showProgress();

            }
        });
        try {
            // This 30000 ms countdown ticks every 1000 ms and does nothing on each tick. After 30
            // seconds, onFinish swaps the Cancel button for the Resend button.
            CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    btnResend.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
        } catch (Exception cx) {
            cx.printStackTrace();
        }
        getWindow().setSoftInputMode(512);
        otpDialog.show();
    }

    @Override
    public void showChargeList(ArrayList<SettlementCharge> charges) {
        if(loader != null) loader.hideProgress();
        // A null list produces only a toast. Otherwise, only the first entry's charge is shown, to
        // two decimals.
        if(charges == null) {
            Toast.makeText(context,"Unable to get settlement charge",Toast.LENGTH_LONG).show();
            return;
        }
        binding.textSettlementCharge.setText("Settlement Charge:  ₹  " + String.format("%.2f", charges.get(0).getCharge()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before anything below uses it. The later calls from the
        // presenter also depend on it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_settlement);
        loader = new LoadingDialog(context);
        messenger = new MessageHelper(context);
        balancePresenter = new BalancePresenter(this);
        transferPresenter = new BankSettlementPresenter(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Bank Settlement");
        SpannableString spanString = new SpannableString("Bank Settlement");
        // The span runs from 0 to 15 because "Bank Settlement" is 15 characters long: "Bank" is 4,
        // the space is 1 and "Settlement" is 10. A longer or shorter title would need a new end
        // index.
        spanString.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.white)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spanString);
        Drawable upArrow = getResources().getDrawable(
                R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        String rechBalance = "RCH : \u20b9 " + String.format("%.2f", UserSession2.rchBalance);
        rechBalance = rechBalance + "\nDMT : \u20b9 " + String.format("%.2f", UserSession2.dmrBalance);
        rechBalance = rechBalance + "\nAEPS : \u20b9 " + String.format("%.2f", UserSession2.aepsBalance);
        balanceText.setText(rechBalance);
        TextView header = (TextView) findViewById(R.id.txtHeader);
        header.setText("Bank Settlement");

        binding.textMarquee.setSelected(true);
        binding.textMarquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.textMarquee.setSingleLine(true);
        binding.textUserInfo.setText(UserSession2.userName + " - " + UserSession2.userId);

        // Unlike the toolbar text, this uses the default string form of aepsBalance rather than
        // two-decimal formatting.
        String op = "AEPS Op. Bal: "+UserSession2.aepsBalance;
        binding.textOpeningBalance.setText(op);
        binding.layoutBankDetails.setVisibility(View.GONE);

        // When offline, the account list is not requested at all and only a toast is shown.
        if (network.isOnline(context)) {
            transferPresenter.fetchBankDetails();
            loader.showProgress();
        } else {
            Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
        }

        binding.spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected row's values are cached for the getters and the confirm dialog.
                // Choosing the placeholder caches "Select Bank Account" as bankName and empty
                // account and IFSC values.
                BankAccount data = (BankAccount) binding.spinnerBank.getSelectedItem();
                if (data.getBankName().equalsIgnoreCase("Select Bank Account")) {
                    binding.layoutBankDetails.setVisibility(View.GONE);

                } else {
                    binding.layoutBankDetails.setVisibility(View.VISIBLE);
                }
                binding.textAccountName.setText(String.valueOf(data.getAccountName()));
                binding.textAccountNo.setText(String.valueOf(data.getAccountNo()));
                accountNo = String.valueOf(data.getAccountNo());
                binding.textBankName.setText(String.valueOf(data.getBankName()));
                bankName = String.valueOf(data.getBankName());
                binding.textIfscCode.setText(String.valueOf(data.getIfscCode()));
                ifscCode = String.valueOf(data.getIfscCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        transactionTypeAdapter = new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spTransactionType));
        transactionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerTransactionType.setAdapter(transactionTypeAdapter);
        binding.spinnerTransactionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The type name is read by position from the same string array that fills the
                // spinner. The charge label is cleared first so that the charge for the old type
                // does not stay on screen.
                BankSettlementActivity.this.transactionType = getResources().getStringArray(R.array.spTransactionType)[position];
                selectedTypeIndex = position;
                Double amount = Double.parseDouble(getAmount());
                binding.textSettlementCharge.setText("Settlement Charge:  ₹  ");
                // A charge is fetched only when a type other than index 0 is chosen and the amount
                // is at least 10. For example, an amount of 5 fetches nothing.
                if(position != 0 && amount >= 10) {
                    transferPresenter.fetchCharge();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.editAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An emptied field resets every derived label to its default text.
                if (s.length() == 0) {
                    binding.textAmountInWords.setText("Amount in words");
                    String clString = "Closing Balance:  ₹ ";
                    binding.textClosingBalance.setText(clString);
                    binding.textSettlementCharge.setText("Settlement Charge:  ₹  ");
                    return;
                }
                // A lone "-" returns before parsing, so the labels keep their previous values.
                if (s.toString().equalsIgnoreCase("-")) {
                    return;
                }

                // If parsing fails, enteredAmount stays 0.0, so neither the closing balance nor
                // the charge is updated.
                Double enteredAmount = 0.0;
                try {
                    enteredAmount = Double.parseDouble(binding.editAmount.getText().toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (enteredAmount != 0.0) {

                    // The closing balance is the AEPS balance minus the entered amount. For
                    // example, 1000 minus 250 is shown as "AEPS Cl. Bal: 750.0".
                    String cb = String.valueOf(UserSession2.aepsBalance - enteredAmount );
                    String clString = "AEPS Cl. Bal: " + cb;
                    binding.textClosingBalance.setText(clString);
                }
                // The charge is fetched again on every qualifying keystroke. Typing "250" with a
                // type chosen fetches at "25" and again at "250", but not at "2".
                if(selectedTypeIndex != 0 && enteredAmount >= 10) {
                    transferPresenter.fetchCharge();
                }

                try {
                    // Only whole numbers that parse as int get words. Input such as "12.5" fails
                    // Integer.parseInt, and the label falls back to "Amount in words".
                    String amtInWords = NumberToWords.toWords(Integer.parseInt(s.toString())) + " Only";
                    binding.textAmountInWords.setText(amtInWords);
                } catch (NumberFormatException ex) {
                    binding.textAmountInWords.setText("Amount in words");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!network.isOnline(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Connectivity is checked first so that no request starts offline. The presenter
                // then reads the form through the getters above.
                transferPresenter.validateInput();
            }
        });

        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The custom transition animation is set before finish(), and super still handles the
            // item afterwards.
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
