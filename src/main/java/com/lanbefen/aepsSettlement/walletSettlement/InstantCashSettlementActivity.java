/*
 * Collects an amount, balance type, mPin and remark for an instant cash settlement to a receiver
 * found by mobile number. The activity is the WalletSettlementView for a WalletSettlementPresenter
 * and the BalanceListener for a BalancePresenter, and both are built with this. The search button
 * asks the presenter to check the mobile number, and showReceivers stores the first receiver's id
 * in balanceId, which getReceiverId later returns. Submit calls presenter.validateAndSubmit, and
 * the dialog from confirmSettlement sends the request. Balances are read from, and written back
 * to, static fields of UserSession2.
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
import in.norvevio.databinding.FundTransferBaseBinding;

import java.util.ArrayList;

/**
 * Getters hand field values out through the view interface and the show methods display outcomes.
 * Apart from the balances, every piece of state is an instance field of this activity.
 */
public class InstantCashSettlementActivity extends AppCompatActivity implements WalletSettlementView, BalanceListener {
    WalletSettlementPresenter presenter;
    BalancePresenter refresher;
    FundTransferBaseBinding binding;
    Context context = this;
    LoadingDialog loader;
    ArrayAdapter<String> balanceAdapter;
    /**
     * Holds the text of the chosen spinner entry and starts empty. Only the spinner listener
     * changes it, and getBalanceType returns it as it stands.
     */
    String balanceType = "";
    TextView balanceText;
    NetworkChecker networkChecker = new NetworkChecker();
    MessageHelper messenger;
    /**
     * Id of the receiver from the last lookup. It stays "" until showReceivers fills it, and
     * getReceiverId turns "" into "0". resetForm leaves it untouched, so the previous receiver's
     * id remains until another lookup replaces it.
     */
    String balanceId ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_instant_cash_settlement);
        loader = new LoadingDialog(context);
        messenger = new MessageHelper(context);
        presenter = new WalletSettlementPresenter(this);
        refresher = new BalancePresenter(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Instant Cash Settlement");
        SpannableString s = new SpannableString("Instant Cash Settlement");
        // The span covers 0 to length, so the whole title turns white. This spanned title replaces
        // the plain one set just above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),0,s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        balanceText = findViewById(R.id.txtToolbarBalance);
        // Each balance is shown to two decimals, so an aepsBalance of 1500 reads "AEPS : ₹
        // 1500.00". updateBalances rebuilds the same string after a refresh.
        balanceText.setText("RCH : ₹ "+String.format("%.2f",UserSession2.currentBalance)+"\nDMT : ₹ "+String.format("%.2f",UserSession2.dmrBalance)+"\nAEPS : ₹ "+String.format("%.2f",UserSession2.aepsBalance));

        TextView txtTitle = findViewById(R.id.txtHeader);
        txtTitle.setText("Instant Cash Settlement");
        binding.txtUserDetails.setText(UserSession2.userName+" - "+UserSession2.mobileNumber);
        // This label is set only here, because updateBalances redraws the toolbar text and not
        // this label.
        binding.txtAepsBalance.setText("AEPS : ₹ "+String.format("%.2f",UserSession2.aepsBalance));
        String[] balanceTypes = getResources().getStringArray(R.array.spBalanceType);
        balanceAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,balanceTypes);
        balanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spBalanceType.setAdapter(balanceAdapter);
        binding.spBalanceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes the same array the adapter was built from, so position i maps straight
                // to the text of that entry.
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
                // An empty field restores both placeholder labels and skips all parsing.
                if (s.length()==0){
                    binding.txtAmountInWords.setText("Amount in words");
                    binding.txtClosingBalance.setText("Closing Balance");
                    return;
                }
                // A lone minus sign cannot be parsed yet, so nothing changes until more characters
                // arrive.
                if (s.toString().equalsIgnoreCase("-")){
                    return;
                }
                Double amount = 0.0;
                try {
                    // Reads the EditText rather than s. During this callback both already hold the
                    // new text.
                    amount = Double.parseDouble(binding.etAmount.getText().toString());
                }
                catch (Exception exp){
                    exp.printStackTrace();
                    // Text that cannot be parsed counts as zero. Zero skips the closing-balance
                    // update below, so that label keeps its last value.
                    amount = 0.0;
                }
                String closingBalance = "";
                // Example: with aepsBalance 1500.0, typing "250" gives 1250.0, shown as "AEPS Cl.
                // Bal: 1250.0" because String.valueOf does no rounding. An amount above the
                // balance shows a negative figure.
                if (amount!=0.0) {
                        Double clBalance = UserSession2.aepsBalance - amount;
                        closingBalance = String.valueOf(clBalance);
                        binding.txtClosingBalance.setText("AEPS Cl. Bal: "+closingBalance);
                }

                String words;
                try {
                    // Words are built from an integer parse only. "12.5" fails Integer.parseInt,
                    // so the placeholder comes back even though the closing balance above already
                    // reflects 12.5.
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
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every network action checks connectivity first. When offline it shows a toast
                // and returns before any loader appears.
                if (!networkChecker.isNetworkAvailable(context)){
                    Toast.makeText(context, ErrorMessages.noInternetMessage,Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loader is shown before the presenter call. showMobileRequired, showReceivers
                // and showError each hide it again.
                loader.showProgress();
                presenter.checkMobileNumber();
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!networkChecker.isNetworkAvailable(context)){
                    Toast.makeText(context, ErrorMessages.noInternetMessage,Toast.LENGTH_SHORT).show();
                    return;
                }
                // No loader is shown at this point; it appears only after the user confirms in the
                // dialog from confirmSettlement.
                presenter.validateAndSubmit();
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
        // Attaching the adapter again returns the spinner to its first entry.
        binding.spBalanceType.setAdapter(balanceAdapter);
        binding.etAmount.setText("");
        binding.etPin.setText("");
        binding.etRemark.setText("");
        binding.etMobileNumber.setText("");
        binding.txtReceiverDetails.setText("");
        binding.txtReceiverBalance.setText("");
        // Hides the receiver panel that showReceivers made visible.
        binding.layoutReceiver.setVisibility(View.GONE);
        clearErrors();
    }

    private void clearErrors() {
        binding.etAmount.setError(null);
        // Moves focus to the mobile number, the field where a new settlement starts.
        binding.etMobileNumber.requestFocus();
        binding.etPin.setError(null);
        binding.etRemark.setError(null);
        binding.etMobileNumber.setError(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()== android.R.id.home){
            // Sets the exit transition and finishes. Every item, home included, still goes on to
            // super.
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
        // The dialog is not cancelable, so Back and outside taps leave it open. Only its confirm,
        // No and close controls dismiss it.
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
                // When offline the dialog stays open, so the user can try again.
                if (!networkChecker.isNetworkAvailable(context)){
                    Toast.makeText(context, ErrorMessages.noInternetMessage,Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the request, then dismisses the dialog and shows the loader. showError or
                // showSettlementSuccess later hides the loader.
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
        // Returns the id found by the lookup. When none has been found it stores "0" and returns
        // that, so later calls return "0" until a lookup sets a real id.
        if (balanceId!=null && !balanceId.isEmpty() && !balanceId.equalsIgnoreCase("")){
            return balanceId;
        }
        else{
            // No receiver looked up yet
            balanceId = "0";
            return balanceId;
        }
    }

    @Override
    public String getType() {
        // Constant naming this flow. WalletSettlementActivity returns "WalletSettlement" from the
        // same method.
        return "InstantCashSettlement";
    }

    @Override
    public void showBalanceTypeRequired() {
        messenger.showMessage("Please select balance type.");
    }

    @Override
    public String getMobileNumber() {
        return binding.etMobileNumber.getText().toString().trim();
    }

    @Override
    public void showMobileRequired() {
        if (loader!=null){
            loader.hideProgress();
        }
        // Fills ErrorMessages.enterFieldFormat with "mobile number". It also hides the loader that
        // the search button showed.
        binding.etMobileNumber.setError(String.format(ErrorMessages.enterFieldFormat,"mobile number"));
        binding.etMobileNumber.requestFocus();
    }

    @Override
    public void showReceivers(ArrayList<ReceiverDetails> receivers) {
        if (loader!=null){
            loader.hideProgress();
        }
        // Uses only the first receiver, and only when its id, name and mobile number are all
        // non-null. Otherwise the panel and balanceId stay as they were.
        if (receivers.get(0).getReceiverId()!=null && receivers.get(0).getReceiverName()!=null && receivers.get(0).getMobileNumber()!=null) {
            // Stored as text so that getReceiverId can return it directly.
            balanceId = String.valueOf(receivers.get(0).getReceiverId());
            binding.layoutReceiver.setVisibility(View.VISIBLE);
            binding.txtReceiverDetails.setText(receivers.get(0).getReceiverName()+" - "+receivers.get(0).getMobileNumber()+" - "+receivers.get(0).getReceiver());
            binding.txtReceiverBalance.setText("RCH Balance: " + receivers.get(0).getCurrentBalance() + "\nDMT Balance: " + receivers.get(0).getDmrBalance());
        }
    }

    @Override
    public void showReceiverRequired() {
        messenger.showMessage("Please enter reciever.");
        binding.etMobileNumber.requestFocus();
    }

    @Override
    public String getRemark() {
        // An empty remark returns "". A remark of only spaces also becomes "" after trim.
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
        if (!networkChecker.isNetworkAvailable(context)){
            Toast.makeText(context, ErrorMessages.noInternetMessage,Toast.LENGTH_SHORT).show();
            return;
        }
        // Starts the request before showing the loader. When offline, the check above returns
        // before either step.
        presenter.requestUserDetails();
        loader.showProgress();
    }

    @Override
    public void showPinRequired() {
        // The error message goes on the field itself, and focus moves there.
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
        // Hides the loader shown after the user confirmed.
        if (loader!=null){
            loader.hideProgress();
        }
        if (context!=null){
            final Dialog dialog = new Dialog(context, R.style.transparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Clears the window background so that only the layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custome_pops);
            TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
            text.setText(msg);

            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The OK button resets the form and asks the BalancePresenter for fresh
                    // balances. The close icon only dismisses, with neither step.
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
        // Each summary overwrites the same UserSession2 statics, so when there are several entries
        // the last one wins. An empty list changes nothing.
        for (BalanceSummary summary : balance) {
            try {
                UserSession2.currentBalance = summary.getCurrentBalance();
                UserSession2.dmrBalance = summary.getDmrBalance();
                UserSession2.aepsBalance = summary.getAepsBalance();
                balanceText.setText("RCH : ₹ " + String.format("%.2f", UserSession2.currentBalance) + "\nDMT : ₹ " + String.format("%.2f", UserSession2.dmrBalance) + "\nAEPS : ₹ " + String.format("%.2f", UserSession2.aepsBalance));
            }
            catch (Exception exp){
                // A failing entry is printed and the loop carries on with the next one.
                exp.printStackTrace();
            }
        }
    }
}
