/*
 * Looks up a money-transfer sender by a ten-digit mobile number, shows the sender's limits and
 * beneficiaries, and opens screens to add a sender, add a beneficiary or send money. Typing in the
 * search field clears the shared SenderData and calls presenter.validate. The presenter is given
 * this fragment as its SenderView, and the overridden view methods are how results come back:
 * searchSender, showSenderDetails, showBeneficiaries, openAddSender and the dialog methods.
 * Balances come back through BalanceListener into UserSession2. Four int flags, set by lifecycle
 * callbacks and onActivityResult, decide whether a resume or a text change resets the screen or
 * starts a new search.
 */
package com.lanbefen.obDMT.obGetSenderDetails;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.NetworkChecker;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.obDMT.obAddSenderBeneficiary.OBAddSenderBeneficiaryActivity;
import com.lanbefen.obDMT.obAddSenderBeneficiary.listener.AddBeneficiaryListener;
import com.lanbefen.obDMT.obGetSenderDetails.model.BeneficiaryDetails;
import com.lanbefen.obDMT.obGetSenderDetails.model.SenderDetails;
import com.lanbefen.obDMT.obMoneyTransfer.OBMoneyTransferActivity;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SenderData;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.SenderSearchDetailsBinding;

import java.util.ArrayList;

/**
 * The one instance is passed as SenderView to SenderPresenterImpl, as BalanceListener to
 * BalancePresenter, and as AddBeneficiaryListener to each SenderAdapter. All three callback sets
 * therefore land on this fragment.
 */
