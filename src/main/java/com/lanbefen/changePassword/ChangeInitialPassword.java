/*
 * Screen for replacing a user's initial password; the user name arrives in the launching intent's
 * extras. It reads that name, wires the shared change-password layout to
 * ChangePasswordPresenterImpl, and on Change checks connectivity before asking the presenter to
 * validate. onValidationPassed opens a confirmation dialog whose confirm button runs
 * presenter.changeInitialPassword. showSuccess then leads to LoginActivity. The back key uses a
 * two-press window of two seconds before it brings up the home screen.
 */
package com.lanbefen.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.utils.MessageHelper;
import com.lanbefen.NetworkChecker;

import in.norvevio.R;
import in.norvevio.databinding.ChangePasswordBinding;

public class ChangeInitialPassword extends AppCompatActivity implements ChangePasswordView {

    ChangePasswordBinding binding;
    ChangePasswordPresenter presenter;
    Context context=this;
    MessageHelper messageDisplay;
    LoadingDialog loader;
    TextView balanceText;
    /**
     * Set by a back press and cleared by a Handler 2000 ms later. A press made while it is true
     * brings up the home screen.
     */
    boolean backPressedOnce=false;
    NetworkChecker networkChecker=new NetworkChecker();

    /**
     * Stays empty unless readUserName finds the extra.
     */
    private String userName = "";

    private void returnToLoginOnFailure() {
        Toast.makeText(context, "Unable to change initial password", Toast.LENGTH_SHORT).show();
        context.startActivity(new Intent(context, LoginActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * The extra "UserNameForChangePass" must be present and non-empty. Otherwise a toast is shown
     * and LoginActivity is started, but this activity is not finished, and onCreate goes on with
     * an empty user name.
     */
    private void readUserName() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            returnToLoginOnFailure();
            return;
        } else if (bundle.getString("UserNameForChangePass") == null || bundle.getString("UserNameForChangePass").isEmpty()) {
            returnToLoginOnFailure();
            return;
        } else {
            this.userName = bundle.getString("UserNameForChangePass");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);

        readUserName();

        loader = new LoadingDialog(context);
        presenter = new ChangePasswordPresenterImpl(this);
        messageDisplay = new MessageHelper(context);
        balanceText = (TextView)findViewById(R.id.txtToolbarBalance);
        // Balances are shown with two decimals from UserSession2, so 100 becomes "100.00".
        balanceText.setText("RCH : ₹ "+ String.format ("%.2f", UserSession2.rchBalance)+"\nDMT : ₹ "+String.format ("%.2f", UserSession2.dmtBalance)+
            "\nAEPS : ₹ "+String.format ("%.2f", UserSession2.aepsBalance));


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar((toolbar));
        // All toolbar setup, including the txtHeader text, is skipped when no action bar is
        // available.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Change Password");
            SpannableString s = new SpannableString("Change Password");
            // The span end of 15 is the length of "Change Password". This styled title replaces
            // the plain one set just before it.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);

            TextView header = (TextView) findViewById(R.id.txtHeader);
            header.setText("Change Password");
        }

        binding.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps only show a long toast, and validation is not run.
                if (!networkChecker.isConnected(context))
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
                else {
                    // The pattern hint from showInvalidNewPassword is hidden before each attempt,
                    // so it stays up only if that method is called again.
                    binding.patternErrorText.setVisibility(View.GONE);

                    presenter.validateAndChangePassword();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==android.R.id.home) {
            // super.onBackPressed bypasses this class's two-press override, so the up arrow leaves
            // in one step.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getMobileNo() {
        // Supplies the user name from the intent extra, not a typed number. It is empty if the
        // extra was missing.
        return userName.trim();
    }

    @Override
    public String getOldPin() {
        return binding.oldPasswordEdit.getText().toString();
    }

    @Override
    public String getNewPin() {
        return binding.newPasswordEdit.getText().toString().trim();
    }

    @Override
    public String getConfirmPin() {
        // Old and confirm values are returned untrimmed while getNewPin trims. Any comparison
        // between new and confirm therefore sees surrounding spaces only on the confirm side.
        return binding.confirmPasswordEdit.getText().toString();
    }

    @Override
    public void showEmptyOldPin() {
        binding.oldPasswordEdit.setError("Please enter valid old password");
        binding.oldPasswordEdit.requestFocus();
    }

    @Override
    public void showEmptyNewPin() {
        binding.newPasswordEdit.setError("Please enter valid password");
        binding.newPasswordEdit.requestFocus();
    }

    @Override
    public void showInvalidNewPassword() {
        // Shows both a message and the inline pattern list, and moves focus back to the new
        // password field.
        messageDisplay.showMessage(getResources().getString(R.string.passwordPatterError));
        binding.patternErrorText.setVisibility(View.VISIBLE);
        binding.newPasswordEdit.requestFocus();
    }

    @Override
    public void showEmptyConfirmPin() {
        messageDisplay.showMessage(String.format(ErrorMessages.enterFieldFormat,"Confirm password"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super runs on every press. On the first press the flag is set, a toast is shown and the
        // flag is reset after 2000 ms. A second press inside that window also starts an
        // ACTION_MAIN intent with CATEGORY_HOME and FLAG_ACTIVITY_NEW_TASK, then finishes.
        if(backPressedOnce){
            super.onBackPressed();
            Intent start = new Intent(Intent.ACTION_MAIN);
            start.addCategory(Intent.CATEGORY_HOME);
            start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(start);
            finish();
        }
        else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce =false;
                }
            }, 2000);
        }
    }


    @Override
    public void openLogin() {
        // Opens LoginActivity without finishing this one, so it stays on the back stack.
        // showSuccess also uses it after a successful change.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void showMessage(String message) {
        messageDisplay.showMessage(message);
    }

    @Override
    public void onValidationPassed() {
        // The keyboard is hidden while the confirmation dialog is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final Dialog dialog = new Dialog(context, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the confirm, no or close controls dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText("Do you want\nto change password...?");

        ImageView btnClose=(ImageView)dialog.findViewById(R.id.btnClose);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton=(Button)dialog.findViewById(R.id.btnNo);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button calls presenter.changeInitialPassword.
                presenter.changeInitialPassword();
                dialog.dismiss();
            }
        });

        // Close and No both just dismiss the dialog. The keyboard stays hidden and the entered
        // values stay in place.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        //Dissmiss Dialog on No button clicked
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void showProgress() {
        loader.showProgress();

    }

    @Override
    public void hideProgress() {
        loader.hideProgress();

    }

    @Override
    public void showSuccess(String message) {
        // Success dialog. OK dismisses it and then calls openLogin.
        final Dialog dialog = new Dialog(this, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(message);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openLogin();
            }
        });

        dialog.show();
    }
}
