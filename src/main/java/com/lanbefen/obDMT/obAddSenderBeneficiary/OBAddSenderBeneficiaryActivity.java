/*
 * Drives one form for either a new OpenBank sender or a new beneficiary. onCreate hides the half
 * the Type extra does not need, and the Add button validates the other half and sends an
 * AES-encrypted JSON request through send. The sender path takes two rounds: the first Add
 * registers the sender and sets otpSent, and the second posts the OTP. The beneficiary path takes
 * one round, after the bank list is fetched at start. send routes each reply by its step name, and
 * a successful "done" step closes the screen with RESULT_OK and the sender's number in the result.
 */
package com.lanbefen.obDMT.obAddSenderBeneficiary;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.adapter.ObBeneficiaryAutoCompleteAdapter;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.obDMT.obGetSenderDetails.api.OpenBankApi;
import com.lanbefen.obDMT.obGetSenderDetails.model.BankDetails2;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SenderData;
import com.lanbefen.userContent.Validator;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.BeneficiaryBaseBinding;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds an OpenBank sender (confirmed with the OTP sent to the sender) or a beneficiary of the
 * sender in SenderData, chosen by the "Type" extra (AddSender or AddBeneficiary), and hands the
 * sender mobile number back to OBGetSenderDetailsFragment. The new beneficiary is verified with
 * its OTP from the fragment's list.
 */
public class OBAddSenderBeneficiaryActivity extends AppCompatActivity {

    BeneficiaryBaseBinding binding;
    String type;
    /** Set once SenderRegistration has sent the sender an OTP; the next Add submits it. */
    boolean otpSent;
    LoadingDialog loadingDialog;
    MessageHelper messageHelper;
    /**
     * One Retrofit service per screen, built from the shared OpenBankApi retrofit instance.
     */
    OpenBankApi api = OpenBankApi.retrofit.create(OpenBankApi.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_maha_add_beneficiary);
        // The Type and Title extras, and SenderMobileNumber for senders, come from the caller.
        // type is compared with equals below, so a launch without Type stops with a
        // NullPointerException.
        Bundle extras = getIntent().getExtras();
        type = extras.getString("Type");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(extras.getString("Title"));
        ((TextView) findViewById(R.id.txtHeader)).setText(extras.getString("Title"));
        loadingDialog = new LoadingDialog(this);
        messageHelper = new MessageHelper(this);
        // Hidden for both types; nothing below makes it visible again.
        binding.initiallyHiddenView.setVisibility(View.GONE);

        // Only the exact string AddBeneficiary shows the beneficiary half; any other Type gets the
        // sender half.
        if (type.equals("AddBeneficiary")) {
            binding.senderLayout.setVisibility(View.GONE);
            // The bank list is fetched as soon as the screen opens, and the bank name field offers
            // suggestions once the "banks" step succeeds. If that step fails, the field still
            // accepts typed text.
            send(api.getBankDetail(new UserDataEncryptor().encryptUserData()), "banks");
        } else {
            binding.beneficiaryLayout.setVisibility(View.GONE);
            // The passed-in number is shown and made unfocusable, so the registered number stays
            // the one handed over.
            binding.senderMobileEdit.setText(extras.getString("SenderMobileNumber"));
            binding.senderMobileEdit.setFocusable(false);
        }

