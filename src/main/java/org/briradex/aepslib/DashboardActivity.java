/*
 * Copies the caller's credentials and the agent's location into the shared AuthorizedSingleton,
 * where later screens such as CustomerRegisterActivity read them. The service buttons stay hidden
 * until getAuthorizedClient gets status "000", which is also when the device id, logo URL and
 * amount limits are stored. The OTP-gated buttons go through startAirtelService, which either
 * opens the mobile-number screen at once or first requests an OTP. The two public static strings
 * carry the chosen mode and the access token between screens. Each exit (close button, back, a
 * rejected or failed gateway call) goes through finishWithResult.
 */
package org.briradex.aepslib;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.briradex.aepslib.aeps.Aadharpay.CustomerRegistrationActivity;
import org.briradex.aepslib.aeps.Ekyc.AadhaarPanInput;
import org.briradex.aepslib.aeps.MobileVerifyActivity;
import org.briradex.aepslib.aeps.airtelaeps.AirtelOtpscreenactivity;
import org.briradex.aepslib.apiService.Body.AepsAuthorizedClientBody;
import org.briradex.aepslib.apiService.Body.AirtelAepsOtpBody;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsOtpModel;
import org.briradex.aepslib.apiService.DataModel.GetAuthorizedClientModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;

/**
 * AEPS hub. It takes the BC's keys and ids from the launching intent, asks the AEPS gateway for
 * the client's details (registered device, logo, amount limits) and then offers the services:
 * balance enquiry, mini statement and cash withdrawal (after the BC's Airtel OTP and fingerprint
 * verification), Aadhaar Pay, cash deposit and eKYC. When it closes it returns "StatusCode" and
 * "Message" to its caller.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * "BE" or "MS": whether Airtelbalanceinquiryactivity runs a balance enquiry or a mini
     * statement.
     */
    public static String toCheckBEMS = "";
    /**
     * Airtel access token from the BC's fingerprint verification; empty until then.
     */
    public static String accesstokenAirtel = "";

    /**
     * Screen names passed on as the "AepsIntent" or "activityName" extra; balance enquiry and mini
     * statement share the balance name and are told apart only by toCheckBEMS.
     */
    private static final String AIRTEL_BALANCE = "AirtelBalanceInquiryActivity";
    private static final String AIRTEL_CASH = "AirtelCashWithdrawActivity";

    private Context context = this;
    private LinearLayout ParentLayout, layoutServices;
    private ImageView logo_appHeader;
    /**
     * Both start null and are sent back by finishWithResult; statusCode is set only from a parsed
     * gateway reply, so a result sent before one arrives carries a null StatusCode.
     */
    private String statusCode;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_dashboard);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ParentLayout = findViewById(R.id.ParentLayout);
        layoutServices = findViewById(R.id.layoutServices);
        logo_appHeader = findViewById(R.id.logo_appHeader);
        TextView tv_bcDetails = findViewById(R.id.tv_bcDetails);

        // The extras must reach the singleton before anything reads it: readLocation, the label
        // below and getAuthorizedClient all take their values from there. A missing extra is
        // stored as null.
        AuthorizedSingleton authorized = AuthorizedSingleton.getInstance();
        authorized.setSaltkey(getIntent().getStringExtra("saltKey"));
        authorized.setSecretkey(getIntent().getStringExtra("secretKey"));
        authorized.setBcId(getIntent().getStringExtra("BcId"));
        authorized.setUserId(getIntent().getStringExtra("UserId"));
        authorized.setEmailidBc(getIntent().getStringExtra("bcEmailId"));
        authorized.setPhoneBc(getIntent().getStringExtra("Phone1"));
        readLocation();
        // With missing extras the label reads "BC null : null", because string concatenation
        // prints null as text.
        tv_bcDetails.setText("BC " + authorized.getBcId() + " : " + authorized.getPhoneBc());

        findViewById(R.id.cross).setOnClickListener(this);
        findViewById(R.id.btn_balance_enquiry).setOnClickListener(this);
        findViewById(R.id.btn_mini_statement).setOnClickListener(this);
        findViewById(R.id.btn_cash_withdrawal).setOnClickListener(this);
        findViewById(R.id.btn_aadhaar_pay).setOnClickListener(this);
        findViewById(R.id.btn_cash_deposit).setOnClickListener(this);
        findViewById(R.id.btn_ekyc).setOnClickListener(this);
        // Hidden until the gateway accepts the client, so no service can start before the device
        // id and amount limits are in the singleton.
        layoutServices.setVisibility(View.GONE);

        // The progress dialog opened here is closed by whichever callback runs. "cpid" goes only
        // into the request body and is not kept in the singleton.
        getAuthorizedClient(new util().showDialog(context), getIntent().getStringExtra("cpid"));
    }

    /**
     * The agent's last known position, sent with eKYC and Airtel transactions.
     */
    private void readLocation() {
        // Goes on when either permission is granted; with neither, the singleton keeps whatever
        // latitude and longitude it already held.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The GPS fix is preferred and the network provider is asked only when GPS has none. No
        // new fix is requested, so both can be null.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            // Coordinates are stored as decimal strings; a latitude of 12.97 is stored as "12.97".
            AuthorizedSingleton.getInstance().setLatitude(String.valueOf(location.getLatitude()));
            AuthorizedSingleton.getInstance().setLongitude(String.valueOf(location.getLongitude()));
        }
    }

    /**
     * Asks the gateway for the client's details. On "000" the services open; any other answer
     * closes the hub and returns the gateway's status to the caller.
     */
    private void getAuthorizedClient(final Dialog dialog, String cpid) {
        AepsAuthorizedClientBody body = new AepsAuthorizedClientBody();
        body.setBcId(AuthorizedSingleton.getInstance().getBcId());
        body.setCpid(cpid);
        body.setUserid(AuthorizedSingleton.getInstance().getUserId());
        body.setSaltkey(AuthorizedSingleton.getInstance().getSaltkey());
        body.setSecretkey(AuthorizedSingleton.getInstance().getSecretkey());
        RetroClient.getApiService("https://uat.paygate.example/AEPS/").getAuthorizedClientApi(body).enqueue(new Callback<ArrayList<GetAuthorizedClientModel>>() {
            @Override
            public void onResponse(Call<ArrayList<GetAuthorizedClientModel>> call, Response<ArrayList<GetAuthorizedClientModel>> response) {
                dialog.dismiss();
                // An HTTP error, a missing body or an empty list all close the hub. statusCode has
                // not been set on this path, so the caller gets a null StatusCode and this
                // message.
                if (response.code() != 200 || response.body() == null || response.body().isEmpty()) {
                    message = "Server Error.Please try again later";
                    finishWithResult(RESULT_CANCELED);
                    return;
                }
                // Only the first element of the reply list is read.
                GetAuthorizedClientModel client = response.body().get(0);
                statusCode = client.getStatusCode();
                message = client.getMessage();
                // Any status other than exactly "000", null included, closes the hub and returns
                // the gateway's own message.
                if (!"000".equals(statusCode)) {
                    finishWithResult(RESULT_CANCELED);
                    return;
                }
                AuthorizedSingleton authorized = AuthorizedSingleton.getInstance();
                authorized.setDeviceid(client.getDeviceid());
                authorized.setAndroidlogourl(client.getAndroidlogourl());
                authorized.setMinAmount(client.getMiniamt());
                authorized.setMaxAmount(client.getMaxamt());
                // Glide shows the placeholder while the logo loads; the URL is read back from the
                // singleton just filled.
                Glide.with(context).load(authorized.getAndroidlogourl()).apply(new RequestOptions().placeholder(R.drawable.aeps_logo)).into(logo_appHeader);
                layoutServices.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ArrayList<GetAuthorizedClientModel>> call, Throwable t) {
                dialog.dismiss();
                // On a network failure statusCode also stays null.
                message = "Connection Problem.Please try again later.";
                finishWithResult(RESULT_CANCELED);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; an id that matches none of them does nothing.
        int id = v.getId();
        if (id == R.id.cross) {
            finishWithResult(RESULT_OK);
        } else if (id == R.id.btn_balance_enquiry) {
            // toCheckBEMS must be set before startAirtelService runs, because the next screen
            // reads this static value.
            toCheckBEMS = "BE";
            startAirtelService(AIRTEL_BALANCE);
        } else if (id == R.id.btn_mini_statement) {
            toCheckBEMS = "MS";
            startAirtelService(AIRTEL_BALANCE);
        } else if (id == R.id.btn_cash_withdrawal) {
            // Cash withdrawal leaves toCheckBEMS at whatever the last balance or statement tap
            // set.
            startAirtelService(AIRTEL_CASH);
        } else if (id == R.id.btn_aadhaar_pay) {
            Intent intent = new Intent(context, CustomerRegistrationActivity.class);
            // Only Aadhaar Pay sends "TransactionType"; CustomerRegisterActivity passes it back
            // unchanged when it returns to the mobile-number screen.
            intent.putExtra("TransactionType", "AadhaarPay");
            startActivity(intent);
            new util().OpenActivityAnimation(this);
        } else if (id == R.id.btn_cash_deposit) {
            // The depositor is looked up by mobile number first; the deposit form greets them by name.
            Intent intent = new Intent(context, MobileVerifyActivity.class);
            // Cash deposit opens the mobile-number screen directly, with no access-token check or
            // OTP.
            intent.putExtra("AepsIntent", "IciciCashDepositActivity");
            startActivity(intent);
            new util().OpenActivityAnimation(this);
        } else if (id == R.id.btn_ekyc) {
            startActivity(new Intent(context, AadhaarPanInput.class));
            new util().OpenActivityAnimation(this);
        }
    }

    /**
     * Airtel services need the BC's access token. Once it is held the customer's mobile number is
     * asked next; before that an OTP goes to the BC's phone and the OTP screen opens.
     */
    private void startAirtelService(final String activityName) {
        // A null or empty token leads to the OTP request. Because the field is static, a token
        // already set in this process skips it, even after the hub is reopened.
        if (accesstokenAirtel != null && !accesstokenAirtel.isEmpty()) {
            Intent intent = new Intent(context, MobileVerifyActivity.class);
            intent.putExtra("AepsIntent", activityName);
            startActivity(intent);
            new util().OpenActivityAnimation(this);
            return;
        }
        // Dismissed by either callback of the OTP request.
        final Dialog dialog = new util().showDialog(context);
        AirtelAepsOtpBody otpBody = new AirtelAepsOtpBody();
        otpBody.setBcId(AuthorizedSingleton.getInstance().getBcId());
        otpBody.setBcMobile(AuthorizedSingleton.getInstance().getPhoneBc());
        // The secret and salt keys go as separate call arguments; the + "" turns a null key into
        // the text "null".
        RetroClient.getApiService("https://203.0.113.10/Airtel/AePS_Gateway/").getAirtelAepsOtp(AuthorizedSingleton.getInstance().getSecretkey() + "", AuthorizedSingleton.getInstance().getSaltkey() + "", otpBody).enqueue(new Callback<AirtelAepsOtpModel>() {
            @Override
            public void onResponse(Call<AirtelAepsOtpModel> call, Response<AirtelAepsOtpModel> response) {
                dialog.dismiss();
                // Only HTTP 200 with status exactly "000" opens the OTP screen. That screen gets
                // the chosen service name and the verification token of the first entry in the
                // reply's data list.
                if (response.code() == 200 && response.body() != null && "000".equals(response.body().getStatuscode())) {
                    Intent intent = new Intent(context, AirtelOtpscreenactivity.class);
                    intent.putExtra("activityName", activityName);
                    intent.putExtra("verificationtoken", "" + response.body().getData().get(0).getVerificationtoken());
                    startActivity(intent);
                    new util().OpenActivityAnimation(DashboardActivity.this);
                } else {
                    // A failed OTP request keeps the user on the hub with a snackbar; nothing is
                    // returned to the caller.
                    new util().snackBar(ParentLayout, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                }
            }

            @Override
            public void onFailure(Call<AirtelAepsOtpModel> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(ParentLayout, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back counts as a normal close, like the cross button, and returns RESULT_OK with
        // whatever status and message the gateway gave.
        finishWithResult(RESULT_OK);
    }

    /**
     * Returns the gateway's status ("StatusCode", "Message") to the screen that opened the hub.
     */
    private void finishWithResult(int resultCode) {
        // The same two extras go out for RESULT_OK and RESULT_CANCELED; the caller tells the cases
        // apart by result code and StatusCode.
        Intent data = new Intent();
        data.putExtra("StatusCode", statusCode);
        data.putExtra("Message", message);
        setResult(resultCode, data);
        finish();
    }
}
