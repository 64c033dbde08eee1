/*
 * Captures a fingerprint through an external RD service app and submits it to a remote eKYC
 * endpoint. A click on the submit view switches on the device id held by AuthorizedSingleton and
 * calls one launcher per scanner type. Each launcher starts the installed service app by explicit
 * component, passing the PID options from the launching intent, or offers a download dialog when
 * the app is missing. Results come back through onActivityResult, keyed by request code, where
 * utilDevices parses them into a DeviceDataModel that getInputBiometric posts through Retrofit.
 * The server status then picks a result dialog that either returns to DashboardActivity or lets
 * the user retry.
 */
package org.briradex.aepslib.aeps.Ekyc;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.briradex.aepslib.DashboardActivity;
import org.briradex.aepslib.R;
import org.briradex.aepslib.apiService.Body.GetAepsEkybiometric;
import org.briradex.aepslib.apiService.DataModel.DeviceDataModel;
import org.briradex.aepslib.apiService.DataModel.GetEkycResendInputBiometriModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;
import org.briradex.aepslib.other.utilDevices;

public class CaptureEkycBIometric extends AppCompatActivity {
    /**
     * Tapping this view starts the whole capture flow through onFinalClick.
     */
    LinearLayout btn_submit_aadhar ;
    /**
     * Root view that every snackbar in this class is attached to, including the ones utilDevices
     * parsers receive.
     */
    RelativeLayout parentlayoutesd ;
    /**
     * PID options string, read once in onCreate from the "icipiddata" extra. Every capture intent
     * sends it unchanged as PID_OPTIONS. It is null when the extra is absent.
     */
    String IciciPidDatas ;
    private ImageView logo_appHeader ;
    private View cross ;
    /**
     * Field initialisers run after the Activity instance exists, so this holds the activity itself
     * and is used as the Context for Glide, package checks and dialogs.
     */
    private Context context = this ;
    /**
     * Request codes for startActivityForResult. They must stay distinct, because onActivityResult
     * tells the results apart only by these values. MORPHODEVICE is the info step and the other
     * six are capture steps.
     */
    private static final int MORPHODEVICE =1,MORPHOFINGER=2 ,MANTRAFINGER=3,SECUGENFINGER=4,TATVIKFINGER=5,STARTEKFINGER=6,EVOLUTEFINGER=7;
    /**
     * Shared state between two results. It is set when the MORPHODEVICE result arrives and read
     * when the later MORPHOFINGER result is parsed, so the info step must finish before the
     * capture result is handled.
     */
    private  DeviceDataModel morphoDeviceData ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_ekyc_b_iometric);
        // The action bar is configured and then hidden, so the screen shows only its own header
        // and the cross view.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }
        btn_submit_aadhar =  findViewById(R.id.btn_submit_aadhar);
        parentlayoutesd =  findViewById(R.id.Parentlayoutesd);
        cross =  findViewById(R.id.cross);
        logo_appHeader =  findViewById(R.id.logo_appHeader);
        // Glide loads the logo URL from AuthorizedSingleton asynchronously into the header and
        // shows the bundled aeps_logo drawable while the image loads.
        Glide.with(context)
                .load(AuthorizedSingleton.getInstance().getAndroidlogourl())
                .apply(new RequestOptions().placeholder(R.drawable.aeps_logo))
                .into(logo_appHeader);
        // This must be read before any capture launcher runs, because every launcher puts this
        // field into its intent.
        IciciPidDatas = getIntent().getStringExtra("icipiddata");
        btn_submit_aadhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFinalClick();
            }
        });
        // The cross view and the back key both route to the same confirmation dialog, so closing
        // goes through one path.
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new util().confirmationDialog(CaptureEkycBIometric.this);
            }
        });
    }



    /**
     * First of two steps for this scanner type. It sends an info action rather than a capture
     * action, and its result under MORPHODEVICE is what triggers MorphoFinger. The other scanner
     * types go straight to capture.
     */
    private void MorphoDevice() {
        boolean isAppInstalled = util.isPackageInstalled("com.scl.rdservice", context.getPackageManager());
        if (isAppInstalled) {
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.scl.rdservice");
            startActivityForResult(intent, MORPHODEVICE);
        } else {
            // Fallback when the service package is not installed. OK opens its store listing with
            // ACTION_VIEW, and Cancel only closes the dialog, so nothing is captured on this path.
            AlertDialog.Builder ad = new AlertDialog.Builder(this, R.style.alertDialog);
            ad.setTitle("Get Service");
            ad.setMessage("Morpho RD Services Not Found.Click OK to Download Now.");
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice")
                        ));
                    } catch (Exception e) {
                        new util().snackBar(parentlayoutesd,"Something went wrong.Please try again later.",AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            ad.show();
        }

    }

    /**
     * This skips the install check that the other launchers do. It is only called from
     * onActivityResult after the info request to the same package returned RESULT_OK, which means
     * the package was present.
     */
    private void MorphoFinger() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        // The capture app receives the PID options under the PID_OPTIONS key and is expected to
        // return PID_DATA, which onActivityResult reads.
        intent.putExtra("PID_OPTIONS", IciciPidDatas);
        startActivityForResult(intent, MORPHOFINGER);

    }

    /**
     * Same pattern as the other launchers: check the package, launch its capture activity by
     * explicit component with the capture action, or offer the store page when the package is
     * missing.
     */
    private void MantraFinger() {
        boolean isAppInstalled = util.isPackageInstalled("com.mantra.rdservice", context.getPackageManager());
        if (isAppInstalled) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.mantra.rdservice", "com.mantra.rdservice.RDServiceActivity"));
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", IciciPidDatas);
            startActivityForResult(intent, MANTRAFINGER);
        } else {
            AlertDialog.Builder ad = new AlertDialog.Builder(this, R.style.alertDialog);
            ad.setTitle("Get Service");
            ad.setMessage("Mantra RD Services Not Found.Click OK to Download Now.");
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice")
                        ));
                    } catch (Exception e) {
                        new util().snackBar(parentlayoutesd,"Something went wrong.Please try again later.",AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            ad.show();
        }
    }

    private void SecuGenFinger() {

        // The installed check comes first, because startActivityForResult with an explicit
        // component of a missing package would throw rather than return a result.
        boolean isAppInstalled = util.isPackageInstalled("com.secugen.rdservice", context.getPackageManager());
        if (isAppInstalled) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.secugen.rdservice", "com.secugen.rdservice.Capture"));
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", IciciPidDatas);
            startActivityForResult(intent, SECUGENFINGER);
        } else {

            AlertDialog.Builder ad = new AlertDialog.Builder(this, R.style.alertDialog);
            ad.setTitle("Get Service");
            ad.setMessage("SecuGen RD Services Not Found.Click OK to Download Now.");
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.secugen.rdservice")
                        ));
                    } catch (Exception e) {
                        new util().snackBar(parentlayoutesd,"Something went wrong.Please try again later.",AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            ad.show();
        }
    }

    private void TatvikFinger() {
        // The request code passed below decides which onActivityResult branch, and which parser,
        // handles the returned PID data.
        boolean isAppInstalled = util.isPackageInstalled("com.tatvik.bio.tmf20", context.getPackageManager());
        if (isAppInstalled) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tatvik.bio.tmf20", "com.tatvik.bio.tmf20.RDMainActivity"));
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", IciciPidDatas);
            startActivityForResult(intent, TATVIKFINGER);
        } else {

            AlertDialog.Builder ad = new AlertDialog.Builder(this, R.style.alertDialog);
            ad.setTitle("Get Service");
            ad.setMessage("Tatvik RD Services Not Found.Click OK to Download Now.");
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.tatvik.bio.tmf20")
                        ));
                    } catch (Exception e) {
                        new util().snackBar(parentlayoutesd,"Something went wrong.Please try again later.",AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            ad.show();
        }
    }

    /**
     * Builds the request body from two sources: device metadata and fingerprint data from the
     * parsed capture, and identifiers read from the launching intent. It then posts the body
     * asynchronously. The dialog argument is the progress dialog opened by the caller, and every
     * callback path dismisses it.
     */
    private void getInputBiometric(Dialog dialog , DeviceDataModel model) {
        GetAepsEkybiometric getAepsEkybiometric = new GetAepsEkybiometric();
        // Concatenating with an empty string turns a missing extra into the literal text "null"
        // instead of a null field. The same applies to the bcid, Encodefptxnid and PrimaryKeyId
        // values below.
        getAepsEkybiometric.setAadhar(""+getIntent().getStringExtra("AaddharNumber"));
        getAepsEkybiometric.setBcid(""+ AuthorizedSingleton.getInstance().getBcId());
        getAepsEkybiometric.setCi(model.getCi());
        getAepsEkybiometric.setDc(model.getDc());
        getAepsEkybiometric.setDevicesrno(model.getSrno());
        getAepsEkybiometric.setDpid(model.getDpId());
        getAepsEkybiometric.setEncodeFPTxnId(""+getIntent().getStringExtra("Encodefptxnid"));
        getAepsEkybiometric.setHmac(model.getHmac());
        getAepsEkybiometric.setMc(model.getMc());
        getAepsEkybiometric.setMi(model.getMi());
        getAepsEkybiometric.setNmPoints(model.getNmPoints());
        getAepsEkybiometric.setRdsid(model.getRdsId());
        getAepsEkybiometric.setRdver(model.getRdsVer());
        getAepsEkybiometric.setSkey(model.getSkey());
        getAepsEkybiometric.setPrimaryKeyId(""+getIntent().getStringExtra("PrimaryKeyId"));
        // The raw fingerprint payload parsed by utilDevices goes into piddata, alongside the
        // separately parsed device fields above.
        getAepsEkybiometric.setPiddata(model.getFingerData());
        // enqueue returns at once, and Retrofit on Android delivers onFailure or onResponse on the
        // main thread, so the callbacks can touch views and dialogs directly.
        RetroClient.getApiService("https://uat.ekyc-gateway.example/aeps/").getIciciekycBiometric(getAepsEkybiometric).enqueue(new Callback<GetEkycResendInputBiometriModel>() {
            @Override
            public void onFailure(Call<GetEkycResendInputBiometriModel> call, Throwable throwable) {
                // Network or conversion failures end here. The progress dialog is closed first so
                // the snackbar is not hidden behind it.
                dialog.dismiss();
                new util().snackBar(parentlayoutesd,"Connection Problem.Please try again later.",AllString.SnackBarBackGroundColor);
            }

            @Override
            public void onResponse(Call<GetEkycResendInputBiometriModel> call, Response<GetEkycResendInputBiometriModel> response) {
                dialog.dismiss();
                // Only HTTP 200 is read. Any other code, including other 2xx codes, gets the
                // generic server error snackbar.
                if (response.code() == 200) {
                    // A null body or status code throws here and is shown as a server error
                    // snackbar instead of a result dialog.
                    try {
                        // Both branches pass the same message and status code to
                        // devicEkycDoneDailog, which makes the success or failure choice itself.
                        // This equals call also makes the status non-null before the dialog
                        // dereferences it.
                        if (response.body().getStatuscode().equals("000")) {
                            devicEkycDoneDailog(response.body().getMessage(),response.body().getStatuscode());
                        } else {
                            devicEkycDoneDailog(response.body().getMessage(),response.body().getStatuscode());
                        }
                    } catch (Exception npe) {
                        npe.printStackTrace();
                        new util().snackBar(parentlayoutesd,"Server Error.Please try again later",AllString.SnackBarBackGroundColor);
                    }

                }else {
                    new util().snackBar(parentlayoutesd,"Server Error.Please try again later",AllString.SnackBarBackGroundColor);
                }
            }
        });
    }

    /**
     * Picks the launcher from the device id string stored in AuthorizedSingleton. Matching is
     * exact and case-sensitive, so "mantra.msipl" would fall to the default branch.
     */
    private void onFinalClick() {
        // Appending an empty string means a null device id becomes the text "null". That value
        // reaches the default branch rather than throwing in the switch.
        switch (AuthorizedSingleton.getInstance().getDeviceid()+"") {
            case "MANTRA.MSIPL":
                MantraFinger();
                break;
            case "SECUGEN.SGI":
                SecuGenFinger();
                break;
            case "Morpho.SmartChip":
                MorphoDevice();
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
            // An empty id and any unknown id both produce the same not-registered snackbar, and no
            // capture is started.
            case "":
                new util().snackBar(parentlayoutesd,AllString.DeviceNotRegister,AllString.SnackBarBackGroundColor);
                break;
            default: new util().snackBar(parentlayoutesd,""+AllString.DeviceNotRegister,AllString.SnackBarBackGroundColor);
        }
    }

    /**
     * Unlike the other launchers, this one is public and sets the action before the component.
     * Intent resolution does not depend on that order.
     */
    public void StarTekFinger() {

        boolean isAppInstalled = util.isPackageInstalled("com.acpl.registersdk", context.getPackageManager());
        if (isAppInstalled) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.setComponent(new ComponentName("com.acpl.registersdk", "com.acpl.registersdk.MainActivity"));
            intent.putExtra("PID_OPTIONS", IciciPidDatas);
            startActivityForResult(intent, STARTEKFINGER);
        } else {
            // In this fallback, a failure to open the store is only logged, so the user sees no
            // snackbar if the view intent cannot be handled.
            AlertDialog.Builder ad = new AlertDialog.Builder(this, R.style.alertDialog);
            ad.setTitle("Get Service");
            ad.setMessage("Startek RD Service not found. Click OK to download now.");
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk")
                        ));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            ad.show();
        }
    }

    /**
     * Shows a non-cancelable result dialog from the server status. A status of "000" shows the
     * success image and "Success" title, and any other status shows the failure image and
     * "Failed".
     */
    public void devicEkycDoneDailog(String sucessmessage,String statusCode) {
        final Dialog d = new  Dialog(context, R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
        // Since the dialog is not cancelable, back and outside touches are ignored, and btn_verify
        // is the only way out.
        d.setCancelable(false);
        // requestFeature must run before setContentView on the window. Reversing these lines makes
        // Android throw because the content has already been added.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        d.setContentView(LayoutInflater.from(context).inflate(R.layout.change_pass_dialog2, null));
       // A transparent window background lets the inflated layout's own shape show, instead of the
       // theme's dialog frame.
       d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_success_message = d.findViewById(R.id.tv_success_message);
        ImageView iv_statusImage = d.findViewById(R.id.iv_statusImage);
        TextView tv_title = d.findViewById(R.id.tv_title);
        TextView btn_verify = d.findViewById(R.id.btn_verify);
        tv_success_message.setText(sucessmessage);
        if (statusCode.equalsIgnoreCase("000")) {
            iv_statusImage.setImageResource(R.drawable.hotel_booked_success);
            tv_title.setText("Success");
            tv_success_message.setText(""+sucessmessage);
        } else {
            iv_statusImage.setImageResource(R.drawable.icon_wrong);
            tv_title.setText("Failed");
            tv_success_message.setText(""+sucessmessage);
        }
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Statuses "000" and "001" both leave this screen for the dashboard. Any other
                // status only closes the dialog, so the user stays here and can tap submit to
                // capture again.
                if (statusCode.equalsIgnoreCase("001")||statusCode.equalsIgnoreCase("000")) {
                    d.dismiss();
                    Intent i = new Intent(context, DashboardActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing DashboardActivity in the task
                    // and removes activities above it. The fromReceipt extra reaches it through
                    // the delivered intent.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("fromReceipt",true);
                    i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(i);
                    // finish runs after startActivity so this screen is removed once the dashboard
                    // is brought forward. The transition override then applies the slide animation
                    // to that switch.
                    finish();
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    d.dismiss();
                }
            }
        });
        d.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch below acts only on RESULT_OK. A cancelled capture or any other result code
        // falls through silently with no message.
        super.onActivityResult(requestCode, resultCode, data);
        DeviceDataModel deviceDataModel ;
        switch (requestCode) {
            case MORPHODEVICE:
                if (resultCode == RESULT_OK) {
                    // The device info is parsed and kept in morphoDeviceData for the next step.
                    // Capture is started only when its error code equals "919". Any other code
                    // ends the flow here without a capture.
                    morphoDeviceData = new utilDevices().morphoDeviceData(parentlayoutesd, data.getStringExtra("DEVICE_INFO"));
                    if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                        MorphoFinger();
                    }
                }
                break;
            case MORPHOFINGER:
                if (resultCode == RESULT_OK) {
                    // The capture parser receives the earlier device info as well as the PID data.
                    // This is why the MORPHODEVICE step must have completed in this activity
                    // instance first.
                    deviceDataModel = new utilDevices().morphoFingerData(parentlayoutesd, data.getStringExtra("PID_DATA"), morphoDeviceData);
                    // Error code "0" is the only value that leads to submission. A progress dialog
                    // is opened here and handed to getInputBiometric, which dismisses it when the
                    // call returns.
                    if (deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                        getInputBiometric(new util().showDialog(this) , deviceDataModel);
                    } else {
                        // On a capture error, the preferred package lookup decides between two
                        // outcomes. An empty result shows the error code, scanner label and
                        // message in a snackbar. Otherwise the returned package is passed to
                        // clearDefaultSetting and no message is shown.
                        String prefferedDevice = utilDevices.getPreferredPackage(this, "com.scl.rdservice");
                        if (prefferedDevice.equalsIgnoreCase("")) {
                            // The snackbar text appends the preferred package lookup again. On
                            // this branch that lookup has just returned an empty string, so
                            // nothing visible is added.
                            new util().snackBar(parentlayoutesd, (deviceDataModel.getErrCode() + " : Morpho " + deviceDataModel.getErrMsg() + utilDevices.getPreferredPackage(CaptureEkycBIometric.this, "com.scl.rdservice")), AllString.SnackBarBackGroundColor);
                        } else {
                            new utilDevices().clearDefaultSetting(CaptureEkycBIometric.this, prefferedDevice);
                        }
                    }
                }
                break;
            case MANTRAFINGER:
                if (resultCode == RESULT_OK) {
                    // Each scanner type has its own parser in utilDevices. Only the Morpho capture
                    // parser also takes stored device info; this one works from PID_DATA alone.
                    deviceDataModel = new utilDevices().mantraData(parentlayoutesd, data.getStringExtra("PID_DATA"));
                    if (deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                        getInputBiometric(new util().showDialog(this) , deviceDataModel);
                    } else {
                        String prefferedDevice = utilDevices.getPreferredPackage(this, "com.mantra.rdservice");
                        if (prefferedDevice.equalsIgnoreCase("")) {
                            new util().snackBar(parentlayoutesd, (deviceDataModel.getErrCode() + " : Mantra " + deviceDataModel.getErrMsg() + utilDevices.getPreferredPackage(CaptureEkycBIometric.this, "com.mantra.rdservice")), AllString.SnackBarBackGroundColor);
                        } else {
                            new utilDevices().clearDefaultSetting(CaptureEkycBIometric.this, prefferedDevice);
                        }
                    }
                }
                break;
            case SECUGENFINGER:
                if (resultCode == RESULT_OK) {
                    // Same success and error handling as the other capture branches. Only the
                    // parser, the package name and the label in the error text differ.
                    deviceDataModel = new utilDevices().secugenData(parentlayoutesd, data.getStringExtra("PID_DATA"));
                    if (deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                        getInputBiometric(new util().showDialog(this) , deviceDataModel);
                    } else {
                        String prefferedDevice = utilDevices.getPreferredPackage(this, "com.secugen.rdservice");
                        if (prefferedDevice.equalsIgnoreCase("")) {
                            new util().snackBar(parentlayoutesd, (deviceDataModel.getErrCode() + " : Secugen " + deviceDataModel.getErrMsg() + utilDevices.getPreferredPackage(CaptureEkycBIometric.this, "com.secugen.rdservice")), AllString.SnackBarBackGroundColor);
                        } else {
                            new utilDevices().clearDefaultSetting(CaptureEkycBIometric.this, prefferedDevice);
                        }
                    }
                }
                break;

            case TATVIKFINGER:
                if (resultCode == RESULT_OK) {
                    // As in the other capture branches, data.getStringExtra runs only after
                    // RESULT_OK, the case where the service app is expected to return an intent
                    // carrying PID_DATA.
                    deviceDataModel = new utilDevices().tatvikData(parentlayoutesd, data.getStringExtra("PID_DATA"));
                    if (deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                        getInputBiometric(new util().showDialog(this) , deviceDataModel);
                    } else {
                        String prefferedDevice = utilDevices.getPreferredPackage(this, "com.tatvik.bio.tmf20");
                        if (prefferedDevice.equalsIgnoreCase("")) {
                            new util().snackBar(parentlayoutesd, (deviceDataModel.getErrCode() + " : Tatvik " + deviceDataModel.getErrMsg() + utilDevices.getPreferredPackage(CaptureEkycBIometric.this, "com.tatvik.bio.tmf20")), AllString.SnackBarBackGroundColor);
                        } else {
                            new utilDevices().clearDefaultSetting(CaptureEkycBIometric.this, prefferedDevice);
                        }
                    }
                }
                break;
            case STARTEKFINGER:
                if (resultCode == RESULT_OK) {
                    deviceDataModel = new utilDevices().starTekData(parentlayoutesd, data.getStringExtra("PID_DATA"));
                    if (deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                        getInputBiometric(new util().showDialog(this) , deviceDataModel);
                    } else {
                        // The lookup result decides between the snackbar and the reset, but the
                        // reset below is given the fixed package name rather than the returned
                        // value.
                        String prefferedDevice = utilDevices.getPreferredPackage(this, "com.acpl.registersdk");
                        if (prefferedDevice.equalsIgnoreCase("")) {
                            new util().snackBar(parentlayoutesd, (deviceDataModel.getErrCode() + " : Startek " + deviceDataModel.getErrMsg() + utilDevices.getPreferredPackage(CaptureEkycBIometric.this, "com.acpl.registersdk")), AllString.SnackBarBackGroundColor);
                        } else {
                            new utilDevices().clearDefaultSetting(CaptureEkycBIometric.this, "com.acpl.registersdk");
                        }
                    }
                }
                break;
            case EVOLUTEFINGER:
                if (resultCode == RESULT_OK) {
                    // The Evolute label in the error text below has no space before the message,
                    // unlike the other branches, so the two run together.
                    deviceDataModel = new utilDevices().EvoluteData(parentlayoutesd, data.getStringExtra("PID_DATA"));
                    if (deviceDataModel.getErrCode().equalsIgnoreCase("0")) {
                        getInputBiometric(new util().showDialog(this) , deviceDataModel);
                    } else {
                        String prefferedDevice = utilDevices.getPreferredPackage(this, "com.evolute.rdservice");
                        if (prefferedDevice.equalsIgnoreCase("")) {
                            new util().snackBar(parentlayoutesd, (deviceDataModel.getErrCode() + " : Evolute" + deviceDataModel.getErrMsg() + utilDevices.getPreferredPackage(CaptureEkycBIometric.this, "com.evolute.rdservice")), AllString.SnackBarBackGroundColor);
                        } else {
                            new utilDevices().clearDefaultSetting(CaptureEkycBIometric.this, prefferedDevice);
                        }
                    }
                }
                break;
        }
    }

    /**
     * It follows the same pattern as the other launchers. Its request code EVOLUTEFINGER routes
     * the result to the EvoluteData parser.
     */
    private void EvoluteFinger() {
        boolean isAppInstalled = util.isPackageInstalled("com.evolute.rdservice", context.getPackageManager());
        if (isAppInstalled) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.setComponent(new ComponentName("com.evolute.rdservice", "com.evolute.rdservice.RDserviceActivity"));
            intent.putExtra("PID_OPTIONS", IciciPidDatas);
            startActivityForResult(intent, EVOLUTEFINGER);
        } else {
            AlertDialog.Builder ad = new AlertDialog.Builder(this, R.style.alertDialog);
            ad.setTitle("Get Service");
            ad.setMessage("Evolute RD Services Not Found.Click OK to Download Now.");
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.evolute.rdservice")
                        ));
                    } catch (Exception e) {
                        new util().snackBar(parentlayoutesd,"Something went wrong.Please try again later.",AllString.SnackBarBackGroundColor);
                        e.printStackTrace();
                    }
                }
            });
            ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            ad.show();
        }
    }

    /**
     * super is not called, so the back key does not finish the activity directly. It shows the
     * same confirmation dialog as the cross view, and that dialog decides what happens next.
     */
    @Override
    public void onBackPressed() {
    new util().confirmationDialog(this);
    }
}
