/*
 * Screen for registering a settlement bank account. The user picks a bank from an auto-complete
 * list, enters the account number and IFSC, verifies the account, then adds it after a confirm
 * dialog. It is the AddBankView for AddBankPresenterImpl, which reads field values through the
 * getters and reports back through onVerifySuccess, onAddBankSuccess and showError. Button
 * visibility keeps the order: Add starts hidden, appears only after a successful verification and
 * hides again after an add. The IFSC is held in the static SharedData.ifscCode, written by bank
 * selection and by typing; the activity also fetches and shows wallet balances as a
 * BalanceListener.
 */
package com.lanbefen.aepsSettlement.addBank;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.BeneficiaryAutoAdapter;
import com.lanbefen.aepsSettlement.addBank.remote.BankResponse;
import com.lanbefen.allEDMT.aAddSenderBeneficiary.model.BankItem;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SharedData;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.AbstractBankAccountBinding;

import java.util.ArrayList;
import java.util.List;

public class AddBankActivity extends AppCompatActivity implements BalanceListener,AddBankView {
    AbstractBankAccountBinding binding;
    TextView balanceText;
    MessageHelper resultHandler;
    LoadingDialog progressDialog;
    AddBankPresenter presenter;
    BalancePresenter2 balancePresenter;
    /**
     * Aliases the activity itself; it is used for the dialog, the adapter and the network check.
     */
    Context context=this;
    NetworkChecker networkChecker=new NetworkChecker();
    /**
     * Set only when a bank is chosen from the suggestions. Typing a name without selecting one
     * leaves it empty, so validation reports the bank name error.
     */
    String bankName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Data binding inflates the layout. Form fields and buttons go through binding, while the
        // toolbar views are found with findViewById.
        binding= DataBindingUtil.setContentView(this,R.layout.activity_add_bank);
        resultHandler=new MessageHelper(this);
        progressDialog=new LoadingDialog(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Add AEPS Settlement Bank");

        // The title is set again as a Spannable so all of it is white; the span runs from index 0
        // to the text length.
        Spannable text=new SpannableString("Add AEPS Settlement Bank");
        text.setSpan(new
                        ForegroundColorSpan(getResources().getColor(R.color.white)), 0,
                "Add AEPS Settlement Bank".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(text);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        balanceText=findViewById(R.id.txtToolbarBalance);
        // Cached session balances are shown with two decimals until the balance reply arrives; for
        // example 1234.5 shows as 1234.50.
        String dmrBal = "DMT : " + "\u20B9 "+String.format("%.2f", UserSession2.dmrBalance);
        String rchBal = "RCH : " + "\u20B9 "+String.format("%.2f", UserSession2.rchBalance);
        String balance=rchBal+"\n"+dmrBal;
        balanceText.setText(balance);

        TextView title=findViewById(R.id.txtHeader);
        title.setText("Add AEPS Settlement Bank");

        balancePresenter=new BalancePresenter(this);
        // The reply comes back to updateBalances, which adds a third AEPS line.
        balancePresenter.requestBalance();


        presenter=new AddBankPresenterImpl(this);
        // The bank list loads asynchronously and arrives in showBankList. Add stays hidden until a
        // verification succeeds.
        presenter.loadBanks();
        binding.btnAddBank.setVisibility(View.GONE);

        binding.editBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One selection supplies both the bank name and a default IFSC code.
                BankItem selectedBank=(BankItem)parent.getItemAtPosition(position);
                bankName=selectedBank.getBankName();
                SharedData.ifscCode=selectedBank.getIfscCode();
            }
        });

        binding.editIFSCCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke overwrites the shared IFSC, so typing replaces the code that
                // came from the selected bank.
                SharedData.ifscCode=binding.editIFSCCode.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.btnAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInputs shows the first failing field's error or, when every check
                // passes, opens the confirm dialog.
                presenter.validateInputs();
            }
        });

        binding.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden straight away so verify cannot be sent twice. An error or a failed
                // verification shows it again.
                presenter.verifyBank();
                binding.btnVerify.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id=item.getItemId();
        // Up navigation acts like Back and adds the custom transition animations.
        if(id== android.R.id.home){
            super.onBackPressed();
            overridePendingTransition(R.anim.enter,R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public String getBankName() {
        return bankName;
    }

    @Override
    public String getSessionUserId() {
        return String.valueOf(UserSession2.userId);
    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> balanceSummaries) {
        // Each summary overwrites the session balances and the text, so with several entries the
        // last one stays on screen.
        for(BalanceSummary balanceSummary: balanceSummaries){
            try {

                UserSession2.rchBalance=balanceSummary.getCurrentBalance();
                UserSession2.dmrBalance = balanceSummary.getDmrBalance();
                UserSession2.aepsBalance = balanceSummary.getAepsBalance();

                String dmrBal = "DMT : " + "\u20B9 " + String.format("%.2f", UserSession2.dmrBalance);
                String rchBal = "RCH : " + "\u20B9 " + String.format("%.2f", UserSession2.rchBalance);
                String aepsBal = "AEPS : " + "\u20B9 " + String.format("%.2f", UserSession2.aepsBalance);
                String b = rchBal + "\n" + dmrBal+"\n"+aepsBal;
                balanceText.setText(b);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showError(String error) {
        hideProgress();
        resultHandler.showError(error);
        // Errors show Verify again, so verification can be retried.
        binding.btnVerify.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVerifySuccess(String response) {
        // Verify stays available and Add hidden unless the status check below passes.
        binding.btnVerify.setVisibility(View.VISIBLE);
        binding.btnAddBank.setVisibility(View.GONE);
        Gson parser=new Gson();
        // The decrypted reply is parsed here rather than in the presenter. A SUCCESS status counts
        // as verified; otherwise the exact verification message, compared case-insensitively, also
        // counts, and the returned beneficiary name fills the account name field.
        BankResponse bankResponse=parser.fromJson(response,BankResponse.class);
        if(bankResponse.getStatus().equalsIgnoreCase("SUCCESS") ||
                bankResponse.getMessage().equalsIgnoreCase("Beneficiary verification Successful")){
            binding.btnVerify.setVisibility(View.GONE);
            binding.btnAddBank.setVisibility(View.VISIBLE);
            binding.editAccountName.setText(bankResponse.getBeneficiaryName());
        }
    }

    @Override
    public void showConfirmDialog() {
        // The dialog cannot be cancelled from outside, so it closes only through OK or Cancel.
        final Dialog dialog=new Dialog(context,R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.confirm_dialog);

        TextView textView=dialog.findViewById(R.id.text_dialog);
        textView.setText("Do you want to add bank?");

        Button buttonOk=dialog.findViewById(R.id.btn_dialog);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, a Snackbar shows and the dialog stays open, so OK can be pressed
                // again.
                if(!networkChecker.isConnected(context)){
                    Snackbar.make(v, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
                }else{
                    presenter.addBank();
                    dialog.dismiss();
                }
            }
        });

        Button btnCancel=dialog.findViewById(R.id.btncancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void showBankList(List<BankItem> bankList) {
        BeneficiaryAutoAdapter adapter=new BeneficiaryAutoAdapter(context,R.layout.adapter_autocomplete_text,bankList);
        // A threshold of 1 starts suggestions after the first typed character.
        binding.editBankName.setThreshold(1);
        binding.editBankName.setAdapter(adapter);
    }

    @Override
    public String getAccountNumber() {
        return binding.editAccountNo.getText().toString().trim();
    }

    @Override
    public String getIfscCode() {
        // Fall back to the typed code when no usable IFSC came from the selected bank
        if(SharedData.ifscCode==null || SharedData.ifscCode.isEmpty()|| SharedData.ifscCode.equals("") ||SharedData.ifscCode.length()<4) {
            SharedData.ifscCode = binding.editIFSCCode.getText().toString().trim();
        }
        return SharedData.ifscCode;
    }

    @Override
    public String getAccountName() {
        return binding.editAccountName.getText().toString().trim();
    }

    @Override
    public String getBranchName() {
        return binding.editBranchName.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        // The remark sent is fixed; the editRemark text is not used.
        return "Add bank for settlement.";
    }

    @Override
    public void onAddBankSuccess(String response) {
        hideProgress();
        resultHandler.showSuccess(response);
        // Add is hidden and Verify shown again, so another add needs a new verification.
        binding.btnAddBank.setVisibility(View.GONE);
        binding.btnVerify.setVisibility(View.VISIBLE);
        // bankName is reset here because clearFields empties only the visible text.
        bankName="";
        clearFields();
    }

    /**
     * Each error method sets a message on one field and focuses it; validateInputs calls only the
     * first one that fails.
     */
    @Override
    public void showBankNameError() {
        binding.editBankName.setError("Please enter bank name");
        binding.editBankName.requestFocus();
    }

    @Override
    public void showAccountNumberError() {
        binding.editAccountNo.setError("Please enter valid account number");
        binding.editAccountNo.requestFocus();
    }

    @Override
    public void showIfscError() {
        binding.editIFSCCode.setError("Please enter valid IFSC code");
        binding.editIFSCCode.requestFocus();
    }

    @Override
    public void showAccountNameError() {
        binding.editAccountName.setError("Please enter account name");
        binding.editAccountName.requestFocus();
    }

    @Override
    public void showBranchError() {
        binding.editBranchName.setError("Please enter branch name");
        binding.editBranchName.requestFocus();
    }

    /**
     * bankName is not cleared here; onAddBankSuccess clears it.
     */
    public void clearFields(){
        // Clearing editIFSCCode fires the text watcher, which empties SharedData.ifscCode as well.
        binding.editBankName.setText("");
        binding.editAccountNo.setText("");
        binding.editAccountName.setText("");
        binding.editBranchName.setText("");
        binding.editIFSCCode.setText("");
        binding.editRemark.setText("");

        binding.editBankName.requestFocus();
    }


    public void hideProgress(){
        // progressDialog is created in onCreate, so the null check only matters before that point.
        if(progressDialog!=null){
            progressDialog.hideProgress();
        }
    }

}
