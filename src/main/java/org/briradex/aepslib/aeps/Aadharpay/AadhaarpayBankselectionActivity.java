/*
 * Collects an Aadhaar number, a bank and an amount for an Aadhaar Pay withdrawal, captures a
 * fingerprint through an external RD service app, and posts the result to a payment API. Control
 * runs from the proceed button through the amount-limit and Verhoeff checks, then a consent bottom
 * sheet, then onFinalClick, which picks a capture launcher from the registered device id. Each
 * launcher starts an external activity for a result under its own request code, and
 * onActivityResult parses the returned PID data into a DeviceDataModel. Only error code "0" leads
 * to AadharPayApi. A successful response opens the receipt screen and finishes this one, while
 * limits, credentials and the device id are read from AuthorizedSingleton.
 */
package org.briradex.aepslib.aeps.Aadharpay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.briradex.aepslib.R;
import org.briradex.aepslib.aeps.AadhaarVerify;
import org.briradex.aepslib.aeps.BankSelectionActivity;
import org.briradex.aepslib.apiService.Body.AepsCashWithdrawScanBody;
import org.briradex.aepslib.apiService.DataModel.DeviceDataModel;
import org.briradex.aepslib.apiService.DataModel.GetIciciCashWithdrawScanModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;
import org.briradex.aepslib.other.utilDevices;

/**
 * Besides hosting the form, the activity is its own View.OnClickListener, whose onClick normalizes
 * the amount text against the maximum limit.
 */
public class AadhaarpayBankselectionActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Points at this activity and is used wherever an intent, a dialog or a package manager lookup
     * needs a Context.
     */
    private Context context=this;
    private EditText AadharNumberEditText;
    /**
     * Parsed IIN of the chosen bank, sent as a string in the request. A tap on the bank row resets
     * it to 0, so 0 means no bank has been returned by the picker since then.
     */
    private int BankIIN;
    private Button btn_proceed;
    private LinearLayout  BankLayout;
    private TextView BankNameTextView;
    private RelativeLayout ParentLayout;
    /**
     * Request code for the bank picker. It differs from the capture codes 1 to 7 so that
     * onActivityResult can route each result by its code alone.
     */
    private static final int BANK_INTENT = 100;
    /**
     * PID options string taken from the launching intent. It is passed unchanged as the
     * PID_OPTIONS extra to each capture intent, and the receipt gets the launching intent's value
     * again.
     */
    private String IciciPidData;
    /**
     * Written by the MORPHODEVICE result and read by the MORPHOFINGER result. The info step must
     * therefore finish before the capture result arrives.
     */
    private DeviceDataModel morphoDeviceData;
    private String AepsIntent;
    private TextView tv_customerName;
    private EditText edit_amount;
    /**
     * Request codes, one per external launch. MORPHODEVICE is the device-info query that comes
     * before the MORPHOFINGER capture, and the others are direct capture requests.
     */
    private static final int MORPHODEVICE = 1;
    private static final int MORPHOFINGER = 2;
    private static final int MANTRAFINGER = 3;
    private static final int SECUGENFINGER = 4;
    private static final int TATVIKFINGER = 5;
    private static final int STARTEKFINGER = 6;
    private static final int EVOLUTEFINGER = 7;

    private String BankImageUrl;
    /**
     * The -1.0 values act as a sentinel and remain only if parsing the singleton's limit strings
     * fails in onCreate.
     */
    private Double minAmount=-1.0,maxAmount=-1.0;

    /**
     * Binds every view field. It must run after setContentView, because findViewById returns null
     * before the layout is inflated.
     */
    public void init() {
        ParentLayout =findViewById(R.id.parentLayout);
        AadharNumberEditText = findViewById(R.id.AadharNumberEditText);
        edit_amount=findViewById(R.id.edit_amount);
        btn_proceed = findViewById(R.id.btn_proceed);
        tv_customerName=findViewById(R.id.tv_customerName);
        BankLayout = findViewById(R.id.BankLayout);
        BankNameTextView = findViewById(R.id.BankNameTextView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaarpay_bankselection);
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }
        // The listeners registered below touch these fields, so binding has to happen first.
        init();

        // Limits arrive as strings, e.g. "100" and "10000" become 100.0 and 10000.0. If either
        // parse throws, both keep -1.0 when the first one fails, and then the max check in the
        // proceed handler rejects any amount above -1.
        try {

            minAmount = Double.parseDouble(AuthorizedSingleton.getInstance().getMinAmount());
            maxAmount = Double.parseDouble(AuthorizedSingleton.getInstance().getMaxAmount());
        }catch(Exception e){

            e.printStackTrace();
        }

        IciciPidData=getIntent().getStringExtra("IciciPidData");
        /**Customer Name**/
        tv_customerName.setText(getIntent().getStringExtra("customerName"));
        /**Aeps Intent set*/
        AepsIntent = getIntent().getStringExtra("TransactionType");
        // Clears the label and IIN before opening the picker. If the picker is cancelled, no bank
        // stays selected and the proceed button becomes unclickable.
        BankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                BankNameTextView.setText("Select Bank");
                BankIIN = 0;
                Intent intent2 = new Intent(context, BankSelectionActivity.class);
                startActivityForResult(intent2, BANK_INTENT);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                // Revalidates right away, because a cancelled picker returns early in
                // onActivityResult and never reaches the revalidation at its end.
                isAllInputValid();
            }
        });

        /**Source Action for Aadhar*/
        AadharNumberEditText.addTextChangedListener(new TextWatcher() {

            // Inserts dashes as the user types, so 12 digits appear as "1234-5678-9012" (14
            // characters). On deletion, a trailing dash left behind is removed together with the
            // deleted digit.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String sAadhar = AadharNumberEditText.getText().toString();
                // The setText calls below would fire this watcher again. Removing it first stops
                // the recursion, and it is re-added after the edit.
                AadharNumberEditText.removeTextChangedListener(this);

                // A count of 0 means characters were removed. Deleting "5" from "1234-5" leaves
                // "1234-" (length 5), which is trimmed to "1234", and the same holds at length 10.
                if (count == 0) {
                    if (sAadhar.length() == 5 || sAadhar.length() == 10) {
                        AadharNumberEditText.setText(sAadhar.substring(0, sAadhar.length() - 1));
                    }
                } else {
                    // On typing, length 4 or 9 gets a dash appended, e.g. "1234" becomes "1234-".
                    // Length 5 or 10 without a dash, e.g. "12345", becomes "1234-5". Lengths above
                    // 10 are left as typed.
                    if (sAadhar.length() >= 1 && sAadhar.length() <= 10) {
                        if ((sAadhar.length() == 4) || (sAadhar.length() == 9)) {
                            AadharNumberEditText.setText(sAadhar.substring(0, sAadhar.length()) + "-");
                        } else if ((sAadhar.length() == 5) || (sAadhar.length() == 10)) {
                            AadharNumberEditText.setText(sAadhar.substring(0, sAadhar.length() - 1) + "-" + sAadhar.charAt(sAadhar.length() - 1));
                        }

                    }
                }
                AadharNumberEditText.addTextChangedListener(this);
                // Every Aadhaar edit, including the reformatting above, reevaluates whether the
                // proceed button can be used.
                isAllInputValid();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // setText puts the cursor at the start, so after any reformatting this moves it back
            // to the end of the text.
            @Override
            public void afterTextChanged(Editable s) {
                AadharNumberEditText.setSelection(AadharNumberEditText.getText().length());
            }

        });

        /**Source Action for Amount*/
        edit_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Amount edits only trigger revalidation. The range is checked later, when proceed is
            // tapped.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                isAllInputValid();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /**Source Action for ProceedNext Button click*/
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            // Checks run in this order: below minimum, above maximum, then Verhoeff checksum on
            // the dash-free digits. Only input that passes all three opens the consent sheet. With
            // a minimum of 100, entering "50" shows the minimum message and stops.
            @Override
            public void onClick(View view) {
                if(minAmount>Float.parseFloat(edit_amount.getText().toString())) {

                    new util().snackBar(ParentLayout, "Amount should be more than ₹" + AuthorizedSingleton.getInstance().getMinAmount() + "!", AllString.SnackBarBackGroundColor);

                } else if(maxAmount<Float.parseFloat(edit_amount.getText().toString())) {


                    new util().snackBar(ParentLayout, "Amount should be less than ₹" + AuthorizedSingleton.getInstance().getMaxAmount() +"!", AllString.SnackBarBackGroundColor);
                }else if(AadhaarVerify.validateVerhoeff(AadharNumberEditText.getText().toString().replace("-", ""))){

                    consentDialog();

                }else {

                    new util().snackBar(ParentLayout, "Please enter valid Aadhar Number!", AllString.SnackBarBackGroundColor);

                }

            }
        });
        // This call must follow setOnClickListener, because registering a listener makes the
        // button clickable. This call then applies the real initial state.
        isAllInputValid();
    }

    /**
     * Shows the consent sheet. The capture flow starts only after the checkbox is ticked and
     * submit is pressed.
     */
    public  void consentDialog(){

        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        // With cancel turned off, the sheet closes only through the cross icon or the submit
        // button.
        dialog.setCancelable(false);
        // Window features must be requested before content is set on the window, so this precedes
        // setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.consent_dialog,null));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CheckBox consentCheckBox = dialog.findViewById(R.id.consentPermission);
        ImageView crossIcon = dialog.findViewById(R.id.ivCrossIcon);

        final LinearLayout consentSubmitButton = dialog.findViewById(R.id.consentSubmitButton);

        TextView text= dialog.findViewById(R.id.tv_success_message);
        text.setText(getResources().getString(R.string.icici_consentString));

        // Submit starts disabled and gray. The checkbox listener below is the only thing that
        // enables it and switches its background.
        consentSubmitButton.setEnabled(false);
        consentSubmitButton.setBackgroundResource(R.drawable.curve_rect_gray);
        consentCheckBox.setChecked(false);

        consentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    consentSubmitButton.setEnabled(true);

                    consentSubmitButton.setBackgroundResource(R.drawable.layout_button_aadhar_pay);

                }else {
                    consentSubmitButton.setEnabled(false);

                    consentSubmitButton.setBackgroundResource(R.drawable.curve_rect_gray);
                }
            }
        });

        consentSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Dismissing first lets the capture activity or the install alert appear over a
               // clear screen.
               dialog.dismiss();
               onFinalClick();
            }
        });

        crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    private void onFinalClick() {
        // Prefixing "" turns a null device id into the string "null", which falls to the default
        // case. An empty id reaches the not-registered message instead. Cases match exactly,
        // including case.
        switch(""+AuthorizedSingleton.getInstance().getDeviceid()){
            case "MANTRA.MSIPL":
                MantraFinger();
                break;
            case "Morpho.SmartChip":
                MorphoDevice();
                break;
            case "SECUGEN.SGI":
                SecuGenFinger();
                break;
            case "TATVIK.TATVIK":
                TatvikFinger();
                break;
            case "STARTEK.ACPL":
                StarTekFinger();
                break;
            case "EVOLUTE.EVOLUTE":
                EvoluteFinger();
                break;
            case "":
                new util().snackBar(ParentLayout, AllString.DeviceNotRegister, AllString.SnackBarBackGroundColor);
                break;
            default:
                new util().snackBar(ParentLayout, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                break;
        }
    }

    /**
     * When the RD service package is installed, an explicit capture intent is launched with the
     * PID options, and the result returns under MANTRAFINGER. Otherwise an alert offers to open
     * the package's store page. The capture launchers below follow this same pattern.
     */
    private void MantraFinger() {
        if (util.isPackageInstalled("com.mantra.rdservice",context.getPackageManager())) {
            Intent intent_mantra = new Intent();
            intent_mantra.setComponent(new ComponentName("com.mantra.rdservice", "com.mantra.rdservice.RDServiceActivity"));
            intent_mantra.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent_mantra.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(intent_mantra, MANTRAFINGER);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialog);
            builder.setTitle("Get Service");
            builder.setMessage("Mantra RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice")));
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Second step of the two-step flow. It has no install check because it is only reached from
     * the MORPHODEVICE result, after MorphoDevice has already found the package.
     */
    private void MorphoFinger(){

        Intent intent_morpho = new Intent();
        intent_morpho.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        intent_morpho.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent_morpho.putExtra("PID_OPTIONS", IciciPidData);
        startActivityForResult(intent_morpho, MORPHOFINGER);
    }

    /**
     * First step: sends the RD service INFO intent to the package to read device details. The
     * MORPHODEVICE result then decides whether capture follows.
     */
    private void MorphoDevice(){

        if (util.isPackageInstalled("com.scl.rdservice",context.getPackageManager())) {
            Intent intent_morpho = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent_morpho.setPackage("com.scl.rdservice");
            startActivityForResult(intent_morpho, MORPHODEVICE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialog);
            builder.setTitle("Get Service");
            builder.setMessage("Morpho RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice")));
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Same install-check-then-capture pattern, with its own package and component, and the result
     * returns under SECUGENFINGER.
     */
    private void SecuGenFinger(){

        if (util.isPackageInstalled("com.secugen.rdservice",context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.secugen.rdservice", "com.secugen.rdservice.Capture"));
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(intent, SECUGENFINGER);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialog);
            builder.setTitle("Get Service");
            builder.setMessage("SecuGen RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.secugen.rdservice")));
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Same pattern, with the result returning under TATVIKFINGER.
     */
    private void TatvikFinger(){

        if (util.isPackageInstalled("com.tatvik.bio.tmf20",context.getPackageManager())) {
            Intent intent_tatvik = new Intent();
            intent_tatvik.setComponent(new ComponentName("com.tatvik.bio.tmf20", "com.tatvik.bio.tmf20.RDMainActivity"));
            intent_tatvik.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent_tatvik.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(intent_tatvik, TATVIKFINGER);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialog);
            builder.setTitle("Get Service");
            builder.setMessage("Tatvik RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tatvik.bio.tmf20")));
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Same pattern, with the result returning under STARTEKFINGER. If opening the store page
     * fails, it only prints the stack trace and shows no snackbar.
     */
    public void StarTekFinger(){

        if (util.isPackageInstalled("com.acpl.registersdk",context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.setComponent(new ComponentName("com.acpl.registersdk", "com.acpl.registersdk.MainActivity"));
            intent.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(intent, STARTEKFINGER);
        }  else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialog);
            builder.setTitle("Get Service");
            builder.setMessage("Startek RD Service not found. Click OK to download now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }



    /**
     * Same pattern, with the result returning under EVOLUTEFINGER.
     */
    private void EvoluteFinger(){
        if (util.isPackageInstalled("com.evolute.rdservice",context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.setComponent(new ComponentName("com.evolute.rdservice", "com.evolute.rdservice.RDserviceActivity"));
            intent.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(intent, EVOLUTEFINGER);
        }  else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialog);
            builder.setTitle("Get Service");
            builder.setMessage("Evolute RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evolute.rdservice")));
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * The button is usable only when the text has 12 digits after dashes are removed, the bank
     * label is not "Select Bank" (ignoring case), and the trimmed amount is non-empty. The amount
     * range and the Aadhaar checksum are checked only by the proceed handler.
     */
    private void isAllInputValid() {

        boolean valid = false;

        valid=( AadharNumberEditText.getText().toString().replace("-", "").length()==12 &&!(BankNameTextView.getText().toString().equalsIgnoreCase("Select Bank"))
                &&!TextUtils.isEmpty(edit_amount.getText().toString().trim()) );

        // Length 14 is 12 digits plus two dashes, so the keyboard hides once the number is
        // complete while the field has focus.
        if (AadharNumberEditText.getText().toString().length()==14&&AadharNumberEditText.isFocused()){

            new util().hideKeyBoard(AadharNumberEditText,this);
        }

        // Colors mark the state alongside clickability: one color when usable, another when not.
        if (valid) {
            btn_proceed.setClickable(true);
            btn_proceed.setBackgroundColor(getResources().getColor(R.color.adharpay));

        } else {
            btn_proceed.setClickable(false);
            btn_proceed.setBackgroundColor(getResources().getColor(R.color.bitGreen));

        }
    }

    /**
     * Routes results by request code. The device cases turn the PID_DATA extra into a
     * DeviceDataModel through utilDevices and call the API on error code "0". Cases that break
     * reach the final revalidation, while cases that return skip it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BANK_INTENT:
                // A cancelled or failed pick returns here, so the "Select Bank" label set on tap
                // stays in place.
                if (resultCode != RESULT_OK) return;
                try {

                    // The name is set before the IIN is parsed. If the IIN extra is missing or
                    // non-numeric, the parse throws after the label is already updated, BankIIN
                    // stays 0, and a snackbar appears.
                    BankNameTextView.setText(data.getStringExtra("BankName"));
                    BankIIN = Integer.parseInt(data.getStringExtra("BankIIN"));
                    BankImageUrl=data.getStringExtra("BankImageUrl");
                } catch (Exception e) {
                    e.printStackTrace();
                    new util().snackBar(ParentLayout, "Something went wrong!", AllString.SnackBarBackGroundColor);
                }
                break;
            // The parsed device info is kept in morphoDeviceData. Only error code "919" goes on to
            // capture, and any other code stops here without revalidating.
            case MORPHODEVICE:
                if (resultCode != RESULT_OK) return;
                utilDevices mUtilDevices = new utilDevices();
                morphoDeviceData = mUtilDevices.morphoDeviceData(ParentLayout,data.getStringExtra("DEVICE_INFO"));
                if(morphoDeviceData.getErrCode().equalsIgnoreCase("919")){
                    MorphoFinger();
                }

                return;
            case MORPHOFINGER:
                if (resultCode != RESULT_OK) return;
                utilDevices mUtilMorphoFinger = new utilDevices();
                // Combines the captured PID data with the device info stored by the earlier step.
                DeviceDataModel morphoFingerModel = mUtilMorphoFinger.morphoFingerData(ParentLayout,data.getStringExtra("PID_DATA"),morphoDeviceData);
                // On "0", a progress dialog from util is shown and handed to AadharPayApi, which
                // dismisses it. Otherwise, when getPreferredPackage returns empty, the code,
                // message and that empty string are shown. Any non-empty package is passed to
                // clearDefaultSetting instead.
                if(morphoFingerModel.getErrCode().equalsIgnoreCase("0")) {
                    util showDialog = new util();
                    Dialog dialog = showDialog.showDialog(this);
                    AadharPayApi(dialog, morphoFingerModel);
                }else{
                    String defaultPackage = "com.scl.rdservice";
                    if(utilDevices.getPreferredPackage(this, defaultPackage).equalsIgnoreCase("")) {
                        new util().snackBar(ParentLayout, morphoFingerModel.getErrCode()+" : Morpho "+morphoFingerModel.getErrMsg()+utilDevices.getPreferredPackage(this, defaultPackage), AllString.SnackBarBackGroundColor);
                    }else{
                        utilDevices utilDevices = new utilDevices();
                        defaultPackage = utilDevices.getPreferredPackage(this, defaultPackage);
                        utilDevices.clearDefaultSetting(this, defaultPackage);
                    }
                }
                break;

            case MANTRAFINGER:
                if (resultCode != RESULT_OK) return;
                utilDevices mMantraDevice = new utilDevices();
                // The single-step capture results from here on share one flow: parse PID_DATA,
                // call the API on "0", else show the error or clear the preferred package's
                // default setting.
                DeviceDataModel deviceDataModel = mMantraDevice.mantraData(ParentLayout,data.getStringExtra("PID_DATA"));
                if(deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                    AadharPayApi(new util().showDialog(this), deviceDataModel);
                }else{
                    String packagename = "com.mantra.rdservice";
                    if(utilDevices.getPreferredPackage(this, packagename).equalsIgnoreCase("")) {
                        new util().snackBar(ParentLayout, deviceDataModel.getErrCode()+" : Mantra "+deviceDataModel.getErrMsg()+utilDevices.getPreferredPackage(this, packagename), AllString.SnackBarBackGroundColor);
                    }else {
                        utilDevices utilDevices = new utilDevices();
                        packagename = utilDevices.getPreferredPackage(this, packagename);
                        utilDevices.clearDefaultSetting(this, packagename);
                    }
                }
                break;

            case SECUGENFINGER:
                if (resultCode != RESULT_OK) return;
                utilDevices utilSecuGen = new utilDevices();
                // Reuses the deviceDataModel local declared in the previous case, since switch
                // cases share one scope.
                deviceDataModel = utilSecuGen.secugenData(ParentLayout,data.getStringExtra("PID_DATA"));

                if (deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                    util dailog = new util();
                    AadharPayApi(dailog.showDialog(this), deviceDataModel);
                } else {
                    String packagename = "com.secugen.rdservice";
                    if(utilDevices.getPreferredPackage(this, packagename).equalsIgnoreCase("")) {
                        new util().snackBar(ParentLayout, deviceDataModel.getErrCode()+" : Secugen "+deviceDataModel.getErrMsg()+utilDevices.getPreferredPackage(this, packagename), AllString.SnackBarBackGroundColor);
                    }else {
                        utilDevices utilDevices = new utilDevices();
                        packagename = utilDevices.getPreferredPackage(this, packagename);
                        utilDevices.clearDefaultSetting(this, packagename);
                    }
                }
                break;

            case TATVIKFINGER:
                if (resultCode != RESULT_OK) return;
                utilDevices utilTatvik = new utilDevices();
                deviceDataModel = utilTatvik.tatvikData(ParentLayout,data.getStringExtra("PID_DATA"));
                if (deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                    util dailog = new util();
                    AadharPayApi(dailog.showDialog(this), deviceDataModel);
                } else {
                    String packagename = "com.tatvik.bio.tmf20";
                    if(utilDevices.getPreferredPackage(this, packagename).equalsIgnoreCase("")) {
                        new util().snackBar(ParentLayout, deviceDataModel.getErrCode()+" : Tatvik "+deviceDataModel.getErrMsg()+utilDevices.getPreferredPackage(this, packagename), AllString.SnackBarBackGroundColor);
                    }else {
                        utilDevices utilDevices = new utilDevices();
                        packagename = utilDevices.getPreferredPackage(this, packagename);
                        utilDevices.clearDefaultSetting(this, packagename);
                    }
                }
                break;
            case STARTEKFINGER:
                if (resultCode != RESULT_OK) return;
                utilDevices utilStarTek = new utilDevices();
                // Unlike the other cases, clearDefaultSetting here receives the fixed package
                // name, not the value returned by getPreferredPackage.
                deviceDataModel = utilStarTek.starTekData(ParentLayout,data.getStringExtra("PID_DATA"));
                if (deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                    util dailog = new util();
                    AadharPayApi(dailog.showDialog(this), deviceDataModel);
                } else {
                    String packagename = "com.acpl.registersdk";
                    if(utilDevices.getPreferredPackage(this, packagename).equalsIgnoreCase("")) {
                        new util().snackBar(ParentLayout, deviceDataModel.getErrCode()+" : Startek "+deviceDataModel.getErrMsg()+utilDevices.getPreferredPackage(this, packagename), AllString.SnackBarBackGroundColor);
                    }else {
                        utilDevices utilDevices = new utilDevices();
                        utilDevices.clearDefaultSetting(this, packagename);
                    }
                }
                break;

            case EVOLUTEFINGER:
                if (resultCode != RESULT_OK) return;
                utilDevices evoluteStarTek = new utilDevices();
                deviceDataModel = evoluteStarTek.EvoluteData(ParentLayout,data.getStringExtra("PID_DATA"));
                if (deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                    util dailog = new util();
                    AadharPayApi(dailog.showDialog(this), deviceDataModel);
                } else {
                    String packagename = "com.evolute.rdservice";
                    if(utilDevices.getPreferredPackage(this, packagename).equalsIgnoreCase("")) {
                        new util().snackBar(ParentLayout, deviceDataModel.getErrCode()+" : Evolute"+deviceDataModel.getErrMsg()+utilDevices.getPreferredPackage(this, packagename), AllString.SnackBarBackGroundColor);
                    }else {
                        utilDevices utilDevices = new utilDevices();
                        packagename = utilDevices.getPreferredPackage(this, packagename);
                        utilDevices.clearDefaultSetting(this, packagename);
                    }
                }
                break;

            default:
                return;
        }
        // Reached after a bank pick or a capture outcome, so the button state matches the current
        // inputs.
        isAllInputValid();
    }

    /**
     * The caller has already shown dailog. Both callbacks dismiss it, so every network outcome
     * removes the progress indicator.
     */
    private void AadharPayApi(final Dialog dailog, DeviceDataModel deviceDataModel) {

        AepsCashWithdrawScanBody AadhaarPayBody = new AepsCashWithdrawScanBody();

        // Credentials and user id come from the shared singleton, so it must be populated before
        // this screen runs.
        AadhaarPayBody.setSaltkey(AuthorizedSingleton.getInstance().getSaltkey());
        AadhaarPayBody.setSecretkey(AuthorizedSingleton.getInstance().getSecretkey());
        AadhaarPayBody.setUserid(AuthorizedSingleton.getInstance().getUserId());
        // Converts the int to text, e.g. 123456 becomes "123456". A value of 0 is sent as "0".
        AadhaarPayBody.setIIN(""+BankIIN);
        AadhaarPayBody.setDpid(deviceDataModel.getDpId());
        AadhaarPayBody.setRdsid(deviceDataModel.getRdsId());
        AadhaarPayBody.setRdVer(deviceDataModel.getRdsVer());
        AadhaarPayBody.setMi(deviceDataModel.getMi());
        AadhaarPayBody.setMc(deviceDataModel.getMc());
        AadhaarPayBody.setDc(deviceDataModel.getDc());
        AadhaarPayBody.setDeviceSn(deviceDataModel.getSrno());
        AadhaarPayBody.setTs(deviceDataModel.getTs());
        AadhaarPayBody.setSysId(deviceDataModel.getSysid());
        AadhaarPayBody.setHmac(deviceDataModel.getHmac());
        AadhaarPayBody.setSkey(deviceDataModel.getSkey());
        AadhaarPayBody.setCi(deviceDataModel.getCi());
        AadhaarPayBody.setFingerdata(deviceDataModel.getFingerData());
        AadhaarPayBody.setBcId(AuthorizedSingleton.getInstance().getBcId());
        AadhaarPayBody.setIp(new util().getIp(context));
        AadhaarPayBody.setPhone1(AuthorizedSingleton.getInstance().getPhoneBc());
        // Sends digits only, e.g. "1234-5678-9012" becomes "123456789012".
        AadhaarPayBody.setAadhar(AadharNumberEditText.getText().toString().replace("-", ""));
        AadhaarPayBody.setAmount(edit_amount.getText().toString().trim());
        AadhaarPayBody.setFromaccount("000000000");
        // Prefixing "" turns a missing mobile extra into the text "null" rather than a null field.
        AadhaarPayBody.setCustno("" + getIntent().getStringExtra("edit_mobile_verify"));
        AadhaarPayBody.setBnknme("" + BankNameTextView.getText().toString().trim());
        AadhaarPayBody.setNmPoints(deviceDataModel.getNmPoints());


        // enqueue runs the request asynchronously, and Retrofit on Android delivers the callbacks
        // on the main thread, so views can be updated directly in them.
        Call<GetIciciCashWithdrawScanModel> AadhaarPayCall = RetroClient.getApiService("https://uat.paygateway.example/AEPS/").getAadharpay(AadhaarPayBody);
        AadhaarPayCall.enqueue(new Callback<GetIciciCashWithdrawScanModel>() {
            @Override
            public void onResponse(Call<GetIciciCashWithdrawScanModel> call, Response<GetIciciCashWithdrawScanModel> response) {
                dailog.dismiss();
                // Only HTTP 200 is parsed. Any other code gets a generic snackbar and the user
                // stays on the form.
                if (response.code() == 200) {
                    try {
                        // Only the first data item is read. An empty or null list shows the
                        // server's message instead.
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                            // Bank status "10006" shows the re-initiate message and keeps the user
                            // on this screen. Every other status opens the receipt.
                            if(response.body().getData().get(0).getBankstatuscode().equalsIgnoreCase("10006")) {

                                new util().snackBar(ParentLayout, "Re-initiate the transaction BC is now active at bank end!", AllString.SnackBarBackGroundColor);

                            }else{

                                // The receipt gets every field as text. The "" prefix turns any
                                // null response value into the literal "null".
                                Intent intent = new Intent(context, AadharpayRecepitActivity.class);
                                intent.putExtra("TransactionType", ("IciciCashWithdrawActivity"));
                                intent.putExtra("StatusCode", "" + response.body().getStatuscode());
                                intent.putExtra("BankStatusCode", "" + response.body().getData().get(0).getBankstatuscode());
                                intent.putExtra("Message", "" + response.body().getMessage());
                                intent.putExtra("DateTime", "" + response.body().getData().get(0).getDt());
                                intent.putExtra("TerminalId", "" + response.body().getData().get(0).getTerminalid());
                                intent.putExtra("RRN", "" + response.body().getData().get(0).getRrn());
                                intent.putExtra("Stan", "" + response.body().getData().get(0).getStanNo());
                                intent.putExtra("TxnStatus",""+response.body().getData().get(0).getTxnStatus());
                                intent.putExtra("TxnAmount", "" +response.body().getData().get(0).getTxnamount());
                                intent.putExtra("BCName", "" + response.body().getData().get(0).getBcname());
                                intent.putExtra("BCLocation", "" + response.body().getData().get(0).getBcloc());
                                intent.putExtra("customerNo", "" + response.body().getData().get(0).getCustno());
                                intent.putExtra("bankName", "" + BankNameTextView.getText().toString());
                                intent.putExtra("bcCode", "" + AuthorizedSingleton.getInstance().getBcId());
                                intent.putExtra("bcMobile", "" + response.body().getData().get(0).getBcmobile());
                                intent.putExtra("bcEmail", "" + response.body().getData().get(0).getBcemail());
                                intent.putExtra("Remarks", "" + response.body().getMessage());
                                intent.putExtra("bankMessage", ""+response.body().getData().get(0).getBankmessage());
                                intent.putExtra("customerName", "" + tv_customerName.getText().toString());
                                intent.putExtra("customeraadharno", "" + response.body().getData().get(0).getCustomeraadharno());
                                intent.putExtra("IciciPidData", "" + getIntent().getStringExtra("IciciPidData"));
                                intent.putExtra("BalanceDetails", "" + response.body().getData().get(0).getBalanceDetails());
                                intent.putExtra("edit_mobile_verify", "" + getIntent().getStringExtra("edit_mobile_verify"));
                                intent.putExtra("BankImageUrl", "" + BankImageUrl);

                                // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result
                                // target on to the receipt. finish then removes the form from the
                                // back stack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                startActivity(intent);
                                finish();
                                new util().OpenActivityAnimation(AadhaarpayBankselectionActivity.this);
                            }

                        }else{

                            new util().snackBar(ParentLayout, response.body().getMessage(),  AllString.SnackBarBackGroundColor);
                        }
                    } catch (Exception e) {
                        // Catches runtime failures such as a null body or a null first-item status
                        // code, and shows a server error instead of crashing.
                        new util().snackBar(ParentLayout, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }

                } else {
                    new util().snackBar(ParentLayout, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                }
            }

            @Override
            public void onFailure(Call<GetIciciCashWithdrawScanModel> call, Throwable t) {
                // Runs on network or conversion failure. The progress dialog is still dismissed
                // before the message is shown.
                dailog.dismiss();
                new util().snackBar(ParentLayout, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }
        });
    }

    /**
     * Back press shows util's confirmation dialog instead of closing the screen directly.
     */
    @Override
    public void onBackPressed() {
        new util().confirmationDialog(this);
    }

    /**
     * Parses the amount as an int, treating empty text as 0. Above the maximum it shows a
     * snackbar. Otherwise it writes the number back in normalized form, e.g. "007" becomes "7".
     */
    @Override
    public void onClick(View view) {
        int Amount;
        if (!edit_amount.getText().toString().equalsIgnoreCase("")) {

            Amount = Integer.parseInt(edit_amount.getText().toString().trim());
        } else {
            Amount = 0;
        }
        if (Amount > maxAmount) {

            new util().snackBar(ParentLayout,"Amount Should be less than ₹"+AuthorizedSingleton.getInstance().getMaxAmount()  +"!", AllString.SnackBarBackGroundColor);

        } else

            edit_amount.setText(""+Amount);

    }
}
