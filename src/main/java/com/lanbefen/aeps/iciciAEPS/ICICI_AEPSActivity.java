/*
 * Entry screen for AEPS. If UserSession2.aepsAuthorization is non-empty, the ICICI button checks
 * the network and requests the device location. onLocationFound saves the location to the session,
 * shows progress and asks the presenter for BC details. showAepsDetails starts DashboardActivity
 * with the first BC entry under request code 4. onActivityResult then shows the returned Message
 * and StatusCode in a dialog. The Kotak button only shows a coming-soon toast, and each view
 * callback that ends the flow hides the progress dialog.
 */
package com.lanbefen.aeps.iciciAEPS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import com.lanbefen.NetworkChecker;
import com.lanbefen.aeps.iciciAEPS.model.BcDetails;
import com.lanbefen.aeps.iciciAEPS.model.StatusResponse;
import com.lanbefen.currentLocationService.GetCurrentLocationService;
import com.lanbefen.currentLocationService.LocationCallback;
import com.lanbefen.currentLocationService.LocationInfo;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;
import com.lanbefen.utils.MessageHelper;

import es.dmoral.toasty.Toasty;

import in.norvevio.R;
import in.norvevio.databinding.AepsBinding;

import java.util.ArrayList;

import org.briradex.aepslib.DashboardActivity;

