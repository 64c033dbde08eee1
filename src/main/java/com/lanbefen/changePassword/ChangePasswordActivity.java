/*
 * Screen for a signed-in user to change their password. It shares the layout, the view interface
 * and ChangePasswordPresenterImpl with the initial-password screen. onCreate binds the fields,
 * shows session balances, adds press-and-hold reveal buttons to the three password fields and
 * writes the password rules into the pattern hint. Change checks connectivity and then calls
 * presenter.validateAndChangePassword. onValidationPassed opens a confirmation dialog whose
 * confirm button calls presenter.changePassword. showSuccess continues through
 * presenter.openLogin, and this class's openLogin starts LoginActivity and finishes this screen.
 */
package com.lanbefen.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.utils.MessageHelper;
import com.lanbefen.NetworkChecker;

import in.norvevio.R;
import in.norvevio.databinding.ChangePasswordBinding;

public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordView {

    ChangePasswordBinding binding;
    ChangePasswordPresenter presenter;
    Context context=this;
    EditText newPasswordInput,confirmPasswordInput;
    MessageHelper messageDisplay;
    LoadingDialog loader;
    TextView balanceText;
    NetworkChecker networkChecker=new NetworkChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        loader = new LoadingDialog(this);
        presenter = new ChangePasswordPresenterImpl(this);
        messageDisplay = new MessageHelper(this);
       // These fields and binding.newPasswordEdit and binding.confirmPasswordEdit refer to the
       // same views. The getters read through the fields, and the error setters go through the
       // binding.
       newPasswordInput = (EditText) findViewById(R.id.editNewPassword);
        EditText oldPasswordInput = (EditText) findViewById(R.id.editOldPassword);
       confirmPasswordInput = (EditText) findViewById(R.id.editConfirmPassword);
        // Balance lines come from UserSession2 when the screen is created, each with two decimals,
        // so 5 shows as "5.00".
        balanceText = (TextView)findViewById(R.id.txtToolbarBalance);
        balanceText.setText("RCH : ₹ "+ String.format ("%.2f", UserSession2.rchBalance)+"\nDMT : ₹ "+String.format ("%.2f", UserSession2.dmtBalance)+
            "\nAEPS : ₹ "+String.format ("%.2f", UserSession2.aepsBalance));
        // The keyboard is shown on entry. The home button and the confirmation dialog hide it, and
        // dismissing the dialog with no or close shows it again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        binding.showOldButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Holding the button shows the old password as plain text, and releasing it
                // restores masking. Returning true consumes the touch, so the ACTION_UP of the
                // same gesture is delivered here.
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN :binding.oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT); break;
                    case MotionEvent.ACTION_UP   :binding.oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                return true;
            }
        });
        // Same press-and-hold reveal as above, for the new password field.
        binding.showNewButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN :binding.newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT); break;
                    case MotionEvent.ACTION_UP   :binding.newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                return true;
            }
        });
        // Same reveal again, for the confirm password field.
        binding.showConfirmButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN :binding.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT); break;
                    case MotionEvent.ACTION_UP   :binding.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                return true;
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar((toolbar));
        // The toolbar title, up arrow and txtHeader are set only when an action bar is present.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Change Password");
            SpannableString s = new SpannableString("Change Password");
            // End index 15 matches the 15 characters of "Change Password", the same span as on the
            // initial-password screen.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);

            TextView header = (TextView) findViewById(R.id.txtHeader);
            header.setText("Change Password");
        }

        // The hint lists five rules, including a minimum length of 8. showInvalidNewPassword only
        // makes it visible.
        binding.patternErrorText.setText("** Password must contain at least: \n\n1. One number.\n2. One small letter \n3. One capital letter\n4. One special symbol\n5. Minumum passowrd length should be 8");

        binding.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, a short toast appears and the presenter is not called.
                if (!networkChecker.isConnected(context))
                    Toast.makeText(context,ErrorMessages.noInternetMessage,Toast.LENGTH_SHORT).show();
                else
                    presenter.validateAndChangePassword();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId()==android.R.id.home) {
            // Hides the keyboard and then closes this screen. The item is still passed to the
            // superclass.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getMobileNo() {
        // Returns null here. Only ChangeInitialPassword supplies a value, taken from its intent
        // extras.
        return null;
    }

    @Override
    public String getOldPin() {
        return binding.oldPasswordEdit.getText().toString();
    }

    @Override
    public String getNewPin() {
        // Trimmed, and read through the field found in onCreate. getOldPin and getConfirmPin
        // return raw text, so a confirm value with surrounding spaces differs from the trimmed new
        // one.
        return newPasswordInput.getText().toString().trim();
    }

    @Override
    public String getConfirmPin() {
        return confirmPasswordInput.getText().toString();
    }

    @Override
    public void showEmptyOldPin() {
        // The error text fills the shared enterFieldFormat with the field's name, and focus moves
        // to that field.
        binding.oldPasswordEdit.setError(String.format(ErrorMessages.enterFieldFormat,"old password"));
        binding.oldPasswordEdit.requestFocus();
    }

    @Override
    public void showEmptyNewPin() {
        binding.newPasswordEdit.setError(String.format(ErrorMessages.enterFieldFormat,"new password"));
        binding.newPasswordEdit.requestFocus();
    }

    @Override
    public void showInvalidNewPassword() {
        // Unlike ChangeInitialPassword, no message is shown and focus is left alone. Nothing in
        // this activity hides the hint again once it is visible.
        binding.patternErrorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyConfirmPin() {
        binding.confirmPasswordEdit.setError(String.format(ErrorMessages.enterFieldFormat,"confirm password"));
        binding.confirmPasswordEdit.requestFocus();
    }


    @Override
    public void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
     // Finishing here, unlike ChangeInitialPassword.openLogin, removes this screen from the back
     // stack.
     finish();
    }

    @Override
    public void showMessage(String message)
    {
        messageDisplay.showMessage(message);
    }

    @Override
    public void onValidationPassed() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final Dialog dialog = new Dialog(context,R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through confirm, no or close.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText("Please confirm you want\nto change password...");
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton=(Button)dialog.findViewById(R.id.btnNo);
        ImageView closeButton=(ImageView)dialog.findViewById(R.id.btnClose);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button calls presenter.changePassword. The dialog is dismissed after
                // that call returns.
                presenter.changePassword();
                dialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No and close restore the keyboard that was hidden when the dialog opened.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                dialog.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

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
        // Success dialog. OK dismisses it and routes through presenter.openLogin rather
        // than calling this view's method directly.
        final Dialog dialog = new Dialog(this,R.style.transparentBackground);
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
                presenter.openLogin();
            }
        });

        dialog.show();
    }


}
