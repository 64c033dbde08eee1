/*
 * Hosts the offer screen: a toolbar showing the stored balances, two date fields that open date
 * pickers, a list and a show button, and it acts as the OfferView for an OfferPresenter. Pressing
 * show checks connectivity, clears the list and asks the presenter to validate. The presenter then
 * calls back into getFromDate, getToDate, the report methods, showOffers or a popup. Both date
 * fields hold dd/MM/yyyy text, whether it was set at start or by a picker, so the presenter always
 * receives one format.
 */
package com.lanbefen.userwiseOffer;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.NetworkChecker;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userwiseOffer.model.UserwiseOfferMessage;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.AbstractDateRangeBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UserwiseOfferActivity extends AppCompatActivity implements OfferView {
    /**
     * The presenter, created in onCreate with this activity as its view.
     */
    OfferValidator validator;
    /**
     * The start date for the next picker, refilled with today's date on every field click; both
     * pickers share these fields.
     */
    private int year,month,day;
    /**
     * Set to this activity in onCreate; the toast, the popups and the adapter use it, and the
     * popups are skipped while it is null.
     */
    Context context;
    LoadingDialog loadingController;
    MessageHelper  messageHelper;
    NetworkChecker networkChecker=new NetworkChecker();
    TextView balanceText;
    AbstractDateRangeBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         binding=DataBindingUtil.setContentView(this, R.layout.activity_userwise_offer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // This plain title is replaced further down by a white spannable title.
        getSupportActionBar().setTitle("Today's Offer");
        SpannableString spannableString = new SpannableString("Today's Offer");
        Drawable drawable =getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // Fills both fields with today, so show can be pressed without picking dates and sends
        // today for both ends of the range.
        setTodayDate();
        TextView textView = findViewById(R.id.txtHeader);
        textView.setText("Today's Offer");


        balanceText=findViewById(R.id.txtToolbarBalance);
        // Each UserSession2 balance is formatted to two decimals on its own line; for example,
        // 12.5 becomes 12.50.
        balanceText.setText("RCH : \u20B9 "+ String.format("%.2f", UserSession2.rchBalance)+"\nDMT : \u20B9 "+String.format("%.2f", UserSession2.dmtBalance)+"\nAEPS : \u20B9 " +String.format("%.2f", UserSession2.aepsBalance));
        // The span runs from 0 to the title's length, so the whole title is white.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // There is no adapter until results arrive; showOffers sets a new one for each result set.
        binding.recyclerView.setAdapter(null);

        context=this;
        messageHelper=new MessageHelper(this);
        loadingController=new LoadingDialog(this);
        validator=new OfferPresenter(this);
        binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker opens on today's date, not on the date already in the field.
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(UserwiseOfferActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months count from zero, hence the +1. Day 5 with
                                // monthOfYear 0 gives "05/01/" followed by the year, which matches
                                // the dd/MM/yyyy format of setTodayDate.
                                String strMOnthDATE=padTwoDigits(dayOfMonth+"")+"/"+padTwoDigits("" + (monthOfYear + 1))+"/" + year;

                                binding.toDateText.setText(strMOnthDATE);

                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });
        // Works like the to-date picker but writes into the from-date field.
        binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(UserwiseOfferActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String strMOnthDATE=padTwoDigits(dayOfMonth+"")+"/"+ padTwoDigits("" + (monthOfYear + 1))+"/" + year;

                                binding.fromDateText.setText(strMOnthDATE);

                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });


        binding.showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection, only a toast is shown and the list and fields stay as they
                // are.
                if(!networkChecker.isConnected(context)){
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing the adapter first removes the previous results before the new request
                // is made.
                binding.recyclerView.setAdapter(null);
                validator.validate();
                // Shown after validate() returns; showOffers, showPopup and showPopupMessage hide
                // it.
                loadingController.showProgress();

            }
        });
    }
    private void setTodayDate(){
        // SimpleDateFormat here uses the device's default locale and time zone to format today.
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        binding.toDateText.setText(date);
        binding.toDateText.setError(null);
        binding.fromDateText.setText(date);
        binding. fromDateText.setError(null);
    }
    public String padTwoDigits(String f) {
        // "%2s" left-pads to width two with spaces, and then every space becomes 0: "7" becomes "
        // 7" and then "07", while "12" and longer strings keep their length.
        return String.format("%2s",f).replace(' ','0');
    }

    @Override
    public void showOffers(ArrayList<UserwiseOfferMessage> offers) {
        if(loadingController!=null)
            loadingController.hideProgress();
        // A fresh adapter for each result set; it holds the given list itself.
        OfferAdapter offerAdapter = new OfferAdapter(context, offers);
        binding.recyclerView.setAdapter(offerAdapter);


    }

    @Override
    public void showPopup(String msg) {
        if(loadingController!=null)
            loadingController.hideProgress();
        if(context!=null)
        {
            // The dialog is non-cancelable, so back presses and outside touches do not close it;
            // only the close icon or the button dismisses it.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background lets the custome_pops layout draw its own shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custome_pops);
            TextView txt_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
            txt_dialog.setText(msg);
            ImageView btnClose=(ImageView) dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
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
                }
            });
            dialog.show();
        }

    }

    @Override
    public String getToDate() {
        return binding.toDateText.getText().toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here, going back with a slide transition; super
        // still runs for every item.
        switch (item.getItemId())
        {
            case android.R.id.home :
                super.onBackPressed();
                overridePendingTransition(R.anim.right_to_left,R.anim.left_to_right);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void reportMissingFromDate() {
        // Fills the shared ErrorMessages field format with "from date".
        messageHelper.showMessage(String.format(ErrorMessages.enterFieldFormat, "from date"));

    }

    @Override
    public String getFromDate() {
        return binding.fromDateText.getText().toString();
    }

    @Override
    public void reportMissingToDate() {
        messageHelper.showMessage(String.format(ErrorMessages.enterFieldFormat, "to date"));


    }

    @Override
    public void showPopupMessage(String msg) {
        // Builds the same dialog as showPopup; the presenter uses this one for decrypted failure
        // text.
        if(loadingController!=null)
            loadingController.hideProgress();
        if(context!=null)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custome_pops);
            TextView txt_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
            txt_dialog.setText(msg);
            ImageView btnClose=(ImageView) dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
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
                }
            });
            dialog.show();
        }

    }
}
