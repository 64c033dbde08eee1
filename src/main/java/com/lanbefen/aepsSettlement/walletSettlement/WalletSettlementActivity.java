/*
 * Runs the same settlement form as the instant screen, but names the logged-in user as the
 * receiver: getReceiverId returns UserSession2.userId and no mobile lookup takes place. Submit
 * calls presenter.validateSettlementFields. The dialog from confirmSettlement then sends the
 * request and shows the loader, which showError or showSettlementSuccess hides. The lookup-related
 * view methods do nothing or return null. The amount watcher previews the AEPS closing balance and
 * the amount in words, and updateBalances writes refreshed figures back to UserSession2.
 */
package com.lanbefen.aepsSettlement.walletSettlement;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.NetworkChecker;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.utils.MessageHelper;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.NumberToWords;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;
import in.norvevio.databinding.SenderTransferBaseBinding;

import java.util.ArrayList;

/**
 * Acts as the view for WalletSettlementPresenter and the listener for BalancePresenter. Both
 * presenters get this in onCreate.
 */
public class WalletSettlementActivity extends AppCompatActivity implements WalletSettlementView, BalanceListener {
    WalletSettlementPresenter presenter;
    BalancePresenter refresher;
    SenderTransferBaseBinding binding;
    Context context = this;
    LoadingDialog loader;
    ArrayAdapter<String> balanceAdapter;
    /**
     * Text of the chosen spinner entry. It starts empty and is changed only by the spinner
     * listener.
     */
    String balanceType = "";
    TextView balanceText;
    NetworkChecker networkChecker = new NetworkChecker();
    MessageHelper messenger;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_wallet_settlement);
        loader = new LoadingDialog(context);
        messenger = new MessageHelper(context);
        presenter = new WalletSettlementPresenter(this);
        refresher = new BalancePresenter(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Wallet Settlement");
        SpannableString s = new SpannableString("Wallet Settlement");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),0,s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        balanceText = findViewById(R.id.txtToolbarBalance);
        // Formats each balance to two decimals, e.g. "AEPS : ₹ 1500.00". updateBalances rebuilds
        // this string.
        balanceText.setText("RCH : ₹ "+String.format("%.2f",UserSession2.currentBalance)+"\nDMT : ₹ "+String.format("%.2f",UserSession2.dmrBalance)+"\nAEPS : ₹ "+String.format("%.2f",UserSession2.aepsBalance));

        TextView txtTitle = findViewById(R.id.txtHeader);
        txtTitle.setText("Wallet Settlement");

        // Joins name, mobile number and user code with single spaces.
        binding.txtUserDetails.setText(UserSession2.userName+" "+UserSession2.mobileNumber+" "+UserSession2.userCode);
        // Uses the raw double text, unlike the toolbar. An aepsBalance of 1500 shows "AEPS Op.
        // Bal: 1500.0".
        binding.txtOpeningBalance.setText("AEPS Op. Bal: "+UserSession2.aepsBalance);
        String[] balanceTypes = getResources().getStringArray(R.array.spBalanceType);
        balanceAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,balanceTypes);
        balanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spBalanceType.setAdapter(balanceAdapter);
        binding.spBalanceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the same array that fills the adapter, so it maps straight to
                // the text of that entry.
                String[] types = getResources().getStringArray(R.array.spBalanceType);
                balanceType =  types [i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // An empty field restores both placeholders and skips parsing.
                if (s.length()==0){
                    binding.txtAmountInWords.setText("Amount in words");
                    binding.txtClosingBalance.setText("Closing Balance");
                    return;
                }
                // A lone minus sign is left alone until it can be parsed.
                if (s.toString().equalsIgnoreCase("-")){
                    return;
                }
                Double amount = 0.0;
                try {
                    amount = Double.parseDouble(binding.etAmount.getText().toString());
                }
                catch (Exception exp){
                    exp.printStackTrace();
                    // Text that cannot be parsed counts as zero, which leaves the closing-balance
                    // label unchanged below.
                    amount = 0.0;
                }
                String closingBalance = "";
                // Example: a balance of 1500.0 and an input of "250" show "AEPS Cl. Bal: 1250.0".
                // An amount larger than the balance shows a negative result.
                if (amount!=0.0) {
                        Double clBalance = UserSession2.aepsBalance - amount;
                        closingBalance = String.valueOf(clBalance);
                        binding.txtClosingBalance.setText("AEPS Cl. Bal: "+closingBalance);
                }

                String words;
                try {
                    // Only whole numbers get words. "12.5" throws NumberFormatException here, so
                    // the placeholder is shown.
                    words = NumberToWords.toWords(Integer.parseInt(s.toString()));
                }
                catch (NumberFormatException exp){
                    binding.txtAmountInWords.setText("Amount in words");
                    return;
                }
                binding.txtAmountInWords.setText(words+" Only");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline it shows a toast and returns before the presenter is reached.
                if (!networkChecker.isNetworkAvailable(context)){
                    Toast.makeText(context, ErrorMessages.noInternetMessage,Toast.LENGTH_SHORT).show();
                    return;
                }
                // No loader is shown here; it appears after the user confirms in the dialog from
                // confirmSettlement.
                presenter.validateSettlementFields();
            }
        });
        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetForm();
            }
        });
    }

    private void resetForm() {
        // Attaching the adapter again resets the spinner to its first entry.
        binding.spBalanceType.setAdapter(balanceAdapter);
        binding.etAmount.setText("");
        binding.etPin.setText("");
        binding.etRemark.setText("");
        clearErrors();
    }

    private void clearErrors() {
        binding.etAmount.setError(null);
        // Focus goes to the amount, the first field the user fills on this screen.
        binding.etAmount.requestFocus();
        binding.etPin.setError(null);
        binding.etRemark.setError(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()== android.R.id.home){
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getAmount() {
        return binding.etAmount.getText().toString().trim();
    }

    @Override
    public void confirmSettlement() {
        // The dialog is not cancelable, so only its confirm, No and close controls dismiss it.
        final Dialog dialog = new Dialog(context, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText("Do you want to continue?");

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline the dialog stays open so the user can confirm again later.
                if (!networkChecker.isNetworkAvailable(context)){
                    Toast.makeText(context, ErrorMessages.noInternetMessage,Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the request before dismissing the dialog and showing the loader, which the
                // result callbacks hide.
                presenter.sendSettlementRequest();
                dialog.dismiss();
                loader.showProgress();
            }
        });
        Button dialogCancel = (Button)dialog.findViewById(R.id.btnNo);
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public String getReceiverId() {
        // The receiver is always the logged-in user, with userId turned into text by
        // String.valueOf.
        return String.valueOf(UserSession2.userId);
    }

    @Override
    public String getType() {
        // Constant naming this flow. The instant screen returns "InstantCashSettlement" from the
        // same method.
        return "WalletSettlement";
    }

    @Override
    public void showBalanceTypeRequired() {
        messenger.showMessage("Please select balance type.");
    }

    @Override
    public String getMobileNumber() {
        // This screen has no mobile number, so any caller gets null.
        return null;
    }

    @Override
    public void showMobileRequired() {
        // Only hides the loader and sets no field error, because this screen takes no mobile
        // number.
        if (loader!=null){
            loader.hideProgress();
        }
    }

    @Override
    public void showReceivers(ArrayList<ReceiverDetails> receivers) {

    }

    @Override
    public void showReceiverRequired() {

    }

    @Override
    public String getRemark() {
        // A blank remark gives "", and a remark of only spaces trims to "".
        if (binding.etRemark.getText().toString()!=null && !binding.etRemark.getText().toString().isEmpty()){
            return binding.etRemark.getText().toString().trim();
        }
        else {
            return "";
        }
    }

    @Override
    public String getBalanceType() {
        return balanceType;
    }

    @Override
    public void proceedWithUserLookup() {

    }

    @Override
    public void showPinRequired() {
        // The message goes on the mPin field, and focus moves there.
        binding.etPin.setError(String.format(ErrorMessages.enterFieldFormat,"mPin"));
        binding.etPin.requestFocus();
    }

    @Override
    public void showAmountRequired() {
        binding.etAmount.setError(String.format(ErrorMessages.enterFieldFormat,"amount"));
        binding.etAmount.requestFocus();
    }

    @Override
    public void showError(String msg) {
        if (loader!=null){
            loader.hideProgress();
        }
        messenger.showMessage(msg);
    }

    @Override
    public void showSettlementSuccess(String msg) {
        if (loader!=null){
            // Hides the loader shown after the user confirmed.
            loader.hideProgress();
        }
        if (context!=null){
            final Dialog dialog = new Dialog(context, R.style.transparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custome_pops);
            TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
            text.setText(msg);

            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK resets the form and requests fresh balances. The close icon just
                    // dismisses the dialog.
                    resetForm();
                    refresher.requestBalance();
                    dialog.dismiss();
                }
            });
            ImageView btnClose = dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public String getRechargePin() {
        return binding.etPin.getText().toString().trim();
    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> balance) {
        // Each summary overwrites the same UserSession2 fields, so the last entry wins. An empty
        // list leaves them unchanged.
        for (BalanceSummary summary : balance) {
            try {
                UserSession2.currentBalance = summary.getCurrentBalance();
                UserSession2.dmrBalance = summary.getDmrBalance();
                UserSession2.aepsBalance = summary.getAepsBalance();
                balanceText.setText("RCH : ₹ " + String.format("%.2f", UserSession2.currentBalance) + "\nDMT : ₹ " + String.format("%.2f", UserSession2.dmrBalance) + "\nAEPS : ₹ " + String.format("%.2f", UserSession2.aepsBalance));
            }
            catch (Exception exp){
                // A failing entry is printed and skipped, and the loop carries on.
                exp.printStackTrace();
            }
        }
    }
}
