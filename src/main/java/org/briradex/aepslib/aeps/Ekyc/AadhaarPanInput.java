/*
 * Collects a customer's mobile, Aadhaar and PAN numbers plus a consent tick, then requests an
 * e-KYC OTP from the server and moves on to the OTP entry screen. onCreate binds the views through
 * init, attaches formatting watchers that insert display spaces while typing, and wires the submit
 * button. Every watcher calls isAllInputValid, which restyles the submit button from the
 * space-stripped lengths. The click handler validates each field in turn before getEkycOtp sends
 * the request. Its callback either starts EnterekycOtpActivity and finishes this screen, or shows
 * the server's message in a snackbar.
 */
package org.briradex.aepslib.aeps.Ekyc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Response;

import org.briradex.aepslib.R;
import org.briradex.aepslib.aeps.AadhaarVerify;
import org.briradex.aepslib.apiService.Body.GetAepsEkycOtp;
import org.briradex.aepslib.apiService.DataModel.GetEkycOtpModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;

public class AadhaarPanInput extends AppCompatActivity {
    /**
     * Hold display-formatted text with inserted spaces, so every read for validation or the
     * request strips spaces first.
     */
    private EditText EditText_Pan_Number, EditText_Aadhar_Number, EditText_Mobile_Number;
    private CheckBox consentPermission;
    private LinearLayout btn_scan_verify;
    private RelativeLayout Parentlayout;
    private View cross;
    private ImageView logo_appHeader;
    /**
     * Assigned when the activity object is constructed and used as the Glide context in init.
     */
    private Context context = this;
    @Override
    public void onBackPressed() {
        // Leaving goes through the same confirmation dialog as the cross view instead of closing
        // immediately.
        new util().confirmationDialog(AadhaarPanInput.this);
    }
    /**
     * Must run before any listener is attached in onCreate, since every view field is null until
     * here; also loads the header logo from the singleton's URL with a bundled placeholder.
     */
    public void init(){
        EditText_Aadhar_Number = (EditText) findViewById(R.id.EditText_Aadhar_Number);
        EditText_Pan_Number = (EditText) findViewById(R.id.EditText_Pan_Number);
        EditText_Mobile_Number = (EditText) findViewById(R.id.EditText_Mobile_Number);
        consentPermission=findViewById(R.id.consentPermission);
        btn_scan_verify = (LinearLayout) findViewById(R.id.btn_scan_verify);
        Parentlayout = (RelativeLayout) findViewById(R.id.Parentlayouts);
        cross = (View) findViewById(R.id.cross);
        logo_appHeader = (ImageView) findViewById(R.id.logo_appHeader);
        Glide.with(context).load(AuthorizedSingleton.getInstance().getAndroidlogourl())
                .apply(new RequestOptions().placeholder(R.drawable.aeps_logo))
                .into(logo_appHeader);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_pan_input);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        // Binds the fields that the listeners below dereference.
        init();
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new util().confirmationDialog(AadhaarPanInput.this);
            }
        });
        // set mobile number format
        EditText_Mobile_Number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a trailing separator space is not counted in the length
                // checks below.
                String s1 = EditText_Mobile_Number.getText().toString().trim();
                // Detached while setText runs so the rewrite does not re-enter this watcher;
                // reattached after.
                EditText_Mobile_Number.removeTextChangedListener(this);
                // count 0 means characters were removed, so on deletion the trimmed text is
                // written back, dropping a separator left dangling at 3 or 7 characters.
                if (count == 0) {
                    if(s1.length()==3||s1.length()==7) EditText_Mobile_Number.setText(s1);
                } else {
                    // Typing 9876543210 one digit at a time goes "987" to "987 ", then "987 6543"
                    // (8) to "987 654 3", ending as "987 654 3210", which has 12 characters.
                    if (s1.length()>=1&&s1.length()<=10) {
                        if (s1.length()==3||s1.length()==9)
                        EditText_Mobile_Number.setText(s1.substring(0, s1.length()) + " ");
                        else if (s1.length()==4||s1.length()==8) EditText_Mobile_Number.setText(s1.substring(0, s1.length() - 1) + " " + s1.charAt(s1.length() - 1));

                    }
                }
                EditText_Mobile_Number.addTextChangedListener(this);
                // 12 characters is ten digits plus the two inserted spaces, so the keyboard is
                // hidden once the number looks complete.
                if (EditText_Mobile_Number.getText().toString().length()==12&&EditText_Mobile_Number.isFocused())
                    new util().hideKeyBoard(EditText_Mobile_Number,AadhaarPanInput.this);
                isAllInputValid();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after any rewrite, so an edit in the middle moves
                // the cursor to the end.
                EditText_Mobile_Number.setSelection(EditText_Mobile_Number.getText().toString().length());
            }
        });
        EditText_Pan_Number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the same grouping rules as the mobile field; validation strips the spaces
                // and expects 10 PAN characters.
                String s1 = EditText_Pan_Number.getText().toString().trim();
                EditText_Pan_Number.removeTextChangedListener(this);
                if (count == 0) {
                    if(s1.length()==3||s1.length()==7) EditText_Pan_Number.setText(s1);
                } else {
                    if (s1.length()>=1&&s1.length()<=10) {
                        if (s1.length()==3||s1.length()==9)
                            EditText_Pan_Number.setText(s1.substring(0, s1.length()) + " ");
                        else if (s1.length()==4||s1.length()==8) EditText_Pan_Number.setText(s1.substring(0, s1.length() - 1) + " " + s1.charAt(s1.length() - 1));

                    }
                }
                EditText_Pan_Number.addTextChangedListener(this);
                if (EditText_Pan_Number.getText().toString().length()==12&&EditText_Pan_Number.isFocused())
                    new util().hideKeyBoard(EditText_Pan_Number,AadhaarPanInput.this);
                isAllInputValid();
            }

            @Override
            public void afterTextChanged(Editable s) {
                EditText_Pan_Number.setSelection(EditText_Pan_Number.getText().toString().length());
            }
        });

        // add text change listener to text field
        EditText_Aadhar_Number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    // Not trimmed here, unlike the other two fields, so a trailing space counts
                    // toward the length.
                    String s1 = EditText_Aadhar_Number.getText().toString();
                    EditText_Aadhar_Number.removeTextChangedListener(this);
                    if (count == 0) {
                        // On deletion, a text of 5 or 10 characters ends with a separator space,
                        // which is cut off so the next backspace removes a digit.
                        if(s1.length()==5||s1.length()==10)EditText_Aadhar_Number.setText(s1.substring(0,s1.length()-1));
                    } else {
                        // Groups in fours, so typing 123456789012 becomes "1234 5678 9012" (14
                        // characters); beyond 10 characters no formatting is applied.
                        if (s1.length()>=1&&s1.length()<=10) {
                            if (s1.length()==4||s1.length()==9)
                                EditText_Aadhar_Number.setText(s1.substring(0, s1.length()) + " ");
                            else if (s1.length()==5||s1.length()==10) EditText_Aadhar_Number.setText(s1.substring(0, s1.length() - 1) + " " + s1.charAt(s1.length() - 1));

                        }
                    }
                    EditText_Aadhar_Number.addTextChangedListener(this);
                    isAllInputValid();
                }catch (Exception e){
                    // Any exception from the formatting is only logged, leaving the field as it
                    // was.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                EditText_Aadhar_Number.setSelection(EditText_Aadhar_Number.getText().length());
            }
        });
        // Sets the initial button style before any text is entered.
        isAllInputValid();
        btn_scan_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed so the length check counts digits only.
                String mobilenumber = EditText_Mobile_Number.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(mobilenumber)) {
                    new util().snackBar(Parentlayout, "Please enter customer's 10 digit mobile number!", AllString.SnackBarBackGroundColor);
                } else if (!(mobilenumber.length() == 10)) {
                    new util().snackBar(Parentlayout, "Please enter customer's 10 digit mobile number!", AllString.SnackBarBackGroundColor);
                }else if(!AadhaarVerify.validateVerhoeff(EditText_Aadhar_Number.getText().toString().replace(" ", ""))){
                    new util().snackBar(Parentlayout, "Please enter valid Aadhar Number!", AllString.SnackBarBackGroundColor);
                }else if(!new util().isValidPan(EditText_Pan_Number.getText().toString().replace(" ", ""))){
                    new util().snackBar(Parentlayout, "Please Enter Valid Pan Number", AllString.SnackBarBackGroundColor);
                }else{
                    // Consent is checked last, so field errors are reported before a missing tick.
                    if (consentPermission.isChecked()){
                    // The progress dialog is handed to getEkycOtp, whose callbacks dismiss it.
                    Dialog progressDialog = new util().showDialog(AadhaarPanInput.this);
                    getEkycOtp(progressDialog,mobilenumber);
                     }else new util().snackBar(Parentlayout, "Please Enable the checkbox", AllString.SnackBarBackGroundColor);
                }
            }
        });

    }
    /**
     * Builds the OTP request from the singleton's BC id and location plus the stripped field
     * values; the empty-string concatenation turns each value into a String for the body setters.
     */
    private void getEkycOtp(Dialog dialog, String mobilenumber){
        GetAepsEkycOtp aepsEkycOtp=new GetAepsEkycOtp();
        aepsEkycOtp.setBcid(""+AuthorizedSingleton.getInstance().getBcId());
        aepsEkycOtp.setMobilenumber(mobilenumber);
        aepsEkycOtp.setAadharnumber(""+EditText_Aadhar_Number.getText().toString().replace(" ", ""));
        aepsEkycOtp.setLatitude(""+ AuthorizedSingleton.getInstance().getLatitude());
        aepsEkycOtp.setLongitude(""+ AuthorizedSingleton.getInstance().getLongitude());
        aepsEkycOtp.setPannumber(""+EditText_Pan_Number.getText().toString().replace(" ", ""));
        Call<GetEkycOtpModel> call = RetroClient.getApiService("https://uat.payments.example/aeps/").getIciciekycOtp(aepsEkycOtp);
        // Runs asynchronously; both callbacks dismiss the progress dialog before reporting
        // anything.
        call.enqueue(new retrofit2.Callback<GetEkycOtpModel>() {
            @Override
            public void onResponse(Call<GetEkycOtpModel> call, Response<GetEkycOtpModel> response) {
                dialog.dismiss();
                // Only HTTP 200 has its body read; any other code shows a generic server error.
                if (response.code() == 200) {
                    // An empty data list means no OTP was issued, so the server's message is shown
                    // instead.
                    if(response.body().getData().isEmpty()){
                        new util().snackBar(Parentlayout,""+ response.body().getMessage(), AllString.SnackBarBackGroundColor);
                    }else {
                        // Status code "000", compared ignoring case, is the only one that
                        // advances; the first data entry supplies the ids the OTP screen needs.
                        if (response.body().getStatuscode().equalsIgnoreCase("000")){
                            Intent i=new Intent(AadhaarPanInput.this, EnterekycOtpActivity.class);
                            i.putExtra("PrimaryKeyId",""+response.body().getData().get(0).getPrimarykeyid());
                            i.putExtra("Encodefptxnid",""+response.body().getData().get(0).getEncodefptxnid());
                            i.putExtra("aadharnumber",""+EditText_Aadhar_Number.getText().toString().replace(" ", ""));
                            i.putExtra("mobilenumber",mobilenumber);
                            // Forwards any result expected from this activity to the OTP screen,
                            // since this screen finishes right after starting it.
                            i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(i);
                            finish();
                        }else new util().snackBar(Parentlayout,""+ response.body().getMessage(), AllString.SnackBarBackGroundColor);
                    }
                } else {
                    new util().snackBar(Parentlayout,"Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                }
            }
            @Override
            public void onFailure(Call<GetEkycOtpModel> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(Parentlayout,"Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }
        });
    }
    /**
     * Requires stripped lengths of 12 for Aadhaar, 10 for PAN and 10 for mobile; it toggles the
     * button's clickable flag and switches its background between the active and gray drawables.
     */
    private void isAllInputValid(){
        boolean isEnable=false;
        isEnable=EditText_Aadhar_Number.getText().toString().replace(" ", "").length() == 12&&EditText_Pan_Number.getText().toString().replace(" ", "").length() == 10&&EditText_Mobile_Number.getText().toString().replace(" ", "").length() == 10;
        // 14 characters is twelve digits plus two separators, at which point the keyboard is
        // hidden while the Aadhaar field has focus.
        if (EditText_Aadhar_Number.getText().toString().length() == 14&&EditText_Aadhar_Number.isFocused())
            new util().hideKeyBoard(EditText_Aadhar_Number,AadhaarPanInput.this);
        if(isEnable){
            btn_scan_verify.setClickable(true);
            btn_scan_verify.setBackgroundResource(R.drawable.layout_button_bg);
        }else{
            btn_scan_verify.setClickable(false);
            btn_scan_verify.setBackgroundResource(R.drawable.curve_rect_gray);
        }
    }

}
