/*
 * Screen for a wallet transfer to another user found by mobile number, acting as the
 * BalanceTransferView read by BalanceTransferPresenterImpl. The search button checks the number
 * and calls presenter.viewUser. showMemberList then fills in the found user, locks the number
 * field and reveals the transfer layouts. The transfer button requires an amount and opens a
 * confirm dialog whose confirm calls presenter.submitTransfer. The user's own balance is requested
 * on start and kept in transferId, which getSenderOpeningBalance returns. Several view methods
 * have empty bodies or return null because this screen has no matching inputs.
 */
package com.lanbefen.balanceTransfer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.utils.MessageHelper;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.response.UserProfile2;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;
import in.norvevio.databinding.BalanceTransferBaseBinding;

import java.util.ArrayList;

public class WalletToWalletTransferActivity extends AppCompatActivity implements BalanceTransferView, BalanceListener {

    BalanceTransferBaseBinding binding;
    LoadingDialog balanceLoader;
    Context context = this;
    BalanceTransferPresenter presenter;
    MessageHelper messageHelper;
    /**
     * The found user's id, empty until showMemberList accepts a profile.
     */
    String memberId = "";
    /**
     * Holds the user's current balance as text from updateBalances, and stays null until a summary
     * arrives.
     */
    String transferId;
    BalancePresenter2 balanceRefresher;

    @Override
    public void showMinAmountError() {

    }

    @Override
    public String getBalanceType() {
        // The transfer moves the balance this screen shows: the recharge balance.
        return "Recharge";
    }

    @Override
    public void showBalanceTypeError() {

    }

    /**
     * This screen has no balance type spinner, so it reports null.
     */
    @Override
    public Integer getBalanceTypePosition() {
        return null;
    }

    /**
     * No parent is chosen on this screen, so it reports null.
     */
    @Override
    public String getParentId() {
        return null;
    }

    @Override
    public String getSenderOpeningBalance() {
        return transferId;
    }

    @Override
    public void showMemberError() {

    }

    @Override
    public String getReceiverId() {
        return memberId;
    }

    @Override
    public String getSenderId() {
        // The signed-in user is always the sender.
        return String.valueOf(UserSession2.userId);
    }

    @Override
    public String getTransferType() {
        return "W";
    }

    @Override
    public void showInvalidPinDialog(String message) {

    }

    @Override
    public void showToastMessage(String message) {
        messageHelper.showMessage(message);

    }

    @Override
    public void hideProgress() {
        balanceLoader.hideProgress();
    }

    @Override
    public String getRechargePin() {
        return null;
    }

    @Override
    public void showSuccessDialog(String message) {
        messageHelper.showAlert(message);
    }

    @Override
    public String getMobileNumber() {
        return binding.mobileNumberEditText.getText().toString();
    }

    @Override
    public void showProgress() {
        balanceLoader.showProgress();
    }

    @Override
    public void showInvalidAmountError() {

        binding.amountEditText.setError(String.format(ErrorMessages.enterFieldFormat, "Amount"));
        binding.amountEditText.requestFocus();
    }

    @Override
    public String getAmount() {
        // Returned untrimmed, so surrounding spaces reach the presenter.
        return binding.amountEditText.getText().toString();
    }


    @Override
    public void showMemberList(ArrayList<UserProfile2> profiles) {
        // Each profile whose mobile number differs from the signed-in user's fills the form, so
        // with several such profiles the last one stays. Each matching profile only shows the
        // same-user message. Example: a single result with the user's own number shows that
        // message and leaves the layouts hidden.
        for (UserProfile2 profile : profiles) {
            if (!UserSession2.mobileNumber.equals(profile.getMobileNumber())) {
                binding.mobileNumberEditText.setText(profile.getMobileNumber());
                memberId = String.valueOf(profile.getUserId());
                // Locked so the number cannot change after the lookup; nothing in this class
                // enables it again.
                binding.mobileNumberEditText.setEnabled(false);
                String name = profile.getUserName() + "-(" + profile.getUserId() + ")";
                binding.memberNameText.setText(name);
                binding.memberDetailsLayout.setVisibility(View.VISIBLE);
                binding.transferDetailsLayout.setVisibility(View.VISIBLE);
                binding.searchLayout.setVisibility(View.GONE);
            } else {
                showToastMessage(ErrorMessages.sameUserMessage);
            }
        }
    }


    @Override
    public void updateBalances(ArrayList<BalanceSummary> summaries) {
        // The last summary wins, and the same value goes to transferId and to the balance label.
        for (BalanceSummary sums : summaries) {
            try {
                transferId = String.valueOf(sums.getCurrentBalance());
                binding.balanceText.setText(String.valueOf(sums.getCurrentBalance()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Confirm goes straight to submitTransfer, with no pin or connectivity step.
     */
    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView txt = (TextView) dialog.findViewById(R.id.text_dialog);
        txt.setText(String.format("MemberId: %s\nAmount: %s", getReceiverId(), getAmount()));


        Button confirm = (Button) dialog.findViewById(R.id.btn_dialog);
        Button cancel = (Button) dialog.findViewById(R.id.btnNo);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submitTransfer();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public String getDmrBalance() {
        return String.valueOf(UserSession2.dmrBalance);
    }

    @Override
    public String getInsufficientBalanceMessage() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_to_wallet_transfer);

        messageHelper = new MessageHelper(this);
        balanceLoader = new LoadingDialog(this);
        balanceRefresher = new BalancePresenter(this);
        balanceRefresher.requestBalance();
        presenter = new BalanceTransferPresenterImpl(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Wallet Transfer");
        Spannable text = new SpannableString("Wallet Transfer");
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(text);

        // Both layouts stay hidden until showMemberList accepts a user.
        binding.memberDetailsLayout.setVisibility(View.GONE);
        binding.transferDetailsLayout.setVisibility(View.GONE);
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects empty input or fewer than 10 characters, such as "98765". Spaces count
                // toward the length.
                if (binding.mobileNumberEditText.getText().toString().equals("") || binding.mobileNumberEditText.getText().toString().length() < 10) {
                    binding.mobileNumberEditText.setError(String.format(ErrorMessages.enterFieldFormat, "Contact No"));
                } else {
                    presenter.viewUser();
                }
            }
        });

        binding.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is refused before the confirm dialog.
                if (getAmount().isEmpty()) {
                    showInvalidAmountError();
                } else {
                    showConfirmDialog();
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLowBalanceDialog(String message) {

    }

    @Override
    public String getRemark() {
        return null;
    }
}