public class OBGetSenderDetailsFragment extends Fragment implements
        SenderView,
        BalanceListener,
        AddBeneficiaryListener {

    View rootView;
    SenderSearchDetailsBinding binding;
    SenderPresenter presenter;
    BalancePresenter2 balancePresenter;
    /**
     * Set to 1 in onPause. Cleared only by the text watcher's paused branch, so it stays 1 across
     * later resumes until that branch runs.
     */
    int paused;
    /**
     * 1 between onStart and onStop, 0 otherwise.
     */
    int started;
    /**
     * Set by onActivityResult and consumed by the next onResume. Android delivers the result
     * before onResume, so the reset in onResume is skipped exactly once after returning from a
     * started activity.
     */
    int returningFromActivity = 0;
    /**
     * Marks that a result arrived, so the text change caused by setting the returned number is
     * searched even while paused is 1. onPause and onStop clear it again.
     */
    int resultOk = 0;
    NetworkChecker networkChecker = new NetworkChecker();
    LoadingDialog progressDialog;
    MessageHelper alertHelper;

    /**
     * getActivity or getCurrentFocus failures, such as a fragment no longer attached, end up in
     * the catch and only print the trace.
     */
    private void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the OTP entry dialog from R.layout.dialog_otp. The dialog is not cancelable, so only
     * Submit or Cancel closes it, and Cancel sends nothing to the presenter.
     */
    private void showOtpDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_otp);
        dialog.setCancelable(false);
        Button btnSubmit, btnCancel, btnResend;
        EditText editOTP = dialog.findViewById(R.id.editOTP);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnResend = dialog.findViewById(R.id.btnResend);

        // Resend is hidden, so Submit and Cancel are the only active buttons.
        btnResend.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!networkChecker.isConnected(getContext())) {
                    Toast.makeText(getContext(), ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
                    return;
                }
                // Only an exact empty string is rejected. A value of spaces passes through to
                // submitOtp unchanged.
                if (editOTP.getText().toString().equals("")) {
                    editOTP.setError(String.format(ErrorMessages.enterFieldFormat, "OTP"));
                    editOTP.requestFocus();
                    return;
                }
                // The OTP is handed to the presenter before the dialog closes. The progress dialog
                // then stays up until a view callback such as showError, showDialogMessage or
                // showBeneficiaryVerified hides it.
                presenter.submitOtp(editOTP.getText().toString());
                dialog.dismiss();
                progressDialog.showProgress();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        getActivity().getWindow().setSoftInputMode(512);
        dialog.show();
    }

    /**
     * Every listed field is set to an empty string, not null. senderUid and the
     * beneficiaryFirstName, beneficiaryAccountNumber, beneficiaryIfsc and beneficiaryId fields are
     * not touched here.
     */
    private void clearSenderData() {
        SenderData.firstName = "";
        SenderData.lastName = "";
        SenderData.mobileNumber = "";
        SenderData.senderId = "";
        SenderData.senderFilter = "";
        SenderData.senderName = "";
        SenderData.verified = "";
        SenderData.bankName = "";
        SenderData.bankCode = "";
        SenderData.ifsc = "";
        SenderData.beneficiaryName = "";
        SenderData.beneficiaryMobile = "";
        SenderData.beneficiaryStatus = "";
        SenderData.remainingLimit = "";
        SenderData.consumedLimit = "";
        SenderData.utilisedAmount = "";
        SenderData.senderStatus = "";
        SenderData.accountNumber = "";
        SenderData.otpReference = "";
    }

    public void showInvalidIfscError(String error) {

    }

    public void showAccountNumberError(String error) {

    }

    public void showBankNameError(String error) {

    }

    @Override
    public void showSenderNumberError() {
        binding.editSearchNumber.setError("Please enter sender number");
        binding.editSearchNumber.requestFocus();
    }

    @Override
    public void searchSender() {
        // Each request path checks connectivity first and returns with a toast when offline. In
        // that case no progress dialog is shown and the presenter is never called.
        if (!networkChecker.isConnected(getContext())) {
            Toast.makeText(getContext(), ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
            return;
        }
        presenter.searchSender();
        progressDialog.showProgress();
    }

    @Override
    public void hideProgress() {
        // The null guard lets this run even if onCreateView has not yet created the dialog.
        // showFetchFailure and showNetworkError use the same guard.
        if (progressDialog != null)
            progressDialog.hideProgress();
    }

    @Override
    public void showFetchFailure(String field) {
        if (progressDialog != null)
            progressDialog.hideProgress();
        alertHelper.showMessage("Unable to fetch/receive " + field + " Please restart your app.");
    }

    @Override
    public void showDialogMessage(String message) {
        // Shows a non-cancelable message dialog. Its OK button restarts the search instead of only
        // closing.
        progressDialog.hideProgress();
        Dialog dialog = new Dialog(getContext());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView txtMessage = dialog.findViewById(R.id.text_dialog);
        TextView txtHeading = dialog.findViewById(R.id.title_dialog);
        txtHeading.setText(getContext().getResources().getString(R.string.app_name));
        txtMessage.setText(message);
        Button btnOk = dialog.findViewById(R.id.btn_dialog);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The list is cleared before the connectivity check. When offline, the list stays
                // empty while the sender details stay visible.
                binding.listView.setAdapter(null);
                if (!networkChecker.isConnected(getContext())) {
                    Toast.makeText(getContext(), ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
                    return;
                }
                binding.layoutSenderDetails.setVisibility(View.GONE);
                binding.txtAddBeneficiary.setVisibility(View.GONE);
                // searchSender calls presenter.searchSender directly, without touching the text
                // field, so no text watcher pass or clearSenderData happens here.
                searchSender();
            }
        });
        dialog.show();
    }

    /**
     * openAddSender and openAddBeneficiary open the same activity with request code 2, differing
     * only in the Type and Title extras. A RESULT_OK return is handled in onActivityResult.
     */
    @Override
    public void openAddSender() {
        progressDialog.hideProgress();
        binding.listView.setAdapter(null);
        Intent intent = new Intent(getContext(), OBAddSenderBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNumber", getSenderMobile());
        bundle.putString("Type", "AddSender");
        bundle.putString("Title", "Add Sender");
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    @Override
    public void showSenderDetails(SenderDetails senderDetails) {
        // A null sender id hides the details panel and requests no beneficiaries. The progress
        // dialog shown by searchSender is not hidden on this path.
        if (senderDetails.getSenderId() != null) {
            binding.layoutSenderDetails.setVisibility(View.VISIBLE);
            SenderData.senderId = senderDetails.getSenderId();
            SenderData.senderName = senderDetails.getFirstName();
            SenderData.mobileNumber = senderDetails.getMobileNumber();
            // senderUid is not reset by clearSenderData, so it keeps the last found id until
            // another sender is found.
            SenderData.senderUid = senderDetails.getSenderId();
            binding.txtSenderName.setText(senderDetails.getFirstName());
            binding.txtSenderMobileNumber.setText(senderDetails.getMobileNumber());
            binding.txtRemainingLimit.setText(String.valueOf("₹ " + senderDetails.getRemainingFund()));
            binding.txtConsumeLimit.setText(String.valueOf("₹ " + senderDetails.getUtilisedFund()));
            try {
                // The first two space-separated words become first and last name. "X Y Z" gives X
                // and Y, while a single word "X" gives X and the fixed last name "A". If
                // getFirstName is null, split throws and the catch stores that null in both
                // fields.
                String[] nameArray = senderDetails.getFirstName().split(" ");
                String firstName = nameArray[0];
                String lastName = nameArray.length < 2 ? "A" : nameArray[1];
                SenderData.firstName = firstName;
                SenderData.lastName = lastName;
            } catch (Exception e) {
                SenderData.firstName = senderDetails.getFirstName();
                SenderData.lastName = senderDetails.getFirstName();
                e.printStackTrace();
            }
            // Beneficiaries are requested only after the sender id and names are stored in
            // SenderData. showBeneficiaries later hides the progress dialog.
            presenter.fetchBeneficiaries();
        } else {
            binding.layoutSenderDetails.setVisibility(View.GONE);
        }
    }

    @Override
    public void openAddBeneficiary() {
        progressDialog.hideProgress();
        binding.listView.setAdapter(null);
        Intent intent = new Intent(getContext(), OBAddSenderBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNumber", getSenderMobile());
        bundle.putString("Type", "AddBeneficiary");
        bundle.putString("Title", "Add Beneficiary");
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    /**
     * The presenter is called without arguments, so the beneficiary to delete must already be set
     * elsewhere before this runs.
     */
    public void deleteBeneficiary() {
        if (!networkChecker.isConnected(getContext())) {
            Toast.makeText(getContext(), ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
            return;
        }
        presenter.deleteBeneficiary();
        progressDialog.showProgress();
    }

    @Override
    public void showOtpResendDialog(String message) {
        // Shown when a beneficiary OTP needs resending. OK first checks connectivity and keeps the
        // dialog open when offline, unlike showDialogMessage, which dismisses first.
        progressDialog.hideProgress();
        Dialog dialog = new Dialog(getContext());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView txtMessage = dialog.findViewById(R.id.text_dialog);
        TextView txtHeading = dialog.findViewById(R.id.title_dialog);
        txtHeading.setText("Beneficiary OTP Verification");
        txtMessage.setText(message + ". We will send new OTP on your registered mobile number.");
        Button btnOk = dialog.findViewById(R.id.btn_dialog);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!networkChecker.isConnected(getContext())) {
                    Toast.makeText(getContext(), ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
                    return;
                }
                dialog.dismiss();
                // This asks for a new OTP with the beneficiary values stored in SenderData and the
                // fixed last name "LastName".
                presenter.resendBeneficiaryOtp(
                        SenderData.beneficiaryFirstName,
                        "LastName",
                        SenderData.beneficiaryAccountNumber,
                        SenderData.beneficiaryIfsc);
                progressDialog.showProgress();
            }
        });
        dialog.show();
    }

    @Override
    public void showBeneficiaryVerified(String message) {
        progressDialog.hideProgress();
        Dialog dialog = new Dialog(getContext());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView txtMessage = dialog.findViewById(R.id.text_dialog);
        TextView txtHeading = dialog.findViewById(R.id.title_dialog);
        txtHeading.setText("Beneficiary OTP Verification");
        txtMessage.setText(message);
        Button btnOk = dialog.findViewById(R.id.btn_dialog);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // setText runs the text watcher even for the same number. For ten digits it clears
                // SenderData, stores the number again and calls presenter.validate, before
                // searchSender below also runs.
                binding.editSearchNumber.setText(SenderData.mobileNumber);
                binding.listView.setAdapter(null);
                binding.layoutSenderDetails.setVisibility(View.GONE);
                binding.txtAddBeneficiary.setVisibility(View.GONE);
                searchSender();
            }
        });
        dialog.show();
    }

    /**
     * Uses request code 3. onActivityResult treats any return with code 3 as a result, whatever
     * the result code.
     */
    public void openMoneyTransfer() {
        Intent intent = new Intent(getContext(), OBMoneyTransferActivity.class);
        startActivityForResult(intent, 3);
    }

    public void verifyOtp(String otp, String beneficiaryId) {
        if (!networkChecker.isConnected(getContext())) {
            Toast.makeText(getContext(), ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
            return;
        }
        progressDialog.showProgress();
        // The argument beneficiaryId and the stored SenderData.beneficiaryId are both passed, in
        // that order, followed by the OTP.
        presenter.verifyBeneficiaryOtp(beneficiaryId, SenderData.beneficiaryId, otp);
    }

    @Override
    public void showNetworkError() {
        if (progressDialog != null){
            progressDialog.hideProgress();
        }
        alertHelper.showMessage("Unable to send/receive data!");
    }

    /**
     * Unlike the other error paths, this one also requests a fresh balance before showing the
     * message.
     */
    @Override
    public void showError(String message) {
        progressDialog.hideProgress();
        balancePresenter.requestBalance();
        alertHelper.showMessage(message);
    }

    @Override
    public void onResendOtpSuccess(String body) {

    }

    @Override
    public void onResendOtpFailure(String body) {

    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> balanceSummaries) {
        // Each summary overwrites the same two UserSession2 fields, so with several summaries the
        // last one whose balances are both non-null is what remains.
        for (BalanceSummary summary : balanceSummaries) {
            try {
                // Unboxed first, so a summary with a null balance throws and changes nothing.
                double currentBalance = summary.getCurrentBalance();
                double dmrBalance = summary.getDmrBalance();
                UserSession2.currentBalance = summary.getCurrentBalance();
                UserSession2.dmrBalance = summary.getDmrBalance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showBeneficiaries(ArrayList<BeneficiaryDetails> beneficiaryDetails) {
        // The add-beneficiary link becomes visible only here, once the list arrives, even when the
        // list is empty. The adapter gets this fragment as its listener.
        progressDialog.hideProgress();
        hideKeyboard();
        binding.txtAddBeneficiary.setVisibility(View.VISIBLE);
        SenderAdapter adapter = new SenderAdapter(getContext(), beneficiaryDetails, this);
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            returningFromActivity = 1;
            // If data is null, getStringExtra throws and the catch prints it, but
            // returningFromActivity and resultOk have already been set to 1. The onResume skip and
            // the text-watcher bypass still apply.
            if (resultCode == Activity.RESULT_OK || requestCode == 3) {
                resultOk = 1;
                String senderMobileNumber = data.getStringExtra("SenderMobileNumber");
                if (senderMobileNumber != null) {
                    SenderData.mobileNumber = senderMobileNumber;
                    // Setting the returned number fires onTextChanged. With ten digits and
                    // resultOk at 1, the paused branch is passed over and a new lookup starts.
                    binding.editSearchNumber.setText(senderMobileNumber);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding must exist before any view callback runs, since most of them touch binding
        // without a null check.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_obsearch_number_money_tx, container, false);
        rootView = binding.getRoot();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        alertHelper = new MessageHelper(getContext());
        progressDialog = new LoadingDialog(getContext());
        presenter = new SenderPresenterImpl(this);
        balancePresenter = new BalancePresenter(this);

        // A balance request is made every time the view is created, not only on first launch.
        balancePresenter.requestBalance();

        binding.txtAddBeneficiary.setVisibility(View.GONE);
        binding.layoutSenderDetails.setVisibility(View.GONE);
        binding.editSearchNumber.requestFocus();
        binding.editSearchNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The raw, untrimmed text length decides. "98765" hides the details and clears the
                // list, while exactly ten characters go on. A typed space counts toward the ten
                // and is trimmed later.
                if (binding.editSearchNumber.getText().toString().length() != 10) {
                    binding.layoutSenderDetails.setVisibility(View.GONE);
                    binding.txtAddBeneficiary.setVisibility(View.GONE);
                    binding.listView.setAdapter(null);
                    return;
                }
                // Fires only for ten-digit text arriving after an onPause that no earlier text
                // change has consumed, while outside onStart to onStop, and with no fresh activity
                // result. It clears the views instead of searching and resets paused, so the next
                // ten-digit change searches.
                if (paused == 1 && started != 1 && resultOk != 1) {
                    binding.layoutSenderDetails.setVisibility(View.GONE);
                    binding.txtAddBeneficiary.setVisibility(View.GONE);
                    binding.listView.setAdapter(null);
                    paused = 0;
                    return;
                }

                if (!networkChecker.isConnected(getContext())) {
                    Toast.makeText(getContext(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Old sender values are cleared first, and the new number is stored after.
                // Reversing the two would leave mobileNumber empty when validate runs.
                clearSenderData();
                binding.layoutSenderDetails.setVisibility(View.GONE);
                binding.txtAddBeneficiary.setVisibility(View.GONE);
                binding.listView.setAdapter(null);
                SenderData.mobileNumber = binding.editSearchNumber.getText().toString().trim();
                presenter.validate();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Opens the same add-beneficiary screen as openAddBeneficiary, with request code 2, but
        // leaves the progress dialog and the list as they are.
        binding.txtAddBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), OBAddSenderBeneficiaryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SenderMobileNumber", getSenderMobile());
                bundle.putString("Type", "AddBeneficiary");
                bundle.putString("Title", "Add Beneficiary");
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = 1;
        // Clearing resultOk here means a result flag set before this pause cannot bypass the
        // paused check in a later text change.
        resultOk = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a return from a started activity, the screen keeps its state and the flag is
        // consumed. Any other resume hides the progress dialog and empties the field, which fires
        // the watcher with length 0 and clears the list and panels.
        if (returningFromActivity == 1) {
            returningFromActivity = 0;
            return;
        }
        if (progressDialog != null)
            progressDialog.hideProgress();
        binding.listView.setAdapter(null);
        binding.editSearchNumber.setText("");
        binding.layoutSenderDetails.setVisibility(View.GONE);
        binding.txtAddBeneficiary.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read only by the text watcher's paused check.
        started = 1;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = 0;
        // Both flags drop here, so after a stop the paused check in the text watcher can apply to
        // the next ten-digit change.
        resultOk = 0;
    }

    @Override
    public void showMessageAndAskOtp(String message) {
        // The progress dialog is hidden before the toast and the OTP dialog. The OTP submit shows
        // progress again.
        progressDialog.hideProgress();
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        // After the message toast, the OTP entry dialog opens.
        showOtpDialog();
    }

    @Override
    public void onVerifyBeneficiarySuccess(String body) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onVerifyBeneficiaryFailure(String body) {

    }

    /**
     * The trimmed field text is what goes into the SenderMobileNumber extra of every add screen,
     * not SenderData.mobileNumber.
     */
    @Override
    public String getSenderMobile() {
        return binding.editSearchNumber.getText().toString().trim();
    }

}