        binding.bankNameEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion fills the IFSC field with that bank's default code; the
                // field itself stays editable.
                binding.ifscEdit.setText(((BankDetails2) parent.getItemAtPosition(position)).getDefaultIfsc());
            }
        });
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the typed fields of both halves. The mobile number, the OTP field and
                // otpSent are left as they are.
                binding.senderNameEdit.setText("");
                binding.senderPincodeEdit.setText("");
                binding.beneficiaryNameEdit.setText("");
                binding.bankNameEdit.setText("");
                binding.accountNumberEdit.setText("");
                binding.ifscEdit.setText("");
            }
        });
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("AddSender")) {
                    addSender();
                } else {
                    addBeneficiary();
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, marking only that field with an error.
     */
    private void addSender() {
        Validator validator = new Validator();
        String name = binding.senderNameEdit.getText().toString().trim();
        if (!validator.isNonEmpty(name)) {
            binding.senderNameEdit.setError("Please enter sender name");
            return;
        }
        if (!validator.isSixChars(binding.senderPincodeEdit.getText().toString().trim())) {
            binding.senderPincodeEdit.setError(String.format(ErrorMessages.enterFieldFormat, "pincode"));
            return;
        }
        if (otpSent && !validator.isSixChars(binding.senderOtpEdit.getText().toString().trim())) {
            binding.senderOtpEdit.setError(String.format(ErrorMessages.enterFieldFormat, "OTP"));
            return;
        }
        try {
            JSONObject request = new JSONObject();
            // The name is split at its first space. "Sita Devi Rao" gives FirstName "Sita" and
            // LastName "Devi Rao", while "Sita" alone gives an empty LastName.
            request.put("FirstName", name.split(" ")[0]);
            request.put("LastName", name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "");
            request.put("MobileNumber", binding.senderMobileEdit.getText().toString().trim());
            request.put("PinCode", binding.senderPincodeEdit.getText().toString().trim());
            // Before an OTP has been sent, the request goes to registration as step "otp".
            // Afterwards, the same fields plus the OTP go to submission as step "done".
            if (otpSent) {
                request.put("OTP", binding.senderOtpEdit.getText().toString().trim());
                send(api.submitSenderRegistrationOtp(encrypt(request), new UserDataEncryptor().encryptUserData()), "done");
            } else {
                send(api.senderRegistration(encrypt(request), new UserDataEncryptor().encryptUserData()), "otp");
            }
        } catch (Exception e) {
            // A JSON or encryption error is only printed and no request is sent, so no loading
            // dialog appears.
            e.printStackTrace();
        }
    }

    private void addBeneficiary() {
        Validator validator = new Validator();
        String name = binding.beneficiaryNameEdit.getText().toString().trim();
        // The name must have at least two characters after trimming, so "A" is rejected.
        if (name.length() < 2) {
            binding.beneficiaryNameEdit.setError(String.format(ErrorMessages.enterFieldFormat, "beneficiary name"));
            return;
        }
        if (!validator.isNonEmpty(binding.bankNameEdit.getText().toString().trim())) {
            binding.bankNameEdit.setError(String.format(ErrorMessages.enterFieldFormat, "bank name"));
            return;
        }
        if (!validator.isNonEmpty(binding.accountNumberEdit.getText().toString().trim())) {
            binding.accountNumberEdit.setError(String.format(ErrorMessages.enterFieldFormat, "account number"));
            return;
        }
        if (!validator.isAtLeastNineChars(binding.ifscEdit.getText().toString().trim())) {
            binding.ifscEdit.setError(String.format(ErrorMessages.enterFieldFormat, "IFSC"));
            return;
        }
        try {
            JSONObject request = new JSONObject();
            // The sender id and number are read from SenderData, not from this form, which shows
            // no sender fields in this mode.
            request.put("SenderId", SenderData.senderId);
            request.put("SenderMobileNumber", SenderData.mobileNumber);
            request.put("FirstName", name);
            request.put("LastName", name);
            request.put("AccountNumber", binding.accountNumberEdit.getText().toString().trim());
            request.put("IFSC", binding.ifscEdit.getText().toString().trim());
            request.put("BankName", binding.bankNameEdit.getText().toString().trim());
            send(api.addBeneficiary(encrypt(request), new UserDataEncryptor().encryptUserData()), "done");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String encrypt(JSONObject request) throws Exception {
        // The whole JSON text is encrypted as one string. The user data goes as a separate
        // encrypted argument, built fresh for each call.
        return new AesCrypto().encrypt(request.toString());
    }

    /**
     * Sends one request. A SUCCESS reply of step "banks" fills the bank list, of step "otp" shows
     * the OTP field, of step "done" ends the screen; a FAILURE reply's text is shown.
     */
    private void send(Call<ApiResponse> call, final String step) {
        // The progress dialog stays up until one of the two callbacks hides it; each callback
        // hides it first.
        loadingDialog.showProgress();
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                loadingDialog.hideProgress();
                try {
                    // A non-200 code or an empty body is reported like a network failure, with the
                    // no-internet message.
                    if (response.code() != 200 || response.body() == null) {
                        messageHelper.showMessage(ErrorMessages.noInternetMessage);
                        return;
                    }
                    // The body is decrypted before the status test, so a FAILURE reply's text is
                    // shown in readable form.
                    String body = new AesCrypto().decrypt(response.body().getBody());
                    // The status is compared without regard to case, so "success" also counts.
                    if (!response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        messageHelper.showMessage(body);
                    } else if (step.equals("banks")) {
                        List<BankDetails2> banks = new Gson().fromJson(body, new TypeToken<List<BankDetails2>>() {
                        }.getType());
                        // A threshold of 1 shows suggestions after the first typed character.
                        binding.bankNameEdit.setThreshold(1);
                        binding.bankNameEdit.setAdapter(new ObBeneficiaryAutoCompleteAdapter(
                                OBAddSenderBeneficiaryActivity.this, R.layout.adapter_autocomplete_text, banks));
                    } else if (step.equals("otp")) {
                        // otpSent is never reset, so every later Add on this screen submits the
                        // OTP.
                        otpSent = true;
                        binding.senderOtpEdit.setVisibility(View.VISIBLE);
                        messageHelper.showMessage(body);
                    } else {
                        // Step "done" is shared by the sender OTP submission and the beneficiary
                        // add.
                        showDoneDialog(body);
                    }
                } catch (Exception e) {
                    // Decryption and parsing errors are only printed; the progress dialog is
                    // already hidden by then.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                loadingDialog.hideProgress();
                messageHelper.showMessage(ErrorMessages.noInternetMessage);
            }
        });
    }

    /** The server's message; its button returns the sender's number to the search screen. */
    private void showDoneDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so its button is the only way out, and that button always closes the
        // screen.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.title_dialog)).setText(getResources().getString(R.string.app_name));
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(message);
        ((Button) dialog.findViewById(R.id.btn_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The result goes back in the launching intent: the typed number for a sender, or
                // SenderData.mobileNumber for a beneficiary.
                getIntent().putExtra("SenderMobileNumber", type.equals("AddSender")
                        ? binding.senderMobileEdit.getText().toString().trim() : SenderData.mobileNumber);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back and closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
