/*
 * Screen that shows the balances, loads the bank account list and displays the details of
 * whichever account is picked. onCreate registers the activity as the loader's callback, then
 * requests the bank names with encrypted user data; the reply comes back through onBankNames or
 * onError. onBankNames decrypts and checks the reply, parses it into BankAccount objects and fills
 * the spinner. The spinner's selection listener then copies the chosen account's fields into the
 * text views.
 */
package com.lanbefen.userContent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.adapter.BankSettlementAdapter;
import com.lanbefen.v.bank.BankNamesCallback;
import com.lanbefen.v.bank.BankNamesLoader;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.stockRequest.BankAccount;

import in.norvevio.R;
import in.norvevio.databinding.ActivityBankDetailsBinding;

import java.util.ArrayList;

public class BankDetails extends AppCompatActivity implements BankNamesCallback {
    ActivityBankDetailsBinding binding;

    TextView balanceText;

    BankNamesLoader presenter;
    /**
     * Set to this activity in onCreate before the load request, and onError uses it for the toast.
     */
    Context context;

    @Override
    public void onError(String errorMsg) {
        Toast.makeText(context, "Unable to fetch/retrive data.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBankNames(String response) {
        AesCrypto crypto = new AesCrypto();
        // Any exception while decrypting, validating or parsing is printed, and the spinner gets
        // no new adapter, so no account details appear.
        try {
            String cyptoResp = crypto.decrypt(response);
            new RequestValidator().validate("getBanksNames",cyptoResp);
            Gson jsonParser = new Gson();
            ArrayList<BankAccount> listOfBankAccounts = jsonParser.fromJson(cyptoResp
                    , new TypeToken<ArrayList<BankAccount>>(){}.getType());
            BankSettlementAdapter bankAccounts = new BankSettlementAdapter(this, context,
                    R.layout.spinner_layout_bank
                    , R.id.textBankName,
                    listOfBankAccounts );
            binding.spinnerBank.setAdapter(bankAccounts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_details);

        balanceText = findViewById(R.id.txtToolbarBalance);
        // Each balance is printed with two decimals, one per line; e.g. 1234.5 shows as 1234.50.
        balanceText.setText("RCH : \u20B9 " + String.format("%.2f", UserSession2.rchBalance) + "\n" +
                "DMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) +"\n" +
                "AEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));
        presenter = new BankNamesLoader();
        // The callback is set before loadBankNames so the loader already refers to this activity
        // when the request is made.
        presenter.callback = this;
        context = BankDetails.this;
        presenter.loadBankNames(new UserDataEncryptor().encryptUserData());

        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Bank Details");
        SpannableString bankDetails = new SpannableString("Bank Details");
        // The span covers indexes 0 to 12, exactly the twelve characters of "Bank Details"; a
        // longer end index would throw, so a new title needs a matching end.
        bankDetails.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(bankDetails);
        Drawable ar = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(ar);

        ((TextView) findViewById(R.id.txtHeader)).setText("Bank Details");
        binding.spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // getSelectedItem returns the adapter's item at the chosen position, cast back to
                // the BankAccount the list was built from.
                BankAccount bankAccount = (BankAccount) binding.spinnerBank.getSelectedItem();

                // String.valueOf turns a null field into the text "null".
                binding.txtAccountName.setText(String.valueOf(bankAccount.getAccountName()));
                binding.txtAccountNo.setText(String.valueOf(bankAccount.getAccountNo()));
                binding.txtIfscCode.setText(String.valueOf(bankAccount.getIfscCode()));
                binding.txtBankName.setText(String.valueOf(bankAccount.getBankName()));
                binding.txtBranchName.setText(String.valueOf(bankAccount.getBranchName()));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back with a custom transition; the superclass result is
        // still returned.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
