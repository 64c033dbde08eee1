/*
 * Takes a customer's mobile number, looks the customer up on the server, and routes on the status
 * code of the first returned record. A click checks the number and calls customerDetails. Its
 * Retrofit callback dismisses the progress dialog, then opens a transaction screen, opens
 * CustomerRegisterActivity, or shows a snackbar. The "AepsIntent" value read in onCreate is kept
 * in aepsIntent and passed on unchanged as both "TransactionType" and "AepsIntent". After either
 * hand-off this screen finishes, so back never returns here.
 */
package org.briradex.aepslib.aeps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.briradex.aepslib.R;
import org.briradex.aepslib.aeps.CashDeposite.IciciCashDepositActivity;
import org.briradex.aepslib.aeps.airtelaeps.Airtelbalanceinquiryactivity;
import org.briradex.aepslib.aeps.airtelaeps.Airtelcashwithdrawlactivity;
import org.briradex.aepslib.apiService.Body.AepsCustomersDetailsbyMobileBody;
import org.briradex.aepslib.apiService.DataModel.GetCustomersDetailsbyMobileModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;

/**
 * Customer step of the Airtel services, after the BC's verification, and of the cash deposit: the
 * customer's mobile number is looked up and a known customer goes on to the service named by
 * "AepsIntent" (balance enquiry / mini statement, cash withdrawal or cash deposit); an unknown one
 * is registered first.
 */
public class MobileVerifyActivity extends AppCompatActivity {

    /**
     * PID options XML passed unchanged to the next transaction screen under the "IciciPidData"
     * extra; this class never reads or sends it itself.
     */
    private static final String PID_OPTIONS = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";

    /**
     * Set to this when the activity is constructed. It is used for the progress dialog and for
     * building intents inside the callback, where "this" would be the anonymous Callback.
     */
    private Context context = this;
    private Button btn_proceed;
    private EditText edit_mobile_verify;
    private LinearLayout ParentLayout;
    /**
     * Null when the caller sent no "AepsIntent" extra. A null value still routes a known customer
     * to the balance screen, because the ternary below falls through to its last branch.
     */
    private String aepsIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_registration);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        btn_proceed = findViewById(R.id.btn_proceed);
        edit_mobile_verify = findViewById(R.id.edit_mobile_verify);
        ParentLayout = findViewById(R.id.ParentLayout);
        aepsIntent = getIntent().getStringExtra("AepsIntent");

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed before the length check, so "98765 43210" counts as 10
                // characters. Only the length is checked: any 10 characters, including letters,
                // pass to customerDetails.
                String mobile = edit_mobile_verify.getText().toString().replace(" ", "");
                if (mobile.length() == 10) {
                    customerDetails(mobile);
                } else {
                    new util().snackBar(ParentLayout, "Please enter customer's 10 digit mobile number!", AllString.SnackBarBackGroundColor);
                }
            }
        });

        // The "fromInside" extra defaults to false, so the prompt appears only when the caller
        // sets it to true.
        if (getIntent().getBooleanExtra("fromInside", false)) {
            new util().snackBar(ParentLayout, "Please Enter Customer Mobile Number!", AllString.SnackBarBackGroundColor);
        }
    }

    /**
     * Sends the BC id and keys from AuthorizedSingleton together with the mobile number. The
     * outcome arrives asynchronously in the callback, so nothing after enqueue can rely on the
     * result.
     */
    private void customerDetails(final String mobile) {
        // The dialog is shown before the call and dismissed first in both onResponse and
        // onFailure, so it closes whatever the outcome.
        final Dialog dialog = new util().showDialog(context);
        AepsCustomersDetailsbyMobileBody body = new AepsCustomersDetailsbyMobileBody();
        body.setBcId(AuthorizedSingleton.getInstance().getBcId());
        body.setCustno(mobile);
        body.setSaltkey(AuthorizedSingleton.getInstance().getSaltkey());
        body.setSecretkey(AuthorizedSingleton.getInstance().getSecretkey());
        RetroClient.getApiService("https://uat.paygate.example/AEPS/").getCustomersDetailsbyMobile(body).enqueue(new Callback<ArrayList<GetCustomersDetailsbyMobileModel>>() {
            @Override
            public void onResponse(Call<ArrayList<GetCustomersDetailsbyMobileModel>> call, Response<ArrayList<GetCustomersDetailsbyMobileModel>> response) {
                dialog.dismiss();
                // Any status other than 200, including other 2xx codes, counts as a server error
                // and the body is not read.
                if (response.code() != 200) {
                    new util().snackBar(ParentLayout, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                } else if (response.body() == null || response.body().isEmpty()) {
                    new util().snackBar(ParentLayout, "Data not found!", AllString.SnackBarBackGroundColor);
                } else if ("001".equalsIgnoreCase(response.body().get(0).getStatusCode())) {
                    // "IciciCashDepositActivity" opens the deposit screen and
                    // "AirtelCashWithdrawActivity" opens the withdrawal screen. Any other value,
                    // null included, opens Airtelbalanceinquiryactivity.
                    Intent intent = new Intent(context, "IciciCashDepositActivity".equals(aepsIntent) ? IciciCashDepositActivity.class
                            : "AirtelCashWithdrawActivity".equals(aepsIntent) ? Airtelcashwithdrawlactivity.class : Airtelbalanceinquiryactivity.class);
                    intent.putExtra("TransactionType", aepsIntent);
                    intent.putExtra("AepsIntent", aepsIntent);
                    intent.putExtra("customerName", response.body().get(0).getCustName());
                    intent.putExtra("IciciPidData", PID_OPTIONS);
                    intent.putExtra("edit_mobile_verify", mobile);
                    startActivity(intent);
                    finish();
                    new util().OpenActivityAnimation(MobileVerifyActivity.this);
                } else if ("002".equalsIgnoreCase(response.body().get(0).getStatusCode())) {
                    Intent intent = new Intent(context, CustomerRegisterActivity.class);
                    intent.putExtra("edit_mobile_verify", mobile);
                    intent.putExtra("TransactionType", aepsIntent);
                    intent.putExtra("AepsIntent", aepsIntent);
                    startActivity(intent);
                    finish();
                    new util().OpenActivityAnimation(MobileVerifyActivity.this);
                } else {
                    // Any other status shows the server message. Concatenating with "" turns a
                    // null message into the text "null" instead of throwing.
                    new util().snackBar(ParentLayout, "" + response.body().get(0).getMessage(), AllString.SnackBarBackGroundColor);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<GetCustomersDetailsbyMobileModel>> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(ParentLayout, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }
        });
    }

    /**
     * Replaces the default back action with a confirmation dialog. super is not called, so the
     * activity stays open unless that dialog closes it.
     */
    @Override
    public void onBackPressed() {
        new util().confirmationDialog(this);
    }
}
