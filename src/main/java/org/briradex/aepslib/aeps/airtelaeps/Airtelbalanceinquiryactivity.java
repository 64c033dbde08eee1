/*
 * Runs the biometric balance-inquiry and mini-statement screen: the user enters a 12-digit Aadhaar
 * number and picks a bank, then gives consent, and a fingerprint is captured through an external
 * RD service app. Control goes from the submit button to consentDialog(), then onFinalClick()
 * picks a capture method from the registered device id, and the capture app answers in
 * onActivityResult(). The parsed capture data then goes to balanceInquiryApi() or
 * miniStatementApi(), chosen by the shared static DashboardActivity.toCheckBEMS. A successful
 * reply opens a receipt screen and finishes this one. State passes between calls through fields:
 * bankIinNumber and BankImageUrl come from the bank picker, and morphoDeviceData carries device
 * info from the info step to the capture step.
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
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Random;

import org.briradex.aepslib.DashboardActivity;
import org.briradex.aepslib.R;
import org.briradex.aepslib.aeps.AadhaarVerify;
import org.briradex.aepslib.aeps.AirtelBankSelectionacitiy;
import org.briradex.aepslib.apiService.Body.AepsMiniStatementBody;
import org.briradex.aepslib.apiService.Body.AirtelAepsInitiateTransactionBody;
import org.briradex.aepslib.apiService.Body.UdfParamsAirtelAepsInitiateTxnBody;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsTxnBeRecepitModel;
import org.briradex.aepslib.apiService.DataModel.DeviceDataModel;
import org.briradex.aepslib.apiService.DataModel.MiniStatementDataModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;
import org.briradex.aepslib.other.utilDevices;

public class Airtelbalanceinquiryactivity extends AppCompatActivity {
    /**
     * Holds the activity itself, so the anonymous listeners and helpers below can use it as a
     * Context without qualifying this.
     */
    private Context context = this;
    private RelativeLayout ParentLayout_BE;
    private EditText AadharNumberEditText;
    private LinearLayout btn_inquiry_submit_airtel, BankLayout;
    private TextView tv_customerName, BankNameTextView, btn_airtel_text;
    private View cross;
    private ImageView logo_appHeader;
    /**
     * IciciPidData is read once in onCreate and sent unchanged as the PID_OPTIONS extra to every
     * capture app. BankImageUrl is set only by a successful bank pick and passed on to the
     * mini-statement screen.
     */
    private String IciciPidData, strDeviceText, AepsIntent, BankImageUrl;
    /**
     * Request code for the bank picker. The fingerprint request codes below run 1 to 7, so this
     * value stays apart from them, and onActivityResult switches on these codes to tell which
     * screen answered.
     */
    private static final int BANK_INTENT = 100;
    private static final int MORPHODEVICE = 1;
    private static final int MORPHOFINGER = 2;
    private static final int MANTRAFINGER = 3;
    private static final int SECUGENFINGER = 4;
    private static final int TATVIKFINGER = 5;
    private static final int STARTEKFINGER = 6;
    private static final int EVOLUTEFINGER=7;
    /**
     * IIN of the chosen bank. The bank row click clears it and a successful picker result sets it
     * again. Both API bodies read it as it is at send time.
     */
    private String bankIinNumber;
    private String[] deviceType = {"Select Device", "Mantra", "Morpho", "Tatvik", "Startek",};
    private Spinner spinnerDevice, spinnerBankName;
    private ArrayAdapter<String> deviceAdaptor;
    /**
     * Filled by the MORPHODEVICE result and read again by the MORPHOFINGER result, so the info
     * step must finish before capture can use it.
     */
    private DeviceDataModel morphoDeviceData;

    /**
     * Builds a random number with exactly length digits. The first digit comes from 1 to 9, so
     * there is no leading zero. For length 8 the result lies between 10000000 and 99999999. A
     * length of 0 throws ArrayIndexOutOfBoundsException at digits[0]. A length of 19 or more can
     * go past Long.MAX_VALUE, and then Long.parseLong throws NumberFormatException.
     */
    public static long generateRandom(int length) {
        Random random = new Random();
        char[] digits = new char[length];
        digits[0] = (char) (random.nextInt(9) + '1');
        for (int i = 1; i < length; i++) {
            digits[i] = (char) (random.nextInt(10) + '0');
        }
        return Long.parseLong(new String(digits));
    }

    /**
     * Turns the submit button on or off from the current input. It is called after every Aadhaar
     * edit, after a bank click, at the end of onCreate, and after each handled activity result, so
     * the button state always follows the fields.
     */
    private void isAllInputValid() {
        boolean temp;
        // Valid only when the Aadhaar text has exactly 12 characters once spaces are removed and a
        // bank other than the placeholder label is shown. The match is case-insensitive and
        // ignores surrounding whitespace.
        temp = (AadharNumberEditText.getText().toString().replace(" ", "").length() == 12) && !BankNameTextView.getText().toString().trim().equalsIgnoreCase("Select Your Bank Account") ? true : false;
        // 14 characters is the full formatted number, 12 digits plus the two group spaces, so the
        // keyboard closes once the last digit is typed while the field has focus.
        if (AadharNumberEditText.getText().toString().length() == 14 && AadharNumberEditText.isFocused()) {
            new util().hideKeyBoard(AadharNumberEditText, this);
        }
        // Clickability and background change together. A disabled button looks gray and ignores
        // taps, so the Verhoeff check in the click listener only runs on input that passed this
        // test.
        if (temp) {
            btn_inquiry_submit_airtel.setClickable(true);
            btn_inquiry_submit_airtel.setBackgroundResource(R.drawable.layout_button_bg);
        } else {
            btn_inquiry_submit_airtel.setClickable(false);
            btn_inquiry_submit_airtel.setBackgroundResource(R.drawable.curve_rect_gray);
        }
    }

    /**
     * Sends the mini-statement request with the captured fingerprint data, then on success opens
     * AirtelMiniStatement and finishes this screen. The caller passes in a progress dialog that is
     * already showing, and this method dismisses it on every response path.
     */
    private void miniStatementApi(final Dialog dialog, DeviceDataModel data) {
        AepsMiniStatementBody aepsMiniStatementBody = new AepsMiniStatementBody();
        // The salt key, secret key, BC id, phone and user id all come from the AuthorizedSingleton
        // instance, so it must be filled before this screen sends anything.
        aepsMiniStatementBody.setSaltkey(AuthorizedSingleton.getInstance().getSaltkey());
        aepsMiniStatementBody.setSecretkey(AuthorizedSingleton.getInstance().getSecretkey());
        aepsMiniStatementBody.setIIN(bankIinNumber);
        // Copies each device and PID field from the parsed capture model into the body one for
        // one. The fingerprint block itself goes in as fingerdata.
        aepsMiniStatementBody.setDpid(data.getDpId());
        aepsMiniStatementBody.setRdsid(data.getRdsId());
        aepsMiniStatementBody.setRdVer(data.getRdsVer());
        aepsMiniStatementBody.setMi(data.getMi());
        aepsMiniStatementBody.setMc(data.getMc());
        aepsMiniStatementBody.setDc(data.getDc());
        aepsMiniStatementBody.setDeviceSn(data.getSrno());
        aepsMiniStatementBody.setTs(data.getTs());
        aepsMiniStatementBody.setSysId(data.getSysid());
        aepsMiniStatementBody.setHmac(data.getHmac());
        aepsMiniStatementBody.setSkey(data.getSkey());
        aepsMiniStatementBody.setCi(data.getCi());
        aepsMiniStatementBody.setFingerdata(data.getFingerData());
        aepsMiniStatementBody.setBcId(AuthorizedSingleton.getInstance().getBcId());
        aepsMiniStatementBody.setIp(new util().getIp(context));
        // The spaces added by the text watcher are removed, so the server gets the 12 bare digits.
        aepsMiniStatementBody.setAadhar(AadharNumberEditText.getText().toString().replace(" ", ""));
        aepsMiniStatementBody.setPhone1(AuthorizedSingleton.getInstance().getPhoneBc());//Bc mobile number
        // Joining with "" turns a missing extra into the text "null" and not an empty value. The
        // same pattern repeats for the other extras below.
        aepsMiniStatementBody.setCustno("" + getIntent().getStringExtra("edit_mobile_verify"));
        aepsMiniStatementBody.setBnknme("" + BankNameTextView.getText().toString().trim());
        aepsMiniStatementBody.setUserid(AuthorizedSingleton.getInstance().getUserId());
        // A mini statement moves no money, so the amount is sent as "0". The reference id and the
        // four user fields are sent empty.
        aepsMiniStatementBody.setAmount("0");
        aepsMiniStatementBody.setNmPoints(data.getNmPoints());
        aepsMiniStatementBody.setClientRefId("");
        aepsMiniStatementBody.setUdf1("");
        aepsMiniStatementBody.setUdf2("");
        aepsMiniStatementBody.setUdf3("");
        aepsMiniStatementBody.setUdf4("");
        // enqueue runs the call in the background, and on Android Retrofit delivers the callback
        // on the main thread, so the views can be touched directly in onResponse and onFailure.
        RetroClient.getApiService("https://uat.aeps-service.example/AEPS/").getIciciMiniStatement(aepsMiniStatementBody).enqueue(new Callback<MiniStatementDataModel>() {
            @Override
            public void onResponse(Call<MiniStatementDataModel> call, Response<MiniStatementDataModel> response) {
                // The dialog is dismissed before the response is checked, so it closes whatever
                // the outcome.
                dialog.dismiss();
                // Only HTTP 200 is read further. Any other code shows a generic message and keeps
                // the user here to try again.
                if (response.code() == 200) {
                    // Only statuscode "000" opens the statement screen. Any other value shows the
                    // server's message in a snackbar. Every extra below is read from the first
                    // entry of the data list.
                    if (response.body().getStatuscode().equalsIgnoreCase("000")) {
                        Intent intent = new Intent(context, AirtelMiniStatement.class);
                        intent.putExtra("TransactionType", "IciciBalanceInquiryActivity");
                        intent.putExtra("StanNo", "" + response.body().getData().get(0).getStanNo());
                        intent.putExtra("RRN", "" + response.body().getData().get(0).getRrn());
                        intent.putExtra("TxnStatus", "" + response.body().getData().get(0).getTxnStatus());
                        intent.putExtra("Balance", "" + response.body().getData().get(0).getBalanceDetails());
                        intent.putExtra("customerNo", "" + response.body().getData().get(0).getCustno());
                        intent.putExtra("bcCode", "" + AuthorizedSingleton.getInstance().getBcId());
                        intent.putExtra("bcMobile", "" + response.body().getData().get(0).getBcmobile());
                        intent.putExtra("bcEmail", "" + response.body().getData().get(0).getBcemail());
                        intent.putExtra("BCName", "" + response.body().getData().get(0).getBcname());
                        intent.putExtra("bankMessage", "" + response.body().getData().get(0).getBankmessage());
                        intent.putExtra("BankCode", "" + response.body().getData().get(0).getBankstatuscode());
                        intent.putExtra("uidaiauthcode", "" + response.body().getData().get(0).getUidaiCode());
                        intent.putExtra("bankName", "" + BankNameTextView.getText().toString());
                        intent.putExtra("customerName", "" + tv_customerName.getText().toString());
                        intent.putExtra("dateTime", "" + response.body().getData().get(0).getDt());
                        intent.putExtra("aadharNo", "" + response.body().getData().get(0).getCustomeraadharno());
                        // PID options and the customer mobile are passed through from this
                        // screen's own intent, so the next screen can start a new capture without
                        // asking again.
                        intent.putExtra("IciciPidData", "" + getIntent().getStringExtra("IciciPidData"));
                        intent.putExtra("edit_mobile_verify", "" + getIntent().getStringExtra("edit_mobile_verify"));
                        intent.putExtra("ministatement", "" + response.body().getData().get(0).getMinistatment());
                        intent.putExtra("BankImageUrl", "" + BankImageUrl);
                        // With FLAG_ACTIVITY_FORWARD_RESULT, and this activity finished just
                        // after, any result the statement screen sets goes back to whoever started
                        // this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        finish();
                        // The transition animation is applied after startActivity and finish,
                        // matching the order used on the balance-inquiry success path.
                        new util().OpenActivityAnimation(Airtelbalanceinquiryactivity.this);
                    } else {
                        new util().snackBar(ParentLayout_BE, response.body().getMessage(), AllString.SnackBarBackGroundColor);
                    }
                } else {
                    new util().snackBar(ParentLayout_BE, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                }
            }

            @Override
            public void onFailure(Call<MiniStatementDataModel> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(ParentLayout_BE, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }
        });
    }

    /**
     * Back does not close the screen directly. It goes through util's confirmation dialog, the
     * same one the cross icon opens.
     */
    @Override
    public void onBackPressed() {
        new util().confirmationDialog(Airtelbalanceinquiryactivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before init(), because init looks up every view with
        // findViewById and would get null otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtelbalanceinquiryactivity);
        // The action bar is set up and then hidden, and the layout's own cross icon serves as the
        // close control.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }
        //Initializing Views
        init();
        //Getting the Pid Data
        IciciPidData = getIntent().getStringExtra("IciciPidData");
        //Getting Customer Name
        tv_customerName.setText("Welcome " + getIntent().getStringExtra("customerName") + " !");
        AepsIntent = getIntent().getStringExtra("TransactionType");
        // The cross icon shares the back-button path, so both exits ask for confirmation in the
        // same way.
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new util().confirmationDialog(Airtelbalanceinquiryactivity.this);
            }
        });
        // Tapping the bank row clears the current choice first and then opens the picker. If the
        // picker is cancelled, onActivityResult returns early and the cleared state stays, so the
        // button remains disabled until a bank is picked.
        BankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankNameTextView.setText("Select Your Bank Account");
                bankIinNumber = "";
                Intent intent = new Intent(context, AirtelBankSelectionacitiy.class);
                startActivityForResult(intent, BANK_INTENT);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                // Runs right after the reset so the submit button is disabled while the picker is
                // open.
                isAllInputValid();
            }
        });
        // Formats the Aadhaar number as it is typed into groups of 4 digits split by spaces, so 12
        // digits are shown as "1234 5678 9012".
        AadharNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String initial = AadharNumberEditText.getText().toString();
                // The listener removes itself before calling setText and adds itself back after.
                // Otherwise setText would call onTextChanged again and the formatting would repeat
                // on its own output.
                AadharNumberEditText.removeTextChangedListener(this);
                // count == 0 means characters were removed. When the remaining text is 5 or 10
                // characters long, it ends with a group space, so that space is dropped too. For
                // example, deleting the 5 from "1234 5" leaves "1234 ", which becomes "1234".
                if (count == 0) {
                    if (initial.length() == 5 || initial.length() == 10) {
                        AadharNumberEditText.setText(initial.substring(0, initial.length() - 1));
                    }
                } else {
                    // On insert, at length 4 or 9 a space is added after the finished group, so
                    // "1234" becomes "1234 ". At length 5 or 10, where a digit landed without its
                    // space, the space goes before the last character, so "12345" becomes "1234
                    // 5".
                    if (initial.length() >= 1 && initial.length() <= 10) {
                        if (initial.length() == 4 || initial.length() == 9) {
                            AadharNumberEditText.setText(initial.substring(0, initial.length()) + " ");
                        } else if (initial.length() == 5 || initial.length() == 10) {
                            AadharNumberEditText.setText(initial.substring(0, initial.length() - 1) + " " + initial.charAt(initial.length() - 1));
                        }
                    }
                }
                AadharNumberEditText.addTextChangedListener(this);
                // The valid state is checked again on every change, deletions included, so the
                // button turns off as soon as a digit is removed.
                isAllInputValid();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText puts the cursor at the start, so it is moved to the end after each
                // change to let the user keep typing.
                AadharNumberEditText.setSelection(AadharNumberEditText.getText().length());
            }
        });
        btn_inquiry_submit_airtel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the 12 bare digits with AadhaarVerify's Verhoeff check. Only a passing
                // number opens the consent sheet. A failing one shows a message and starts
                // nothing.
                if (AadhaarVerify.validateVerhoeff(AadharNumberEditText.getText().toString().replace(" ", ""))) {
                    consentDialog();
                } else {
                    new util().snackBar(ParentLayout_BE, "Please enter valid Aadhar Number!", AllString.SnackBarBackGroundColor);
                }

            }
        });
        // Sets the first button state, which is disabled, since the field starts empty and the
        // bank shows its placeholder.
        isAllInputValid();
    }

    // Result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request code says which launched screen answered. Branches that return skip the
        // isAllInputValid call at the end, and those that break reach it.
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case BANK_INTENT:
                // A cancelled or failed pick returns at once, leaving the cleared state that the
                // bank row click set up.
                if (resultCode == RESULT_OK) {
                    // If the result intent is null or an extra cannot be read, the exception is
                    // caught and a generic snackbar is shown, not a crash.
                    try {
                        BankNameTextView.setText(intent.getStringExtra("BankName"));
                        bankIinNumber = intent.getStringExtra("BankIIN");
                        BankImageUrl = intent.getStringExtra("BankImageUrl");
                    } catch (Exception e) {
                        e.printStackTrace();
                        new util().snackBar(ParentLayout_BE, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                    }
                } else {
                    return;
                }
                break;
            case MORPHODEVICE:
                // The info step's result is parsed into morphoDeviceData. Only when its error code
                // is "919" does the flow go on to capture. Any other code, or a non-OK result,
                // ends the flow here with no message.
                if (resultCode == RESULT_OK) {
                    morphoDeviceData = new utilDevices().morphoDeviceData(ParentLayout_BE, intent.getStringExtra("DEVICE_INFO"));
                    if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                        MorphoFinger();
                    }
                }
                // This case always returns, so the button check after the switch is skipped for
                // the info step.
                return;
            case MORPHOFINGER:
                if (resultCode == RESULT_OK) {
                    // The capture result is parsed together with the device info saved earlier.
                    // This is why MorphoDevice must have run before MorphoFinger.
                    DeviceDataModel data = new utilDevices().morphoFingerData(ParentLayout_BE, intent.getStringExtra("PID_DATA"), morphoDeviceData);
                    // Error code "0" sends the data on. DashboardActivity.toCheckBEMS equal to
                    // "BE" picks the balance call, and any other value picks the mini statement.
                    // Each call gets a fresh progress dialog from util.showDialog.
                    if (data.getErrCode().equalsIgnoreCase("0")) {
                        if (DashboardActivity.toCheckBEMS.equals("BE")) {
                            balanceInquiryApi(new util().showDialog(this), data);
                        } else {
                            miniStatementApi(new util().showDialog(this), data);
                        }
                    } else {
                        // When util reports a preferred package for this service package, that
                        // setting is cleared through utilDevices. Only when none is recorded does
                        // the user see the error code and message.
                        if (!utilDevices.getPreferredPackage(Airtelbalanceinquiryactivity.this, "com.scl.rdservice").equalsIgnoreCase("")) {
                            new utilDevices().clearDefaultSetting(Airtelbalanceinquiryactivity.this, "com.scl.rdservice");
                        } else {
                            new util().snackBar(ParentLayout_BE, data.getErrCode() + " : Morpho " + data.getErrMsg() + utilDevices.getPreferredPackage(Airtelbalanceinquiryactivity.this, "com.scl.rdservice"), AllString.SnackBarBackGroundColor);
                        }
                    }
                } else {
                    return;
                }
                break;
            case MANTRAFINGER:
                if (resultCode == RESULT_OK) {
                    // Same handling as the capture case above, but the PID data is parsed by
                    // utilDevices.mantraData and needs no saved device info.
                    DeviceDataModel data = new utilDevices().mantraData(ParentLayout_BE, intent.getStringExtra("PID_DATA"));
                    if (data.getErrCode().equalsIgnoreCase("0")) {
                        if (DashboardActivity.toCheckBEMS.equals("BE")) {
                            balanceInquiryApi(new util().showDialog(this), data);
                        } else {
                            miniStatementApi(new util().showDialog(this), data);
                        }
                    } else {
                        if (!utilDevices.getPreferredPackage(Airtelbalanceinquiryactivity.this, "com.scl.rdservice").equalsIgnoreCase("")) {
                            new utilDevices().clearDefaultSetting(Airtelbalanceinquiryactivity.this, "com.scl.rdservice");
                        } else {
                            new util().snackBar(ParentLayout_BE, data.getErrCode() + " : Morpho " + data.getErrMsg() + utilDevices.getPreferredPackage(Airtelbalanceinquiryactivity.this, "com.scl.rdservice"), AllString.SnackBarBackGroundColor);
                        }
                    }
                } else {
                    return;
                }
                break;
            case SECUGENFINGER:
                if (resultCode == RESULT_OK) {
                    // Same dispatch as the other capture cases, with utilDevices.secugenData doing
                    // the parse.
                    DeviceDataModel data = new utilDevices().secugenData(ParentLayout_BE, intent.getStringExtra("PID_DATA"));
                    if (data.getErrCode().equalsIgnoreCase("0")) {
                        if (DashboardActivity.toCheckBEMS.equals("BE")) {
                            balanceInquiryApi(new util().showDialog(this), data);
                        } else {
                            miniStatementApi(new util().showDialog(this), data);
                        }
                    } else {
                        if (!utilDevices.getPreferredPackage(Airtelbalanceinquiryactivity.this, "com.scl.rdservice").equalsIgnoreCase("")) {
                            new utilDevices().clearDefaultSetting(Airtelbalanceinquiryactivity.this, "com.scl.rdservice");
                        } else {
                            new util().snackBar(ParentLayout_BE, data.getErrCode() + " : Morpho " + data.getErrMsg() + utilDevices.getPreferredPackage(Airtelbalanceinquiryactivity.this, "com.scl.rdservice"), AllString.SnackBarBackGroundColor);
                        }
                    }
                } else {
                    return;
                }
                break;
            case TATVIKFINGER:
                if (resultCode == RESULT_OK) {
                    // Same dispatch as the other capture cases, with utilDevices.tatvikData doing
                    // the parse.
                    DeviceDataModel data = new utilDevices().tatvikData(ParentLayout_BE, intent.getStringExtra("PID_DATA"));
                    if (data.getErrCode().equalsIgnoreCase("0")) {
                        if (DashboardActivity.toCheckBEMS.equals("BE")) {
                            balanceInquiryApi(new util().showDialog(this), data);
                        } else {
                            miniStatementApi(new util().showDialog(this), data);
                        }
                    } else {
                        if (!utilDevices.getPreferredPackage(Airtelbalanceinquiryactivity.this, "com.scl.rdservice").equalsIgnoreCase("")) {
                            new utilDevices().clearDefaultSetting(Airtelbalanceinquiryactivity.this, "com.scl.rdservice");
                        } else {
                            new util().snackBar(ParentLayout_BE, data.getErrCode() + " : Morpho " + data.getErrMsg() + utilDevices.getPreferredPackage(Airtelbalanceinquiryactivity.this, "com.scl.rdservice"), AllString.SnackBarBackGroundColor);
                        }
                    }
                } else {
                    return;
                }
                break;
            case STARTEKFINGER:
                if (resultCode == RESULT_OK) {
                    // Same dispatch as the other capture cases, with utilDevices.starTekData doing
                    // the parse.
                    DeviceDataModel data = new utilDevices().starTekData(ParentLayout_BE, intent.getStringExtra("PID_DATA"));
                    if (data.getErrCode().equalsIgnoreCase("0")) {
                        if (DashboardActivity.toCheckBEMS.equals("BE")) {
                            balanceInquiryApi(new util().showDialog(this), data);
                        } else {
                            miniStatementApi(new util().showDialog(this), data);
                        }
                    } else {
                        if (!utilDevices.getPreferredPackage(Airtelbalanceinquiryactivity.this, "com.scl.rdservice").equalsIgnoreCase("")) {
                            new utilDevices().clearDefaultSetting(Airtelbalanceinquiryactivity.this, "com.scl.rdservice");
                        } else {
                            new util().snackBar(ParentLayout_BE, data.getErrCode() + " : Morpho " + data.getErrMsg() + utilDevices.getPreferredPackage(Airtelbalanceinquiryactivity.this, "com.scl.rdservice"), AllString.SnackBarBackGroundColor);
                        }
                    }
                } else {
                    return;
                }
                break;
            case EVOLUTEFINGER:
                if (resultCode == RESULT_OK) {
                    // Same dispatch as the other capture cases, with utilDevices.EvoluteData doing
                    // the parse.
                    DeviceDataModel data = new utilDevices().EvoluteData(ParentLayout_BE, intent.getStringExtra("PID_DATA"));
                    if (data.getErrCode().equalsIgnoreCase("0")) {
                        if (DashboardActivity.toCheckBEMS.equals("BE")) {
                            balanceInquiryApi(new util().showDialog(this), data);
                        } else {
                            miniStatementApi(new util().showDialog(this), data);
                        }
                    } else {
                        if (!utilDevices.getPreferredPackage(Airtelbalanceinquiryactivity.this, "com.scl.rdservice").equalsIgnoreCase("")) {
                            new utilDevices().clearDefaultSetting(Airtelbalanceinquiryactivity.this, "com.scl.rdservice");
                        } else {
                            new util().snackBar(ParentLayout_BE, data.getErrCode() + " : Morpho " + data.getErrMsg() + utilDevices.getPreferredPackage(Airtelbalanceinquiryactivity.this, "com.scl.rdservice"), AllString.SnackBarBackGroundColor);
                        }
                    }
                } else {
                    return;
                }
                break;
            // Unknown request codes return, so results that are not this screen's leave the button
            // state unchanged.
            default:
                return;
        }
        // Reached only by handled, successful results: a bank pick or a capture that went through
        // the switch. The button state is then recomputed from the fields.
        isAllInputValid();
    }

    // Morpho Device
    private void MorphoDevice() {
        // Starts with the device INFO action, not capture, so the device details come back under
        // MORPHODEVICE first. If the service app is not installed, the user is offered its store
        // page.
        if (util.isPackageInstalled("com.scl.rdservice", context.getPackageManager())) {
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.scl.rdservice");
            startActivityForResult(intent, MORPHODEVICE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Airtelbalanceinquiryactivity.this, R.style.alertDialog);
            builder.setTitle("Get Service");
            builder.setMessage("Morpho RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    try {
                        // Opens the store listing through ACTION_VIEW. If no app can handle the
                        // link, the exception is caught and a snackbar is shown.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice")));
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout_BE, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only closes the prompt, and no capture is started.
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    //Morpho Finger
    private void MorphoFinger() {
        // Called only from the MORPHODEVICE result branch, after the info step has passed. It has
        // no install check of its own, because the info step has already found the package.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        // PID_OPTIONS carries the capture options received in this screen's intent. Each capture
        // method sends the same value.
        intent.putExtra("PID_OPTIONS", IciciPidData);
        startActivityForResult(intent, MORPHOFINGER);
    }

    //Mantra Finger
    private void MantraFinger() {
        // Checks that the service app is installed, then starts its capture activity under the
        // MANTRAFINGER request code. Otherwise it shows the same download prompt as the other
        // devices.
        if (util.isPackageInstalled("com.mantra.rdservice", context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.mantra.rdservice", "com.mantra.rdservice.RDServiceActivity"));
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(intent, MANTRAFINGER);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Airtelbalanceinquiryactivity.this, R.style.alertDialog);
            builder.setTitle("Get Service");
            builder.setMessage("Mantra RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice")));
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout_BE, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    //SecuGen Finger
    private void SecuGenFinger() {
        // Same pattern as the other capture methods, with its own package, activity and the
        // SECUGENFINGER request code.
        if (util.isPackageInstalled("com.secugen.rdservice", context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.secugen.rdservice", "com.secugen.rdservice.Capture"));
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(intent, SECUGENFINGER);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Airtelbalanceinquiryactivity.this, R.style.alertDialog);
            builder.setTitle("Get Service");
            builder.setMessage("SecuGen RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.secugen.rdservice")));
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout_BE, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    //Tatvik Finger
    private void TatvikFinger() {
        // Same install check, capture intent and download prompt, using the TATVIKFINGER request
        // code.
        if (util.isPackageInstalled("com.tatvik.bio.tmf20", context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tatvik.bio.tmf20", "com.tatvik.bio.tmf20.RDMainActivity"));
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(intent, TATVIKFINGER);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Airtelbalanceinquiryactivity.this, R.style.alertDialog);
            builder.setTitle("Get Service");
            builder.setMessage("Tatvik RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tatvik.bio.tmf20")));
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout_BE, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    //StarTek Finger
    public void StarTekFinger() {
        // The capture intent is built with the action set before the component. The order makes no
        // difference, since an explicit component picks the target either way.
        if (util.isPackageInstalled("com.acpl.registersdk", context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.setComponent(new ComponentName("com.acpl.registersdk", "com.acpl.registersdk.MainActivity"));
            intent.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(intent, STARTEKFINGER);
        } else {
            // If this store link fails to open, the exception is only logged and no snackbar is
            // shown.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialog);
            builder.setTitle("Get Service");
            builder.setMessage("Startek RD Service not found. Click OK to download now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    //EvoluteFinger
    private void EvoluteFinger() {
        // Same install check and capture launch as the other devices, answered under the
        // EVOLUTEFINGER request code.
        if (util.isPackageInstalled("com.evolute.rdservice", context.getPackageManager())) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.setComponent(new ComponentName("com.evolute.rdservice", "com.evolute.rdservice.RDserviceActivity"));
            intent.putExtra("PID_OPTIONS", IciciPidData);
            startActivityForResult(intent, EVOLUTEFINGER);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Airtelbalanceinquiryactivity.this, R.style.alertDialog);
            builder.setTitle("Get Service");
            builder.setMessage("Evolute RD Services Not Found.Click OK to Download Now.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evolute.rdservice")));
                    } catch (Exception e) {
                        new util().snackBar(ParentLayout_BE, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    //Consent sheet shown before fingerprint capture
    public void consentDialog() {
        // The sheet cannot be dismissed by tapping outside or pressing back, so it closes only
        // through the cross icon or the submit button.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCancelable(false);
        // requestFeature must run before setContentView on the window, or Android throws once
        // content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.consent_dialog, null);
        dialog.setContentView(sheetView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CheckBox consentPermission = dialog.findViewById(R.id.consentPermission);
        ImageView ivCrossIcon = dialog.findViewById(R.id.ivCrossIcon);
        LinearLayout consentSubmitButton = dialog.findViewById(R.id.consentSubmitButton);
        TextView tv_message = dialog.findViewById(R.id.tv_success_message);
        // The consent text comes from a string resource, so it can be changed without touching
        // this code.
        tv_message.setText(getResources().getString(R.string.Airtel_constent_string));
        // Submit starts disabled, and the checkbox listener below is the only thing that turns it
        // on.
        consentSubmitButton.setEnabled(false);
        consentSubmitButton.setBackgroundColor(getResources().getColor(R.color.bitGreen));
        consentPermission.setChecked(false);
        consentPermission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox decides both whether submit is enabled and its background color, so
                // unchecking it turns submit off again.
                if (isChecked) {
                    consentSubmitButton.setEnabled(true);
                    consentSubmitButton.setBackgroundColor(getResources().getColor(R.color.blue1));
                } else {
                    consentSubmitButton.setEnabled(false);
                    consentSubmitButton.setBackgroundColor(getResources().getColor(R.color.bitGreen));
                }
            }
        });
        consentSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before capture starts, so it is not left behind the
                // launched capture app.
                dialog.dismiss();
                onFinalClick();
            }
        });
        ivCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //Starts the capture for the registered device
    private void onFinalClick() {
        // Joining with "" makes a null device id into the text "null", which falls to the default
        // branch and not the empty one.
        String model = "" + AuthorizedSingleton.getInstance().getDeviceid();
        // The registered device id from AuthorizedSingleton picks which capture path runs. Only
        // the six listed ids start a capture.
        switch (model) {
            case "MANTRA.MSIPL":
                MantraFinger();
                break;
            case "Morpho.SmartChip":
                // This id starts with the info step (MorphoDevice), and the info result then calls
                // MorphoFinger, unlike the other ids, which capture directly.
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
            // An empty id shows the device-not-registered message. Any other id not listed shows a
            // generic error.
            case "":
                new util().snackBar(ParentLayout_BE, AllString.DeviceNotRegister, AllString.SnackBarBackGroundColor);
                break;
            default:
                new util().snackBar(ParentLayout_BE, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                break;
        }
    }

    //Init
    public void init() {
        // Every view field used by the listeners and API callbacks is bound here, so init must run
        // before any of them can fire.
        ParentLayout_BE = (RelativeLayout) findViewById(R.id.ParentLayout_BE);
        cross = findViewById(R.id.cross);
        AadharNumberEditText = (EditText) findViewById(R.id.AadharNumberEditText);
        btn_inquiry_submit_airtel = (LinearLayout) findViewById(R.id.btn_inquiry_submit_airtel);
        tv_customerName = (TextView) findViewById(R.id.tv_customerName);
        BankLayout = (LinearLayout) findViewById(R.id.BankLayout);
        BankNameTextView = (TextView) findViewById(R.id.BankNameTextView);
        btn_airtel_text = (TextView) findViewById(R.id.btn_airtel_text);
        logo_appHeader = (ImageView) findViewById(R.id.logo_appHeader);
        // The button label follows the same DashboardActivity.toCheckBEMS flag that later picks
        // which API is called, so the label matches the action.
        if (DashboardActivity.toCheckBEMS.equals("BE")) {
            btn_airtel_text.setText("Balance Inquiry");
        } else {
            btn_airtel_text.setText("Mini Statement");
        }
        // Glide loads the header logo from the URL held in AuthorizedSingleton and shows the
        // bundled aeps_logo until it arrives.
        Glide.with(context).load(AuthorizedSingleton.getInstance().getAndroidlogourl()).apply(new RequestOptions().placeholder(R.drawable.aeps_logo)).into(logo_appHeader);
    }

    //balanceInquiryApi
    public void balanceInquiryApi(final Dialog dialog, DeviceDataModel data) {
        AirtelAepsInitiateTransactionBody.AgentDetails agent_details = new AirtelAepsInitiateTransactionBody.AgentDetails();
        // A new 8-digit terminal id is made on each call by generateRandom(8), for example
        // 48213907, and sent as text.
        agent_details.setTerminalId(generateRandom(8) + "");
        agent_details.setAgentName("");
        agent_details.setShopName("sample shop");
        agent_details.setLocalAddress("");
        agent_details.setCity("");
        agent_details.setState("");
        agent_details.setCountryCode("IN");
        agent_details.setPincode("");
        // Joining with "" turns the stored latitude and longitude into text. A missing value would
        // be sent as "null".
        agent_details.setLatitude(AuthorizedSingleton.getInstance().getLatitude() + "");
        agent_details.setLongitude(AuthorizedSingleton.getInstance().getLongitude() + "");
        // The PID block maps the parsed capture fields onto the registered-device fields the
        // gateway body expects. For example, dpId is sent as the provider code and rdsId as the
        // service id.
        AirtelAepsInitiateTransactionBody.PidBlock pid_block = new AirtelAepsInitiateTransactionBody.PidBlock();
        pid_block.setCi(data.getCi());
        pid_block.setHmac(data.getHmac());
        pid_block.setPid(data.getFingerData());
        pid_block.setMc(data.getMc());
        pid_block.setPidTs(data.getTs());
        pid_block.setRegisteredDeviceCode(data.getDc());
        pid_block.setRegisteredDeviceModelID(data.getMi());
        pid_block.setRegisteredDeviceProviderCode(data.getDpId());
        pid_block.setRegisteredDevicePublicKeyCertificate(data.getMc());
        pid_block.setRegisteredDeviceServiceID(data.getRdsId());
        pid_block.setRegisteredDeviceServiceVersion(data.getRdsVer());
        pid_block.setServiceType("abc");
        pid_block.setSkey(data.getSkey());
        pid_block.setSubType("1");
        pid_block.setUdc("1234");
        // The customer section joins the mobile number from this screen's intent, the Aadhaar
        // digits without spaces, the chosen bank IIN and the PID block above.
        AirtelAepsInitiateTransactionBody.CustomerDetails customer_details = new AirtelAepsInitiateTransactionBody.CustomerDetails();
        customer_details.setCustomerMobileNo("" + getIntent().getStringExtra("edit_mobile_verify"));
        customer_details.setAadhaarId(AadharNumberEditText.getText().toString().replace(" ", ""));
        customer_details.setCustomerBankIin(bankIinNumber);
        customer_details.setPidBlock(pid_block);
        AirtelAepsInitiateTransactionBody airtelAepsInitiateTransactionBody = new AirtelAepsInitiateTransactionBody();
        airtelAepsInitiateTransactionBody.setTranType("BE");
        airtelAepsInitiateTransactionBody.setAmount("0.00");
        airtelAepsInitiateTransactionBody.setAgentDetails(agent_details);
        airtelAepsInitiateTransactionBody.setCustomerDetails(customer_details);
        // The extra parameters are serialized with Gson into one JSON string and sent as a
        // separate argument, not as part of the request body.
        UdfParamsAirtelAepsInitiateTxnBody udfParams = new UdfParamsAirtelAepsInitiateTxnBody();
        udfParams.setBcId("" + AuthorizedSingleton.getInstance().getBcId());
        udfParams.setBcIP("" + new util().getIp(this));
        udfParams.setBcMobile(AuthorizedSingleton.getInstance().getPhoneBc());
        udfParams.setClientRefId("test123");
        udfParams.setDevice_sn("" + data.getSrno());
        udfParams.setRouteType("APP");
        udfParams.setUserid("" + AuthorizedSingleton.getInstance().getUserId());
        String objectToLinkedTreeString = new Gson().toJson(udfParams);
        // Secret key, salt key, the JSON parameters and DashboardActivity.accesstokenAirtel go to
        // the gateway call next to the body. The token must have been set before this call runs.
        RetroClient.getApiService("https://203.0.113.10/Airtel/AePS_Gateway/").getAirtelAepsInitiateTransaction("" + AuthorizedSingleton.getInstance().getSecretkey(), "" + AuthorizedSingleton.getInstance().getSaltkey(), objectToLinkedTreeString, DashboardActivity.accesstokenAirtel, airtelAepsInitiateTransactionBody).enqueue(new Callback<AirtelAepsTxnBeRecepitModel>() {
            @Override
            public void onResponse(Call<AirtelAepsTxnBeRecepitModel> call, Response<AirtelAepsTxnBeRecepitModel> response) {
                dialog.dismiss();
                if (response.code() == 200) {
                    // An empty data list is checked first. This lets the later branches read the
                    // first entry with get(0) without going out of range.
                    if (response.body().getData().isEmpty()) {
                        new util().snackBar(ParentLayout_BE, response.body().getMessage(), AllString.SnackBarBackGroundColor);
                    } else if (response.body().getStatuscode().equalsIgnoreCase("000") || response.body().getStatuscode().equalsIgnoreCase("001") || response.body().getStatuscode().equalsIgnoreCase("002")) {
                        Intent intent = new Intent(context, AirtelAepsReceipt.class);
                        // ActivityName tells the receipt screen which flow opened it. StatusCode
                        // and BankStatusCode are passed on unchanged for it to read.
                        intent.putExtra("ActivityName", "AirtelBalanceInquiryActivity");
                        intent.putExtra("StatusCode", "" + response.body().getStatuscode());
                        intent.putExtra("BankStatusCode", "" + response.body().getData().get(0).getStatus());
                        intent.putExtra("StanNo", "" + response.body().getStanno());
                        intent.putExtra("BankCode", "" + response.body().getData().get(0).getCode());
                        intent.putExtra("RRN", "" + response.body().getData().get(0).getRrn());
                        intent.putExtra("TerminalId", "" + response.body().getData().get(0).getTerminalid());
                        intent.putExtra("Balance", "" + response.body().getData().get(0).getAvailablebalance());
                        intent.putExtra("BCName", "" + response.body().getData().get(0).getBcname());
                        intent.putExtra("BCLocation", "" + response.body().getData().get(0).getBclocation());
                        // Customer number, BC mobile and BC email come from local sources, this
                        // intent and AuthorizedSingleton, and not from the response.
                        intent.putExtra("customerNo", "" + getIntent().getStringExtra("edit_mobile_verify"));
                        intent.putExtra("customerNamee", "" + response.body().getData().get(0).getCustomername());
                        intent.putExtra("bankName", "" + BankNameTextView.getText().toString());
                        intent.putExtra("bcCode", "" + AuthorizedSingleton.getInstance().getBcId());
                        intent.putExtra("bcMobile", "" + AuthorizedSingleton.getInstance().getPhoneBc());//Bc Mobile
                        intent.putExtra("bcEmail", "" + AuthorizedSingleton.getInstance().getEmailidBc());//Bc Email
                        intent.putExtra("TxnStatus", "" + response.body().getMessage());
                        intent.putExtra("dateTime", "" + response.body().getData().get(0).getTxndate());
                        intent.putExtra("bankMessage", "" + response.body().getData().get(0).getDescription());
                        intent.putExtra("customerName", "" + tv_customerName.getText().toString());
                        intent.putExtra("customerAadharNo", "" + response.body().getData().get(0).getAadhaarid());
                        intent.putExtra("uidaiauthcode", "" + response.body().getData().get(0).getUidaiauthcode());
                        intent.putExtra("IciciPidData", "" + getIntent().getStringExtra("IciciPidData"));
                        intent.putExtra("edit_mobile_verify", "" + getIntent().getStringExtra("edit_mobile_verify"));
                        // The AepsIntent extra is copied from this screen's incoming intent, so
                        // the receipt gets the same value this screen was started with.
                        intent.putExtra("AepsIntent", "" + getIntent().getStringExtra("AepsIntent"));
                        startActivity(intent);
                        // Finishing here means that going back from the receipt does not return to
                        // this filled-in form.
                        finish();
                        new util().OpenActivityAnimation(Airtelbalanceinquiryactivity.this);
                    } else {
                        new util().snackBar(ParentLayout_BE, response.body().getData().get(0).getDescription(), AllString.SnackBarBackGroundColor);
                    }
                } else {
                    // A non-200 reply keeps the user on this screen with the form still filled, so
                    // they can try again.
                    new util().snackBar(ParentLayout_BE, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                }
            }

            @Override
            public void onFailure(Call<AirtelAepsTxnBeRecepitModel> call, Throwable t) {
                // A network failure also dismisses the dialog first, so the progress indicator
                // never stays on screen after the call ends.
                dialog.dismiss();
                new util().snackBar(ParentLayout_BE, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }
        });
    }
}
