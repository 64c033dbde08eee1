/*
 * Drives a sender lookup screen. Typing a ten-character number, or pressing search, clears the
 * shared SenderDetails statics, stores the number and calls presenter.validate. validate calls
 * back into searchSender here, which starts the request and shows the loading dialog. The
 * presenter answers through the SenderView methods, which hide the dialog and then show the sender
 * details, the beneficiary list or an alert, or open the add-sender or add-beneficiary activity.
 * Those activities return through onActivityResult, which writes their number back into the input
 * so the text watcher searches again. The integer flags set by the lifecycle methods decide
 * whether restored text starts a search or only resets the screen.
 */
package com.lanbefen.beneficiary.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.lanbefen.NetworkChecker;
import com.lanbefen.allEDMT.aAddSenderBeneficiary.listener.AddSenderListener;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.beneficiary.model2.CustomerLimitResponse;
import com.lanbefen.beneficiary.model2.StatusResponse;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.MahaAddSenderBeneficiaryActivity;
import com.lanbefen.mahagramDMT.mahaMoneyTransfer.MahaMoneyTransferActivity;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SenderDetails;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.SearchNumberBinding2;

import java.util.ArrayList;
import java.util.List;

public class SenderFragment extends Fragment implements SenderView, BalanceListener, AddSenderListener {
    /**
     * Inflated in onCreateView; every view method touches it, so none of them may run before
     * onCreateView.
     */
    SearchNumberBinding2 binding;
    View rootView;
    /**
     * Set to 1 by onActivityResult so the next onResume keeps the screen instead of clearing it;
     * onResume puts it back to 0.
     */
    int resumeFlag = 0;
    /**
     * Becomes 1 after an activity result and lets a ten-character text change search even after a
     * pause; onPause and onStop clear it.
     */
    int resultFlag = 0;
    NetworkChecker networkChecker = new NetworkChecker();
    SenderPresenter presenter;
    BalancePresenter2 balancePresenter;
    /**
     * Set by onPause. When it is 1, startFlag is not 1 and resultFlag is not 1, the next
     * ten-character text change resets the screen instead of searching, then clears this flag.
     */
    int pauseFlag;
    LoadingDialog loadingDialog;
    MessageHelper toaster;
    /**
     * 1 from onStart until onStop, so a value other than 1 means the fragment is stopped.
     */
    int startFlag;

    /**
     * The presenter calls this when the number fails its check; focus returns to the input so the
     * error is visible.
     */
    @Override
    public void showEmptyNumberError() {
        binding.senderNumberInput.setError("Please enter sender number");
        binding.senderNumberInput.requestFocus();
    }

