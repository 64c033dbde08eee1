/*
 * Screen for changing the recharge pin. The change button first checks connectivity, then
 * validates the three fields locally, then asks for confirmation in a dialog before calling the
 * presenter's changePin. The presenter reads the fields back through the getters here and reports
 * through showSuccess, showMessage and the progress methods. Because of that, binding, alertHelper
 * and progressHelper must be set in onCreate before any request can start. A separate forgot-pin
 * dialog collects a mobile number and calls requestForgotPin. Press-and-hold eye icons on each
 * field switch it between hidden and visible text.
 */
package com.lanbefen.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.NetworkChecker;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.ChangePasswordBaseBinding;

public class ChangePinActivity extends AppCompatActivity implements ChangePasswordView {
    ChangePasswordBaseBinding binding;
    ChangePasswordPresenter presenter;
    /**
     * The activity itself, kept so anonymous listeners can pass it to Toast, NetworkChecker and
     * Dialog.
     */
    Context context = this;
    MessageHelper alertHelper;
    /**
     * Used only by the change button to stop offline requests before validation.
     */
    NetworkChecker networkChecker = new NetworkChecker();
    /**
     * Created in onCreate; showProgress and hideProgress depend on it already being set.
     */
    LoadingDialog progressHelper;
    TextView balanceText;
    /**
     * Rebuilt on every tap of the forgot-pin text, so each tap makes a fresh dialog.
     */
    Dialog forgotPinDialog;

