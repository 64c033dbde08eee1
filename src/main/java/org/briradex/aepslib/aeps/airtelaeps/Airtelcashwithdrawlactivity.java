/*
 * Runs a cash-withdrawal screen that collects an Aadhaar number, a bank and an amount, captures a
 * fingerprint through an installed RD service app, and posts the transaction to a remote gateway.
 * onCreate attaches text watchers and click handlers that call isAllInputValid, which enables the
 * submit button only when all three inputs are filled. Submit checks the amount range and the
 * Aadhaar checksum, then opens consentDialog, and its confirm button calls onFinalClick, which
 * picks a capture method from the registered device id. Each capture method starts an external
 * activity under its own request code. onActivityResult parses the returned PID data and calls
 * AirtelcashWithdrawApi, whose accepted response opens AirtelAepsReceipt and finishes this screen,
 * while a bank pick returns under BANK_INTENT and fills the label and IIN that validation reads.
 */
package org.briradex.aepslib.aeps.airtelaeps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.briradex.aepslib.DashboardActivity;
import org.briradex.aepslib.R;
import org.briradex.aepslib.aeps.AadhaarVerify;
import org.briradex.aepslib.aeps.AirtelBankSelectionacitiy;
import org.briradex.aepslib.apiService.Body.AirtelAepsInitiateTransactionBody;
import org.briradex.aepslib.apiService.Body.UdfParamsAirtelAepsInitiateTxnBody;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsInitiateTxnModel;
import org.briradex.aepslib.apiService.DataModel.DeviceDataModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;
import org.briradex.aepslib.other.utilDevices;

/**
 * The activity is its own click listener for the ten denomination views, and onClick tells them
 * apart by view id, while the other buttons get anonymous listeners in onCreate.
 */
public class Airtelcashwithdrawlactivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity as the Context used for intents, dialogs, Glide loading and
     * package-manager lookups.
     */
    private Context context = this;

    //variable declaration
    private static final int MORPHODEVICE = 1;
    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them, so each
     * must stay distinct from the others and from BANK_INTENT. MORPHODEVICE is the device-info
     * step and MORPHOFINGER the capture that follows it.
     */
    private static final int MORPHOFINGER = 2;
    private static final int MANTRAFINGER = 3;
    private static final int SECUGENFINGER = 4;
    private static final int TATVIKFINGER = 5;
    private static final int STARTEKFINGER = 6;
    private static final int EVOLUTEFINGER = 7;
    /**
     * Request code for the bank picker, handled before the capture switch in onActivityResult.
     */
    private static final int BANK_INTENT = 100;
    private RelativeLayout ParentLayout_cash;
    private View cross;
    private TextView btn_airtel_text;
    private String[] deviceType = {"Select Device", "Mantra", "Morpho", "Tatvik", "Startek"};
    private Spinner spinnerDevice;
    private ArrayAdapter<String> deviceAdaptor;
    private EditText AadharNumberEditText_airtel, edit_amount_airtel;
    private String strDeviceText, AepsIntent;
    /**
     * PID options string read from the launching intent's "IciciPidData" extra in onCreate and
     * sent as PID_OPTIONS with every capture intent. It is null if that extra is absent.
     */
    private String IciciPidData;
    private LinearLayout btn_cash_submit_airtel, BankLayout;
    /**
     * Amount bounds parsed in onCreate from the singleton's min and max amount strings. The
     * constructor sets both to -1, and they keep that value if parsing throws.
     */
    private Double maxLimit, minLimit;
    private TextView BankNameTextView_airtel, tv_customerName;
    private Spinner spinnerBankName;
    /**
     * IIN of the chosen bank. The BankLayout click empties it, the picker result sets it, and
     * isAllInputValid requires it to be non-empty.
     */
    private String bankIinNumber, BankImageUrl;

    /**
     * Five buttonColor views that only play the zoom animation, and five addDenomination views
     * whose clicks add fixed amounts to the amount field.
     */
    private AppCompatButton buttonColor1, buttonColor2, buttonColor3, buttonColor4, buttonColor5;
    private View addDenomination1, addDenomination2, addDenomination3, addDenomination4, addDenomination5;
    private ImageView logo_appHeader;

    /**
     * Device info from the Morpho info step, kept so the later MORPHOFINGER result can be parsed
     * together with it.
     */
    private DeviceDataModel morphoDeviceData;

    /**
     * Sets both limits to -1 before onCreate replaces them with parsed values.
     */
    public Airtelcashwithdrawlactivity() {
        maxLimit = minLimit = -1d;
    }

    //device fingureprint for evolute
    private void EvoluteFinger() {
        // The RD service package is checked first, because without it the explicit capture intent
        // has no target. If it is missing, an install prompt is shown instead.
        if (util.isPackageInstalled("com.evolute.rdservice", context.getPackageManager())) {
            //rd service is available
            Intent evoluteFingerIntent = new Intent();
            // Uses an explicit component plus the standard capture action. PID_OPTIONS carries the
            // options string from the launching screen, and the result arrives in onActivityResult
            // under EVOLUTEFINGER.
            evoluteFingerIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            evoluteFingerIntent.setComponent(new ComponentName("com.evolute.rdservice", "com.evolute.rdservice.RDserviceActivity"));
            evoluteFingerIntent.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(evoluteFingerIntent, EVOLUTEFINGER);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Airtelcashwithdrawlactivity.this, R.style.alertDialog);
            alertDialog.setTitle("Get Service");
            alertDialog.setMessage("Evolute RD Services Not Found." + "Click OK to Download Now.");

            alertDialog.setPositiveButton("OK",
                    (dialog, which) -> {
                        // Opening the store listing can throw when no app handles the view intent.
                        // The exception is caught and reported in a snackbar so the prompt doesn't
                        // crash the screen.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evolute.rdservice")));
                        } catch (Exception e) {
                            new util().snackBar(ParentLayout_cash, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                            e.printStackTrace();
                        }
                    });

            alertDialog.setNegativeButton("Cancel",
                    (dialog, which) -> dialog.dismiss());

            alertDialog.show();

        }
    }

    //device fingerprint for mantra
    private void MantraFinger() {
        // Same install check, capture intent and install prompt as EvoluteFinger, with its own
        // package and component and the result routed under MANTRAFINGER.
        if (util.isPackageInstalled("com.mantra.rdservice", context.getPackageManager())) {
            //rd service is available
            Intent matraFingerIntent = new Intent();
            matraFingerIntent.setComponent(new ComponentName("com.mantra.rdservice", "com.mantra.rdservice.RDServiceActivity"));
            matraFingerIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            matraFingerIntent.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(matraFingerIntent, MANTRAFINGER);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Airtelcashwithdrawlactivity.this, R.style.alertDialog);
            alertDialog.setTitle("Get Service");
            alertDialog.setMessage("Mantra RD Services Not Found." + "Click OK to Download Now.");

            alertDialog.setPositiveButton("OK",
                    (dialog, which) -> {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice")));
                        } catch (Exception e) {
                            new util().snackBar(ParentLayout_cash, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                            e.printStackTrace();
                        }
                    });

            alertDialog.setNegativeButton("Cancel",
                    (dialog, which) -> dialog.dismiss());

            alertDialog.show();

        }
    }

    //device fingerprint for morpho
    private void MorphoDevice() {
        // Morpho capture takes two steps. This one sends the INFO action to the service package
        // and waits for device info under MORPHODEVICE, and capture starts only from
        // onActivityResult after that.
        if (util.isPackageInstalled("com.scl.rdservice", context.getPackageManager())) {
            //rd service is available
            Intent morphoFingerIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            morphoFingerIntent.setPackage("com.scl.rdservice");
            startActivityForResult(morphoFingerIntent, MORPHODEVICE);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Airtelcashwithdrawlactivity.this, R.style.alertDialog);
            alertDialog.setTitle("Get Service");
            alertDialog.setMessage("Morpho RD Services Not Found." + "Click OK to Download Now.");

            alertDialog.setPositiveButton("OK",
                    (dialog, which) -> {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice")));
                        } catch (Exception e) {
                            new util().snackBar(ParentLayout_cash, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                            e.printStackTrace();
                        }
                    });

            alertDialog.setNegativeButton("Cancel",
                    (dialog, which) -> dialog.dismiss());

            alertDialog.show();

        }
    }

    /**
     * Second Morpho step, started only from the MORPHODEVICE branch of onActivityResult after
     * MorphoDevice has already checked the package. For that reason it has no install check, and
     * its result returns under MORPHOFINGER.
     */
    private void MorphoFinger() {
        Intent morphoFingerIntent = new Intent();
        morphoFingerIntent.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        morphoFingerIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        morphoFingerIntent.putExtra("PID_OPTIONS", IciciPidData);
        startActivityForResult(morphoFingerIntent, MORPHOFINGER);
    }

    /**
     * Same pattern as the other capture methods, with the result routed under SECUGENFINGER and
     * its own package in the install prompt.
     */
    private void SecuGenFinger() {
        if (util.isPackageInstalled("com.secugen.rdservice", context.getPackageManager())) {
            //rd service is available
            Intent secuGenFingerIntent = new Intent();
            secuGenFingerIntent.setComponent(new ComponentName("com.secugen.rdservice", "com.secugen.rdservice.Capture"));
            secuGenFingerIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            secuGenFingerIntent.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(secuGenFingerIntent, SECUGENFINGER);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Airtelcashwithdrawlactivity.this, R.style.alertDialog);
            alertDialog.setTitle("Get Service");
            alertDialog.setMessage("SecuGen RD Services Not Found." + "Click OK to Download Now.");

            alertDialog.setPositiveButton("OK",
                    (dialog, which) -> {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.secugen.rdservice")));
                        } catch (Exception e) {
                            new util().snackBar(ParentLayout_cash, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                            e.printStackTrace();
                        }
                    });

            alertDialog.setNegativeButton("Cancel",
                    (dialog, which) -> dialog.dismiss());

            alertDialog.show();

        }
    }

    //device fingerprint for  tatvik
    private void TatvikFinger() {
        // Same pattern as the other capture methods, with the result routed under TATVIKFINGER and
        // its own package in the install prompt.
        if (util.isPackageInstalled("com.tatvik.bio.tmf20", context.getPackageManager())) {
            //rd service is available
            Intent tatvikFingerIntent = new Intent();
            tatvikFingerIntent.setComponent(new ComponentName("com.tatvik.bio.tmf20", "com.tatvik.bio.tmf20.RDMainActivity"));
            tatvikFingerIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            tatvikFingerIntent.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(tatvikFingerIntent, TATVIKFINGER);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Airtelcashwithdrawlactivity.this, R.style.alertDialog);
            alertDialog.setTitle("Get Service");
            alertDialog.setMessage("Tatvik RD Services Not Found." + "Click OK to Download Now.");

            alertDialog.setPositiveButton("OK",
                    (dialog, which) -> {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tatvik.bio.tmf20")));
                        } catch (Exception e) {
                            new util().snackBar(ParentLayout_cash, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                            e.printStackTrace();
                        }
                    });

            alertDialog.setNegativeButton("Cancel",
                    (dialog, which) -> dialog.dismiss());

            alertDialog.show();

        }
    }

    /**
     * Recomputes the submit button state on every change. Valid means exactly 12 digits once
     * spaces are removed, a non-empty bank label and IIN and a non-blank amount. The amount range and the
     * Aadhaar number itself are checked later, on submit.
     */
    private void isAllInputValid() {
        // Example: "1234 5678 9012" without spaces has 12 characters and passes. The bank label
        // counts as empty only when its text is exactly "", so after the picker reset sets a
        // placeholder label, the empty IIN is the check that fails.
        boolean inputValid = (AadharNumberEditText_airtel.getText().toString().replace(" ", "").length() == 12 && (!BankNameTextView_airtel.getText().toString().equalsIgnoreCase("") && !TextUtils.isEmpty(bankIinNumber) && !TextUtils.isEmpty(edit_amount_airtel.getText().toString().trim())));

        // 14 characters is 12 digits plus the two spaces the Aadhaar watcher inserts, so the
        // keyboard closes once the last digit is typed into the focused field.
        if ((AadharNumberEditText_airtel.getText().toString().length() == 14) && AadharNumberEditText_airtel.isFocused()) {
            new util().hideKeyBoard(AadharNumberEditText_airtel, Airtelcashwithdrawlactivity.this);
        }
        // Clickable state and background are always set together, so the gray background always
        // goes with a button that ignores taps.
        if (inputValid) {
            btn_cash_submit_airtel.setClickable(true);
            btn_cash_submit_airtel.setBackgroundResource(R.drawable.layout_button_bg);
        } else {
            btn_cash_submit_airtel.setClickable(false);
            btn_cash_submit_airtel.setBackgroundResource(R.drawable.curve_rect_gray);
        }
    }

    /**
     * Chooses the capture method from the device id in AuthorizedSingleton. Matching is exact and
     * case-sensitive. Because the id is concatenated with "", a null id becomes "null" and lands
     * in the default branch with the generic error.
     */
    private void onFinalClick() {
        switch (AuthorizedSingleton.getInstance().getDeviceid() + "") {
            case "MANTRA.MSIPL":
                MantraFinger();
                break;
            // Morpho goes to MorphoDevice, the info step, rather than straight to capture.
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
            // An empty id means no device has been registered, and it gets its own message instead
            // of the generic one.
            case "":
                new util().snackBar(ParentLayout_cash, AllString.DeviceNotRegister, AllString.SnackBarBackGroundColor);
                break;
            default:
                new util().snackBar(ParentLayout_cash, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                break;
        }
    }

    /**
     * Builds the request from agent data, the parsed fingerprint model and the form fields, then
     * sends it asynchronously. The dialog argument is the progress dialog created by the caller in
     * onActivityResult, and both callbacks dismiss it.
     */
    public void AirtelcashWithdrawApi(Dialog dialog, DeviceDataModel deviceDataModel) {

        //set AgentDetails
        AirtelAepsInitiateTransactionBody.AgentDetails agentDetails =
                new AirtelAepsInitiateTransactionBody.AgentDetails();
        // The terminal id is the value of Airtelbalanceinquiryactivity.generateRandom(8), sent as
        // text. The name, address, city, state and pincode fields are sent as empty strings.
        agentDetails.setTerminalId(Airtelbalanceinquiryactivity.generateRandom(8) + "");
        agentDetails.setAgentName("");
        agentDetails.setShopName("Sample Shop");
        agentDetails.setLocalAddress("");
        agentDetails.setCity("");
        agentDetails.setState("");
        agentDetails.setCountryCode("IN");
        agentDetails.setPincode("");
        // Latitude and longitude are read from the singleton and sent as text. Concatenation with
        // "" turns a missing value into the string "null".
        agentDetails.setLatitude(AuthorizedSingleton.getInstance().getLatitude() + "");
        agentDetails.setLongitude(AuthorizedSingleton.getInstance().getLongitude() + "");

        //set CustomerDetails
        //setPidBlock
        AirtelAepsInitiateTransactionBody.PidBlock pidBlock =
                new AirtelAepsInitiateTransactionBody.PidBlock();
        // The PID block copies the fields of the parsed device model into the request. Service
        // type and subtype are fixed strings rather than values from the capture.
        pidBlock.setCi(deviceDataModel.getCi());
        pidBlock.setHmac(deviceDataModel.getHmac());
        pidBlock.setPid(deviceDataModel.getFingerData());
        pidBlock.setMc(deviceDataModel.getMc());
        pidBlock.setPidTs(deviceDataModel.getTs());
        pidBlock.setRegisteredDeviceCode(deviceDataModel.getDc());
        pidBlock.setRegisteredDeviceModelID(deviceDataModel.getMi());
        pidBlock.setRegisteredDeviceProviderCode(deviceDataModel.getDpId());
        pidBlock.setRegisteredDevicePublicKeyCertificate(deviceDataModel.getMc());
        pidBlock.setRegisteredDeviceServiceID(deviceDataModel.getRdsId());
        pidBlock.setRegisteredDeviceServiceVersion(deviceDataModel.getRdsVer());
        pidBlock.setServiceType("abc");
        pidBlock.setSkey(deviceDataModel.getSkey());
        pidBlock.setSubType("1");
        pidBlock.setUdc(deviceDataModel.getDc() + "");

        AirtelAepsInitiateTransactionBody.CustomerDetails customerDetails =
                new AirtelAepsInitiateTransactionBody.CustomerDetails();

        // The customer mobile comes from the launching intent's "edit_mobile_verify" extra. The
        // Aadhaar number is sent without the display spaces, so "1234 5678 9012" becomes
        // "123456789012".
        customerDetails.setCustomerMobileNo(getIntent().getStringExtra("edit_mobile_verify") + "");
        customerDetails.setAadhaarId(AadharNumberEditText_airtel.getText().toString().replace(" ", ""));
        // The IIN is the one stored from the bank picker result. isAllInputValid has already
        // required it to be non-empty.
        customerDetails.setCustomerBankIin(bankIinNumber);
        customerDetails.setPidBlock(pidBlock);

        //set on Final body

        AirtelAepsInitiateTransactionBody airtelAepsInitiateTransactionBody =
                new AirtelAepsInitiateTransactionBody();

        airtelAepsInitiateTransactionBody.setTranType("CW");
        // The amount is the trimmed text of the amount field, already checked against both limits
        // by the submit handler before consent was requested.
        airtelAepsInitiateTransactionBody.setAmount(edit_amount_airtel.getText().toString().trim());
        airtelAepsInitiateTransactionBody.setAgentDetails(agentDetails);
        airtelAepsInitiateTransactionBody.setCustomerDetails(customerDetails);

        UdfParamsAirtelAepsInitiateTxnBody udfParamsAirtelAepsInitiateTxnBody =
                new UdfParamsAirtelAepsInitiateTxnBody();
        // These identifiers travel as a single JSON string produced by Gson, passed as a separate
        // argument next to the request body.
        udfParamsAirtelAepsInitiateTxnBody.setBcId(AuthorizedSingleton.getInstance().getBcId() + "");
        udfParamsAirtelAepsInitiateTxnBody.setBcIP(new util().getIp(this) + "");
        udfParamsAirtelAepsInitiateTxnBody.setBcMobile(AuthorizedSingleton.getInstance().getPhoneBc());
        udfParamsAirtelAepsInitiateTxnBody.setClientRefId("test123");
        udfParamsAirtelAepsInitiateTxnBody.setDevice_sn(deviceDataModel.getSrno() + "");
        udfParamsAirtelAepsInitiateTxnBody.setRouteType("APP");
        udfParamsAirtelAepsInitiateTxnBody.setUserid(AuthorizedSingleton.getInstance().getUserId() + "");

        String udfSetting = new Gson().toJson(udfParamsAirtelAepsInitiateTxnBody);

        // The secret key, salt key, udf JSON and DashboardActivity.accesstokenAirtel go as
        // separate arguments with the body. On Android, Retrofit delivers enqueue callbacks on the
        // main thread, so the callbacks below can update views directly.
        Call<AirtelAepsInitiateTxnModel> call = RetroClient
                .getApiService("https://203.0.113.10/Airtel/AePS_Gateway/")
                .getAirtelAepsInitiateTransactionFinancial(AuthorizedSingleton.getInstance().getSecretkey() + "",
                        AuthorizedSingleton.getInstance().getSaltkey() + "", udfSetting,
                        DashboardActivity.accesstokenAirtel, airtelAepsInitiateTransactionBody);

        call.enqueue(new Callback<AirtelAepsInitiateTxnModel>() {
            @Override
            public void onResponse(Call<AirtelAepsInitiateTxnModel> call, Response<AirtelAepsInitiateTxnModel> response) {
                // The progress dialog closes first, so every outcome below leaves the screen
                // usable again.
                dialog.dismiss();
                if (response.code() == 200) {
                    // An empty data list means no transaction row came back. The server's message
                    // is shown, and the screen stays open for another attempt.
                    if (response.body().getData().isEmpty()) {
                        new util().snackBar(ParentLayout_cash, response.body().getMessage() + "", AllString.SnackBarBackGroundColor);
                    } else {
                        // Only these three status codes lead to the receipt. Any other code shows
                        // the first data row's description in a snackbar.
                        if (response.body().getStatuscode().equals("000")
                                || response.body().getStatuscode().equals("001")
                                || response.body().getStatuscode().equals("002")) {
                            // The receipt is filled from the first data row, from this screen's
                            // fields and from the launching intent's extras. Each value is
                            // concatenated with "", so a missing one arrives as the text "null".
                            Intent intent = new Intent(context, AirtelAepsReceipt.class);
                            intent.putExtra("ActivityName", "AirtelCashWithdrawActivity");
                            intent.putExtra("StatusCode", response.body().getStatuscode() + "");
                            intent.putExtra("StanNo", response.body().getStanno() + "");
                            intent.putExtra("BankCode", response.body().getData().get(0).getCode() + "");
                            intent.putExtra("RRN", response.body().getData().get(0).getRrn() + "");
                            intent.putExtra("TerminalId", response.body().getData().get(0).getTerminalid() + "");
                            intent.putExtra("Balance", response.body().getData().get(0).getAvailablebalance() + "");
                            intent.putExtra("BalanceDetails", response.body().getData().get(0).getAvailablebalance() + "");
                            intent.putExtra("BCName", response.body().getData().get(0).getBcname() + "");
                            intent.putExtra("BCLocation", response.body().getData().get(0).getBclocation() + "");
                            intent.putExtra("customerNo", getIntent().getStringExtra("edit_mobile_verify") + "");
                            intent.putExtra("customerNamee", response.body().getData().get(0).getCustomername() + "");
                            intent.putExtra("TxnAmount", response.body().getData().get(0).getAmount() + "");
                            intent.putExtra("bankName", BankNameTextView_airtel.getText().toString() + "");
                            intent.putExtra("bcCode", AuthorizedSingleton.getInstance().getBcId() + "");
                            intent.putExtra("bcMobile", AuthorizedSingleton.getInstance().getPhoneBc() + "");
                            intent.putExtra("bcEmail", AuthorizedSingleton.getInstance().getEmailidBc() + "");
                            intent.putExtra("TxnStatus", response.body().getMessage() + "");
                            intent.putExtra("dateTime", response.body().getData().get(0).getTxndate() + "");
                            intent.putExtra("bankMessage", response.body().getData().get(0).getDescription() + "");
                            intent.putExtra("customerName", tv_customerName.getText().toString() + "");
                            intent.putExtra("customerAadharNo", response.body().getData().get(0).getAadhaarid() + "");
                            intent.putExtra("uidaiauthcode", response.body().getData().get(0).getUidaiauthcode() + "");
                            intent.putExtra("IciciPidData", getIntent().getStringExtra("IciciPidData") + "");
                            intent.putExtra("edit_mobile_verify", getIntent().getStringExtra("edit_mobile_verify") + "");
                            intent.putExtra("AepsIntent", getIntent().getStringExtra("AepsIntent") + "");
                            // finish removes this screen, so pressing back on the receipt does not
                            // return to an already submitted form. The transition animation is
                            // applied after the start and finish calls.
                            startActivity(intent);
                            finish();
                            new util().OpenActivityAnimation(Airtelcashwithdrawlactivity.this);
                        } else {
                            // A non-empty data list with an unaccepted status code shows the first
                            // row's description as the error text.
                            new util().snackBar(ParentLayout_cash,
                                    response.body().getData().get(0).getDescription() + "",
                                    AllString.SnackBarBackGroundColor);
                        }
                    }
                } else {
                    // Any HTTP code other than 200 gets a generic server message, and the body is
                    // not read.
                    new util().snackBar(ParentLayout_cash, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                }
            }

            @Override
            public void onFailure(Call<AirtelAepsInitiateTxnModel> call, Throwable t) {
                // Network or conversion failures close the dialog and show a generic connection
                // message. The form keeps its values, so the user can submit again.
                dialog.dismiss();
                //Error
                new util().snackBar(ParentLayout_cash, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }
        });
    }

    //device fingreprint for start tek
    public void StarTekFinger() {
        // Same capture pattern under STARTEKFINGER. In its install prompt, a failed store launch
        // only prints the stack trace and shows no snackbar.
        boolean available = util.isPackageInstalled("com.acpl.registersdk", context.getPackageManager());
        if (available) {
            //rd service is available
            Intent StartekFingerPrintIntent = new Intent();
            StartekFingerPrintIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            StartekFingerPrintIntent.setComponent(new ComponentName("com.acpl.registersdk", "com.acpl.registersdk.MainActivity"));
            StartekFingerPrintIntent.putExtra("PID_OPTIONS", IciciPidData);

            startActivityForResult(StartekFingerPrintIntent, STARTEKFINGER);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Airtelcashwithdrawlactivity.this, R.style.alertDialog);
            alertDialog.setTitle("Get Service");
            alertDialog.setMessage("Startek RD Service not found. Click OK to download now.");

            alertDialog.setPositiveButton("OK",
                    (dialog, which) -> {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

            alertDialog.setNegativeButton("Cancel",
                    (dialog, which) -> dialog.dismiss());

            alertDialog.show();

        }
    }

    //consent Dialog
    public void consentDialog() {
        // The bottom sheet cannot be cancelled by back or by touching outside, so only the cross
        // icon or the submit button closes it.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCancelable(false);
        // Window features must be requested before setContentView adds content, which is why this
        // call comes first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(LayoutInflater.from(context).inflate
                (R.layout.consent_dialog, null));
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default sheet background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CheckBox consentPermission = dialog.findViewById(R.id.consentPermission);
        ImageView ivCrossIcon = dialog.findViewById(R.id.ivCrossIcon);
        LinearLayout consentSubmitButton = dialog.findViewById(R.id.consentSubmitButton);
        TextView tv_success_message = dialog.findViewById(R.id.tv_success_message);

        //set string
        tv_success_message.setText(getResources().getString(R.string.Airtel_constent_string));

        //default ui check false and consentSubmitButton false
        consentSubmitButton.setEnabled(false);
        // The submit button starts disabled with the bitGreen color. The checkbox listener keeps
        // enabled state and color in step, using blue1 when checked and bitGreen when unchecked.
        consentSubmitButton.setBackgroundColor(getResources().getColor(R.color.bitGreen));
        consentPermission.setChecked(false);
        consentPermission.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                consentSubmitButton.setEnabled(true);
                consentSubmitButton.setBackgroundColor(getResources().getColor(R.color.blue1));
            } else {
                consentSubmitButton.setEnabled(false);
                consentSubmitButton.setBackgroundColor(getResources().getColor(R.color.bitGreen));
            }
        });

        // The sheet is dismissed before onFinalClick, so it is gone before any install prompt,
        // snackbar or capture activity appears.
        consentSubmitButton.setOnClickListener(v -> {
            dialog.dismiss();
            onFinalClick();
        });

        ivCrossIcon.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Binds every view field. It must run before onCreate attaches listeners or reads the fields,
     * because they stay null until this runs.
     */
    public void init() {
        edit_amount_airtel = findViewById(R.id.edit_amount_airtel);
        ParentLayout_cash = findViewById(R.id.ParentLayout_cash);
        cross = findViewById(R.id.cross);
        AadharNumberEditText_airtel = findViewById(R.id.AadharNumberEditText_airtel);
        btn_cash_submit_airtel = findViewById(R.id.btn_cash_submit_airtel);
        tv_customerName = findViewById(R.id.tv_customerName);
        BankLayout = findViewById(R.id.BankLayout);
        BankNameTextView_airtel = findViewById(R.id.BankNameTextView_airtel);
        btn_airtel_text = findViewById(R.id.btn_airtel_text);

        //denominations view
        buttonColor1 = findViewById(R.id.buttonColor1);
        buttonColor2 = findViewById(R.id.buttonColor2);
        buttonColor3 = findViewById(R.id.buttonColor3);
        buttonColor4 = findViewById(R.id.buttonColor4);
        buttonColor5 = findViewById(R.id.buttonColor5);
        addDenomination1 = findViewById(R.id.addDenomination1);
        addDenomination2 = findViewById(R.id.addDenomination2);
        addDenomination3 = findViewById(R.id.addDenomination3);
        addDenomination4 = findViewById(R.id.addDenomination4);
        addDenomination5 = findViewById(R.id.addDenomination5);
        logo_appHeader = findViewById(R.id.logo_appHeader);


        buttonColor1.setOnClickListener(this);
        buttonColor2.setOnClickListener(this);
        buttonColor3.setOnClickListener(this);
        buttonColor4.setOnClickListener(this);
        buttonColor5.setOnClickListener(this);
        addDenomination1.setOnClickListener(this);
        addDenomination2.setOnClickListener(this);
        addDenomination3.setOnClickListener(this);
        addDenomination4.setOnClickListener(this);
        addDenomination5.setOnClickListener(this);

        // Loads the logo URL from the singleton into the header image, showing the aeps_logo
        // drawable until the image is ready.
        com.bumptech.glide.Glide.with(context)
                .load(AuthorizedSingleton.getInstance().getAndroidlogourl())
                .apply(new RequestOptions().placeholder(R.drawable.aeps_logo))
                .into(logo_appHeader);

    }

    /**
     * Handles both the bank picker and every capture step. Bank results and capture results that
     * reach a break fall through to isAllInputValid. Cancelled results, the Morpho info step and
     * unknown request codes return early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == BANK_INTENT) {
            // A cancelled picker leaves the placeholder label and empty IIN set by the BankLayout
            // click, so the submit button stays disabled.
            if (resultCode != RESULT_OK) {
                return;
            }
            try {
                // Fills the label, IIN and image URL from the picker's extras. Any exception is
                // reported in a snackbar rather than ending the activity.
                BankNameTextView_airtel.setText(intent.getStringExtra("BankName"));
                bankIinNumber = intent.getStringExtra("BankIIN");
                BankImageUrl = intent.getStringExtra("BankImageUrl");
            } catch (Exception e) {
                e.printStackTrace();
                new util().snackBar(ParentLayout_cash, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
            }
        } else {
            // For failed captures, the error text is built as the device error code followed by a
            // device label, and then extended with the model's error message.
            String errMessage = null;
            switch (requestCode) {
                case MORPHODEVICE:
                    // The device info is parsed and stored in morphoDeviceData. Capture starts
                    // only when its error code equals "919". Any other code ends the flow here
                    // with no further call from this method.
                    if (resultCode == Activity.RESULT_OK) {
                        String result = intent.getStringExtra("DEVICE_INFO");
                        morphoDeviceData = new utilDevices().morphoDeviceData(ParentLayout_cash, result);
                        if (morphoDeviceData.getErrCode().equalsIgnoreCase("919"))
                            MorphoFinger();
                    }
                    return;
                case MORPHOFINGER:
                    if (resultCode == Activity.RESULT_OK) {
                        // The PID_DATA extra is parsed together with the stored device info. Error
                        // code "0" counts as success and sends the request under a newly shown
                        // progress dialog.
                        String PID_DATA = intent.getStringExtra("PID_DATA");
                        DeviceDataModel model = new utilDevices().morphoFingerData(ParentLayout_cash, PID_DATA,
                                morphoDeviceData);
                        if (model.getErrCode().equalsIgnoreCase("0")) {

                            AirtelcashWithdrawApi(new util().showDialog(Airtelcashwithdrawlactivity.this),
                                    model);
                        } else {
                            // On failure, if utilDevices.getPreferredPackage returns an empty
                            // string, the user sees the code, device label and error message.
                            // Otherwise the returned package goes to clearDefaultSetting and no
                            // message is shown.
                            errMessage = model.getErrCode() + " : Morpho ";
                            String packageName = "com.scl.rdservice";
                            if (utilDevices.getPreferredPackage(this, packageName).equalsIgnoreCase(""))
                                new util().snackBar(ParentLayout_cash, errMessage + model.getErrMsg() +
                                        utilDevices.getPreferredPackage(this, packageName), AllString.SnackBarBackGroundColor);
                            else
                                new utilDevices().clearDefaultSetting(this,
                                        utilDevices.getPreferredPackage(this, packageName));

                        }
                    } else {
                        // A result other than OK, such as backing out of the capture screen,
                        // returns without revalidating the form.
                        return;
                    }
                    break;
                // Same handling as the Morpho capture branch, except the PID data is parsed on its
                // own, with no stored device info.
                case MANTRAFINGER:
                    if (resultCode == Activity.RESULT_OK) {
                        String PID_DATA = intent.getStringExtra("PID_DATA");
                        DeviceDataModel model = new utilDevices().mantraData(ParentLayout_cash, PID_DATA);
                        if (model.getErrCode().equalsIgnoreCase("0")) {
                            AirtelcashWithdrawApi(new util().showDialog(Airtelcashwithdrawlactivity.this),
                                    model);
                        } else {
                            errMessage = model.getErrCode() + " : Mantra ";
                            String packageName = "com.mantra.rdservice";
                            if (utilDevices.getPreferredPackage(this, packageName).equalsIgnoreCase(""))
                                new util().snackBar(ParentLayout_cash, errMessage + model.getErrMsg() +
                                        utilDevices.getPreferredPackage(this, packageName), AllString.SnackBarBackGroundColor);
                            else
                                new utilDevices().clearDefaultSetting(this,
                                        utilDevices.getPreferredPackage(this, packageName));

                        }
                    } else {
                        return;
                    }
                    break;
                // Same success and failure handling as the other capture branches, using the
                // SecuGen parser and package.
                case SECUGENFINGER:
                    if (resultCode == Activity.RESULT_OK) {
                        String PID_DATA = intent.getStringExtra("PID_DATA");
                        DeviceDataModel model = new utilDevices().secugenData(ParentLayout_cash, PID_DATA);
                        if (model.getErrCode().equalsIgnoreCase("0")) {
                            AirtelcashWithdrawApi(new util().showDialog(Airtelcashwithdrawlactivity.this),
                                    model);
                        } else {
                            errMessage = model.getErrCode() + " : Secugen ";
                            String packageName = "com.secugen.rdservice";
                            if (utilDevices.getPreferredPackage(this, packageName).equalsIgnoreCase(""))
                                new util().snackBar(ParentLayout_cash, errMessage + model.getErrMsg() +
                                        utilDevices.getPreferredPackage(this, packageName), AllString.SnackBarBackGroundColor);
                            else
                                new utilDevices().clearDefaultSetting(this,
                                        utilDevices.getPreferredPackage(this, packageName));

                        }
                    } else {
                        return;
                    }
                    break;
                // Same success and failure handling as the other capture branches, using the
                // Tatvik parser and package.
                case TATVIKFINGER:
                    if (resultCode == Activity.RESULT_OK) {
                        String PID_DATA = intent.getStringExtra("PID_DATA");
                        DeviceDataModel model = new utilDevices().tatvikData(ParentLayout_cash, PID_DATA);
                        if (model.getErrCode().equalsIgnoreCase("0")) {

                            AirtelcashWithdrawApi(new util().showDialog(Airtelcashwithdrawlactivity.this),
                                    model);
                        } else {
                            errMessage = model.getErrCode() + " : Tatvik ";
                            String packageName = "com.tatvik.bio.tmf20";
                            if (utilDevices.getPreferredPackage(this, packageName).equalsIgnoreCase(""))
                                new util().snackBar(ParentLayout_cash, errMessage + model.getErrMsg() +
                                        utilDevices.getPreferredPackage(this, packageName), AllString.SnackBarBackGroundColor);
                            else
                                new utilDevices().clearDefaultSetting(this,
                                        utilDevices.getPreferredPackage(this, packageName));

                        }
                    } else {
                        return;
                    }
                    break;
                case STARTEKFINGER:
                    if (resultCode == Activity.RESULT_OK) {
                        String PID_DATA = intent.getStringExtra("PID_DATA");
                        DeviceDataModel model = new utilDevices().starTekData(ParentLayout_cash, PID_DATA);
                        if (model.getErrCode().equalsIgnoreCase("0")) {

                            AirtelcashWithdrawApi(new util().showDialog(Airtelcashwithdrawlactivity.this),
                                    model);
                        } else {
                            errMessage = model.getErrCode() + " : Startek ";
                            // Unlike the other branches, the clear call here receives the fixed
                            // package name rather than the value returned by getPreferredPackage.
                            String packageName = "com.acpl.registersdk";
                            if (utilDevices.getPreferredPackage(this, packageName).equalsIgnoreCase(""))
                                new util().snackBar(ParentLayout_cash, errMessage + model.getErrMsg() +
                                        utilDevices.getPreferredPackage(this, packageName), AllString.SnackBarBackGroundColor);
                            else
                                new utilDevices().clearDefaultSetting(this, packageName);

                        }
                    } else {
                        return;
                    }
                    break;
                // Same success and failure handling as the other capture branches, using the
                // Evolute parser and package.
                case EVOLUTEFINGER:
                    if (resultCode == Activity.RESULT_OK) {
                        String PID_DATA = intent.getStringExtra("PID_DATA");
                        DeviceDataModel model = new utilDevices().EvoluteData(ParentLayout_cash, PID_DATA);
                        if (model.getErrCode().equalsIgnoreCase("0")) {
                            AirtelcashWithdrawApi(new util().showDialog(Airtelcashwithdrawlactivity.this),
                                    model);
                        } else {
                            errMessage = model.getErrCode() + " : Evolute";
                            String packageName = "com.evolute.rdservice";
                            if (utilDevices.getPreferredPackage(this, packageName).equalsIgnoreCase(""))
                                new util().snackBar(ParentLayout_cash, errMessage + model.getErrMsg() + utilDevices.getPreferredPackage(this, packageName),
                                        AllString.SnackBarBackGroundColor);
                            else
                                new utilDevices().clearDefaultSetting(this,
                                        utilDevices.getPreferredPackage(this, packageName));

                        }
                    } else {
                        return;
                    }
                    break;
                // Request codes not listed above are ignored and skip revalidation.
                default:
                    return;
            }
        }
        // Runs after a bank pick or a returned capture result, so the submit button reflects the
        // current fields again.
        isAllInputValid();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. It goes through the same confirmation dialog as
        // the cross view.
        new util().confirmationDialog(Airtelcashwithdrawlactivity.this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Starts from the current amount, or 0 when the field is empty, and adds the tapped
        // denomination. A click on a buttonColor view matches no branch, so the current amount is
        // simply checked and rewritten unchanged.
        int value = 0;
        if (!edit_amount_airtel.getText().toString().equalsIgnoreCase("")) {
            value = Integer.parseInt(edit_amount_airtel.getText().toString().trim());
        }
        Animation animation;
        int id = v.getId();
        // Example: with the field at "1500", tapping addDenomination2 gives 2500. With maxLimit
        // 10000, the field then shows "2500", which fires the amount watcher and revalidates.
        if (id == R.id.addDenomination1) {
            value = value + 500;
            animation =
                    AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            buttonColor1.startAnimation(animation);
        } else if (id == R.id.addDenomination2) {
            value = value + 1000;
            animation =
                    AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            buttonColor2.startAnimation(animation);
        } else if (id == R.id.addDenomination3) {
            value = value + 2000;
            animation =
                    AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            buttonColor3.startAnimation(animation);
        } else if (id == R.id.addDenomination4) {
            value = value + 3000;
            animation =
                    AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            buttonColor4.startAnimation(animation);
        } else if (id == R.id.addDenomination5) {
            value = value + 3000;
            animation =
                    AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            buttonColor5.startAnimation(animation);
        }
        // The new total is written only when it does not exceed maxLimit, otherwise the field
        // keeps its old text. While maxLimit is still -1, every non-negative total takes the
        // snackbar branch.
        if (value > maxLimit) {
            new util().snackBar(ParentLayout_cash, "Amount Should be less than ₹"
                    + AuthorizedSingleton.getInstance().getMaxAmount() + "!", AllString.SnackBarBackGroundColor);
        } else
            edit_amount_airtel.setText(value + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtelcashwithdrawlactivity);
        // The action bar is hidden, so the screen relies on its own cross view and on back for
        // leaving.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }
        // init must come before the listener setup below, because every view field is null until
        // it runs.
        init();
        try {
            // If either value fails to parse, the exception is printed and both limits stay at
            // whatever was set before the failure, with -1 as the starting value.
            minLimit = Double.parseDouble(AuthorizedSingleton.getInstance().getMinAmount());
            maxLimit = Double.parseDouble(AuthorizedSingleton.getInstance().getMaxAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These extras come from the launching screen. The customer name is shown in a greeting,
        // and a missing name appears as "null".
        IciciPidData = getIntent().getStringExtra("IciciPidData");
        tv_customerName.setText("Welcome " + getIntent().getStringExtra("customerName") + " !");
        AepsIntent = getIntent().getStringExtra("TransactionType");


        // Every edit to the amount, including text written by onClick, recomputes the submit
        // button state.
        edit_amount_airtel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isAllInputValid();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new util().confirmationDialog(Airtelcashwithdrawlactivity.this);
            }
        });

        // The label and IIN are reset before the picker opens, so the form stays invalid until a
        // result arrives. The isAllInputValid call applies this at once, because
        // startActivityForResult returns without waiting for the pick.
        BankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BankNameTextView_airtel.setText("Select Your Bank Account");
                bankIinNumber = "";

                //open bank selection
                Intent bankSelectionacitiy = new Intent(context, AirtelBankSelectionacitiy.class);
                startActivityForResult(bankSelectionacitiy, BANK_INTENT);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                isAllInputValid();
            }
        });


        // Formats the Aadhaar field as groups of four digits separated by spaces. For example,
        // typing the fourth digit of "1234" makes it "1234 ", and typing after a bare "1234" gives
        // "12345", which is rewritten as "1234 5".
        AadharNumberEditText_airtel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String initial = AadharNumberEditText_airtel.getText().toString();
                // The watcher detaches itself while calling setText, because setText would
                // otherwise re-enter onTextChanged. It is re-attached right after the edits.
                AadharNumberEditText_airtel.removeTextChangedListener(this);

                // A count of 0 means characters were removed. Deleting back to "1234 " (length 5)
                // or "1234 5678 " (length 10) also drops the trailing space, leaving "1234" or
                // "1234 5678".
                if (count == 0) {
                    if ((initial.length() == 5) || (initial.length() == 10)) {
                        AadharNumberEditText_airtel.setText(initial.substring(0, initial.length() - 1));
                    }
                } else if ((initial.length() >= 1) && (initial.length() <= 10)) {
                    if (((initial.length() == 4)) || (initial.length() == 9))
                        AadharNumberEditText_airtel.setText(initial.substring(0, initial.length()) + " ");
                    else if ((initial.length() == 5) || (initial.length() == 10))
                        AadharNumberEditText_airtel.setText(initial.substring(0, initial.length() - 1) + " "
                                + initial.charAt(initial.length() - 1));
                }
                AadharNumberEditText_airtel.addTextChangedListener(this);

                isAllInputValid();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText resets the caret, so it is moved back to the end after every change to
                // keep typing in order.
                AadharNumberEditText_airtel.setSelection(AadharNumberEditText_airtel.getText().length());
            }
        });

        // Runs only while the button is clickable, which means isAllInputValid has seen 12 digits,
        // a bank IIN and a non-blank amount.
        btn_cash_submit_airtel.setOnClickListener(new View.OnClickListener() {       //withdrawal
            @Override
            public void onClick(View view) {
                // Example: with limits 100 and 10000, "50" shows the minimum message, "15000"
                // shows the maximum message, and "2500" goes on to the Aadhaar check.
                if (minLimit > Float.parseFloat(edit_amount_airtel.getText().toString())) {
                    new util().snackBar(ParentLayout_cash, "Amount should be more than ₹"
                                    + AuthorizedSingleton.getInstance().getMinAmount() + "!",
                            AllString.SnackBarBackGroundColor);
                } else if (maxLimit < Float.parseFloat(edit_amount_airtel.getText().toString())) {
                    new util().snackBar(ParentLayout_cash, "Amount should be less than ₹"
                                    + AuthorizedSingleton.getInstance().getMaxAmount() + "!",
                            AllString.SnackBarBackGroundColor);
                } else {
                    // The spaces are removed, and the 12 digits go to
                    // AadhaarVerify.validateVerhoeff. Only a true result opens the consent dialog,
                    // which leads to capture.
                    boolean aadharValid = AadhaarVerify.validateVerhoeff(AadharNumberEditText_airtel.getText().toString().replace(" ", ""));
                    if (aadharValid) {
                        consentDialog();
                    } else {
                        new util().snackBar(ParentLayout_cash,
                                "Please enter valid Aadhar Number!",
                                AllString.SnackBarBackGroundColor);
                    }
                }
            }
        });
        // setOnClickListener makes a view clickable, so this last call is what leaves the submit
        // button disabled until the inputs become valid.
        isAllInputValid();
    }
}
