/*
 * Looks up a customer by a ten-digit mobile number and routes to the next screen based on the
 * result. onCreate wires a text watcher that formats the input as 3-3-4 digit groups and a proceed
 * button that strips the spaces, checks the length, and calls CustomersDetailsbyMobile. That
 * method posts the number together with the BC id and keys from AuthorizedSingleton, shows a
 * progress dialog while the call runs, and then opens the bank-selection screen for status "001"
 * or the registration screen for "002". Every other outcome stays on this screen and shows a
 * snackbar message.
 */
package org.briradex.aepslib.aeps.Aadharpay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.briradex.aepslib.R;
import org.briradex.aepslib.aeps.CustomerRegisterActivity;
import org.briradex.aepslib.apiService.Body.AepsCustomersDetailsbyMobileBody;
import org.briradex.aepslib.apiService.DataModel.GetCustomersDetailsbyMobileModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;

public class CustomerRegistrationActivity extends AppCompatActivity {

    private Context context = this;
    private Button btn_proceed;
    private EditText edit_mobile_verify;
    private ImageView AepsTypeLogo;
    private LinearLayout ParentLayout;
    private String intentData;
    /**
     * The proceed button acts only while this equals "Exist", ignoring case.
     */
    private String status = "Exist";


    /**
     * Expects editTextAfter to hold only the digits; the result comes back asynchronously on the
     * Retrofit callback. Every branch of onResponse and onFailure ends by dismissing the dialog
     * created here.
     */
    private void CustomersDetailsbyMobile(String editTextAfter) {
        final Dialog dialog = new util().showDialog(context);

        AepsCustomersDetailsbyMobileBody body = new AepsCustomersDetailsbyMobileBody();

        body.setBcId(AuthorizedSingleton.getInstance().getBcId());
        body.setCustno(editTextAfter);
        body.setSaltkey(AuthorizedSingleton.getInstance().getSaltkey());
        body.setSecretkey(AuthorizedSingleton.getInstance().getSecretkey());

        RetroClient.getApiService("https://uat.paygate.example/AEPS/").getCustomersDetailsbyMobile(body)
                .enqueue(new Callback<ArrayList<GetCustomersDetailsbyMobileModel>>() {
            @Override
            public void onResponse(Call<ArrayList<GetCustomersDetailsbyMobileModel>> call, Response<ArrayList<GetCustomersDetailsbyMobileModel>> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body() != null && !response.body().isEmpty()) {

                            // The status code is read only from the first list element. A null
                            // code throws, and the catch below turns that into the generic error
                            // snackbar.
                            if (response.body().get(0).getStatusCode().equalsIgnoreCase("001")) {
                                dialog.dismiss();

                                Intent intent = new Intent(context, AadhaarpayBankselectionActivity.class);
                                // The TransactionType extra received by this activity is passed on
                                // unchanged.
                                intent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
                                intent.putExtra("customerName", response.body().get(0).getCustName());
                                intent.putExtra("IciciPidData", "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>");
                                intent.putExtra("edit_mobile_verify", editTextAfter);
                                // FORWARD_RESULT lets the next activity return its result directly
                                // to whoever started this one, which matters because this screen
                                // finishes straight away.
                                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                startActivity(intent);
                                finish();
                                new util().OpenActivityAnimation(CustomerRegistrationActivity.this);

                            } else if (response.body().get(0).getStatusCode().equalsIgnoreCase("002")) {
                                dialog.dismiss();


                                Intent intent = new Intent(context, CustomerRegisterActivity.class);
                                intent.putExtra("edit_mobile_verify", editTextAfter);
                                intent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
                                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                startActivity(intent);
                                finish();
                                new util().OpenActivityAnimation(CustomerRegistrationActivity.this);

                            } else {
                                // Any other status code shows the server's own message; the
                                // empty-string prefix makes a null message display as the text
                                // "null" instead of throwing.
                                new util().snackBar(ParentLayout, "" + response.body().get(0).getMessage(), AllString.SnackBarBackGroundColor);

                            }
                        } else {
                            new util().snackBar(ParentLayout, "Data not found!", AllString.SnackBarBackGroundColor);

                        }
                    } else {
                        new util().snackBar(ParentLayout, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    new util().snackBar(ParentLayout, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                }


                // Runs after every onResponse path, including the snackbar and exception cases,
                // none of which dismiss the dialog earlier.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ArrayList<GetCustomersDetailsbyMobileModel>> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(ParentLayout, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);

            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it goes through a confirmation dialog instead.
        new util().confirmationDialog(CustomerRegistrationActivity.this);
    }

    private void init() {
        btn_proceed = findViewById(R.id.btn_proceed);
        edit_mobile_verify = findViewById(R.id.edit_mobile_verify);
        AepsTypeLogo = findViewById(R.id.AepsTypeLogo);
        ParentLayout = findViewById(R.id.ParentLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_registration);

        init();

        // The action bar is enabled for up-navigation but then hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }
        edit_mobile_verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The trimmed text drives the formatting, so a trailing space never counts toward
                // the length checks.
                String c = edit_mobile_verify.getText().toString().trim();
                // The listener is detached during the setText calls below so that changing the
                // text does not re-enter this method recursively; it is reattached afterwards.
                edit_mobile_verify.removeTextChangedListener(this);
                // A count of zero added characters means a deletion. For example, deleting the "6"
                // from "987 6" leaves "987 ", which trims to "987" (length 3). Setting the text to
                // "987" removes the dangling separator.
                if (i2 == 0) {
                    if (c.length() == 3 || c.length() == 7) {
                        edit_mobile_verify.setText(c);
                    }
                } else {
                    if (c.length() >= 1 && c.length() <= 10) {
                        // Typing "987" (length 3) becomes "987 ". Length 9 gets the same trailing
                        // space, which covers text that reaches nine characters by a paste.
                        if (c.length() == 3 || c.length() == 9) {
                            edit_mobile_verify.setText(c.substring(0, c.length()) + " ");
                        } else if (c.length() == 4 || c.length() == 8) {
                            edit_mobile_verify.setText(c.substring(0, c.length() - 1) + " " + c.charAt(c.length() - 1));
                        }
                    }
                }
                edit_mobile_verify.addTextChangedListener(this);
                // Twelve characters is ten digits plus two separators, for example "987 654 3210",
                // which is a complete number, so the keyboard is hidden.
                if (edit_mobile_verify.getText().toString().length() == 12 && edit_mobile_verify.isFocused()) {
                    new util().hideKeyBoard(edit_mobile_verify, CustomerRegistrationActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText resets the cursor, so it is moved back to the end after every change to
                // keep typing appending.
                edit_mobile_verify.setSelection(edit_mobile_verify.getText().toString().length());
            }
        });

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status.equalsIgnoreCase("Exist")) {
                    // The separators added by the watcher are removed before validation, so "987
                    // 654 3210" is checked as a 10-character string.
                    String editTextAfter = edit_mobile_verify.getText().toString().replace(" ", "");
                    if (!TextUtils.isEmpty(editTextAfter)) {
                        if (editTextAfter.length() == 10) {
                            CustomersDetailsbyMobile(editTextAfter);
                        } else {
                            new util().snackBar(ParentLayout, "Please enter customer's 10 digit mobile number!", AllString.SnackBarBackGroundColor);

                        }
                    } else {
                        new util().snackBar(ParentLayout, "Please enter customer's 10 digit mobile number!", AllString.SnackBarBackGroundColor);

                    }
                }
            }
        });

        // Callers can pass fromInside=true to show a prompt asking for the number when the screen
        // opens.
        if (getIntent().getBooleanExtra("fromInside", false)) {
            new util().snackBar(ParentLayout, "Please Enter Customer Mobile Number!", AllString.SnackBarBackGroundColor);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the input each time the activity becomes visible. The watcher sees a deletion at
        // length 0 and leaves the text unchanged.
        edit_mobile_verify.setText("");
    }
}
