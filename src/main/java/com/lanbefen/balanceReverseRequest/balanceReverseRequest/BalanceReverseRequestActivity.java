/*
 * Runs the balance reverse request screen. It loads the caller's downline members through the
 * presenter and lets the user pick one from an autocomplete field or a spinner. The user then
 * chooses a balance type, enters an amount and remark, and confirms in a dialog before the
 * presenter submits. Picking a member fills shared fields that the presenter later reads through
 * the view getters. Results come back through showSuccess, showFailure and showToast, each of
 * which hides the loading dialog, while a separate balance loader refreshes the static session
 * balances.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequest;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.lanbefen.adapter.RecordAutoAdapter;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.response.UserProfile2;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.NumberToWords;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.MemberReverseBaseBinding;

import java.util.ArrayList;

public class BalanceReverseRequestActivity extends AppCompatActivity implements BalanceReverseRequestView, BalanceListener {

    MemberReverseBaseBinding binding;

    MessageHelper dialogHelper;

    TextView balanceText;

    LoadingDialog progressDialog;

    ArrayAdapter<String> typeAdapter;

    Context context = this;

    /**
     * receiverId has no initializer, so it stays null until a member is picked or clearFields
     * runs. senderId and receiverId are always assigned together, so validateInputs' check on
     * senderId also means a receiver was chosen.
     */
    String receiverId, senderId = "", receiverName = "", balanceType = "";

    /**
     * Null until a member is picked; holds that member's current balance as text.
     */
    String senderOpeningBalance;

    String memberRefId, memberCode;

    BalanceReverseRequestActions presenter;

    NetworkChecker networkChecker = new NetworkChecker();

    /**
     * Declared as BalancePresenter2 but assigned a BalancePresenter in onCreate. It requests
     * balances on start and again after each showFailure.
     */
    BalancePresenter2 balanceLoader;

    /**
     * Resets what a member pick sets, plus balanceType and the three text fields.
     * senderOpeningBalance, memberRefId, memberCode and the spinner selections are left as they
     * are.
     */
    private void clearFields() {
        senderId = "";
        receiverId = "";
        receiverName = "";
        balanceType = "";
        binding.etReceiver.setText("");
        binding.etAmount.setText("");
        binding.etRemark.setText("");
    }

    @Override
    public void showToast(String message) {
        // Any message ends the loading state; the presenter also sends downline-list failures
        // here.
        if(progressDialog != null) {
            progressDialog.hideProgress();
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public String getBalanceType() {
        return  balanceType;
    }

    @Override
    public void showBalanceTypeError() {
        dialogHelper.showMessage(String.format(ErrorMessages.selectFieldFormat, "type"));
        binding.spBalanceType.requestFocus();
    }

    @Override
    public String getSenderOpeningBalance() {
        return senderOpeningBalance;
    }

    @Override
    public String getReceiverId() {
        return receiverId;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public void showReceiverError() {
        binding.etReceiver.setError(String.format(ErrorMessages.selectFieldFormat, "member from downline"));
        binding.etReceiver.requestFocus();
    }

    /**
     * showResult routes reverse failure messages here too, so the form is cleared after those as
     * well.
     */
    @Override
    public void showSuccess(String message) {
        if(progressDialog != null) {
            progressDialog.hideProgress();
        }
        dialogHelper.showMessage(message);
        clearFields();
    }

    @Override
    public void showFailure(String message) {
        // handleReverseResponse in the presenter sends every decrypted reverse reply here, so each
        // reply clears the form, reloads balances through balanceLoader and shows the text as an
        // error.
        clearFields();
        if(progressDialog != null) {
            progressDialog.hideProgress();
        }
        balanceLoader.requestBalance();
        dialogHelper.showError(message);
    }

    @Override
    public void showAmountError() {
        binding.etAmount.setError(String.format(ErrorMessages.enterFieldFormat, "amount"));
        binding.etAmount.requestFocus();
    }

    @Override
    public String getAmount() {
        return binding.etAmount.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        return binding.etRemark.getText().toString().trim();
    }

    @Override
    public void setReceiverSuggestions(ArrayList<UserProfile2> receicersList) {
        RecordAutoAdapter receiversAdapter = new RecordAutoAdapter(context, R.layout.adapter_autocomplete_text, receicersList);
        receiversAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.etReceiver.setAdapter(receiversAdapter);
        // Suggestions appear after one typed character. The same adapter also backs spReceiver, so
        // both controls list the same members.
        binding.etReceiver.setThreshold(1);

        binding.spReceiver.setAdapter(receiversAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reverse_request);
        progressDialog = new LoadingDialog(this);
        dialogHelper = new MessageHelper(this);
        presenter = new BalanceReverseRequestPresenter(this);
        // Starts the downline fetch; its result reaches setReceiverSuggestions, or showToast on
        // failure, through the presenter's handlers.
        presenter.loadDownlineMembers();

        balanceText = (TextView)findViewById(R.id.txtToolbarBalance);
        // Reads the static session balances as they stand at creation; with %.2f a balance of
        // 1500.5 shows as "1500.50". updateBalances does not redraw this text.
        balanceText.setText("RCH : ₹ " + String.format("%.2f", UserSession2.rchBalance) + "\nDMT : ₹ " + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : ₹ " + String.format("%.2f", UserSession2.aepsBalance));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Reverse Request");
        SpannableString s = new SpannableString("Balance Reverse Request");
        // The span covers characters 0 to 23, the full length of "Balance Reverse Request". A
        // shorter title would make setSpan throw, so change the text and the end index together.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable= getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        TextView txtHeader = (TextView)findViewById(R.id.txtHeader);
        txtHeader.setText("Balance Reverse Request");

        balanceLoader = new BalancePresenter(this);
        balanceLoader.requestBalance();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Prefilled remark that getRemark sends unless the user edits it; clearFields empties it
        // after a result.
        binding.etRemark.setText("Wrong transfer. Please reverse  balance");

        binding.etReceiver.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen member becomes the sender, supplying its user id and current balance,
                // and its parent id becomes the receiver. The request therefore names the member
                // as SenderID and the parent as ReceiverID.
                UserProfile2 receiverItem = (UserProfile2) parent.getItemAtPosition(position);
                memberRefId = String.valueOf(receiverItem.getUserType());
                memberCode = String.valueOf(receiverItem.getUserName());
                receiverName = String.valueOf(receiverItem.getUserName());
                senderId = receiverItem.getUserId().toString();
                receiverId = String.valueOf(receiverItem.getParentId());
                senderOpeningBalance = String.valueOf(receiverItem.getCurrentBalance());
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before validation; with no network nothing is validated
                // or sent.
                if(!networkChecker.isNetworkAvailable(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.confirmReverse();
            }
        });
        typeAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spBalanceType));        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spBalanceType.setAdapter(typeAdapter);

        binding.spReceiver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Fills the same fields as the autocomplete pick. A Spinner also calls this for
                // its initial selection once it has items, so the first member can be filled in
                // without a tap.
                UserProfile2 receiverItem = (UserProfile2) parent.getItemAtPosition(position);
                memberRefId = String.valueOf(receiverItem.getUserType());
                memberCode = String.valueOf(receiverItem.getUserName());
                receiverName = String.valueOf(receiverItem.getUserName());
                senderId = receiverItem.getUserId().toString();
                receiverId = String.valueOf(receiverItem.getParentId());
                senderOpeningBalance = String.valueOf(receiverItem.getCurrentBalance());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.spBalanceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                balanceType = "";
                // position indexes the same array the adapter shows, so both must use the same
                // resource. validateInputs rejects the entry "Select Balance Type".
                balanceType = getResources().getStringArray(R.array.spBalanceType)[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only empty text or a lone "-" skip parsing. Anything else goes to
                // Integer.parseInt; text that is not a whole number within int range shows the
                // placeholder. For example,
                // "250" shows NumberToWords.toWords(250) followed by " Only".
                if (s.length() == 0) {
                    binding.tvAmountInWords.setText("Amount in words");
                } else {
                    // A lone "-" leaves the previous words in place rather than resetting them.
                    if (!(s.toString().equalsIgnoreCase("-"))) {
                        try {
                            int number = Integer.parseInt(s.toString());
                            String word = NumberToWords.toWords(number);
                            binding.tvAmountInWords.setText(word + " Only");
                        } catch (NumberFormatException e) {
                            binding.tvAmountInWords.setText("Amount in words");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void showConfirmDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so a back press does not close it; only the close icon, the cancel
        // button or confirming dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.warning_dialog);
        TextView txt = (TextView) dialog.findViewById(R.id.text_dialog);
        // Member ID shows getReceiverId, which is the parent id of the picked member, not the
        // member's own id.
        txt.setText(String.format("Name : %s\nMember ID: %s\nAmount: %s", receiverName, getReceiverId(), getAmount()));
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button dialogCancel = (Button) dialog.findViewById(R.id.btnNo);
        ImageView close = (ImageView) dialog.findViewById(R.id.btnClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        dialogButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Sends the request, then shows progress that showSuccess, showFailure or
                // showToast later hides.
                presenter.submitReverse();
                progressDialog.showProgress();
                dialog.dismiss();
            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> balances) {
        String roleName = "";
        // Each summary overwrites the session's recharge and DMT balances, so with several entries
        // the last one wins. An exception from one entry is printed and the loop continues. The
        // AEPS balance is not touched.
        for (BalanceSummary bs : balances) {
            try {
                roleName = String.valueOf(bs.getCurrentBalance());
                UserSession2.rchBalance = bs.getCurrentBalance();
                UserSession2.dmtBalance = bs.getDmrBalance();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes back and then applies the custom exit animation; the item is still passed
                // to the superclass afterwards.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

}
