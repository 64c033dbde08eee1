/*
 * Builds a fixed screen from session data: the white toolbar title, the three wallet balances, and
 * the shop name and mobile number, then waits for OK. OK sends one registration request built only
 * from UserSession2 fields, encrypted, with the encrypted user data alongside, through the fourth
 * Retrofit instance. The reply decides what happens next. A non-200 code or empty body shows the
 * no-internet text, any decoded body is shown as a toast, and a SUCCESS status reopens
 * BbpsTransactionActivity and closes this screen.
 */
package com.lanbefen.bbps.registration;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.bbps.bbpsTransaction.BbpsTransactionActivity;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.norvevio.R;

/**
 * Opened from the BBPS screen when the server reports that the agent is not registered for BBPS.
 * It registers the logged-in retailer (shop name, mobile number, e-mail) as a BBPS agent and then
 * opens the BBPS screen afresh, which finds the agent registered.
 */
public class BBPSRegistrationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbps_registration);

        String title = "BBPS Registration";
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        SpannableString s = new SpannableString(title);
        // The span runs from 0 to the title's length, so the whole toolbar title is drawn white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        ((TextView) findViewById(R.id.txtHeader)).setText(title);
        ((TextView) findViewById(R.id.txtToolbarBalance)).setText("RCH : \u20B9 " + String.format("%.2f", UserSession2.rchBalance) + "\nDMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));

        ((TextView) findViewById(R.id.txtShopName)).setText("Shop Name: " + UserSession2.shopName);
        ((TextView) findViewById(R.id.txtMobileNumber)).setText("Mobile No: " + UserSession2.mobileNumber);

        ((Button) findViewById(R.id.btnOK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
    }

    /**
     * Every field comes from UserSession2, which must already hold them when this screen opens,
     * because nothing shown here can be edited.
     */
    private void register() {
        try {
            JSONObject request = new JSONObject();
            request.put("UserName", UserSession2.userName);
            request.put("ShopName", UserSession2.shopName);
            request.put("MobileNumber", UserSession2.mobileNumber);
            request.put("EmailID", UserSession2.email);
            // The JSON is encrypted as one string and sent with the separately encrypted user
            // data. An exception while building or encrypting lands in the catch below, and no
            // request is sent.
            RechargeApi.fourthRetrofit.create(RechargeApi.class)
                    .registerBbpsAgent(new AesCrypto().encrypt(request.toString()), new UserDataEncryptor().encryptUserData())
                    .enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            // A non-200 code or missing body stops here with the no-internet text,
                            // before any decryption is tried.
                            if (response.code() != 200 || response.body() == null) {
                                Toast.makeText(BBPSRegistrationActivity.this, ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The body is decrypted and shown whatever the status, so the server's
                            // failure text reaches the user too.
                            String message = new AesCrypto().decrypt(response.body().getBody());
                            Toast.makeText(BBPSRegistrationActivity.this, message, Toast.LENGTH_LONG).show();
                            // Only a status equal to SUCCESS, in any letter case, moves on;
                            // otherwise the user stays here and can press OK again.
                            if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                // With CLEAR_TOP, if a BbpsTransactionActivity is already in the
                                // task, the screens above it, this one included, are closed and
                                // the BBPS screen is shown again instead of a second copy being
                                // stacked.
                                startActivity(new Intent(BBPSRegistrationActivity.this, BbpsTransactionActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            // Retrofit calls this for a network failure or a reply it cannot
                            // convert, and both show the fetch-error text.
                            Toast.makeText(BBPSRegistrationActivity.this, ErrorMessages.fetchErrorMessage, Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without registering.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
