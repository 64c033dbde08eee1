/*
 * Collects a customer's mobile number, account number and deposit amount, checks them against
 * limits held in AuthorizedSingleton, and sends a cash-deposit OTP request through Retrofit.
 * onCreate calls initi to bind views, parses the amount limits, and attaches a submit listener and
 * three TextWatchers that each call isAllInputValid to toggle the submit button. On a successful
 * reply, cashDepositeStart copies the first data record and the typed values into extras for
 * IciciCashDepositeOtpActivity, starts it and finishes this screen. Errors appear as snackbars on
 * ParentUpLayout.
 */
package org.briradex.aepslib.aeps.CashDeposite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.briradex.aepslib.R;
import org.briradex.aepslib.apiService.Body.CashDepostieInputBody;
import org.briradex.aepslib.apiService.DataModel.CashDeposoteDataModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;

public class IciciCashDepositActivity extends AppCompatActivity implements View.OnClickListener {
    private View cross;
    private EditText edit_mobile, ammount_edit, account_edit;
    private LinearLayout btn_scan_cashdeposite;
    /**
     * Both limits stay at -1 until onCreate parses them, and keep -1 if that parsing throws.
     */
    private Double minAmount = -1d, maxAmount = -1d;
    private RelativeLayout ParentUpLayout;
    private TextView tv_customerName_depoit;
    /**
     * Assigned to the activity itself at construction; initi passes it to Glide.
     */
    private Context context = this;
    private ImageView logo_appHeader;
    private View tittlebar_top;
    private AppCompatButton btn_one, btn_two, btn_three, btn_four, btn_five;
    /**
     * Filled in initi from the launching intent's TransactionType extra.
     */
    String AepsIntent;

    /**
     * Enables the submit button only when the mobile field holds exactly 10 characters once spaces
     * are removed and both amount and account are non-empty, e.g. "987 654 3210" gives 10 and
     * passes. Amount limits are not checked here; the submit listener does that.
     */
    private void isAllInputValid() {
        boolean isEnable;
        isEnable = (edit_mobile.getText().toString().replace(" ", "").length() == 10
                && !TextUtils.isEmpty(ammount_edit.getText().toString().trim())
                && !TextUtils.isEmpty(account_edit.getText().toString().trim()));

        if (isEnable) {
            btn_scan_cashdeposite.setClickable(true);
            btn_scan_cashdeposite.setBackgroundResource(R.drawable.layout_button_bg);
        } else {
            btn_scan_cashdeposite.setClickable(false);
            btn_scan_cashdeposite.setBackgroundResource(R.drawable.curve_rect_gray);
        }
    }

