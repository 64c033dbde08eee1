/*
 * Runs the OTP step of an e-KYC flow: it shows the number the code was sent to, collects the code
 * in an OtpView, and posts it with the BC id and the two transaction ids taken from the launching
 * intent. A reply with status "000" opens CaptureEkycBIometric with those ids and a PID options
 * XML, then closes this screen. The resend link calls a separate endpoint and, on success, locks
 * itself behind a countdown. init() must run after setContentView and before any listener is
 * attached, because every handler reads the view fields it fills.
 */
package org.briradex.aepslib.aeps.Ekyc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.briradex.aepslib.R;
import org.briradex.aepslib.apiService.Body.GetAepsEkyInputBodyOtp;
import org.briradex.aepslib.apiService.Body.GetAepsEkyResendInputBodyOtp;
import org.briradex.aepslib.apiService.Body.GetEkycResendInputOtpModel;
import org.briradex.aepslib.apiService.DataModel.GetEkycInputOtpModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;

public class EnterekycOtpActivity extends AppCompatActivity {
   private Context context=this;
    private TextView txt_resend,text_no;
    private LinearLayout btn_submit;
    /**
     * Holds the most recent resend countdown; each successful resend replaces it with a new timer.
     */
    CountDownTimer Count;
    private View cross;
    private ImageView logo_appHeader;
    private RelativeLayout  Parentlayoutes;
    private OtpView otpView;
    private EditText EditText_otp;
    /**
     * Disables the resend link for 20 seconds, greying it out until onFinish restores the label,
     * the colour and the click.
     */
    @SuppressLint("ResourceAsColor")
    private void ResendButtonTimer() {

        txt_resend.setEnabled(false);
        txt_resend.setTextColor(getResources().getColor(R.color.bhartgray));
        Count =new CountDownTimer(20000,2000) {
            @Override
            public void onTick(long l) {
                // Integer division turns the remaining milliseconds into the shown count, so 14000
                // ms left shows "RESEND IN 7" and 1500 ms left shows 0.
                txt_resend.setText("RESEND IN " + l / 2000);
            }

            @Override
            public void onFinish() {
                txt_resend.setText("RESEND OTP");
                txt_resend.setEnabled(true);
                txt_resend.setTextColor(Color.parseColor("#343352"));
            }
        };
        Count.start();
    }
    /**
     * Asks the server to send the code again, with an empty OTP and the same BC id and transaction
     * ids used for submission.
     */
    private void GetResendOtpnInput() {
        Dialog dialog = new util().showDialog(this);
            GetAepsEkyResendInputBodyOtp body = new GetAepsEkyResendInputBodyOtp();
            body.setBcid("" + AuthorizedSingleton.getInstance().getBcId());
            // Concatenating with "" turns a missing intent extra into the text "null" rather than
            // a null field.
            body.setEncodeFPTxnId("" + getIntent().getStringExtra("Encodefptxnid"));
            body.setPrimaryKeyId("" + getIntent().getStringExtra("PrimaryKeyId"));
            body.setOtp("");
            RetroClient.getApiService("https://uat.aeps-service.example/aeps/").getIciciekycResenrdInputOtp(body).enqueue(new Callback<GetEkycResendInputOtpModel>() {
                @Override
                public void onResponse(Call<GetEkycResendInputOtpModel> call, Response<GetEkycResendInputOtpModel> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // When the reply carries an empty data list, no message is shown
                                // and only the progress dialog is closed.
                                if (!response.body().getData().isEmpty()) {

                                    if (response.body().getStatuscode().equalsIgnoreCase("000")) {
                                        // The countdown starts only after a successful resend, so
                                        // the link stays enabled until the first resend succeeds.
                                        ResendButtonTimer();
                                        new util().snackBar(Parentlayoutes, response.body().getMessage(), AllString.SnackBarBackGroundColorGreen);
                                    } else {
                                        // On a non-"000" status, the message comes from the first
                                        // data entry, not from the top-level message.
                                        new util().snackBar(Parentlayoutes, response.body().getData().get(0).getMessage(), AllString.SnackBarBackGroundColor);
                                    }
                                }
                            }
                        } else {
                            new util().snackBar(Parentlayoutes, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                        }


                    } catch (Exception ex) {
                        new util().snackBar(Parentlayoutes, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                        ex.printStackTrace();
                    }
                    // Runs after both the try and the catch, so the progress dialog closes
                    // whatever the outcome of a 200 reply.
                    dialog.dismiss();

                }

                @Override
                public void onFailure(Call<GetEkycResendInputOtpModel> call, Throwable t) {

                    dialog.dismiss();
                    new util().snackBar(Parentlayoutes, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
                }
            });




    }

