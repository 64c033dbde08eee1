/*
 * Drives a money-transfer sender lookup screen. When the typed mobile number reaches ten
 * characters, or the search button is pressed, the fragment clears shared session state, stores
 * the number in SharedData and asks the search presenter to validate it. The presenter answers
 * through the SearchView callbacks implemented here. These show sender details and the beneficiary
 * list, open the add and transfer activities, or show OTP and message dialogs that mostly end by
 * searching again. A separate balance presenter writes balances into UserSession2, while int flags
 * set by the lifecycle methods and onActivityResult decide whether a resume or a text change
 * resets the screen or keeps a returned number.
 */
package com.lanbefen.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.lanbefen.NetworkChecker;
import com.lanbefen.allEDMT.aAddSenderBeneficiary.listener.AddSenderListener;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.beneficiary.model.Beneficiary;
import com.lanbefen.beneficiary.model.SenderDetails;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.EAddSenderBeneficiaryActivity;
import com.lanbefen.eMoneyTransfer.eMoneyTransfer.EMoneyTransferActivity;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.TransferResponse;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SharedData;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.SenderSearchBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view and listener for both presenters it creates, so their results arrive as calls
 * on this fragment; most of those calls first hide the progress dialog that the request methods
 * showed.
 */
public class SearchNumberFragment extends Fragment implements SearchView, BalanceListener, AddSenderListener {

    /**
     * Data-binding object for the inflated layout; it is assigned in onCreateView, so every method
     * that touches views assumes the view has been created.
     */
    SenderSearchBinding2 binding;
    /**
     * Root of the inflated layout, used as the anchor for the no-network snackbars.
     */
    View rootView;

    /**
     * Queried before most user-triggered requests; when offline the request is skipped and a
     * snackbar is shown instead.
     */
    NetworkChecker networkHelper = new NetworkChecker();
    /**
     * Created in onCreateView; request methods show it and the callbacks hide it. onResume,
     * dismissProgress, hideLoading and onFetchError guard against null, while the rest assume
     * onCreateView has run.
     */
    LoadingDialog progressIndicator;
    MessageHelper messageHelper;

    /**
     * Holds a SearchNumberPresenter built with this fragment as its view; all sender, beneficiary
     * and OTP requests go through it.
     */
    BeneficiaryUiCallback presenter;
    /**
     * Holds a BalancePresenter whose results come back through updateBalances; it is asked again
     * after errors and after a beneficiary result dialog opens.
     */
    BalancePresenter2 balancePresenter;

    /**
     * paused becomes 1 in onPause and is reset to 0 only by the text watcher's clear-only branch;
     * started is 1 between onStart and onStop.
     */
    int paused, started;
    /**
     * Set to 1 by onActivityResult so the next onResume keeps the screen as it is instead of
     * clearing it; onResume resets it to 0.
     */
    int returnedFromActivity = 0;
    /**
     * 1 while a result from a launched activity is being applied, cleared again on pause and stop;
     * while it is 1 the text watcher searches even when the paused/started pair would only clear
     * the screen.
     */
    int hasResult = 0;

    @Override
    public void onResume() {
        super.onResume();

        // Coming back from an activity started here: onActivityResult, delivered before onResume,
        // has already put any returned number in the field and may have started a search, so
        // clearing now would wipe it.
        if (returnedFromActivity == 1) {
            returnedFromActivity = 0;
            return;
        }
        // Otherwise start from an empty screen; setting the text to empty also fires the watcher,
        // whose length check drops the list and hides the sender views.
        if (progressIndicator != null) {
            progressIndicator.hideProgress();
        }
        binding.recyclerBeneficiaries.setAdapter(null);
        binding.editSenderNumber.setText("");

        binding.layoutSenderDetails.setVisibility(View.GONE);
        binding.btnAddBeneficiary.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Together with started and hasResult this selects the watcher's clear-only branch, which
        // needs paused 1, started 0 and hasResult 0.
        paused = 1;
        hasResult = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here until onStart, started stays 0; hasResult is dropped so an earlier result
        // cannot keep the watcher out of its clear-only branch.
        started = 0;
        hasResult = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = 1;
    }

