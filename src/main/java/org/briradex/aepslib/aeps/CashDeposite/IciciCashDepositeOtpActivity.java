/*
 * Takes the six-digit OTP for a cash deposit, checks it with the server and, if it is accepted,
 * sends the final deposit and opens the receipt screen. Account, amount, mobile and transaction
 * ids arrive as intent extras from the previous step. Each request reads them from getIntent(), so
 * a resend that rewrites those extras changes what the later validation and deposit calls send.
 * Submitting runs two calls in series: the OTP check returns the beneficiary name and bank RRN,
 * which the deposit call then carries. The resend link is gated by a countdown and a flag shared
 * with the click handler.
 */
package org.briradex.aepslib.aeps.CashDeposite;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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

import java.util.Timer;
import java.util.TimerTask;

import org.briradex.aepslib.R;
import org.briradex.aepslib.apiService.Body.CashDepositeOtpBody;
import org.briradex.aepslib.apiService.Body.CashDepositefinal;
import org.briradex.aepslib.apiService.Body.CashDepostieInputBody;
import org.briradex.aepslib.apiService.DataModel.CashDeposoteDataModel;
import org.briradex.aepslib.apiService.DataModel.CashDepositeOtpModel;
import org.briradex.aepslib.apiService.DataModel.GetIciciBalInquiryDataModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;

/**
 * Implements OnClickListener itself so the Next button and the resend link share one onClick,
 * dispatched by view id; the close icon uses its own listener.
 */
public class IciciCashDepositeOtpActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout Next_btn_otp;
    private RelativeLayout ParentLayout_otp;
    private ImageView logo_appHeader;
    private View cross, tittlebar;
    /**
     * Holds the activity itself and is used as the Glide context when loading the header logo.
     */
    private Context context = this;
    private TextView text_no_verificaion, text_resned_otp;
    private OtpView otpView_one;
    /**
     * True from the start of a resend countdown until its onFinish; read by the 10-second timer in
     * onClick so it does not re-enable the link while the countdown is shown.
     */
    private boolean resendCountdownRunning = false;


    /**
     * Validates the entered OTP against the transaction ids held in the extras. The caller passes
     * an already-shown dialog, and every callback branch dismisses it first. Only status "000"
     * chains into the deposit call, passing the first data entry's beneficiary name and bank RRN.
     * Any other status shows the server message, and a non-200 code shows a generic server error.
     */
    private void CashDepositeOtpApi(Dialog dialog) {
        final CashDepositeOtpBody cashDepositeOtpBody = new CashDepositeOtpBody();
        // The "" + prefix is Java string concatenation, so a missing extra is sent as the text
        // "null" rather than as a null field.
        cashDepositeOtpBody.setAccountNumber("" + getIntent().getStringExtra("Account_no"));
        cashDepositeOtpBody.setAmount("" + getIntent().getStringExtra("Amount"));
        cashDepositeOtpBody.setBcid("" + AuthorizedSingleton.getInstance().getBcId());
        cashDepositeOtpBody.setCdPkId("" + getIntent().getStringExtra("cdpkid"));
        cashDepositeOtpBody.setFingpayTransactionId("" + getIntent().getStringExtra("fingpaytransactionid"));
        cashDepositeOtpBody.setMHreferid("" + getIntent().getStringExtra("merchanttranid"));
        // The IIN is a fixed value in code, sent unchanged in all three requests on this screen.
        cashDepositeOtpBody.setIin("508534");
        cashDepositeOtpBody.setMobileNumber("" + getIntent().getStringExtra("mobilenumber"));
        // The OTP is sent as typed, without trim, while the deposit call sends it trimmed.
        cashDepositeOtpBody.setOtp(otpView_one.getText().toString());
        RetroClient.getApiService("https://uat.aeps-service.example/aeps/").getIcicICashDepositeVaildateOtp(cashDepositeOtpBody).enqueue(new Callback<CashDepositeOtpModel>() {
            @Override
            public void onFailure(Call<CashDepositeOtpModel> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(ParentLayout_otp, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }

            @Override
            public void onResponse(Call<CashDepositeOtpModel> call, Response<CashDepositeOtpModel> response) {
                dialog.dismiss();
                if (response.code() == 200) {
                    if (response.body().getStatuscode().equals("000")) {
                        // This local dialog shadows the parameter: the one dismissed above
                        // belonged to validation, and this new one is handed to the deposit call,
                        // which dismisses it.
                        Dialog dialog = new util().showDialog(IciciCashDepositeOtpActivity.this);
                        cashDeopisteApi(dialog, "" + response.body().getData().get(0).getBeneficiaryname(), "" + response.body().getData().get(0).getBankrrn());
                    } else {
                        new util().snackBar(ParentLayout_otp, "" + response.body().getMessage(), AllString.SnackBarBackGroundColor);
                    }
                } else {
                    new util().snackBar(ParentLayout_otp, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                }
            }
        });
    }

    /**
     * Asks for a new deposit OTP with the same details as the deposit form. On "000" the new
     * transaction ids replace this screen's extras, so validation and the deposit use the new
     * transaction, and the resend countdown restarts; the OTP field is left as it is.
     */
    private void CashDepositeResendOtpApi(Dialog dialog) {
        final CashDepostieInputBody cashDepositeOtpBody = new CashDepostieInputBody();
        cashDepositeOtpBody.setAccountNumber("" + getIntent().getStringExtra("Account_no"));
        cashDepositeOtpBody.setAmount("" + getIntent().getStringExtra("Amount"));
        cashDepositeOtpBody.setBcid("" + AuthorizedSingleton.getInstance().getBcId());
        cashDepositeOtpBody.setIin("508534");
        cashDepositeOtpBody.setMobileNumber("" + getIntent().getStringExtra("mobilenumber"));
        RetroClient.getApiService("https://uat.aeps-api.example/aeps/").getIcicICashDepositeOtp(cashDepositeOtpBody).enqueue(new Callback<CashDeposoteDataModel>() {
            @Override
            public void onFailure(Call<CashDeposoteDataModel> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(ParentLayout_otp, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }

            @Override
            public void onResponse(Call<CashDeposoteDataModel> call, Response<CashDeposoteDataModel> response) {
                dialog.dismiss();
                if (response.code() == 200) {
                    if (response.body().getStatuscode().equals("000")) {
                        // The new ids are written into this activity's own intent so that later
                        // getIntent() reads in validation and deposit see them. The account,
                        // amount and mobile extras are kept as they were.
                        getIntent().putExtra("fingpaytransactionid", "" + response.body().getData().get(0).getFingpaytransactionid());
                        getIntent().putExtra("cdpkid", "" + response.body().getData().get(0).getCdpkid());
                        getIntent().putExtra("merchanttranid", "" + response.body().getData().get(0).getMerchanttranid());
                        // The countdown starts only after a successful resend; on failure the link
                        // state is left to the 10-second timer in onClick.
                        ResendButtonTimer();
                    } else {
                        new util().snackBar(ParentLayout_otp, "" + response.body().getMessage(), AllString.SnackBarBackGroundColor);
                    }
                } else {
                    new util().snackBar(ParentLayout_otp, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                }
            }
        });
    }

    /**
     * Disables the resend link and greys it for 20 seconds, showing the seconds left on each
     * 1-second tick, then restores the label, colour and enabled state. Each call starts a new
     * CountDownTimer that is not stored or cancelled.
     */
    private void ResendButtonTimer() {
        resendCountdownRunning = true;
        text_resned_otp.setEnabled(false);
        text_resned_otp.setTextColor(getResources().getColor(R.color.bhartgray));
        CountDownTimer cT = new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, for example 14,600 ms left gives
                // 14,600 / 1000 = 14, shown as "RESEND IN 14".
                text_resned_otp.setText("RESEND IN " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                {
                    // The flag is cleared as the link is re-enabled, so the pending 10-second
                    // timer's check and this reset agree on the link's state.
                    resendCountdownRunning = false;
                    text_resned_otp.setText("RESEND OTP");
                    text_resned_otp.setEnabled(true);
                    text_resned_otp.setTextColor(Color.parseColor("#343352"));
                }
            }
        };
        cT.start();
    }

    /**
     * Sends the final deposit. Account, amount and ids come from the extras, the BC id and keys
     * from AuthorizedSingleton, and the beneficiary name and RRN from the validation response,
     * together with the device IP and the trimmed OTP. On "000" it builds the receipt intent from
     * the first data item and finishes this screen; otherwise it shows the server message or a
     * generic error.
     */
    private void cashDeopisteApi(Dialog dialog, String Benename, String rrn) {
        final CashDepositefinal cashDeposite = new CashDepositefinal();
        cashDeposite.setAccountNumber("" + getIntent().getStringExtra("Account_no"));
        cashDeposite.setAmount("" + getIntent().getStringExtra("Amount"));
        cashDeposite.setBcId("" + AuthorizedSingleton.getInstance().getBcId());
        cashDeposite.setSaltkey("" + AuthorizedSingleton.getInstance().getSaltkey());
        cashDeposite.setSecretkey("" + AuthorizedSingleton.getInstance().getSecretkey());
        cashDeposite.setRrn("" + rrn);
        cashDeposite.setBenename("" + Benename);
        cashDeposite.setCdpkid("" + getIntent().getStringExtra("cdpkid"));
        cashDeposite.setFingpayid("" + getIntent().getStringExtra("fingpaytransactionid"));
        cashDeposite.setIin("508534");
        cashDeposite.setIp(new util().getIp(IciciCashDepositeOtpActivity.this));
        cashDeposite.setOtp("" + otpView_one.getText().toString().trim());
        cashDeposite.setPhone1("" + getIntent().getStringExtra("mobilenumber"));
        // The stan field carries the merchanttranid extra, the same value sent as the reference id
        // in the validation request.
        cashDeposite.setStan("" + getIntent().getStringExtra("merchanttranid"));
        RetroClient.getApiService("https://uat.aeps-service.example/aeps/").getIciciCashDepostie(cashDeposite).enqueue(new Callback<GetIciciBalInquiryDataModel>() {
            @Override
            public void onFailure(Call<GetIciciBalInquiryDataModel> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(ParentLayout_otp, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }

            @Override
            public void onResponse(Call<GetIciciBalInquiryDataModel> call, Response<GetIciciBalInquiryDataModel> response) {
                dialog.dismiss();
                if (response.code() == 200) {
                    if (response.body().getStatuscode().equals("000")) {
                        // The receipt extras mix fields from the response with values passed on
                        // from this screen's own intent (transaction type, customer name, PID
                        // data, mobile-verify flag) and the BC id from the singleton.
                        Intent intent = new Intent(IciciCashDepositeOtpActivity.this, IciciCashDepostieRecepit.class);
                        intent.putExtra("TransactionType", "" + getIntent().getStringExtra("TransactionType"));
                        intent.putExtra("StatusCode", "" + response.body().getStatuscode());
                        intent.putExtra("BankStatusCode", "" + response.body().getData().get(0).getBankstatuscode());
                        intent.putExtra("IIN", "" + response.body().getData().get(0).getIin());
                        intent.putExtra("StanNo", "" + response.body().getData().get(0).getStanNo());
                        intent.putExtra("RRN", "" + response.body().getData().get(0).getRrn());
                        intent.putExtra("TxnStatus", "" + response.body().getData().get(0).getTxnStatus());
                        intent.putExtra("Balance", "" + response.body().getData().get(0).getBalanceDetails());
                        intent.putExtra("customerNo", "" + response.body().getData().get(0).getCustno());
                        intent.putExtra("bcCode", "" + AuthorizedSingleton.getInstance().getBcId());
                        intent.putExtra("bcMobile", "" + response.body().getData().get(0).getBcmobile());
                        intent.putExtra("BCLocation", "" + response.body().getData().get(0).getBcloc());
                        intent.putExtra("bcEmail", "" + response.body().getData().get(0).getBcemail());
                        intent.putExtra("dateTime", "" + response.body().getData().get(0).getDt());
                        intent.putExtra("BCName", "" + response.body().getData().get(0).getBcname());
                        intent.putExtra("benificaryname", "" + Benename);
                        intent.putExtra("bankMessage", "" + response.body().getData().get(0).getBankmessage());
                        intent.putExtra("customeraadharno", "" + response.body().getData().get(0).getCustomeraadharno());
                        intent.putExtra("customerName", "" + getIntent().getStringExtra("customerName"));
                        intent.putExtra("IciciPidData", "" + getIntent().getStringExtra("IciciPidData"));
                        intent.putExtra("edit_mobile_verify", "" + getIntent().getStringExtra("edit_mobile_verify"));
                        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the
                        // receipt, so a result the receipt sets goes to whoever started this
                        // screen, which finishes next.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        finish();
                        // The transition animation is applied after startActivity and finish.
                        new util().OpenActivityAnimation(IciciCashDepositeOtpActivity.this);
                    } else {
                        new util().snackBar(ParentLayout_otp, "" + response.body().getMessage(), AllString.SnackBarBackGroundColor);
                    }
                } else {
                    new util().snackBar(ParentLayout_otp, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        Next_btn_otp = findViewById(R.id.Next_btn_otp);
        text_resned_otp = findViewById(R.id.text_resned_otp);
        text_no_verificaion = findViewById(R.id.text_no_verfication);
        ParentLayout_otp = findViewById(R.id.ParentLayout_otp);
        otpView_one = findViewById(R.id.otp_view_one);
        cross = findViewById(R.id.cross);
        tittlebar = findViewById(R.id.titlebars);
        logo_appHeader = findViewById(R.id.logo_appHeader);
        text_resned_otp.setOnClickListener(this);
        Next_btn_otp.setOnClickListener(this);
        text_resned_otp.setOnClickListener(this);

        Glide.with(context).load(AuthorizedSingleton.getInstance().getAndroidlogourl()).apply(new RequestOptions().placeholder
                (R.drawable.aeps_logo)).into(logo_appHeader);
        text_no_verificaion.setText("A text message with a 6-digit \nverification code was just \nsent to " + getIntent().getStringExtra("mobilenumber"));
    }


    /**
     * Makes the Next button clickable and coloured when the OTP field has any text, otherwise
     * unclickable and grey. It runs at creation and when the OtpView reports completion, while
     * onClick separately requires exactly six characters.
     */
    private void isAllInputValid() {
        if (!TextUtils.isEmpty(otpView_one.getText().toString())) {
            Next_btn_otp.setClickable(true);
            Next_btn_otp.setBackgroundResource(R.drawable.layout_button_bg);
        } else {
            Next_btn_otp.setClickable(false);
            Next_btn_otp.setBackgroundResource(R.drawable.curve_rect_gray);
        }
    }

    @Override
    public void onBackPressed() {
        // Back shows the shared confirmation dialog, as the close icon does, instead of leaving
        // the screen at once.
        new util().confirmationDialog(IciciCashDepositeOtpActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Example: "12345" has 5 characters, so the snackbar is shown and no request is sent;
        // "123456" shows the progress dialog and starts validation.
        if (v.getId() == R.id.Next_btn_otp) {
            if (otpView_one.getText().toString().length() == 6) {
                Dialog dialog = new util().showDialog(IciciCashDepositeOtpActivity.this);
                CashDepositeOtpApi(dialog);
            } else
                new util().snackBar(ParentLayout_otp, "Please Fill OTP First!", AllString.SnackBarBackGroundColor);
        } else if (v.getId() == R.id.text_resned_otp) {
            // The progress dialog is passed to the resend call, which dismisses it in both its
            // failure and response callbacks.
            Dialog dialog = new util().showDialog(IciciCashDepositeOtpActivity.this);
            CashDepositeResendOtpApi(dialog);
            // TimerTask runs off the main thread, so the view change is posted back with
            // runOnUiThread. The link is enabled again after 10 seconds whether or not the resend
            // call has finished, unless the resend countdown is running.
            final Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    // Cancelling the Timer inside its own one-shot task ends the timer's thread
                    // once the task has run.
                    t.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!resendCountdownRunning) {
                                text_resned_otp.setEnabled(true);
                            }
                        }
                    });
                }
            }, 10000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icici_cash_deposite_otp);
        // The action bar, if the theme provides one, is hidden, and the layout's own header with
        // logo and close icon is used instead.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }
        // init must run before the listeners below are set, since it binds cross and otpView_one.
        init();
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new util().confirmationDialog(IciciCashDepositeOtpActivity.this);
            }
        });

        otpView_one.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                // When all OTP digits are entered the keyboard is hidden and the Next button state
                // is refreshed.
                new util().hideKeyBoard(otpView_one, IciciCashDepositeOtpActivity.this);
                isAllInputValid();
            }
        });
        // Sets the starting button state, so with an empty field Next begins grey and unclickable.
        isAllInputValid();
    }

}