public class ICICI_AEPSActivity extends AppCompatActivity implements AepsUserView,LocationCallback
{
    Context context = this;
    MessageHelper alertHelper;
    GetCurrentLocationService locationService;
    AepsUserPresenter presenter;
    LoadingDialog progressHelper;
    AepsBinding binding;
    /**
     * Replaced in onCreate with UserSession2.userId, then passed to DashboardActivity as "UserId".
     */
    String userId = "0";
    NetworkChecker connectionChecker = new NetworkChecker();
    RequestValidator logger = new RequestValidator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and exposes the iciciAepsButton and kotakAepsButton
        // used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_icici_aeps);
        progressHelper = new LoadingDialog(context);
        alertHelper =new MessageHelper(context);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Title
        getSupportActionBar().setTitle("AEPS");
        SpannableString s = new SpannableString("AEPS");
        // The span end of 4 is the length of "AEPS"; a longer end would make setSpan throw.
        s.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.white)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Update the action bar title with the coloured span
        getSupportActionBar().setTitle(s);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView balanceView = findViewById(R.id.txtToolbarBalance);
        String mainBal="RCH : ₹ "+String.format("%.2f", UserSession2.rechargeBalance)+"\nDMT : ₹ "+String.format("%.2f", UserSession2.dmtBalance)+"\nAEPS : ₹ "+String.format("%.2f", UserSession2.aepsBalance);
        balanceView.setText(mainBal);

        TextView header = findViewById(R.id.txtHeader);
        header.setText("AEPS");


        presenter = new AepsUserPresenterImpl(this);
        locationService = new GetCurrentLocationService(context,this);
        userId =  String.valueOf(UserSession2.userId);
        // When the authorization value is empty, onCreate returns before the listeners are
        // attached, so neither button does anything.
        if (!new Validator().isNonEmpty(UserSession2.aepsAuthorization)) {
            alertHelper.showAlert("You are authorized to use this service. Please contact to Admin");
            return;
        }

        binding.iciciAepsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!connectionChecker.isNetworkAvailable(context)){
                    Toasty.error(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT, true).show();
                    return;
                }
                // The service was built with this activity as its LocationCallback, so the
                // location arrives in onLocationFound.
                locationService.requestLocation();
            }
        });

        binding.kotakAepsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, ErrorMessages.comingSoonMessage,Toast.LENGTH_LONG).show();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Sets the exit animation for the activity that finish() closes.
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showError(String error) {
        if(progressHelper!=null){
            progressHelper.hideProgress();
        }
        alertHelper.showAlert(error);
    }

    @Override
    public void showAepsDetails(ArrayList<BcDetails> list) {

        if(progressHelper!=null){
            progressHelper.hideProgress();
        }

        // With no details there is nothing to launch, so the screen goes back.
        if(list == null) {
            onBackPressed();
            return;
        }

        if(context==null){
            onBackPressed();
            return;
        }


        // Only the first BC entry is used, so the list must hold at least one element. Its salt
        // key, secret key, BC id, email, phone and cpid, plus the user id, become extras for
        // DashboardActivity.
        Intent i = new Intent(context, DashboardActivity.class);
        i.putExtra("saltKey",list.get(0).getSaltKey());
        i.putExtra("secretKey",list.get(0).getSecretKey());
        i.putExtra("BcId",list.get(0).getBcId());
        i.putExtra("UserId",userId);
        i.putExtra("bcEmailId",list.get(0).getBcEmail());
        i.putExtra("Phone1",list.get(0).getBcPhone());
        i.putExtra("cpid",list.get(0).getCpid());

        // Passes each value except the two keys to RequestValidator.validate under its extra name.
        logger.validate("BcId",list.get(0).getBcId());
        logger.validate("UserId",userId);
        logger.validate("bcEmailId",list.get(0).getBcEmail());
        logger.validate("Phone1",list.get(0).getBcPhone());
        logger.validate("cpid",list.get(0).getCpid());


        // Request code 4 is what onActivityResult checks to recognise the dashboard's result.
        startActivityForResult(i, 4);
    }


    @SuppressLint("ResourceType")
    @Override
    public void showRegistrationNote(String result) {
        if(progressHelper!=null){
            progressHelper.hideProgress();
        }
        // Shows two fixed string resources joined together; the server's own text in result is not
        // displayed.
        alertHelper.showAlert(getResources().getString(R.string.aepsNewRegistrationNote)+getResources().getString(R.string.txtDocuments));
    }

    @Override
    public void onLocationFound(LocationInfo locationInfo) {
        if(progressHelper!=null){
            progressHelper.hideProgress();
        }
        locationInfo.getAddress();
        String latitude = String.valueOf(locationInfo.getLatitude());
        String longitude = String.valueOf(locationInfo.getLongitude());

        // The location is saved to the session before the network check, so it is kept even when
        // the fetch is skipped offline.
        UserSession2.currentLocation = locationInfo;

        if(!connectionChecker.isNetworkAvailable(context)){
            Toast.makeText(context, ErrorMessages.noInternetMessage,Toast.LENGTH_LONG).show();
            return;
        }

        // Reuses the location callback's progress step to show the spinner before the network
        // fetch.
        onLocationFetchStarted();
        presenter.fetchDetails();
    }

    @Override
    public void onLocationFetchStarted() {
        if(progressHelper!=null){
            progressHelper.showProgress();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4) {
            // A result with no intent shows a fixed error coded 103.
            if(data==null){
                showError("Something went wrong. : 103");
                return;
            }
            StatusResponse statusResponse = parseStatusResponse(data);
            // Both result codes show the same "message : code" text; for example, Message
            // "Success" with StatusCode "00" shows "Success : 00". Missing extras appear as "null
            // : null".
            if (resultCode == Activity.RESULT_OK) {
                showDialog(statusResponse.getMessage()+" : "+statusResponse.getStatusCode());
            } else {
                showDialog(statusResponse.getMessage()+" : "+statusResponse.getStatusCode());
            }
        }

    }




    private void showDialog(String s)
    {

        if(progressHelper!=null){
            progressHelper.hideProgress();
        }

        if(context==null){
            return;
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed by back or an outside touch. The close icon only
        // dismisses it, while the button also leaves the screen.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custome_pops);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(s);
        ImageView iv_closeBtn = (ImageView) dialog.findViewById(R.id.btnClose);
        iv_closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        Button btn_dialog = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();

    }







    /**
     * Copies the StatusCode and Message extras into a StatusResponse and passes its Gson JSON to
     * RequestValidator.validate under "return response".
     */
    private StatusResponse parseStatusResponse(Intent data) {
        StatusResponse statusResponse = new StatusResponse();
        statusResponse.setStatusCode(data.getStringExtra("StatusCode"));
        String message = data.getStringExtra("Message");
        statusResponse.setMessage(message);
        String returnresponse = new Gson().toJson(statusResponse);
        logger.validate("return response",returnresponse);
        return statusResponse;
    }




}