    /**
     * The search goes through presenter.searchSender. The reply callbacks hide the loading dialog
     * again.
     */
    @Override
    public void searchSender() {
        if (!networkChecker.isConnected(getActivity())) {
            Snackbar.make(rootView, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
        } else {
            presenter.searchSender();
            loadingDialog.showProgress();
        }
    }

    /**
     * Guarded because loadingDialog is only created in onCreateView.
     */
    @Override
    public void hideLoading() {
        if(loadingDialog !=null){
            loadingDialog.hideProgress();
        }

    }

    /**
     * key ends the sentence. For example, "SenderID." gives "Unable to fetch/receive SenderID.
     * Please restart your app."
     */
    @Override
    public void showFetchError(String key) {
        if(loadingDialog !=null){
            loadingDialog.hideProgress();
        }

        toaster.showAlert("Unable to fetch/receive " + key +
                " Please restart your app.");
    }

    /**
     * Shows the decrypted delete reply in a non-cancelable dialog six-sevenths of the screen wide.
     * With integer division, a 1080-pixel screen gives 6*1080/7 = 925 pixels.
     */
    @Override
    public void showSenderDialog(String bodyString) {
        loadingDialog.hideProgress();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;

        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the button is the only way to close the dialog, and its refresh
        // search runs each time the device is online.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView titleText = (TextView) dialog.findViewById(R.id.title_dialog);
        titleText.setText(getContext().getResources().getString(R.string.app_name));
        text.setText(bodyString);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the old list and, when online, searches the same number again so the list
                // reflects the delete.
                dialog.dismiss();
                binding.beneficiariesList.setAdapter(null);
                if (!networkChecker.isConnected(getActivity())) {
                    Snackbar.make(v, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
                } else {
                    binding.senderDetailsLayout.setVisibility(View.GONE);
                    binding.addBeneficiaryButton.setVisibility(View.GONE);
                    searchSender();
                }
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Reached when the lookup failure text contains "Sender not found". Request code 2 sends the
     * activity's result to onActivityResult, which refills the input with the returned number.
     */
    @Override
    public void openAddSender() {
        loadingDialog.hideProgress();
        binding.beneficiariesList.setAdapter(null);

        Intent activityIntent = new Intent(getActivity(), MahaAddSenderBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNumber", getSenderNumber());
        bundle.putString("Type", "AddSender");
        bundle.putString("Title", "Add Sender");
        activityIntent.putExtras(bundle);
        startActivityForResult(activityIntent, 2);
    }

    /**
     * Same launch as openAddSender but with Type AddBeneficiary; the presenter calls it when the
     * beneficiary reply reports none or a FAILURE status.
     */
    @Override
    public void openAddBeneficiary() {
        loadingDialog.hideProgress();
        binding.beneficiariesList.setAdapter(null);
        Intent activityIntent = new Intent(getActivity(),
                MahaAddSenderBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNumber", getSenderNumber());
        bundle.putString("Type", "AddBeneficiary");
        bundle.putString("Title", "Add Beneficiary");
        activityIntent.putExtras(bundle);
        startActivityForResult(activityIntent, 2);
    }

    /**
     * The presenter sends SenderDetails.senderId and beneficiaryId, and shows a fetch error
     * instead when either is empty. The reply comes back through showSenderDialog or the error
     * methods.
     */
    public void deleteBeneficiary() {
        if (!networkChecker.isConnected(getActivity())) {
            Snackbar.make(rootView, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
        } else {
            presenter.deleteBeneficiary();
            loadingDialog.showProgress();
        }
    }

    /**
     * A new adapter, given this fragment, replaces the old one on each reply. This is the only
     * place the add-beneficiary button becomes visible.
     */
    @Override
    public void showBeneficiaries(List<StatusResponse> statusResponseList) {
        loadingDialog.hideProgress();
        hideKeyboard();
        binding.addBeneficiaryButton.setVisibility(View.VISIBLE);

        BeneficiaryAdapter beneficiaryAdapter = new BeneficiaryAdapter(getActivity(),
                statusResponseList,
                this);
        binding.beneficiariesList.setAdapter(beneficiaryAdapter);

    }

    /**
     * Request code 3 makes onActivityResult handle the return even when the result is not
     * RESULT_OK.
     */
    public void openMoneyTransfer() {
        Intent activityIntent = new Intent(getActivity(), MahaMoneyTransferActivity.class);
        startActivityForResult(activityIntent, 3);
    }

    @Override
    public void showNetworkError() {
        if(loadingDialog !=null){
            loadingDialog.hideProgress();
        }
        toaster.showAlert("Unable to send/receive data!");
    }

    /**
     * Every alert routed through here also requests the balance again, for example after a delete
     * failure or a server message.
     */
    @Override
    public void showMessage(String message) {
        loadingDialog.hideProgress();
        balancePresenter.requestBalance();
        toaster.showAlert(message);
    }

    public void onBalanceLoaded(String bodyString) {

    }

    public void onBalanceError(String error) {

    }

    /**
     * Copies each summary's balances into the UserSession2 statics. With several entries the last
     * one wins, an empty list leaves them unchanged, and a failing entry is printed while the loop
     * goes on.
     */
    @Override
    public void updateBalances(ArrayList<BalanceSummary> balance) {
        BalanceSummary balanceSummary;
        for (int i = 0; i < balance.size(); i++) {
            try {
                balanceSummary = balance.get(i);
                UserSession2.currentBalance = balanceSummary.getCurrentBalance();
                UserSession2.dmrBalance = balanceSummary.getDmrBalance();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onResendSuccess(String body) {

    }

    @Override
    public void onResendFailure(String body) {

    }

    public void onSenderFound(String error) {

    }

    @Override
    public void onVerifySuccess(String body) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onVerifyFailure(String body) {

    }

    /**
     * Any return sets resumeFlag, so the following onResume leaves the screen as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            resumeFlag = 1;

            // Request code 3 counts as a result whatever the result code; resultFlag 1 then lets
            // the text watcher search despite the earlier pause.
            if (resultCode == Activity.RESULT_OK || requestCode == 3) {
                resultFlag = 1;
                String senderMobileNumber = data.getStringExtra("SenderMobileNumber");
                // Only a returned number refills the input; without one the input keeps its old
                // text.
                if (senderMobileNumber != null) {
                    SenderDetails.mobileNumber = senderMobileNumber;
                    // setText fires onTextChanged, which searches because resultFlag is 1.
                    binding.senderNumberInput.setText(senderMobileNumber);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Wires both presenters to this fragment and asks for the balance at once. The details layout
     * and add button start hidden until a lookup succeeds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.activity_search_number_maha_money_transfer,
                container, false);
        rootView = binding.getRoot();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.beneficiariesList.setLayoutManager(layoutManager);
        binding.beneficiariesList.setItemAnimator(new DefaultItemAnimator());
        toaster = new MessageHelper(getActivity());
        loadingDialog = new LoadingDialog(getActivity());
        presenter = new SenderPresenterImpl(this);
        balancePresenter = new BalancePresenter(this);
        balancePresenter.requestBalance();

        binding.addBeneficiaryButton.setVisibility(View.GONE);
        binding.senderDetailsLayout.setVisibility(View.GONE);
        binding.senderNumberInput.requestFocus();
        // Runs on every text change, including the setText calls from onActivityResult and
        // onResume.
        binding.senderNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any length other than 10 hides the previous results, so details for an older
                // number are not left showing beside a different one.
                if (binding.senderNumberInput.getText().toString().length() != 10) {

                    binding.senderDetailsLayout.setVisibility(View.GONE);
                    binding.addBeneficiaryButton.setVisibility(View.GONE);
                    binding.beneficiariesList.setAdapter(null);
                } else if (pauseFlag == 1 && startFlag != 1 && resultFlag != 1) {
                    // Text restored after the fragment was paused: reset instead of searching
                    binding.senderDetailsLayout.setVisibility(View.GONE);
                    binding.addBeneficiaryButton.setVisibility(View.GONE);
                    binding.beneficiariesList.setAdapter(null);
                    pauseFlag = 0;
                } else {
                    // A ten-character number reaching this branch searches at once, without a
                    // button press.
                    if (!networkChecker.isConnected(getActivity())) {
                        Snackbar.make(rootView, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
                    } else if (!new Validator().isNonEmpty(UserSession2.bcId)) {
                        toaster.showAlert("You are authorized to use this service. Please contact to Admin");
                    } else {
                        // Clearing first means a new lookup cannot reuse the previous sender's id
                        // or beneficiary.
                        clearSessionData();

                        binding.senderDetailsLayout.setVisibility(View.GONE);
                        binding.addBeneficiaryButton.setVisibility(View.GONE);
                        binding.beneficiariesList.setAdapter(null);
                        // fetchBeneficiaries checks this value, so it must be set before validate.
                        SenderDetails.mobileNumber = binding.senderNumberInput.getText().toString().trim();
                        presenter.validate();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Unlike the watcher, the button skips the pause-flag and bcId checks; presenter.validate
        // still rejects a number that fails isTenChars.
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!networkChecker.isConnected(getActivity())) {
                    Snackbar.make(rootView, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
                } else {
                    clearSessionData();
                    binding.senderDetailsLayout.setVisibility(View.GONE);
                    binding.addBeneficiaryButton.setVisibility(View.GONE);
                    binding.beneficiariesList.setAdapter(null);
                    SenderDetails.mobileNumber = binding.senderNumberInput.getText().toString().trim();
                    presenter.validate();
                }
            }
        });
        // Opens the add-beneficiary screen for the number now typed, with the same extras and
        // request code as openAddBeneficiary, but leaves the list in place.
        binding.addBeneficiaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addBeneficiaryIntent = new Intent(getActivity(),
                        MahaAddSenderBeneficiaryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SenderMobileNumber", getSenderNumber());
                bundle.putString("Type", "AddBeneficiary");
                bundle.putString("Title", "Add Beneficiary");
                addBeneficiaryIntent.putExtras(bundle);
                startActivityForResult(addBeneficiaryIntent, 2);
            }
        });

        return rootView;
    }

    /**
     * Marks the pause and drops any pending result flag, so restored text does not search by
     * itself later.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseFlag = 1;
        resultFlag = 0;
    }

    /**
     * A return from a started activity (resumeFlag 1) keeps the screen; any other resume clears
     * the input, the list and the details.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumeFlag == 1) {
            resumeFlag = 0;
        } else {

            if(loadingDialog !=null){
                loadingDialog.hideProgress();
            }

            binding.beneficiariesList.setAdapter(null);
            // Setting empty text fires the watcher with length 0, which hides the results once
            // more.
            binding.senderNumberInput.setText("");
            binding.senderDetailsLayout.setVisibility(View.GONE);
            binding.addBeneficiaryButton.setVisibility(View.GONE);


        }
    }

    /**
     * startFlag 1 lets the watcher search normally while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        startFlag = 1;
    }

    /**
     * Clearing both flags means ten-character text arriving while stopped after a pause only
     * resets the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        startFlag = 0;
        resultFlag = 0;
    }

    /**
     * Blanks every SenderDetails field the lookup and list fill, including the ids that
     * deleteBeneficiary sends.
     */
    private void clearSessionData() {
        SenderDetails.mobileNumber = "";
        SenderDetails.senderId = "";

        SenderDetails.senderName = "";
        SenderDetails.lastName = "";
        SenderDetails.bankAccountNumber = "";
        SenderDetails.ifscCode = "";
        SenderDetails.bankName = "";
        SenderDetails.branchName = "";
        SenderDetails.accountName = "";
        SenderDetails.beneficiaryId = "";
    }

    /**
     * A null status code hides the details. Otherwise the details are shown and stored, then
     * fetchBeneficiaries requests the beneficiaries.
     */
    @Override
    public void showSenderDetails(CustomerLimitResponse response) {
        hideLoading();

        // A parsed reply without a status code counts as no sender, so the beneficiary list is not
        // requested.
        if (response.getStatusCode() == null) {
            binding.senderDetailsLayout.setVisibility(View.GONE);
        } else {
            binding.senderDetailsLayout.setVisibility(View.VISIBLE);
            SenderDetails.senderName = response.getFirstName();
            // Replaced by the server's value, which fetchBeneficiaries then checks for ten
            // characters.
            SenderDetails.mobileNumber = response.getMobile();


            binding.senderNameText.setText(response.getFirstName());
            binding.senderMobileText.setText(response.getMobile());
            // The prefix is the rupee sign, so a total limit of 25000 shows as the sign, a space
            // and 25000.
            binding.totalLimitText.setText("\u20B9 " + response.getTotalLimit());
            binding.usedLimitText.setText("\u20B9 " + response.getUsedLimit());

            try {
                String name = response.getFirstName() + " " + response.getLastName();
                if (name == null) {
                    name = response.getFirstName();
                }

            } catch (Exception e) {
                String name = response.getFirstName();
                if (name == null) {
                    name = response.getFirstName();
                }

                e.printStackTrace();
            }
            // Runs only after mobileNumber was replaced above, and the reply arrives in
            // showBeneficiaries or an error method.
            presenter.fetchBeneficiaries();
        }

    }

    /**
     * Hides the soft keyboard from whichever view has focus; nothing happens when no view is
     * focused, and any exception is only printed.
     */
    private void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trimmed input text; the presenter puts it in the search and beneficiary requests.
     */
    @Override
    public String getSenderNumber(){
        return binding.senderNumberInput.getText().toString().trim();
    }
}
