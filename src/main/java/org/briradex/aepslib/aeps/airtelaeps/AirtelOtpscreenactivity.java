/*
 * Lets the user enter the 6-digit OTP sent to the number from AuthorizedSingleton's getPhoneBc and
 * checks it with the gateway. onCreate takes a verification token from the launching Intent. A
 * resend fetches a fresh OTP, replaces that token and starts a 20-second countdown that blocks
 * another resend. Verification sends the typed OTP with the current token and, on success, opens
 * AirtelScanverifyactivity with the received activityName and the token from the response, then
 * finishes. Back and the cross button both show a confirmation dialog instead of closing directly.
 */
package org.briradex.aepslib.aeps.airtelaeps;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Timer;
import java.util.TimerTask;

import org.briradex.aepslib.R;
import org.briradex.aepslib.apiService.Body.AirtelAepsOtpBody;
import org.briradex.aepslib.apiService.Body.AirtelAepsVerifyOtpBody;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsOtpModel;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsVerifyOtpModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;

public class AirtelOtpscreenactivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout Next_btn;
    private TextView text_resned, text_no;
    private RelativeLayout ParentLayout;
    private OtpView otpView;
    private String otp;
    private View cross, tittlebares;
    /**
     * Token sent with the OTP check. It starts as the Intent extra and is overwritten by each
     * successful resend.
     */
    private String verificationToken;
    /**
     * True while the resend countdown runs; the 10-second timer in onClick reads it so that it
     * does not re-enable the resend text during the countdown.
     */
    private boolean resendCountdownRunning;

    /**
     * Disables and greys the resend text, then counts down 20 seconds in 1-second ticks. Integer
     * division shows whole seconds, so 14,600 ms left reads RESEND IN 14. onFinish clears the flag
     * and re-enables the text. It is called only after a successful OTP request.
     */
    private void ResendButtonTimer() {
        resendCountdownRunning = true;
        text_resned.setEnabled(false);
        text_resned.setTextColor(getResources().getColor(R.color.bhartgray));
        new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
                text_resned.setText("RESEND IN " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                resendCountdownRunning = false;
                text_resned.setText("RESEND OTP");
                text_resned.setEnabled(true);
                text_resned.setTextColor(Color.parseColor("#343352"));
            }
        }.start();
    }

    @SuppressLint("SetTextI18n")
    private void init() {

        Next_btn = findViewById(R.id.Next_btn);
        text_resned = findViewById(R.id.text_resned);
        text_no = findViewById(R.id.text_no);
        ParentLayout = findViewById(R.id.ParentLayout);
        otpView = findViewById(R.id.otp_view);
        cross = findViewById(R.id.cross);
        tittlebares = findViewById(R.id.titlebares);
        text_resned.setOnClickListener(this);
        Next_btn.setOnClickListener(this);
        text_no.setText("A text message with a 6-digit \nverification code was just \nsent to " + AuthorizedSingleton.getInstance().getPhoneBc());
    }

    /**
     * Enables and colours Next once any OTP text is present, and otherwise disables and greys it.
     * The exact 6-digit length is checked separately when Next is tapped.
     */
    private void isAllInputValid() {
        if (!TextUtils.isEmpty(otpView.getText().toString())) {
            Next_btn.setClickable(true);
            Next_btn.setBackgroundResource(R.drawable.layout_button_bg);

        } else {
            Next_btn.setClickable(false);
            Next_btn.setBackgroundResource(R.drawable.curve_rect_gray);
        }
    }

    /**
     * Requests a new OTP using the getBcId and getPhoneBc values. The dialog passed in is
     * dismissed on every outcome. Success needs both HTTP 200 and statuscode 000; the countdown
     * then starts and the first data item's token replaces verificationToken. Any other response,
     * or a network failure, only shows a snackbar and leaves the old token in place.
     */
    public void AirtelAepsOtp(Dialog dialog) {
        AirtelAepsOtpBody OtpBody = new AirtelAepsOtpBody();
        OtpBody.setBcId(AuthorizedSingleton.getInstance().getBcId());
        OtpBody.setBcMobile(AuthorizedSingleton.getInstance().getPhoneBc());
        // Concatenating an empty string sends missing keys as the text null rather than as null.
        RetroClient.getApiService("https://203.0.113.10/Airtel/AePS_Gateway/").getAirtelAepsOtp(AuthorizedSingleton.getInstance().getSecretkey()+"",AuthorizedSingleton.getInstance().getSaltkey()+"",OtpBody).enqueue(new Callback<AirtelAepsOtpModel>() {
            @Override
            public void onResponse(Call<AirtelAepsOtpModel> call, Response<AirtelAepsOtpModel> response) {
                if(response.code() == 200){
                    if(response.body().getStatuscode().equals("000")){
                        dialog.dismiss();
                        ResendButtonTimer();
                        verificationToken = "" + response.body().getData().get(0).getVerificationtoken();
                    }else{
                        dialog.dismiss();
                        new util().snackBar(ParentLayout, "Server Error.Please try again later",AllString.SnackBarBackGroundColor);
                    }
                }else{
                    dialog.dismiss();
                    new util().snackBar(ParentLayout, "Server Error.Please try again later",AllString.SnackBarBackGroundColor);
                }
            }

            @Override
            public void onFailure(Call<AirtelAepsOtpModel> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(ParentLayout, "Connection Problem.Please try again later.",AllString.SnackBarBackGroundColor);
            }
        });
    }

    /**
     * Sends the typed OTP with the current verificationToken. On HTTP 200 with statuscode 000 it
     * forwards activityName and the response's first token to AirtelScanverifyactivity, then
     * finishes so Back cannot return here. A non-000 code shows the server's description, and
     * other HTTP codes or failures show a generic message. The dialog is dismissed in every case.
     */
    public void AirtelAepsVerifyOtp(Dialog dialog,String activityName) {
        AirtelAepsVerifyOtpBody VerifyBody = new AirtelAepsVerifyOtpBody();
        VerifyBody.setBcId(AuthorizedSingleton.getInstance().getBcId());
        VerifyBody.setBcMobile(AuthorizedSingleton.getInstance().getPhoneBc());
        VerifyBody.setOtp("" + otpView.getText().toString());
        VerifyBody.setVerificationToken(verificationToken);
        RetroClient.getApiService("https://203.0.113.10/Airtel/AePS_Gateway/").getAirtelAepsVerifyOtp(AuthorizedSingleton.getInstance().getSecretkey()+"",AuthorizedSingleton.getInstance().getSaltkey()+"",VerifyBody).enqueue(new Callback<AirtelAepsVerifyOtpModel>() {
            @Override
            public void onResponse(Call<AirtelAepsVerifyOtpModel> call, Response<AirtelAepsVerifyOtpModel> response) {
                if(response.code() == 200){
                    if(response.body().getStatuscode().equals("000")){
                        dialog.dismiss();
                        Intent intent = new Intent(AirtelOtpscreenactivity.this, AirtelScanverifyactivity.class);
                        intent.putExtra("activityName", ""+activityName);
                        intent.putExtra("verificationtoken", "" + response.body().getData().get(0).getVerificationtoken());
                        startActivity(intent);
                        finish();
                    }else{
                        dialog.dismiss();
                        new util().snackBar(ParentLayout, "" + response.body().getDescription(),AllString.SnackBarBackGroundColor);
                    }
                }else{
                    dialog.dismiss();
                    new util().snackBar(ParentLayout, "Server Error.Please try again later",AllString.SnackBarBackGroundColor);
                }
            }

            @Override
            public void onFailure(Call<AirtelAepsVerifyOtpModel> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(ParentLayout, "Connection Problem.Please try again later.",AllString.SnackBarBackGroundColor);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation through util instead of leaving at once, the same as the
        // cross button.
        new util().confirmationDialog(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Next_btn) {
            // Next proceeds only with exactly 6 characters; a 5-digit entry, for example, shows
            // the fill-OTP snackbar and sends nothing.
            if (otpView.getText().toString().length() != 6) {
                new util().snackBar(ParentLayout, "Please Fill OTP First!", AllString.SnackBarBackGroundColor);
            } else {
                AirtelAepsVerifyOtp(new util().showDialog(this),""+getIntent().getStringExtra("activityName"));
            }

        } else if (v.getId() == R.id.text_resned) {
            AirtelAepsOtp(new util().showDialog(this));
            // After 10 seconds a background Timer switches to the UI thread and enables the resend
            // text unless the 20-second countdown is running. It then cancels itself so its thread
            // ends.
            Timer buttonTimer = new Timer();
            buttonTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!resendCountdownRunning) {
                                text_resned.setEnabled(true);
                            }
                        }
                    });
                    buttonTimer.cancel();
                }
            }, 10000);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_otpscreenactivity);
        init();

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new util().confirmationDialog(AirtelOtpscreenactivity.this);
            }
        });

        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                // Once every OTP box is filled, the keyboard is hidden and the Next state is
                // refreshed.
                new util().hideKeyBoard(otpView, AirtelOtpscreenactivity.this);
                isAllInputValid();

            }
        });

        // This token from the previous screen is used unless a resend replaces it.
        verificationToken = getIntent().getStringExtra("verificationtoken");

        // Sets the first Next state from whatever the field holds at start.
        isAllInputValid();
    }
}
