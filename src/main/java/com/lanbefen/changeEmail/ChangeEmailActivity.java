/*
 * Builds the toolbar and balance header, fills the locked old e-mail field from the session and
 * wires one Change button. A press goes through the network check, then validateInputs, then a
 * confirm dialog, and only the dialog's OK sends the encrypted new address through
 * EmailChangeService. The activity registers itself as the service callback before any press is
 * possible. The replies come back to onSuccess, onFailure or onError, and each of these hides the
 * loader that sendRequest showed. Server bodies are decrypted here, while onError text is shown as
 * it arrives.
 */
package com.lanbefen.changeEmail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.NetworkChecker;
import com.lanbefen.changeEmail.service.EmailChangeCallback;
import com.lanbefen.changeEmail.service.EmailChangeService;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;
import com.lanbefen.utils.MessageHelper;

import org.json.JSONObject;

import in.norvevio.R;
import in.norvevio.databinding.ChangeEmailBinding;

/**
 * Screen for changing the account e-mail ID, the same flow as the change-mobile-number screen: the
 * old ID comes from the session, the new one is typed twice, confirmed, then sent through
 * EmailChangeService (ChangeEmail.asmx/UpdateEmail), whose replies come back here.
 */
public class ChangeEmailActivity extends AppCompatActivity implements EmailChangeCallback {

    ChangeEmailBinding binding;
    /**
     * Holds this activity so the anonymous listeners and the dialog can use it as their context.
     */
    Context context = this;
    NetworkChecker networkChecker = new NetworkChecker();
    Validator validator = new Validator();
    /**
     * Shown in sendRequest and hidden only by the three callbacks below, so it stays up until one
     * of them runs.
     */
    LoadingDialog loader;
    MessageHelper messageDisplay;
    TextView balanceText;
    EmailChangeService emailChangeService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_email);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SpannableString s = new SpannableString("Change Email ID");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView header = (TextView) findViewById(R.id.txtHeader);
        header.setText("Change Email ID");

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        balanceText.setText("RCH : ₹ " + String.format("%.2f", UserSession2.rchBalance) + "\nDMT : ₹ " + String.format("%.2f", UserSession2.dmtBalance) +
                "\nAEPS : ₹ " + String.format("%.2f", UserSession2.aepsBalance));

        // The old e-mail ID comes from the session and cannot be edited.
        binding.editOldEmailId.setFocusable(false);
        binding.editOldEmailId.setText(UserSession2.email);
        binding.editNewEmailId.requestFocus();
        messageDisplay = new MessageHelper(this);
        loader = new LoadingDialog(this);
        emailChangeService = new EmailChangeService();
        // Set once, before the button can be pressed, so replies reach this activity.
        emailChangeService.callback = this;
        // Opens the keyboard on entry, together with the focus given to the new e-mail field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        binding.buttonChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes before validation, so an offline press shows only the
                // toast and no field errors.
                if (!networkChecker.isConnected(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else if (validateInputs()) {
                    showConfirmDialog();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            this.finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order and stop at the first failure.
     */
    private boolean validateInputs() {
        // The old field is read-only, so this check fails only when the session e-mail is blank.
        if (!validator.isNonEmpty(getOldEmail())) {
            messageDisplay.showMessage(String.format(ErrorMessages.enterFieldFormat, "valid old email ID"));
            return false;
        } else if (!validator.isValidEmail(getNewEmail())) {
            // Format errors are put on the offending field, which also takes focus; the empty and
            // mismatch checks show a general message instead.
            binding.editNewEmailId.setError(String.format(ErrorMessages.enterFieldFormat, "valid new email ID"));
            binding.editNewEmailId.requestFocus();
            return false;
        } else if (!validator.isValidEmail(getConfirmEmail())) {
            binding.editConfirmEmailId.setError(String.format(ErrorMessages.enterFieldFormat, "valid confirm email ID"));
            binding.editConfirmEmailId.requestFocus();
            return false;
        } else if (!getConfirmEmail().equals(getNewEmail())) {
            messageDisplay.showMessage("New and confirm email ID should be same");
            return false;
        }
        return true;
    }

    /**
     * OK sends the request, No only closes the dialog and keeps the inputs.
     */
    private void showConfirmDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps cannot close the dialog; only OK or No can.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText("Please confirm you want\nto change email ID...");
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton = (Button) dialog.findViewById(R.id.btnNo);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sendRequest shows the loader before this dismiss runs.
                sendRequest();
                dialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brings the keyboard back so the user can edit the fields, which keep their text.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only the new e-mail ID goes into the encrypted request; the user's key data goes with it.
     */
    private void sendRequest() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EmailID", getNewEmail());
            String encryptedString = new AesCrypto().encrypt(jsonObject.toString());
            // When encryption gives an empty string the request is skipped and the loader never
            // shows, so the press has no visible effect.
            if (!encryptedString.equals("")) {
                loader.showProgress();
                // The loader is shown before the call, so it is already up when any reply arrives.
                emailChangeService.changeEmail(encryptedString, new UserDataEncryptor().encryptUserData());
            }
        } catch (Exception e) {
            // A JSON or encryption exception is only logged, and the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String successMsg) {
        loader.hideProgress();
        messageDisplay.showSuccess(decrypt(successMsg));
        clearInputs();
    }

    @Override
    public void onFailure(String errMsg) {
        loader.hideProgress();
        messageDisplay.showErrorMessage(decrypt(errMsg));
        clearInputs();
    }

    @Override
    public void onError(String errMsg) {
        loader.hideProgress();
        messageDisplay.showMessage(errMsg);
    }

    /**
     * Any decryption exception gives an empty string, so the message shown is then blank.
     */
    private String decrypt(String body) {
        try {
            return new AesCrypto().decrypt(body);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String getOldEmail() {
        return binding.editOldEmailId.getText().toString().trim();
    }

    /**
     * Trimming keeps leading and trailing spaces out of validation and out of the request; the
     * confirm field below is trimmed the same way.
     */
    private String getNewEmail() {
        return binding.editNewEmailId.getText().toString().trim();
    }

    private String getConfirmEmail() {
        return binding.editConfirmEmailId.getText().toString().trim();
    }

    /**
     * The old e-mail ID is left untouched because it comes from the session.
     */
    private void clearInputs() {
        binding.editNewEmailId.setText("");
        binding.editConfirmEmailId.setText("");
    }
}
