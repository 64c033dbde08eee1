/*
 * Collects an Aadhaar number, takes the user's consent, captures one fingerprint through an
 * installed RD service app and posts the capture for biometric verification. Input is regrouped as
 * it is typed, and the scan button only becomes active at 12 digits. A passing Verhoeff check
 * opens the consent sheet, whose submit picks a capture launcher from the device id held by
 * AuthorizedSingleton. Each launcher starts the RD service for a result under its own request
 * code, and onActivityResult parses the returned PID XML into a DeviceDataModel before
 * AirtelAepsBiometric sends it with the verification token from the launching intent. The
 * MorphoDevice path needs two round trips (device info, then capture), and a "000" status stores
 * the returned access token in DashboardActivity and opens MobileVerifyActivity.
 */
package org.briradex.aepslib.aeps.airtelaeps;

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
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import org.briradex.aepslib.DashboardActivity;
import org.briradex.aepslib.R;
import org.briradex.aepslib.aeps.AadhaarVerify;
import org.briradex.aepslib.aeps.MobileVerifyActivity;
import org.briradex.aepslib.apiService.Body.AirtelAepsBiometricBody;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsBiometricModel;
import org.briradex.aepslib.apiService.DataModel.DeviceDataModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;
import org.briradex.aepslib.other.utilDevices;

/**
 * Implements OnClickListener so the scan button and the cross share one onClick, which branches on
 * the view id.
 */
public class AirtelScanverifyactivity extends AppCompatActivity implements View.OnClickListener {

    private EditText EditText_Aadhar_Number;



    private boolean isValid = false;
    private LinearLayout btn_scan_verify;
    private View cross;
    /**
     * Bound to this activity when the instance is built; used for dialogs, package checks and
     * intents.
     */
    private Context context =  AirtelScanverifyactivity.this;
    private String Device_to_open = "";
    private String activityName = "";
    private RelativeLayout ParentLayout;

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to choose
     * which parser reads the result, so each must stay distinct.
     */
    private static final int MORPHODEVICE = 1;
    private static final int MORPHOFINGER = 2;
    private static final int MANTRAFINGER = 3;
    private static final int TATVIKFINGER = 5;
    private static final int STARTEKFINGER = 6;

    private View bottomView;

    /**
     * Read from the launching intent in init and sent unchanged in the verification request body.
     */
    private String verificationtoken   = "";

    /**
     * PID options passed to every capture intent as PID_OPTIONS; in the UIDAI RD service format
     * this asks for one fingerprint (fCount 1) with a 10000 ms timeout.
     */
    private static String PidData = "<?xml version=\"1.0\"?> " +
            "<PidOptions ver=\"1.0\"> " +
            "<Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> " +
            "<CustOpts>" +
            "<Param name=\"mantrakey\" value=\"\" />" +
            "</CustOpts> " +
            "</PidOptions>";


    /**
     * Set by the device-info step and reused when the MORPHOFINGER result is parsed, so a capture
     * result depends on an earlier successful MORPHODEVICE result.
     */
    private DeviceDataModel morphoDeviceData;