    /**
     * Expects the caller to have shown the progress dialog; both callbacks dismiss it. The mobile
     * number arrives with spaces already stripped by the submit listener.
     */
    public void cashDepositeStart(final Dialog dialog, String mobilenumber) {

        CashDepostieInputBody body = new CashDepostieInputBody();
        body.setAccountNumber("" + account_edit.getText().toString().trim());
        body.setAmount("" + ammount_edit.getText().toString().trim());
        body.setBcid("" + AuthorizedSingleton.getInstance().getBcId());
        body.setIin("508534");
        body.setMobileNumber(mobilenumber);

        RetroClient.getApiService("https://uat.aeps-api.example/aeps/").getIcicICashDepositeOtp(body).enqueue(new Callback<CashDeposoteDataModel>() {
            @Override
            public void onResponse(Call<CashDeposoteDataModel> call, Response<CashDeposoteDataModel> response) {

                // Dismissed before any branch so the dialog closes whatever the reply holds.
                dialog.dismiss();

                // Only HTTP 200 reaches the body checks; every other code gets the generic
                // server-error snackbar.
                if (response.code() == 200) {
                    // "000" is the only statuscode treated as success; any other value shows the
                    // server's message and keeps the user on this screen.
                    if (response.body().getStatuscode().equals("000")) {
                        Intent intent = new Intent(IciciCashDepositActivity.this, IciciCashDepositeOtpActivity.class);
                        intent.putExtra("TransactionType", "IciciCashDepositActivity");
                        // Every reply field is read from the first element of the data list.
                        intent.putExtra("fingpaytransactionid", "" + response.body().getData().get(0).getFingpaytransactionid());
                        intent.putExtra("cdpkid", "" + response.body().getData().get(0).getCdpkid());
                        intent.putExtra("bankrrn", "" + response.body().getData().get(0).getBankrrn());
                        intent.putExtra("fprrn", "" + response.body().getData().get(0).getFprrn());
                        intent.putExtra("stan", "" + response.body().getData().get(0).getStan());
                        intent.putExtra("merchanttranid", "" + response.body().getData().get(0).getMerchanttranid());
                        intent.putExtra("responsecode", "" + response.body().getData().get(0).getResponsecode());
                        intent.putExtra("responsemessage", "" + response.body().getData().get(0).getResponsemessage());
                        intent.putExtra("accountnumber", "" + response.body().getData().get(0).getAccountnumber());
                        intent.putExtra("mobilenumber", "" + response.body().getData().get(0).getMobilenumber());
                        intent.putExtra("beneficiaryname", "" + response.body().getData().get(0).getBeneficiaryname());
                        intent.putExtra("transactiontimestamp", "" + response.body().getData().get(0).getTransactiontimestamp());
                        // Amount and account are re-read from the input fields rather than taken
                        // from the reply.
                        intent.putExtra("Amount", "" + ammount_edit.getText().toString().trim());
                        intent.putExtra("Account_no", "" + account_edit.getText().toString().trim());
                        intent.putExtra("customerName", "" + getIntent().getStringExtra("customerName"));
                        // Because this activity finishes right after, this flag makes any result
                        // the OTP screen sets go back to whichever activity started this one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        finish();
                        new util().OpenActivityAnimation(IciciCashDepositActivity.this);

                    } else {
                        new util().snackBar(ParentUpLayout, "" + response.body().getMessage(), AllString.SnackBarBackGroundColor);

                    }
                } else {
                    new util().snackBar(ParentUpLayout, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                }
            }

            @Override
            public void onFailure(Call<CashDeposoteDataModel> call, Throwable t) {
                // A network failure only dismisses the dialog and shows a message; the request is
                // not retried.
                dialog.dismiss();
                new util().snackBar(ParentUpLayout, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }
        });
    }

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout.
     */
    public void initi() {
        edit_mobile = findViewById(R.id.edit_mobile);
        ammount_edit = findViewById(R.id.ammount_edit);
        account_edit = findViewById(R.id.account_edit);
        btn_scan_cashdeposite = findViewById(R.id.btn_scan_cashdeposite);
        ParentUpLayout = findViewById(R.id.ParentUpLayout);
        tv_customerName_depoit = findViewById(R.id.tv_customerName_depoit);
        cross = findViewById(R.id.cross);
        logo_appHeader = findViewById(R.id.logo_appHeader);
        tittlebar_top = findViewById(R.id.tittlebar_top);
        btn_one = findViewById(R.id.btn_one);
        btn_two = findViewById(R.id.btn_two);
        btn_three = findViewById(R.id.btn_three);
        btn_four = findViewById(R.id.btn_four);
        btn_five = findViewById(R.id.btn_five);

        // Loads the header logo from the URL held in AuthorizedSingleton, showing the bundled logo
        // until the load completes.
        Glide.with(context)
                .load(AuthorizedSingleton.getInstance().getAndroidlogourl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.aeps_logo))
                .into(logo_appHeader);
        // All five quick-amount buttons share this activity's onClick.
        btn_one.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        btn_three.setOnClickListener(this);
        btn_four.setOnClickListener(this);
        btn_five.setOnClickListener(this);
        tv_customerName_depoit.setText("Welcome " + getIntent().getStringExtra("customerName") + " !");
        AepsIntent = getIntent().getStringExtra("TransactionType");
    }

    /**
     * Back press opens the same confirmation dialog as the cross view instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        new util().confirmationDialog(this);
    }

    /**
     * Adds a preset to the current amount, treating an empty field as 0. Example: field 1500,
     * btn_two gives 2500; if maxAmount is 2000 a snackbar appears and the field keeps 1500.
     */
    @Override
    public void onClick(View v) {
        int plus_amount;
        Animation animation;

        if (!ammount_edit.getText().toString().equalsIgnoreCase("")) {
            plus_amount = Integer.parseInt(ammount_edit.getText().toString().trim());
        } else {
            plus_amount = 0;
        }


        // btn_one adds 500, btn_two adds 1000, and btn_three, btn_four and btn_five each add 2000.
        if (v.getId() == R.id.btn_one) {

            plus_amount = plus_amount + 500;
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

            btn_one.startAnimation(animation);
        } else if (v.getId() == R.id.btn_two) {

            plus_amount = plus_amount + 1000;
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

            btn_two.startAnimation(animation);

        } else if (v.getId() == R.id.btn_three) {

            plus_amount = plus_amount + 2000;
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

            btn_three.startAnimation(animation);
        } else if (v.getId() == R.id.btn_four) {

            plus_amount = plus_amount + 2000;
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

            btn_four.startAnimation(animation);
        } else if (v.getId() == R.id.btn_five) {

            plus_amount = plus_amount + 2000;
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

            btn_five.startAnimation(animation);
        }

        // The int sum is compared with the parsed Double limit, while the message shows the raw
        // limit string from AuthorizedSingleton.
        if (plus_amount > maxAmount) {
            new util().snackBar(ParentUpLayout, "Amount Should be less than ₹" + AuthorizedSingleton.getInstance().getMaxAmount() + "!", AllString.SnackBarBackGroundColor);
        } else {
            // Setting the text fires the amount watcher, which re-runs isAllInputValid.
            ammount_edit.setText("" + plus_amount);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_input);
        // The support action bar is hidden; the layout supplies its own title bar with the cross
        // view.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }
        initi();


        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new util().confirmationDialog(IciciCashDepositActivity.this);
            }
        });
        // Limits are parsed once here; a malformed value leaves that limit at -1 and only prints
        // the stack trace.
        try {
            minAmount = Double.parseDouble(AuthorizedSingleton.getInstance().getMinAmount());
            maxAmount = Double.parseDouble(AuthorizedSingleton.getInstance().getMaxAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Checks run in order: empty mobile, length 10, minimum, maximum, account number; only
        // when all pass is the request sent. Example: minimum 100 and amount 50 shows the "more
        // than" message and sends nothing.
        btn_scan_cashdeposite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = edit_mobile.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(mobile)) {
                    new util().snackBar(ParentUpLayout, "Please enter customer's 10 digit mobile number!", AllString.SnackBarBackGroundColor);

                } else if (mobile.length() == 10) {
                    // The typed amount is parsed as a Float and compared with the Double limit.
                    if (minAmount > Float.parseFloat(ammount_edit.getText().toString())) {
                        new util().snackBar(ParentUpLayout, "Amount should be more than ₹" + AuthorizedSingleton.getInstance().getMinAmount() + "!", AllString.SnackBarBackGroundColor);
                    } else if (maxAmount < Float.parseFloat(ammount_edit.getText().toString())) {
                        new util().snackBar(ParentUpLayout, "Amount should be less than ₹" + AuthorizedSingleton.getInstance().getMaxAmount() + "!", AllString.SnackBarBackGroundColor);
                    } else if (TextUtils.isEmpty(account_edit.getText().toString().trim())) {
                        new util().snackBar(ParentUpLayout, "Please Input Account Number", AllString.SnackBarBackGroundColor);
                    } else {
                        // The dialog from util is handed to cashDepositeStart, whose callbacks
                        // dismiss it.
                        Dialog dialog = new util().showDialog(IciciCashDepositActivity.this);
                        cashDepositeStart(dialog, mobile);
                    }
                } else {
                    new util().snackBar(ParentUpLayout, "Please enter customer's 10 digit mobile number!", AllString.SnackBarBackGroundColor);
                }
            }
        });


        // Spaces are inserted while typing: at trimmed length 3 or 9 a space is appended, at 4 or
        // 8 one is inserted before the last character. Typing 9876543210 gives "987 " after three
        // digits, "987 654 3" after the seventh, ending as "987 654 3210".
        edit_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Inserts spaces into the mobile number while it is typed
                String mobileNumber = edit_mobile.getText().toString().trim();
                // Removed so the setText calls below do not re-enter this watcher; it is added
                // back once formatting is done.
                edit_mobile.removeTextChangedListener(this);
                // count == 0 means characters were removed. If the text then ends with a space,
                // that trailing space is dropped as well.
                if (count == 0) {
                    if (edit_mobile.getText().toString().endsWith(" ")) {
                        edit_mobile.setText(mobileNumber);
                    }
                } else if (mobileNumber.length() >= 1 && mobileNumber.length() <= 10) {
                    if (mobileNumber.length() == 3 || mobileNumber.length() == 9) {
                        edit_mobile.setText(mobileNumber.substring(0, mobileNumber.length()) + " ");
                    } else if (mobileNumber.length() == 4 || mobileNumber.length() == 8) {
                        edit_mobile.setText(mobileNumber.substring(0, mobileNumber.length() - 1) + " " + mobileNumber.charAt(mobileNumber.length() - 1));
                    }
                }
                edit_mobile.addTextChangedListener(this);
                // 12 characters means ten digits plus two spaces, so the keyboard closes once the
                // number is complete.
                if (edit_mobile.getText().toString().length() == 12 && edit_mobile.isFocused()) {
                    new util().hideKeyBoard(edit_mobile, IciciCashDepositActivity.this);
                }
                // Runs after formatting; isAllInputValid strips spaces, so the inserted ones do
                // not affect the length check.
                isAllInputValid();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // setText puts the cursor at the start, so it is moved back to the end to let
                // typing continue.
                edit_mobile.setSelection(edit_mobile.getText().toString().length());
            }
        });

        // The account field is not formatted; each change only re-checks the submit button state.
        account_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isAllInputValid();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Each amount change, including quick-button updates, re-checks the submit button state.
        ammount_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isAllInputValid();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Sets the button's initial state from the fields as first laid out, before any text
        // change fires.
        isAllInputValid();
    }
}