    /**
     * Submits the entered code; the submit handler calls this only once the OtpView holds exactly
     * 7 characters.
     */
    private void getInputOtp() {
        Dialog dialog = new util().showDialog(this);

        GetAepsEkyInputBodyOtp body = new GetAepsEkyInputBodyOtp();
        body.setBcid("" + AuthorizedSingleton.getInstance().getBcId());
        body.setEncodeFPTxnId("" + getIntent().getStringExtra("Encodefptxnid"));
        body.setPrimaryKeyId("" + getIntent().getStringExtra("PrimaryKeyId"));
        body.setOtp("" + otpView.getText().toString());
        RetroClient.getApiService("https://uat.aeps-service.example/aeps/").getIciciekycInputOtp(body).enqueue(new Callback<GetEkycInputOtpModel>() {
            @Override
            public void onResponse(Call<GetEkycInputOtpModel> call, Response<GetEkycInputOtpModel> response) {
                // Dismisses the dialog first, so every branch below leaves the screen free.
                dialog.dismiss();
                if (response.code() == 200) {
                    if (!response.body().getData().isEmpty()) {
                        // Unlike the resend path, this status check is case-sensitive.
                        if (response.body().getStatuscode().equals("000")) {
                            Intent intent=new Intent(EnterekycOtpActivity.this,CaptureEkycBIometric.class);
                            intent.putExtra("Encodefptxnid","" + getIntent().getStringExtra("Encodefptxnid"));
                            intent.putExtra("PrimaryKeyId","" + getIntent().getStringExtra("PrimaryKeyId"));
                            // The intent's "aadharnumber" extra is forwarded under the key
                            // "AaddharNumber", which the next screen reads.
                            intent.putExtra("AaddharNumber","" + getIntent().getStringExtra("aadharnumber"));
                            // The fixed PID options string is handed on as the "icipiddata" extra
                            // for the biometric capture screen.
                            intent.putExtra("icipiddata","" + "" + "<?xml version=\"1.0\"?>" + "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\" /></PidOptions>");
                            // FLAG_ACTIVITY_FORWARD_RESULT makes the next activity return its
                            // result to whoever started this one, since this activity finishes
                            // right after.
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                            // Removes this screen from the back stack, so going back from
                            // biometric capture skips the OTP entry.
                            finish();
                        } else {
                            new util().snackBar(Parentlayoutes, response.body().getMessage() + "", AllString.SnackBarBackGroundColor);
                        }
                    } else {
                        new util().snackBar(Parentlayoutes, "" + response.body().getMessage(), AllString.SnackBarBackGroundColor);

                    }
                } else {

                    new util().snackBar(Parentlayoutes, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                }

            }

            @Override
            public void onFailure(Call<GetEkycInputOtpModel> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(Parentlayoutes, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);

            }
        });

    }
    /**
     * Shows the submit button as active whenever any text is present; the exact length of 7 is
     * enforced separately in the click handler.
     */
    private void isAllInputValid() {

        if (!TextUtils.isEmpty(otpView.getText().toString())) {
            btn_submit.setClickable(true);
            btn_submit.setBackgroundResource(R.drawable.layout_button_bg);
        } else {
            btn_submit.setClickable(false);
            btn_submit.setBackgroundResource(R.drawable.curve_rect_gray);
        }

    }
    @SuppressLint("SetTextI18n")
    public void init() {
        Parentlayoutes=findViewById(R.id.Parentlayoutes);
        txt_resend=findViewById(R.id.text_resned);
        text_no=findViewById(R.id.text_no);
        btn_submit=findViewById(R.id.btn_submit);
        cross=findViewById(R.id.cross);
        otpView=findViewById(R.id.otp_view_);
        logo_appHeader=findViewById(R.id.logo_appHeader);

        // Loads the header logo from the URL held by AuthorizedSingleton, showing the bundled logo
        // until it arrives.
        Glide.with(context).load(AuthorizedSingleton.getInstance().getAndroidlogourl())
                .apply(new RequestOptions().placeholder(R.drawable.aeps_logo))
                .into(logo_appHeader);

        // The phone number comes from the "mobilenumber" intent extra and prints as "null" if it
        // is absent.
        text_no.setText("A text message with a 7-digit \nverification code was just \nsent to "+getIntent().getStringExtra("mobilenumber"));
    }

    @Override
    public void onBackPressed() {
        // Back does not close the activity directly; leaving is routed through the shared
        // confirmation dialog, the same one the cross button uses.
        new util().confirmationDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterekyc_otp);
        if (getSupportActionBar() != null) {
            // The action bar is configured and then hidden, so the layout's own header and cross
            // view stand in for it.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }

        init();
        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                new util().hideKeyBoard(otpView, EnterekycOtpActivity.this);
                // Re-evaluates the submit button once the OtpView reports the code complete, after
                // hiding the keyboard.
                isAllInputValid();
            }
        });
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new util().confirmationDialog(EnterekycOtpActivity.this);

            }
        });
        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetResendOtpnInput();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a 6-character entry reaches the snackbar here even though
                // isAllInputValid has made the button clickable.
                if (otpView.getText().toString().length() == 7) {
                    getInputOtp();
                } else {
                    new util().snackBar(Parentlayoutes, "Please Enter Otp First", AllString.SnackBarBackGroundColor);
                }
            }
        });
        // Applies the initial state, so with an empty OtpView the button starts grey and
        // unclickable.
        isAllInputValid();

    }
}