    private CheckBox consentPermissionCheckBox;
    private LinearLayout consentSubmitButton;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_scanverifyactivity);
        // init must run first, because the watcher below and isAllInputValid both use the views it
        // looks up.
        init();

        EditText_Aadhar_Number.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }




            // Formats the number as groups of four digits separated by spaces
            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {


                try {
                    // The text is read again here rather than taken from charSequence, because the
                    // edits below change the field itself.
                    String s = EditText_Aadhar_Number.getText().toString();

                    // Detached during the edits below because each setText would otherwise
                    // re-enter this callback; it is attached again after them.
                    EditText_Aadhar_Number.removeTextChangedListener(this);
                    // i2 is the count of characters just inserted, so zero means a deletion.
                    // Deleting "5" from "1234 5" leaves "1234 " (length 5), which is trimmed to
                    // "1234" so the next backspace removes a digit.
                    if (i2 == 0) {
                        if (s.length() == 5 || s.length() == 10) {
                            EditText_Aadhar_Number.setText(s.substring(0, s.length() - 1));
                        }
                    } else {
                        if (s.length() >= 1 && s.length() <= 10) {

                            // After the 4th or 8th digit (length 4 or 9) a space is appended, so
                            // "1234" becomes "1234 ". A length of 5 or 10 without that space, as
                            // after a trimmed deletion, gets one inserted before the last
                            // character: "12345" becomes "1234 5".
                            if (s.length() == 4 || s.length() == 9) {
                                s = s.substring(0, s.length()) + " ";
                                EditText_Aadhar_Number.setText(s);

                            } else if (s.length() == 5 || s.length() == 10) {
                                s = s.substring(0, s.length() - 1) + " " + s.charAt(s.length() - 1);
                                EditText_Aadhar_Number.setText(s);
                            }
                        }
                    }
                    EditText_Aadhar_Number.addTextChangedListener(this);

                    // Re-evaluated on every change so the scan button follows the current length.
                    isAllInputValid();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // setText puts the cursor at the start, so it is moved back to the end after every
                // change.
                EditText_Aadhar_Number.setSelection(EditText_Aadhar_Number.getText().length());
            }
        });

        // Runs once at startup so the button begins gray and unclickable for the empty field.
        isAllInputValid();
    }

    private void init() {
        EditText_Aadhar_Number = findViewById(R.id.EditText_Aadhar_Number) ;
        btn_scan_verify = findViewById(R.id.btn_scan_verify);
        cross = findViewById(R.id.cross);
        ParentLayout = (RelativeLayout) findViewById(R.id.ParentLayout);
        consentSubmitButton = findViewById(R.id.consentSubmitButton);
        consentPermissionCheckBox = findViewById(R.id.consentPermission);
        // getStringExtra gives null when an extra is absent. activityName is only passed on to
        // MobileVerifyActivity, and verificationtoken is only sent to the server.
        activityName = getIntent().getStringExtra("activityName");
        verificationtoken = getIntent().getStringExtra("verificationtoken");
        btn_scan_verify.setOnClickListener(this);
        cross.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_scan_verify) {
            // Spaces are stripped so the Verhoeff check-digit test sees the bare digits; only a
            // number that passes reaches the consent sheet.
            if (!AadhaarVerify.validateVerhoeff(EditText_Aadhar_Number.getText().toString().replace(" ", ""))) {
                new util().snackBar(ParentLayout, "Please enter valid Aadhar Number!", AllString.SnackBarBackGroundColor);
            } else {
                consentDialog();
            }
        } else if (id == R.id.cross) {
            closeActivity();
        }
    }

    private void closeActivity() {
        // The custom transition is set right after finish so it replaces the default exit
        // animation.
        finish();
        overridePendingTransition(R.anim.close1, R.anim.close2);
    }

    private void isAllInputValid() {
        // This local hides the field of the same name. Valid means exactly 12 characters once
        // spaces are removed.
        boolean isValid = EditText_Aadhar_Number.getText().toString().replace(" ", "").length() == 12;
        // Length 14 is the fully grouped number, e.g. "1234 5678 9012"; at that point the keyboard
        // is hidden if the field has focus.
        if (EditText_Aadhar_Number.getText().toString().length() == 14 && EditText_Aadhar_Number.isFocused()) {
            new util().hideKeyBoard(EditText_Aadhar_Number, AirtelScanverifyactivity.this);
        }

        if(isValid){
            // Unclickable until the length is right; the Verhoeff check in onClick still gates the
            // next step.
            btn_scan_verify.setClickable(true);
            btn_scan_verify.setBackgroundResource(R.drawable.layout_button_bg);
        } else{

            btn_scan_verify.setClickable(false);
            btn_scan_verify.setBackgroundResource(R.drawable.curve_rect_gray);
        }

    }


    private void onFinalClick() {
        // Prefixing "" turns a null device id into the text "null", which reaches default instead
        // of throwing. An empty id shows the device-not-registered message, and both Morpho ids
        // share one path.
        switch ("" + AuthorizedSingleton.getInstance().getDeviceid()) {

            case "MANTRA.MSIPL":
                MantraFinger();
                break;

            case "Morpho.SmartChip":
            case "Morpho":
                MorphoDevice();
                break;

            case "TATVIK.TATVIK":
                TatvikFinger();
                break;

            case "STARTEK.ACPL":
                StarTekFinger();
                break;

            case "":
                new util().snackBar(ParentLayout, AllString.DeviceNotRegister, AllString.SnackBarBackGroundColor);
                break;

            default:
                new util().snackBar(ParentLayout, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);

        }
    }

    /**
     * Builds the request from a successful capture and posts it asynchronously. dialog is the
     * progress dialog opened in onActivityResult and is dismissed on every response and failure;
     * activityName is passed on to the next screen.
     */
    public void AirtelAepsBiometric(final Dialog dialog, final String activityName, final DeviceDataModel deviceData) {

        AirtelAepsBiometricBody.PidBlock pidBlock    = new AirtelAepsBiometricBody.PidBlock();

        // Copies the parsed PID fields one to one; dc fills both the registered device code and
        // udc.
        pidBlock.setCi(deviceData.getCi());
        pidBlock.setHmac(deviceData.getHmac());
        pidBlock.setPid(deviceData.getFingerData());
        pidBlock.setPidTs(deviceData.getTs());
        pidBlock.setRegisteredDeviceCode(deviceData.getDc());
        pidBlock.setRegisteredDeviceModelID(deviceData.getMi());
        pidBlock.setRegisteredDeviceProviderCode(deviceData.getDpId());
        pidBlock.setRegisteredDevicePublicKeyCertificate(deviceData.getMc());
        pidBlock.setRegisteredDeviceServiceID(deviceData.getRdsId());
        pidBlock.setRegisteredDeviceServiceVersion(deviceData.getRdsVer());
        // serviceType and subType are fixed values for this request.
        pidBlock.setServiceType("2");
        pidBlock.setSkey(deviceData.getSkey());
        pidBlock.setSubType("1");
        pidBlock.setUdc(""+deviceData.getDc());

        final AirtelAepsBiometricBody body    = new AirtelAepsBiometricBody();

        body.setBcId(AuthorizedSingleton.getInstance().getBcId());
        body.setVerificationToken(verificationtoken);
        // The number is read from the field when the capture returns, so the request carries
        // whatever the field holds then, without spaces.
        body.setAadhaarId(EditText_Aadhar_Number.getText().toString().replace(" ", ""));
        body.setPidBlock(pidBlock);


        // The secret and salt keys from AuthorizedSingleton are the first two call arguments; as
        // with the device id, a null becomes the text "null".
        RetroClient.getApiService("https://203.0.113.10/Airtel/AePS_Gateway/")
                .getAirtelAepsBiometric(""+AuthorizedSingleton.getInstance().getSecretkey(),""+AuthorizedSingleton.getInstance().getSaltkey(),body).enqueue(new Callback<AirtelAepsBiometricModel>() {
            @Override
            public void onResponse(Call<AirtelAepsBiometricModel> call, Response<AirtelAepsBiometricModel> response) {
                dialog.dismiss();

                // Success needs both HTTP 200 and statuscode "000"; any other statuscode shows the
                // server's description.
                if(response.code()==200){

                    if(response.body().getStatuscode().equals("000")){
                        // The token from the first data entry is kept in a static field of
                        // DashboardActivity for later screens.
                        DashboardActivity.accesstokenAirtel = response.body().getData().get(0).getAccesstoken();
                        Intent intent = new Intent(context, MobileVerifyActivity.class);
                        intent.putExtra("AepsIntent",activityName);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        // finish removes this screen, so going back from MobileVerifyActivity does
                        // not return here.
                        finish();
                    }else{
                        new util().snackBar(ParentLayout,
                                "" + response.body().getDescription(),AllString.SnackBarBackGroundColor);
                    }
                }else{
                    dialog.dismiss();
                    new util().snackBar(ParentLayout,
                            "Server Error.Please try again later",AllString.SnackBarBackGroundColor);

                }
            }
            @Override
            public void onFailure(Call<AirtelAepsBiometricModel> call, Throwable t) {
                // Network errors end here; the user can retry by pressing scan again, which
                // reopens the consent sheet.
                dialog.dismiss();
                new util().snackBar(ParentLayout,
                        "Connection Problem.Please try again later.",AllString.SnackBarBackGroundColor);

            }
        });
    }


    /**
     * Starts the RD service's capture activity by explicit component with the standard CAPTURE
     * action. If the package is missing, a dialog offers its store listing instead and nothing is
     * captured.
     */
    private void MantraFinger() {
        if (util.isPackageInstalled("com.mantra.rdservice", AirtelScanverifyactivity.this.context.getPackageManager())) {
            Intent intentFinger = new Intent();
            intentFinger.setComponent(new ComponentName("com.mantra.rdservice", "com.mantra.rdservice.RDServiceActivity"));
            intentFinger.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intentFinger.putExtra("PID_OPTIONS", PidData);
            startActivityForResult(intentFinger, MANTRAFINGER);
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Mantra RD Services Not Found."+ "Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intentApp = new Intent(Intent.ACTION_VIEW);
                        intentApp.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice"));
                        startActivity(intentApp);
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout,"Something went wrong.Please try again later.",AllString.SnackBarBackGroundColor);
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
     * First of two steps: it asks for device INFO with the package set so only that app answers.
     * The capture itself is started later from onActivityResult.
     */
    private void MorphoDevice() {
        if (util.isPackageInstalled("com.scl.rdservice", AirtelScanverifyactivity.this.context.getPackageManager())) {
            Intent intentMorpho = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intentMorpho.setPackage("com.scl.rdservice");
            startActivityForResult(intentMorpho, MORPHODEVICE);

        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Morpho RD Services Not Found."+ "Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intentApp = new Intent(Intent.ACTION_VIEW);
                        intentApp.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice"));
                        startActivity(intentApp);
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout,"Something went wrong.Please try again later.",AllString.SnackBarBackGroundColor);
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
     * Called only from onActivityResult after a MORPHODEVICE result, so it has no install check;
     * MorphoDevice has already required the package.
     */
    private void MorphoFinger() {
        Intent intentFinger = new Intent();
        intentFinger.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        intentFinger.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intentFinger.putExtra("PID_OPTIONS", PidData);
        startActivityForResult(intentFinger, MORPHOFINGER);
    }

    /**
     * Follows the same pattern as MantraFinger, with its own package, component and request code.
     */
    private void TatvikFinger() {
        if (util.isPackageInstalled("com.tatvik.bio.tmf20", AirtelScanverifyactivity.this.context.getPackageManager())) {
            Intent intentFinger = new Intent();
            intentFinger.setComponent(new ComponentName("com.tatvik.bio.tmf20", "com.tatvik.bio.tmf20.RDMainActivity"));
            intentFinger.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intentFinger.putExtra("PID_OPTIONS", PidData);
            startActivityForResult(intentFinger, TATVIKFINGER);
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Tatvik RD Services Not Found."+ "Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intentApp = new Intent(Intent.ACTION_VIEW);
                        intentApp.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tatvik.bio.tmf20"));
                        startActivity(intentApp);
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout,"Something went wrong.Please try again later.",AllString.SnackBarBackGroundColor);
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
     * Follows the same pattern, but the fallback uses the framework AlertDialog and a failed store
     * launch is only logged.
     */
    public void StarTekFinger() {
        if (util.isPackageInstalled("com.acpl.registersdk", AirtelScanverifyactivity.this.context.getPackageManager())) {
            Intent intentFinger = new Intent();
            intentFinger.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intentFinger.setComponent(new ComponentName("com.acpl.registersdk", "com.acpl.registersdk.MainActivity"));
            intentFinger.putExtra("PID_OPTIONS", PidData);
            startActivityForResult(intentFinger, STARTEKFINGER);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Get Service");
            builder.setMessage("Startek RD Service not found. Click OK to download now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intentApp = new Intent(Intent.ACTION_VIEW);
                        intentApp.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk"));
                        startActivity(intentApp);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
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
     * Shows the consent sheet; only its submit button leads on to onFinalClick and the capture.
     */
    public void consentDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        // Not cancelable, so only the cross or the submit button closes the sheet.
        dialog.setCancelable(false);

        // requestFeature has to come before setContentView below, because the window rejects
        // features once content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View sheetView = LayoutInflater.from(context).inflate(R.layout.consent_dialog, null);
        dialog.setContentView(sheetView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // These views are found in the sheet, not in the activity; the locals hide the fields of
        // the same names.
        CheckBox consentPermissionCheckBox = dialog.findViewById(R.id.consentPermission);
        ImageView cross                    = dialog.findViewById(R.id.ivCrossIcon);
        LinearLayout consentSubmitButton   = dialog.findViewById(R.id.consentSubmitButton);
        TextView tv_success_message        = dialog.findViewById(R.id.tv_success_message);

        tv_success_message.setText(getResources().getString(R.string.Airtel_constent_string));
        // Submit starts disabled and is enabled only while the consent box is checked; its colour
        // shows the state.
        consentSubmitButton.setEnabled(false);
        consentSubmitButton.setBackgroundColor(getResources().getColor(R.color.bitGreen));


        consentPermissionCheckBox.setChecked(false);
        consentPermissionCheckBox.setOnCheckedChangeListener
                (new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                       // Unchecking disables submit again, so consent must still be checked at the
                       // moment of the tap.
                       if(isChecked) {
                           consentSubmitButton.setEnabled(true);
                           consentSubmitButton.setBackgroundColor(getResources().getColor(R.color.blue1));
                       }else {
                           consentSubmitButton.setEnabled(false);
                           consentSubmitButton.setBackgroundColor(getResources().getColor(R.color.bitGreen));
                       }
                    }
                });


        consentSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes first and onFinalClick then picks the capture path for the
                // registered device.
                dialog.dismiss();
                onFinalClick();
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the sheet without consent leaves the entered number in place for another
                // try.
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while parsing or dispatching ends in the generic message instead of a
        // crash. Results other than RESULT_OK are ignored with no message.
        try {
            switch (requestCode) {

                case MORPHODEVICE:
                    if(resultCode == RESULT_OK){
                        morphoDeviceData = new utilDevices().morphoDeviceData(ParentLayout,
                                data.getStringExtra("DEVICE_INFO"));

                        // The capture starts only when the info error code is 919; any other code
                        // stops here with no message.
                        if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                            MorphoFinger();
                        }
                    }

                    break;

                case MORPHOFINGER:
                    if(resultCode == RESULT_OK){
                        DeviceDataModel deviceData;
                        deviceData = new utilDevices().morphoFingerData(ParentLayout,
                                data.getStringExtra("PID_DATA"),morphoDeviceData);
                        // Only error code "0" goes on to the request; showDialog's progress dialog
                        // is handed to AirtelAepsBiometric, which dismisses it.
                        if(deviceData.getErrCode().equalsIgnoreCase("0")){
                            AirtelAepsBiometric(new util().showDialog(this), activityName, deviceData);
                        } else {
                            // Without a preferred RD service the error is shown, otherwise that default is cleared
                            if(utilDevices.getPreferredPackage(this,"com.scl.rdservice").equalsIgnoreCase("")){
                                new util().snackBar(ParentLayout,
                                        deviceData.getErrCode()+" : Morpho "+deviceData.getErrMsg()+utilDevices.getPreferredPackage(this,"com.scl.rdservice"), AllString.SnackBarBackGroundColor);
                            } else{
                                new utilDevices().clearDefaultSetting(this,"com.scl.rdservice");
                            }

                        }
                    }
                    break;

                case MANTRAFINGER:
                    if(resultCode == RESULT_OK){
                        DeviceDataModel deviceData;
                        deviceData = new utilDevices().mantraData
                                (ParentLayout, data.getStringExtra("PID_DATA"));
                        if(deviceData.getErrCode().equalsIgnoreCase("0")){
                            AirtelAepsBiometric(new util().showDialog(this), activityName, deviceData );
                        } else {
                            // As in the Morpho branch, but the package cleared here is the one
                            // getPreferredPackage returns, not the literal name.
                            if(utilDevices.getPreferredPackage(this,"com.mantra.rdservice").equalsIgnoreCase("")){
                                new util().snackBar(ParentLayout,deviceData.getErrCode()+" : Mantra "+deviceData.getErrMsg()+utilDevices.getPreferredPackage(this,"com.mantra.rdservice"), AllString.SnackBarBackGroundColor);
                            } else{
                                new utilDevices().clearDefaultSetting(this,utilDevices.getPreferredPackage(this,"com.mantra.rdservice"));
                            }
                        }
                    }
                    break;

                case TATVIKFINGER:
                    if(resultCode == RESULT_OK) {
                        DeviceDataModel deviceData;
                        deviceData = new utilDevices().tatvikData(ParentLayout,
                                data.getStringExtra("PID_DATA"));
                        if(deviceData.getErrCode().equalsIgnoreCase("0")){
                            AirtelAepsBiometric(new util().showDialog(this), activityName, deviceData);
                        } else {
                            // Same handling as the branch above: an empty preferred package shows
                            // the tagged error, anything else clears that default with no message.
                            if(utilDevices.getPreferredPackage(this,"com.tatvik.bio.tmf20").equalsIgnoreCase("")){
                                new util().snackBar(ParentLayout,deviceData.getErrCode()+" : Tatvik "+deviceData.getErrMsg()+utilDevices.getPreferredPackage(this,"com.tatvik.bio.tmf20"), AllString.SnackBarBackGroundColor);
                            } else{
                                new utilDevices().clearDefaultSetting(this,utilDevices.getPreferredPackage(this,"com.tatvik.bio.tmf20"));
                            }

                        }
                    }
                    break;

                case  STARTEKFINGER:
                    if(resultCode == RESULT_OK){
                        DeviceDataModel deviceData;
                        deviceData = new utilDevices().starTekData(ParentLayout,
                                data.getStringExtra("PID_DATA"));
                        if(deviceData.getErrCode().equalsIgnoreCase("0")){
                            AirtelAepsBiometric(new util().showDialog(this), activityName, deviceData);
                        } else {
                            // Same handling as the branch above, with the error text tagged
                            // "Startek".
                            if(utilDevices.getPreferredPackage(this,"com.acpl.registersdk").equalsIgnoreCase("")){
                                new util().snackBar(ParentLayout,deviceData.getErrCode()+" : Startek"+deviceData.getErrMsg()+utilDevices.getPreferredPackage(this,"com.acpl.registersdk"), AllString.SnackBarBackGroundColor);
                            } else{
                                new utilDevices().clearDefaultSetting(this,utilDevices.getPreferredPackage(this,"com.acpl.registersdk"));
                            }

                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            new util().snackBar(ParentLayout, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
        }
    }


}
