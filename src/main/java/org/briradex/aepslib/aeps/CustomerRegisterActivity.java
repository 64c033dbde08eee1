/*
 * Reads the customer's mobile number from the "edit_mobile_verify" extra and shows it. A tap on
 * the register button sends that number, the typed name, and the BC id and keys from
 * AuthorizedSingleton to the gateway. Only a "000" reply leaves the screen; other replies and
 * failures stay on it as snackbars. Leaving, on success or on back, goes through
 * backToMobileNumber, which starts a fresh mobile-number screen and finishes this one.
 */
package org.briradex.aepslib.aeps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.briradex.aepslib.R;
import org.briradex.aepslib.aeps.Aadharpay.CustomerRegistrationActivity;
import org.briradex.aepslib.apiService.Body.AepsCustRegistrationBody;
import org.briradex.aepslib.apiService.DataModel.GetAepsCustRegistrationModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;

/**
 * Registers a customer whose mobile number the gateway does not know, then returns to the mobile
 * number screen it came from ("fromInside") so that the number is looked up again.
 */
public class CustomerRegisterActivity extends AppCompatActivity {

    private Context context = this;
    private LinearLayout ParentLayout;
    private EditText edit_customer_name;
    /**
     * Set once in onCreate; null if the extra was missing, and then sent as null in the request.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_register);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ParentLayout = findViewById(R.id.ParentLayout);
        edit_customer_name = findViewById(R.id.edit_customer_name);
        TextView tv_custMobileNo = findViewById(R.id.tv_custMobileNo);
        Button btn_register = findViewById(R.id.btn_register);
        mobile = getIntent().getStringExtra("edit_mobile_verify");
        tv_custMobileNo.setText(mobile);

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are trimmed, so a name of only spaces counts as empty and no request is
                // made.
                String name = edit_customer_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    new util().snackBar(ParentLayout, "Please enter customer's name!", AllString.SnackBarBackGroundColor);
                } else {
                    register(name);
                }
            }
        });
    }

    private void register(String name) {
        // The dialog is dismissed by whichever callback runs.
        final Dialog dialog = new util().showDialog(context);
        AepsCustRegistrationBody body = new AepsCustRegistrationBody();
        body.setBcId(AuthorizedSingleton.getInstance().getBcId());
        body.setCustno(mobile);
        body.setCustName(name);
        body.setSaltkey(AuthorizedSingleton.getInstance().getSaltkey());
        body.setSecretkey(AuthorizedSingleton.getInstance().getSecretkey());
        RetroClient.getApiService("https://uat.paygate.example/AEPS/").getAepsCustRegistration(body).enqueue(new Callback<ArrayList<GetAepsCustRegistrationModel>>() {
            @Override
            public void onResponse(Call<ArrayList<GetAepsCustRegistrationModel>> call, Response<ArrayList<GetAepsCustRegistrationModel>> response) {
                dialog.dismiss();
                // Any status other than 200, or a missing or empty list, is a server error; only
                // the first element of the reply is read.
                if (response.code() != 200 || response.body() == null || response.body().isEmpty()) {
                    new util().snackBar(ParentLayout, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                } else if ("000".equalsIgnoreCase(response.body().get(0).getStatusCode())) {
                    // The "" + shows a null message as "null" rather than throwing.
                    Toast.makeText(context, "" + response.body().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                    backToMobileNumber();
                } else {
                    new util().snackBar(ParentLayout, "" + response.body().get(0).getMessage(), AllString.SnackBarBackGroundColor);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<GetAepsCustRegistrationModel>> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(ParentLayout, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }
        });
    }

    /**
     * The Airtel services come with "AepsIntent" (MobileVerifyActivity), Aadhaar Pay without it
     * (CustomerRegistrationActivity).
     */
    private void backToMobileNumber() {
        String aepsIntent = getIntent().getStringExtra("AepsIntent");
        // For example, with AepsIntent "IciciCashDepositActivity" MobileVerifyActivity opens; with
        // no AepsIntent, CustomerRegistrationActivity opens.
        Intent intent = new Intent(context, aepsIntent == null ? CustomerRegistrationActivity.class : MobileVerifyActivity.class);
        // The extra is passed on even when null, so the next screen gets the same AepsIntent and
        // TransactionType that this one received.
        intent.putExtra("AepsIntent", aepsIntent);
        intent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
        intent.putExtra("fromInside", true);
        startActivity(intent);
        // finish removes this screen, so back from the new mobile-number screen does not return
        // here.
        finish();
        overridePendingTransition(R.anim.close1, R.anim.close2);
    }

    @Override
    public void onBackPressed() {
        // Back does not just close: it reopens the mobile-number screen the same way a successful
        // registration does.
        backToMobileNumber();
    }
}