    @Override
    public void onResendSuccess(String body) {

    }

    @Override
    public void onResendFailure(String body) {

    }

    @Override
    public void onVerifySuccess(String body) {

    }

    @Override
    public void onVerifyFailure(String body) {

    }

    public void onNoticeG(String s) {

    }

    public void onStatusD(String s) {

    }

    public void onStatusB(String s) {

    }

    public void onStatusE(String s) {

    }

    /**
     * Handles returns from the add screen (request code 2) and from the transfer screen (request
     * code 3).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Tells onResume to skip its reset once, whatever the result code.
            returnedFromActivity = 1;

            // Request code 3 is applied even when the transfer screen did not return RESULT_OK;
            // code 2 needs RESULT_OK.
            if (resultCode == Activity.RESULT_OK || requestCode == 3) {
                hasResult = 1;

                // If data is null this call throws; the catch below logs it and the field is left
                // unchanged, though hasResult is already 1.
                String refreshedNumber = data.getStringExtra("SenderMobileNumber");

                // setText below fires the text watcher; with hasResult 1 a ten-character number
                // skips the clear-only branch and, when online, clears the session and calls
                // presenter.validate().
                if (refreshedNumber != null) {
                    SharedData.senderMobileNumber = refreshedNumber;
                    binding.editSenderNumber.setText(refreshedNumber);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the screen, hands this fragment to both presenters, asks for balances once and
     * installs the listeners that start a search.
     */
    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.activity_search_number_amoney_transfer, container, false);
        rootView = binding.getRoot();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerBeneficiaries.setLayoutManager(linearLayoutManager);
        binding.recyclerBeneficiaries.setItemAnimator(new DefaultItemAnimator());

        messageHelper = new MessageHelper(getActivity());
        progressIndicator = new LoadingDialog(getActivity());
        // Both presenters receive this fragment; callbacks such as showError use binding,
        // progressIndicator and messageHelper, which are set above.
        presenter = new SearchNumberPresenter(this);
        balancePresenter = new BalancePresenter(this);

        // The balance result arrives later through updateBalances.
        balancePresenter.requestBalance();

        // Sender details and the add button stay hidden until a search returns a sender and its
        // beneficiaries.
        binding.btnAddBeneficiary.setVisibility(View.GONE);
        binding.layoutSenderDetails.setVisibility(View.GONE);
        binding.editSenderNumber.requestFocus();

        binding.editSenderNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any length other than ten hides the results; for example, deleting one digit
                // from a ten-digit number drops the list and hides the sender panel.
                if (binding.editSenderNumber.getText().toString().length() != 10) {
                    binding.layoutSenderDetails.setVisibility(View.GONE);
                    binding.btnAddBeneficiary.setVisibility(View.GONE);
                    binding.recyclerBeneficiaries.setAdapter(null);
                } else if (paused == 1 && started != 1 && hasResult != 1) {
                    binding.layoutSenderDetails.setVisibility(View.GONE);
                    binding.btnAddBeneficiary.setVisibility(View.GONE);
                    binding.recyclerBeneficiaries.setAdapter(null);
                    paused = 0;
                } else {
                    if (!networkHelper.isConnected(getActivity())) {
                        Snackbar.make(rootView, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
                        return;
                    } else {
                        // Session data is wiped before the new number is stored, because
                        // clearSessionData also blanks senderMobileNumber; swapping the two steps
                        // would lose the number.
                        clearSessionData();
                        binding.layoutSenderDetails.setVisibility(View.GONE);
                        binding.btnAddBeneficiary.setVisibility(View.GONE);
                        binding.recyclerBeneficiaries.setAdapter(null);

                        SharedData.senderMobileNumber = binding.editSenderNumber.getText().toString().trim();
                        // The presenter's reply comes back through this fragment's SearchView
                        // methods.
                        presenter.validate();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same steps as a ten-character text change but without the length and lifecycle checks,
        // so any text, including an empty field, reaches validate().
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!networkHelper.isConnected(getActivity())) {
                    Snackbar.make(rootView, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
                    return;

                } else {
                    clearSessionData();
                    binding.layoutSenderDetails.setVisibility(View.GONE);
                    binding.btnAddBeneficiary.setVisibility(View.GONE);
                    binding.recyclerBeneficiaries.setAdapter(null);

                    SharedData.senderMobileNumber = binding.editSenderNumber.getText().toString().trim();
                    presenter.validate();
                }
            }
        });

        // Opens the add screen in beneficiary mode for the current number; request code 2 means an
        // OK result re-runs the search through onActivityResult.
        binding.btnAddBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addSenderIntent = new Intent(getActivity(), EAddSenderBeneficiaryActivity.class);
                Bundle args = new Bundle();
                args.putString("SenderMobileNumber", getSenderMobileNumber());
                args.putString("Type", "AddBeneficiary");
                args.putString("Title", "Add Beneficiary");
                addSenderIntent.putExtras(args);
                startActivityForResult(addSenderIntent, 2);

            }
        });

        return rootView;
    }

    /**
     * Trimmed so surrounding spaces do not reach the presenter or the add-screen extras.
     */
    @Override
    public String getSenderMobileNumber() {
        return binding.editSenderNumber.getText().toString().trim();
    }

    /**
     * Offline it returns without showing progress; otherwise progress stays up until the callback
     * that receives the answer hides it.
     */
    @Override
    public void submitSearch() {
        if (!networkHelper.isConnected(getActivity())) {
            Snackbar.make(rootView, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
            return;
        }

        presenter.searchSender();
        progressIndicator.showProgress();
    }

    /**
     * Offline it only shows a snackbar; otherwise the presenter call is made and progress is
     * shown, in the same order as submitSearch.
     */
    public void deleteBeneficiary() {

        if (!networkHelper.isConnected(getActivity())) {
            Snackbar.make(rootView, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
            return;
        }

        presenter.deleteBeneficiary();
        progressIndicator.showProgress();
    }

    /**
     * Sets the field error and focuses the field; the progress dialog is not touched here.
     */
    @Override
    public void showSenderNumberError() {
        binding.editSenderNumber.setError("Please enter sender number");
        binding.editSenderNumber.requestFocus();
    }

    /**
     * Hides progress, asks for balances again, then shows the message through messageHelper.
     */
    @Override
    public void showError(String errorMessage) {
        progressIndicator.hideProgress();

        balancePresenter.requestBalance();
        messageHelper.showMessage(errorMessage);
    }

    @Override
    public void showMessageAndAskOtp(String message) {
        progressIndicator.hideProgress();
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();

        // After the message snackbar, the OTP entry dialog opens.
        showOtpDialog();
    }

    @Override
    public void showSenderDetails(SenderDetails senderDetails) {
        // With a null sender id only the details panel is hidden and no beneficiaries are loaded.
        if (senderDetails.getSenderId() != null) {
            binding.layoutSenderDetails.setVisibility(View.VISIBLE);

            // Stored in SharedData, where openMoneyTransfer later reads the name, id and mobile
            // number.
            SharedData.senderId = senderDetails.getSenderId();
            SharedData.senderFirstName = senderDetails.getFirstName();
            SharedData.senderMobileNumber = senderDetails.getMobileNumber();

            binding.textSenderName.setText(senderDetails.getFirstName());
            binding.textSenderMobile.setText(senderDetails.getMobileNumber());

            // Fund amounts are shown as returned, after a currency sign and a space.
            binding.textRemainingFund.setText("\u20B9 " + senderDetails.getRemainingFund());
            binding.textUtilisedFund.setText("\u20B9 " + senderDetails.getUtilisedFund());

            try {
                String[] senderName = senderDetails.getFirstName().split(" ");
                String senderFirstName = senderName[0];
                if (senderName.length >= 2) {
                    String senderLastName = senderName[1];
                }

            } catch (Exception e) {
                senderDetails.getFirstName();
                senderDetails.getFirstName();
                e.printStackTrace();
            }
            // The list arrives in showBeneficiaries, which is where progress is hidden on this
            // path.
            presenter.loadBeneficiaries();

        } else {
            binding.layoutSenderDetails.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBeneficiaries(List<Beneficiary> beneficiaryList) {
        progressIndicator.hideProgress();
        hideKeyboard();

        binding.btnAddBeneficiary.setVisibility(View.VISIBLE);
        // The adapter is handed this fragment, whose public methods openMoneyTransfer,
        // deleteBeneficiary and verifyOtp are not called elsewhere in this class.
        BeneficiaryAdapter adapter = new BeneficiaryAdapter(getActivity(), beneficiaryList, this);
        binding.recyclerBeneficiaries.setAdapter(adapter);
    }

    /**
     * Opens the add screen in sender mode for the typed number after clearing the list; an OK
     * result returns through onActivityResult with request code 2.
     */
    @Override
    public void openAddSender() {
        progressIndicator.hideProgress();
        binding.recyclerBeneficiaries.setAdapter(null);

        Intent addSenderIntent = new Intent(getActivity(), EAddSenderBeneficiaryActivity.class);
        Bundle args = new Bundle();
        args.putString("SenderMobileNumber", getSenderMobileNumber());
        args.putString("Type", "AddSender");
        args.putString("Title", "Add Sender");
        addSenderIntent.putExtras(args);
        startActivityForResult(addSenderIntent, 2);
    }

    /**
     * Same launch as the add-beneficiary button, plus hiding progress and clearing the list.
     */
    @Override
    public void openAddBeneficiary() {
        progressIndicator.hideProgress();
        binding.recyclerBeneficiaries.setAdapter(null);

        Intent addSenderIntent = new Intent(getActivity(), EAddSenderBeneficiaryActivity.class);
        Bundle args = new Bundle();
        args.putString("SenderMobileNumber", getSenderMobileNumber());
        args.putString("Type", "AddBeneficiary");
        args.putString("Title", "Add Beneficiary");
        addSenderIntent.putExtras(args);
        startActivityForResult(addSenderIntent, 2);
    }

    public void openMoneyTransfer() {
        // EMoneyTransferActivity reads the sender and the beneficiary chosen in the list from these extras.
        Intent transferIntent = new Intent(getActivity(), EMoneyTransferActivity.class);
        // Every extra comes from SharedData; clearSessionData blanks senderId and beneficiaryId
        // before each search but leaves beneficiaryName, accountNumber and ifsc as they were.
        transferIntent.putExtra("SenderName", SharedData.senderFirstName);
        transferIntent.putExtra("SenderID", SharedData.senderId);
        transferIntent.putExtra("Mobile", SharedData.senderMobileNumber);
        transferIntent.putExtra("BeneficiaryName", SharedData.beneficiaryName);
        transferIntent.putExtra("BeneficiaryID", SharedData.beneficiaryId);
        transferIntent.putExtra("AccountNo", SharedData.accountNumber);
        transferIntent.putExtra("IFSCCode", SharedData.ifsc);
        transferIntent.putExtra("BankName", SharedData.bankName);
        startActivityForResult(transferIntent, 3);
    }

    /**
     * Non-cancellable dialog: offline the OK button only shows a snackbar and the dialog stays
     * open until a resend request is sent.
     */
    @Override
    public void showOtpResendDialog(String message) {
        progressIndicator.hideProgress();

        // Used for the dialog width, 6 * width / 7 in integer arithmetic with the multiply first;
        // a 1080-pixel screen gives 6480 / 7 = 925 pixels, whereas 6 / 7 * width would give 0.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView content = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView title = (TextView) dialog.findViewById(R.id.a);
        title.setText("Beneficiary OTP Verification");
        content.setText(message + ". We will send new OTP on your registered mobile number.");

        Button okButton = (Button) dialog.findViewById(R.id.btn_dialog);
        // if button is clicked, close the custom dialog
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!networkHelper.isConnected(getActivity())) {
                    Snackbar.make(v, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
                    return;

                } else {
                    dialog.dismiss();

                    // Arguments come from SharedData plus a fixed last-name string; progress stays
                    // up until the presenter's next callback.
                    presenter.resendBeneficiaryOtp(SharedData.firstName,
                            "LastName",
                            SharedData.ifsc,
                            SharedData.beneficiaryName);
                    progressIndicator.showProgress();
                }
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * OK restores the stored sender number, resets the screen and searches again, which reloads
     * the sender and beneficiary list.
     */
    @Override
    public void showBeneficiaryOtpError(String message) {
        progressIndicator.hideProgress();

        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView content = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView title = (TextView) dialog.findViewById(R.id.a);
        title.setText("Beneficiary OTP Verification");
        content.setText(message);

        Button okButton = (Button) dialog.findViewById(R.id.btn_dialog);
        // if button is clicked, close the custom dialog
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // setText fires the watcher, so with a ten-character number and a connection it
                // also runs clearSessionData and validate() before submitSearch below.
                binding.editSenderNumber.setText(SharedData.senderMobileNumber);
                binding.recyclerBeneficiaries.setAdapter(null);
                binding.layoutSenderDetails.setVisibility(View.GONE);
                binding.btnAddBeneficiary.setVisibility(View.GONE);

                submitSearch();
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * dismissProgress and hideLoading do the same thing; both check for a null progress dialog.
     */
    @Override
    public void dismissProgress() {
        if (progressIndicator != null) {
            progressIndicator.hideProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (progressIndicator != null) {
            progressIndicator.hideProgress();
        }
    }

    /**
     * Progress is shown before the presenter call here, the reverse of submitSearch, and the
     * account number is read from SharedData rather than passed in.
     */
    public void verifyOtp(String otp, String beneficiaryId) {

        if (!networkHelper.isConnected(getActivity())) {
            Snackbar.make(rootView, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
            return;
        }

        progressIndicator.showProgress();
        presenter.verifyBeneficiary(beneficiaryId, SharedData.accountNumber, otp);
    }

    @Override
    public void onFetchError(String message) {
        if (progressIndicator != null) {
            progressIndicator.hideProgress();
        }

        // For a message of "balance." the text reads "Unable to fetch/receive balance. Please
        // restart your app."
        messageHelper.showMessage("Unable to fetch/receive " + message + " Please restart your app.");
    }

    /**
     * OTP entry dialog opened by showMessageAndAskOtp; the resend button is hidden, so submit and
     * cancel are the only actions.
     */
    private void showOtpDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_otp);
        dialog.setCancelable(false);

        EditText editOtp = (EditText) dialog.findViewById(R.id.editOTP);
        // Forces the keyboard visible for the host window while the dialog is set up; the mode is
        // set again just before show().
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        final Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        Button btnResend = (Button) dialog.findViewById(R.id.btnResend);
        btnResend.setVisibility(View.GONE);
        // if button is clicked, close the custom dialog
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!networkHelper.isConnected(getActivity())) {
                    Snackbar.make(v, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
                    return;

                } else if (editOtp.getText().toString().equals("")) {
                    editOtp.setError(String.format(ErrorMessages.enterFieldFormat, "OTP"));
                    editOtp.requestFocus();

                } else {
                    // The OTP is sent before the dialog closes; the reply comes back through a
                    // presenter callback that hides the progress shown below.
                    presenter.verifyBeneficiaryOtp(editOtp.getText().toString());

                    dialog.dismiss();
                    progressIndicator.showProgress();
                }
            }
        });

        // Cancel only closes the dialog; no request is sent and the search results stay as they
        // are.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        getActivity().getWindow().setSoftInputMode(512);
        dialog.show();
    }

    /**
     * General message dialog titled with the app name; OK always drops the list and, when online,
     * hides the sender views and searches again.
     */
    @Override
    public void showDialogMessage(final String message) {
        progressIndicator.hideProgress();

        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView content = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView title = (TextView) dialog.findViewById(R.id.a);
        title.setText(getContext().getResources().getString(R.string.app_name));
        content.setText(message);

        Button okButton = (Button) dialog.findViewById(R.id.btn_dialog);
        // if button is clicked, close the custom dialog
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Runs before the network check, so offline the list is empty while the sender
                // panel stays visible.
                binding.recyclerBeneficiaries.setAdapter(null);

                if (!networkHelper.isConnected(getActivity())) {
                    Snackbar.make(v, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
                    return;

                } else {
                    binding.layoutSenderDetails.setVisibility(View.GONE);
                    binding.btnAddBeneficiary.setVisibility(View.GONE);

                    submitSearch();
                }
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Result dialog for a beneficiary operation: balances are requested again, the title is the
     * response message and the body lists the beneficiary.
     */
    @Override
    public void showBeneficiaryDetails(TransferResponse result) {
        progressIndicator.hideProgress();

        balancePresenter.requestBalance();

        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView content = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView title = (TextView) dialog.findViewById(R.id.a);
        title.setText(result.getMessage());

        // Only the exact status "SUCCESS" turns the title white; other statuses keep the layout's
        // colour.
        if(result.getStatus().equals("SUCCESS")) {
            title.setTextColor(Color.WHITE);
        }

        // The name comes from the response, while the bank and account number come from
        // SharedData.
        content.setText("Beneficiary Name :- " + result.getBeneficiaryName()
                + "\nBank Name :- " + SharedData.bankName
                + "\nAccount Number :- " + SharedData.accountNumber
        );

        content.setGravity(Gravity.NO_GRAVITY);

        Button okButton = (Button) dialog.findViewById(R.id.btn_dialog);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                binding.layoutSenderDetails.setVisibility(View.GONE);
                binding.btnAddBeneficiary.setVisibility(View.GONE);
                binding.recyclerBeneficiaries.setAdapter(null);

                // A fresh search reloads the sender details and the beneficiary list.
                submitSearch();
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> balanceSummaries) {
        // Each entry overwrites the same two UserSession2 fields, so with several summaries the
        // last one wins; an empty list leaves them unchanged.
        for (BalanceSummary balanceSummary : balanceSummaries) {

            // A failure on one entry is logged and the loop goes on to the next.
            try {
                UserSession2.currentBalance = balanceSummary.getCurrentBalance();
                UserSession2.dmrBalance = balanceSummary.getDmrBalance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the focused view's window token; with nothing focused, or if anything throws, the
     * keyboard is left as it is.
     */
    private void hideKeyboard() {
        try {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blanks the sender, bank, transfer and beneficiary-id fields in SharedData before each new
     * search; firstName, beneficiaryName, accountNumber and ifsc are left untouched.
     */
    private void clearSessionData() {
        SharedData.senderMobileNumber = "";
        SharedData.senderId = "";
        SharedData.senderToken = "";
        SharedData.senderFirstName = "";

        SharedData.bankName = "";

        SharedData.transferId = "";
        SharedData.transferAmount = "";
        SharedData.transferRemarks = "";
        SharedData.transferType = "";
        SharedData.transferMode = "";
        SharedData.transferStatus = "";
        SharedData.transferReference = "";
        SharedData.transferNote = "";

        SharedData.pendingBeneficiaryId = "";
        SharedData.beneficiaryId = "";

    }
}
