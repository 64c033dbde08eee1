/*
 * Runs the sign-in screen. onCreate restores remembered credentials from the loginPrefs store and
 * wires the buttons, and sign-in hands control to a LoginPresenter2 built with this activity as
 * its LoginView. The presenter reads input through the getters and drives the screen back through
 * the view callbacks. It can open the login OTP dialog, the two-stage forgot-password dialog, the
 * reset and update dialogs, or the initial password change. On success the first returned account
 * is copied into static UserSession2 fields, then MainActivity starts and this screen finishes.
 */
package com.lanbefen.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.MainActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.changePassword.ChangeInitialPassword;
import com.lanbefen.currentLocationService.LocationCallback;
import com.lanbefen.currentLocationService.LocationInfo;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.freeUserRegistration.FreeUserRegistrationActivity;
import com.lanbefen.permission.PermissionHelper;
import com.lanbefen.response.UserAccount;
import com.lanbefen.userContent.ApiUrls;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.AbstractLoginBinding;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity implements LoginView, CompoundButton.OnCheckedChangeListener, LocationCallback {

    AbstractLoginBinding binding;
    /**
     * Mirrors the saveLogin flag read in onCreate; when true, the username and password fields are
     * prefilled from the store.
     */
    public Boolean savedPasswordKey = false;

    /**
     * These are public static, so they hold the loginPrefs store and editor from the most recent
     * onCreate and can be reached from other classes.
     */
    public  static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    /**
     * Kept so onLoginSuccess can dismiss the login OTP dialog once the presenter reports success.
     */
    Dialog otpDialog;
    /**
     * Null until showForgotPasswordDialog first runs; showOtpFields and onForgotPasswordSuccess
     * check it before touching the dialog or its views.
     */
    Dialog forgotDialog;

    /**
     * The two button rows of the forgot dialog: showOtpFields hides forgotButtons and reveals
     * forgotOtpButtons once the OTP has been sent.
     */
    LinearLayout forgotOtpButtons;
    LinearLayout forgotButtons;

    Dialog updateDialog;

    EditText otpInput;
    /**
     * Assigned only in showForgotPasswordDialog, so getMobileNumber and showMobileEmptyError need
     * that dialog to have been built first.
     */
    EditText mobileInput;
    EditText forgotOtpInput;

    /**
     * A copy of the password field taken in onCreate; getPassword reads the live field instead of
     * this value.
     */
    String password;

    PermissionHelper locationTracker;


    /**
     * Set by the first back press and cleared 2000 ms later by a delayed task in onBackPressed.
     */
    Boolean backPressedOnce = false;

    MessageHelper messageHelper;

    LoadingDialog progressHelper;

    LoginPresenter presenter;

    Context context = this;

    /**
     * A fixed account type, returned unchanged by getUserType.
     */
    String userType = "Partner";


    NetworkChecker networkChecker = new NetworkChecker();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and exposes its views as fields of binding, which the
        // rest of the class uses.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        prefs = this.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // saveLogin is written as true only by saveCredentials and is removed by
        // clearSavedCredentials, so it reads false after a clear or on first launch.
        savedPasswordKey = prefs.getBoolean("saveLogin", false);
        prefs.getBoolean("logoutStatus", false);
        // The push token MyFirebaseMessagingService kept, for the login request after a restart.
        UserSession2.fcmToken = getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("FCMToken", UserSession2.fcmToken);

        // The editor is created once here and reused by saveCredentials and clearSavedCredentials,
        // and each of them commits it.
        prefsEditor = prefs.edit();
        getWindow().setSoftInputMode( WindowManager.LayoutParams. SOFT_INPUT_STATE_VISIBLE);
        Handler handler = new Handler();

        // Press-and-hold reveal: returning true consumes every touch event, so the button itself
        // never receives a click.
        binding.showPasswordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        /** show password */
                        binding.passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;

                    // Release and cancel are handled alike, so the password is masked again even
                    // when the finger slides off the button.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        /** hide password */
                        binding.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                }
                return true;
            }
        });

        messageHelper = new MessageHelper(this);
        // At this point the field holds only what the layout supplies; if a saved password exists,
        // it replaces this value below.
        password = binding.passwordField.getText().toString();

        UserSession2.password = password;

        // When remember me was ticked last time, the stored username and password go back into the
        // fields, the checkbox is checked again and the keyboard is hidden.
        if(savedPasswordKey) {

            binding.userNameField.setText(prefs.getString("username",""));
            binding.passwordField.setText(prefs.getString("password",""));
            prefsEditor.putBoolean("logoutStatus", true);
            binding.rememberCheckBox.setChecked(true);
            password = binding.passwordField.getText().toString();
            UserSession2.password = binding.passwordField.getText().toString();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        // Tapping focuses the field and removes its hint; nothing here puts the hint back.
        binding.userNameField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.userNameField.requestFocus();

                binding.userNameField.setHint("");

            }
        });

        binding.passwordField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.passwordField.requestFocus();
                binding.passwordField.setHint("");

            }
        });

        // If the package lookup throws, the error is printed, UserSession2.appVersion is left
        // unchanged and the label keeps its layout text.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            UserSession2.appVersion = version;
            binding.appVersionText.setText("Android App Version : "+UserSession2.appVersion);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The presenter gets this activity as its LoginView, so the overridden view methods below
        // are how it updates the screen.
        presenter = new LoginPresenter2(this);

        progressHelper = new LoadingDialog(this);

        ///Location

        locationTracker = new PermissionHelper(this);
        // Permission

        locationTracker.checkPermissions();

        // Order on sign-in: the device id is loaded, then credentials are saved or cleared
        // according to the checkbox, and only then is the network checked. The remember choice is
        // therefore stored even when the device is offline and no request is sent.
        binding.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                locationTracker.loadDeviceId();

                if (binding.rememberCheckBox.isChecked()) {
                    saveCredentials();
                } else {
                    clearSavedCredentials();
                }
                if (networkChecker.isNetworkAvailable(context)){
                    presenter.login();
                }else{
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();

                }


            }
        });

        // The forgot dialog opens only when a network is available; otherwise the user sees the
        // no-internet toast.
        binding.forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkChecker.isNetworkAvailable(context)){
                    showForgotPasswordDialog();
                }else{
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Opens free registration on top of this screen without finishing it, so back returns
        // here.
        binding.registrationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, FreeUserRegistrationActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Stores the remember flag with the raw username and password text; commit writes
     * synchronously before returning.
     */
    public void saveCredentials(){

        prefsEditor.putBoolean("saveLogin", true);
        prefsEditor.putString("username", binding.userNameField.getText().toString());
        prefsEditor.putString("password", binding.passwordField.getText().toString());
        prefsEditor.commit();
    }

    /**
     * Builds a new dialog on each call and rebinds forgotDialog, the button rows and both inputs
     * to it. It starts in the send stage, with only the send button row visible.
     */
    public void showForgotPasswordDialog() {


        forgotDialog = new Dialog(context);

        forgotDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);


        forgotDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        forgotDialog.setContentView(R.layout.custome_forgot_popup);

        TextView text_dialog = (TextView) forgotDialog.findViewById(R.id.a);
        text_dialog.setText("FORGOT PASSWORD");

        ImageView btnClose = forgotDialog.findViewById(R.id.btnClose);
        Button btnForget = forgotDialog.findViewById(R.id.btn_forget);

        Button btn_cancel = forgotDialog.findViewById(R.id.btn_cancel);
        Button btnCancelOTP = forgotDialog.findViewById(R.id.btnCancelOTP);
        Button btnSubmitForgetOTP= forgotDialog.findViewById(R.id.btnSubmitForgetOTP);

        forgotOtpButtons = forgotDialog.findViewById(R.id.layoutForgetOTPButtons);
        forgotButtons = forgotDialog.findViewById(R.id.layoutForgetButtons);
        // The OTP row stays hidden until showOtpFields reveals it after the OTP has been sent.
        forgotOtpButtons.setVisibility(View.GONE);
        mobileInput = (EditText) forgotDialog.findViewById(R.id.editMobileNo);
        forgotOtpInput = (EditText) forgotDialog.findViewById(R.id.editForgetPassOTP);
        mobileInput.requestFocus();
        forgotDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileInput.setText("");
                forgotDialog.dismiss();
            }
        });

        //now that the dialog is set up, it's time to show it
        forgotDialog.show();

        btnForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check counts characters in the untrimmed text: any length other than 10, for
                // example 9 or 11, is rejected and the field is focused.
                if (mobileInput.getText().toString().length()!=10){
                    mobileInput.setError("Please enter valid mobile number");
                    mobileInput.requestFocus();
                }else{
                    presenter.sendForgotPasswordOtp();
                }


            }
        });
        btnSubmitForgetOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The mobile number is checked again here because showOtpFields leaves that field
                // visible and editable during the OTP stage.
                if (mobileInput.getText().toString().length()!=10){
                    mobileInput.setError("Please enter valid mobile number");
                    mobileInput.requestFocus();
                }else{
                    // Fewer than 6 characters fails, for example 5, while 6 or more pass; the
                    // check uses the untrimmed text and only the value passed on is trimmed.
                    if (forgotOtpInput.getText().toString().length()<6){
                        forgotOtpInput.setError("Please enter valid OTP");
                        forgotOtpInput.requestFocus();
                    }else{
                        // Progress is shown before the call; onForgotPasswordSuccess,
                        // showOtpFields, onServerError and onLoginError each hide it again.
                        progressHelper.showProgress();
                        presenter.verifyForgotOtp(forgotOtpInput.getText().toString().trim());
                    }
                }
            }
        });
        // Cancelling in the OTP stage also clears both inputs, while the send-stage cancel below
        // only dismisses the dialog.
        btnCancelOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotDialog.dismiss();
                mobileInput.setText("");
                forgotOtpInput.setText("");
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotDialog.dismiss();
            }
        });
    }

    /**
     * Returns the trimmed text of the forgot dialog's mobile field.
     */
    @Override
    public String getMobileNumber() {
        return mobileInput.getText().toString().trim();
    }

    @Override
    public String getUserType() {
        return userType;
    }


    /**
     * Asks the user to update the app. Confirm opens ApiUrls.playStoreUrl through an ACTION_VIEW
     * intent and leaves the dialog open, while cancel dismisses it.
     */
    @Override
    public void showUpdateDialog() {


        updateDialog = new Dialog(context, R.style.transparentBackground);
        updateDialog.setContentView(R.layout.confirm_dialog);

        Button btnConfirm = (Button) updateDialog.findViewById(R.id.btn_dialog);
        Button btnCancel = (Button) updateDialog.findViewById(R.id.btncancel);

        TextView texttitle = (TextView) updateDialog.findViewById(R.id.a);


        TextView text_dialog = (TextView) updateDialog.findViewById(R.id.text_dialog);

        text_dialog.setText("    Please Update latest version app   ");

        getWindow().setSoftInputMode(512);


        updateDialog.show();

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.playStoreUrl));
                startActivity(intent);

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
    }

    /**
     * Builds a non-cancelable dialog, so only Yes or No can close it.
     */
    @Override
    public void showResetPasswordDialog() {
        Dialog DialogReset = new Dialog(this);
        DialogReset.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogReset.setCancelable(false);
        DialogReset.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogReset.setContentView(R.layout.warning_dialog);
        TextView text_dialog = (TextView) DialogReset.findViewById(R.id.text_dialog);
        text_dialog.setText(String.format("Are you sure to reset password?"));

        Button btnResetYes = (Button) DialogReset.findViewById(R.id.btn_dialog);
        Button btnResetNo = (Button) DialogReset.findViewById(R.id.btnNo);

        // Yes starts the reset, closes the dialog and shows progress while the reply is pending.
        btnResetYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.resetPassword();
                DialogReset.dismiss();
                showProgress();
            }
        });
        btnResetNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogReset.dismiss();

            }
        });
        DialogReset.show();
    }

    /**
     * Toasts that an OTP was sent, then opens a non-cancelable dialog; only its cancel button
     * closes it without a successful login.
     */
    @Override
    public void showOtpDialog() {

        Toast.makeText(context, "OTP send on registered mobile number", Toast.LENGTH_LONG).show();
        otpDialog = new Dialog(this);

        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.setCancelable(false);


        otpDialog.setContentView(R.layout.login_otp_screen);

        otpInput = (EditText) otpDialog.findViewById(R.id.edtOTP);

        Button btnConfirm = (Button) otpDialog.findViewById(R.id.btn_dialog);

        Button btnCancel = (Button) otpDialog.findViewById(R.id.btnNo);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only exactly 6 characters are accepted, for example 123456; 5 or 7 characters
                // set an error on the field instead of calling verifyOtp.
                if (new Validator().isNonEmpty(otpInput.getText().toString()) && otpInput.getText().toString().length()==6){
                    presenter.verifyOtp(otpInput.getText().toString());
                }else{
                    otpInput.setError("Enter valid otp");
                    otpInput.requestFocus();
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                otpDialog.dismiss();
            }
        });

        otpDialog.show();
    }

    /**
     * clear removes every key in loginPrefs, not only the credentials, so saveLogin is also gone
     * and the next onCreate leaves the fields empty.
     */
    public void clearSavedCredentials() {
        prefsEditor.clear();
        prefsEditor.commit();
    }


    /**
     * Shows the reason, then opens ChangeInitialPassword with the trimmed username under
     * UserNameForChangePass, request code 40 and custom enter and exit animations.
     */
    @Override
    public void onPasswordChangeRequired(String changeMessage) {
        Toast.makeText(context, changeMessage, Toast.LENGTH_SHORT).show();
        Intent intentS = new Intent(context, ChangeInitialPassword.class);
        Bundle arg = new Bundle();
        arg.putString("UserNameForChangePass", getUsername());
        intentS.putExtras(arg);
        startActivityForResult(intentS, 40);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Ends the forgot flow: progress is hidden, the dialog is dismissed if it was built, and the
     * server text is shown.
     */
    @Override
    public void onForgotPasswordSuccess(String s) {
        if(progressHelper != null){
            progressHelper.hideProgress();
        }

        if(forgotDialog!=null) {
            forgotDialog.dismiss();
        }

        messageHelper.showMessage(s);
    }

    @Override
    public String getUsername() {
        return binding.userNameField.getText().toString().trim();
    }

    /**
     * Each call also stores the untrimmed password in UserSession2.password, whereas getUsername
     * trims and stores nothing.
     */
    @Override
    public String getPassword() {
        UserSession2.password = binding.passwordField.getText().toString();
        return binding.passwordField.getText().toString();
    }

    @Override
    public void showUsernameError() {
        binding.userNameField.setError(String.format(ErrorMessages.enterFieldFormat, "Username"));
        binding.userNameField.requestFocus();
    }

    @Override
    public void showPasswordError() {
        binding.passwordField.setError(String.format(ErrorMessages.enterFieldFormat, "Password"));
        binding.passwordField.requestFocus();
    }

    /**
     * Moves the forgot dialog to its OTP stage. The forgotDialog check guards the view fields,
     * which exist only after showForgotPasswordDialog has run.
     */
    @Override
    public void showOtpFields(String msg) {

        hideProgress();

        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        if (forgotDialog != null) {
            forgotButtons.setVisibility(View.GONE);
            forgotOtpButtons.setVisibility(View.VISIBLE);
            mobileInput.setVisibility(View.VISIBLE);
            forgotOtpInput.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showOtpHint() {
        messageHelper.showMessage("Please enter OTP here");

    }

    /**
     * The OTP dialog is closed first, so it also closes when the list is empty and nothing else
     * happens.
     */
    @Override
    public void onLoginSuccess(ArrayList<UserAccount> responseList) {

        if(otpDialog != null){
            otpDialog.dismiss();
        }
        // Only the first account is used, because the loop ends with a break after one pass.
        for(UserAccount user : responseList) {
            UserSession2.userName = user.getUserName();
            UserSession2.userType = user.getUserType();
            UserSession2.userRole = user.getUserType();
            UserSession2.parentName = user.getParentName();
            UserSession2.currentBalance = user.getCurrentBalance();
            // The same server values fill several session fields (balances, type and role, the bc
            // id), matching the names BalancePresenter refreshes later.
            UserSession2.rchBalance = UserSession2.rechargeBalance = user.getCurrentBalance();
            UserSession2.email = user.getEmailId();
            UserSession2.fullName = user.getName();
            UserSession2.address = user.getAddress();
            UserSession2.token = user.getToken();
            UserSession2.mobileNumber = user.getMobileNumber();
            UserSession2.userId = user.getUserId();
            UserSession2.parentId = user.getParentId();
            UserSession2.shopName = user.getShopName();
            UserSession2.dmrBalance = user.getDmrBalance();
            UserSession2.dmtBalance = user.getDmrBalance();
            UserSession2.aepsBalance = user.getAepsBalance();
            UserSession2.bcId = user.getMahagramBcId();
            UserSession2.aepsAuthorization = user.getMahagramBcId();
            // A WhatsApp number that Validator.isNonEmpty rejects is stored as N/A.
            UserSession2.whatsAppNumber = !new Validator().isNonEmpty(user.getWhatsAppNumber()) ? "N/A":user.getWhatsAppNumber();


            // finish removes the login screen, so back from MainActivity does not return here; a
            // failure to start the activity is only printed.
            try {
                Intent mainIntent = new Intent(this, MainActivity.class);
                Bundle args = new Bundle();

                mainIntent.putExtras(args);
                startActivity(mainIntent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }

    /**
     * Hides progress first so the spinner does not stay over the server message.
     */
    @Override
    public void onServerError(String serverErrorMessage) {
        hideProgress();
        messageHelper.showServerMessage(serverErrorMessage);
    }

    @Override
    public void showProgress() {
        progressHelper.showProgress();
    }

    @Override
    public void onLocationFetchStarted() {

    }

    /**
     * Hides any progress and stores the fix in UserSession2.currentLocation; the local address and
     * coordinate strings are not used further, and with no network only a toast is shown.
     */
    @Override
    public void onLocationFound(LocationInfo location) {
        if(progressHelper != null){
            progressHelper.hideProgress();
        }
        String Address = location.getAddress();
        String latitude = String.valueOf(location.getLatitude());
        String Longitude = String.valueOf(location.getLongitude());

        UserSession2.currentLocation = location;

        if (networkChecker.isNetworkAvailable(context)){
            onLocationFetchStarted();
        }else{
            Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void hideProgress() {
        if(progressHelper != null){
            progressHelper.hideProgress();
        }
    }

    @Override
    public void showMobileEmptyError() {
        messageHelper.showMessage(String.format(ErrorMessages.enterFieldFormat, "Mobile No"));
        mobileInput.requestFocus();
    }

    /**
     * Hides progress first so the spinner does not cover the message.
     */
    @Override
    public void onLoginError(String error) {

        hideProgress();

        // The match includes the double quotes, so it applies only when the error text still
        // carries them, as in the JSON string literal "Invalid User"; that text is then replaced
        // by the generic invalid-credentials message.
        if(error.equals("\"Invalid User\"")){
            messageHelper.showMessage(ErrorMessages.invalidCredentialsMessage);
        }else{
            messageHelper.showMessage(error);
        }

    }

    /**
     * Checked masks the password, and unchecked shows it as plain text.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        binding.passwordField.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
    }



    /**
     * Two presses within 2000 ms exit: the first press sets backPressedOnce and shows a toast, and
     * the second runs the default back handling, launches the home screen and finishes. For
     * example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only toast
     * twice.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            final Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            finish();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The delayed task clears the flag, so a later single press starts the count again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }
}