    /**
     * Checks the fields in order and stops at the first problem, putting the error on that field
     * and focusing it. Emptiness is tested on untrimmed text, so a field of spaces passes. The
     * match test trims both values and ignores case, so "Ab12" and " ab12" count as equal. No
     * strength rule applies to pins here.
     */
    private boolean validateInputs() {

        if (binding.editOldPassword.getText().toString().equals("")) {
            binding.editOldPassword.setError(String.format(ErrorMessages.enterFieldFormat, "Old Pin"));
            binding.editOldPassword.requestFocus();
            return false;
        } else if (binding.editNewPassword.getText().toString().equals("")) {
            binding.editNewPassword.setError(String.format(ErrorMessages.enterFieldFormat, "New Pin"));
            binding.editNewPassword.requestFocus();
            return false;
        } else if (binding.editConfirmPassword.getText().toString().equals("")) {
            binding.editConfirmPassword.setError(String.format(ErrorMessages.enterFieldFormat, "Confirm Pin"));
            binding.editConfirmPassword.requestFocus();
            return false;
        } else if (!binding.editNewPassword.getText().toString().trim().equalsIgnoreCase(binding.editConfirmPassword.getText().toString().trim())) {
            // The mismatch goes to a message box instead of a field error, since it concerns two
            // fields at once.
            this.alertHelper.showMessage("New and confirmation pin should be same");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Hides the keyboard while the confirmation dialog is open. setCancelable(false) blocks
     * back-press dismissal, so one of the three buttons has to close it.
     */
    private void showConfirmDialog() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Dialog dialog = new Dialog(context, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        // set values for custom dialog components - text, image and button
        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText("Please confirm you want\nto change pin...");
        Button confirmButton = dialog.findViewById(R.id.btn_dialog);
        Button noButton = dialog.findViewById(R.id.btnNo);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is handed to the presenter before the dialog closes. The reply
                // arrives later through showSuccess or showMessage.
                presenter.changePin();
                dialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining brings the keyboard back so the user can keep editing; the close icon
                // does the same.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showMessage(String message) {
        this.alertHelper.showMessage(message);
    }

    @Override
    public void hideProgress() {
        this.progressHelper.hideProgress();


    }

    @Override
    public void onValidationPassed() {

    }

    @Override
    public void showEmptyOldPin() {

    }

    @Override
    public void showEmptyNewPin() {

    }

    @Override
    public void showInvalidNewPassword() {

    }

    @Override
    public void showEmptyConfirmPin() {

    }

    @Override
    public void showSuccess(String message) {
        // The success text is shown before the fields are cleared.
        this.alertHelper.showSuccess(message);
        // All three fields are emptied after a success so the old and new pins do not stay on
        // screen.
        binding.editOldPassword.setText("");
        binding.editNewPassword.setText("");
        binding.editConfirmPassword.setText("");
    }


    @Override
    public void showProgress() {
        this.progressHelper.showProgress();
    }

    @Override
    public void openLogin() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the presenter or any listener is created, since they all
        // reach the fields through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_pin);
        this.progressHelper = new LoadingDialog(this);
        this.alertHelper = new MessageHelper(this);
        // The presenter keeps this activity as its view, so replies come back to the methods of
        // this class.
        this.presenter = new ChangePasswordPresenterImpl(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Change Pin");
            SpannableString s = new SpannableString("Change Pin");
            // The span runs from index 0 to 10, the full length of "Change Pin", so the whole
            // title is white.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            TextView textView = findViewById(R.id.txtHeader);
            textView.setText("Change Pin");
        }
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Each balance from UserSession2 is formatted with two decimals, so 1234.5 shows as
        // "1234.50". The text is built once here and is not refreshed later in this class.
        String uplineBalance = "RCH : ₹ "+ String.format("%.2f", UserSession2.rchBalance)+"\nDMT : ₹ "+ String.format("%.2f", UserSession2.dmtBalance)+"\nAEPS : ₹ "+ String.format("%.2f", UserSession2.aepsBalance);
        balanceText.setText(uplineBalance);



        binding.btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline taps stop here with a toast, before any validation or dialog.
                if (!networkChecker.isConnected(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request itself is only sent from the confirmation dialog's confirm button.
                if (validateInputs()) {
                    showConfirmDialog();
                }
            }
        });
        // Holding the eye icon shows the pin as plain text; releasing hides it again
        binding.show.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        binding.editOldPassword
                                .setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        binding.editOldPassword
                                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                    }
                }
                // Returning true consumes the touch, so the icon gets no click handling. Only down
                // and up change the input type.
                return true;
            }
        });
        // The same press-to-reveal behaviour, applied to the new pin field.
        binding.shownew.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        binding.editNewPassword
                                .setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        binding.editNewPassword
                                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                    }
                }
                return true;
            }
        });
        // The same press-to-reveal behaviour, applied to the confirm pin field.
        binding.showconfirm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        binding.editConfirmPassword
                                .setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        binding.editConfirmPassword
                                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                    }
                }
                return true;
            }
        });

        // Builds a new forgot-pin dialog on each tap, with the launcher icon and a "Reset Pin"
        // title.
        binding.txtForgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPinDialog = new Dialog(context, R.style.ThemeWithCorners);
                forgotPinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                forgotPinDialog.setContentView(R.layout.dialog_forgot_pin);
                forgotPinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
                forgotPinDialog.setTitle("Reset Pin");
                final Button forgetButton = (Button) forgotPinDialog.findViewById(R.id.btn_forget);
                final EditText mobileNoEditText = (EditText) forgotPinDialog.findViewById(R.id.editMobileNo);
                getWindow().setSoftInputMode(512);
                forgetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty number keeps the dialog open with an error; otherwise the
                        // trimmed number goes to the presenter and the dialog closes. A number
                        // made only of spaces passes this check and is sent as an empty string
                        // after trimming.
                        if (mobileNoEditText.getText().toString().equals("")) {
                            mobileNoEditText.setError("Please Enter Register No");
                            mobileNoEditText.requestFocus();
                        } else {
                            // The presenter sends the request here; any reply reaches this screen
                            // later through showSuccess or showMessage.
                            presenter.requestForgotPin(mobileNoEditText.getText().toString().trim());
                            forgotPinDialog.dismiss();
                        }
                    }
                });
                forgotPinDialog.show();
            }
        });
    }

    @Override
    public String getOldPin() {
        // Returns untrimmed text, so the presenter sends the pin exactly as typed.
        return binding.editOldPassword.getText().toString();
    }

    @Override
    public String getNewPin() {
        return binding.editNewPassword.getText().toString();
    }

    @Override
    public String getConfirmPin() {
        return binding.editConfirmPassword.getText().toString();
    }

    @Override
    public String getMobileNo() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes this activity; other menu items fall through to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
