/*
 * DTH booking report screen: it shows session balances, lets the user pick a from date
 * (primaryText) and a to date (secondaryText), and asks DthBookingPresenter to fetch bookings for
 * that range. It implements DthBookingView. The presenter reads both dates through getFromDate and
 * getToDate, reports a missing date, toggles the LoadingDialog, and passes back the DthTransaction
 * list, which is shown through a new DthBookingAdapter. Both dates start at today in dd/MM/yyyy
 * form, and each field opens its own dialog holding a DatePicker.
 */
package com.lanbefen.report.dthBookingReport;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.DthBookingAdapter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.response.DthTransaction;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.ListSummaryBaseBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DthBookingReportActivity extends AppCompatActivity implements DthBookingView
{
    ListSummaryBaseBinding binding;
    Context context = DthBookingReportActivity.this;
    MessageHelper messageHelper;
    NetworkChecker connectionHelper = new NetworkChecker();
    LoadingDialog progressHelper;
    DthBookingPresenter presenter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dth_booking_report);
        progressHelper = new LoadingDialog(this);
        presenter = new DthBookingPresenter(this);
        
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Dth Booking Report");
        
        // The plain title set above is replaced by this coloured copy.
        SpannableString title = new SpannableString("Dth Booking Report");
        int fgColor = getResources().getColor(R.color.white);
        // 18 is the length of "Dth Booking Report". Changing the title text means changing this
        // end index too, or setSpan throws IndexOutOfBoundsException.
        title.setSpan(new ForegroundColorSpan(fgColor), 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
        
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        
        TextView balanceText = findViewById(R.id.txtToolbarBalance);
        // Balances are read once from the static session fields and formatted to two decimals.
        String balanceDisplay = "RCH : ₹ "+String.format("%.2f",UserSession2.rechargeBalance)+"\n"
                +"DMT : ₹ "+String.format("%.2f",UserSession2.dmtBalance)+"\n"
                +"AEPS : ₹ "+String.format("%.2f",UserSession2.aepsBalance);
        balanceText.setText(balanceDisplay);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        
        messageHelper = new MessageHelper(this);
        
        TextView header = findViewById(R.id.txtHeader);
        header.setText("Dth Booking Report");
        
        // Both dates default to today, so a report can be requested without opening a picker.
        setTodayDates();
        // secondaryText holds the to date, since getToDate reads it.
        binding.secondaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.datepickerview);
                dialog.setTitle("");
    
                DatePicker datePicker = dialog.findViewById(R.id.datePicker1);
    
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The picker starts on today. The first change it reports writes the date and
                // dismisses the dialog, so there is no separate confirm step.
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener()
                {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {
                        String date = "" + dayOfMonth;
                        date = padDay(date);
                        // monthOfYear is zero-based, hence the +1. For example, day 9 and
                        // monthOfYear 10 give "09/11/" followed by the year.
                        date = date + "/" + padDay("" + (monthOfYear + 1)) + "/" + year;
                        
                        binding.secondaryText.setText(date);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        
        // primaryText holds the from date read by getFromDate. This picker behaves the same way as
        // the one above.
        binding.primaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
    
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.datepickerview);
                dialog.setTitle("");
    
                DatePicker datePicker = dialog.findViewById(R.id.datePicker1);
                
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener()
                {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {
                        String date = "" + dayOfMonth;
                        date = padDay(date);
                        date = date + "/" + padDay("" + (monthOfYear + 1)) + "/" + year;
        
                        binding.primaryText.setText(date);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection, only a toast is shown and the request is never started.
                boolean isInternetAvailable = connectionHelper.isConnected(context);
                if (!isInternetAvailable) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                
                // The list is cleared after fetchReport returns, including when a missing date
                // stops the request.
                presenter.fetchReport();
                binding.recyclerView.setAdapter(null);
            }
        });
    }
    
    /**
     * Both fields get today's date in the same dd/MM/yyyy form the pickers write, and any error
     * marker is cleared.
     */
    private void setTodayDates() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String todayDate = dateFormat.format(date);
        binding.secondaryText.setText(todayDate);
        binding.secondaryText.setError(null);
        binding.primaryText.setText(todayDate);
        binding.primaryText.setError(null);
    }
    
    // Left-pads a value to two characters with zeros
    public String padDay(String date) {
        // "%2s" pads on the left with a space, which is then turned into a zero. For example, "3"
        // becomes " 3" and then "03", while "25" is unchanged.
        return String.format("%2s", date).replace(' ', '0');
    }
    
    @Override
    public void onStatusMessage(String message) {
        // The progress dialog is hidden first, because the presenter's error path reaches the user
        // through this method.
        progressHelper.hideProgress();
        messageHelper.show(message);
    }
    
    @Override
    public void showReports(ArrayList<DthTransaction> reports) {
        // Each result gets a new adapter. This screen keeps no copy of the list and does no
        // filtering.
        progressHelper.hideProgress();
        
        DthBookingAdapter adapter = new DthBookingAdapter(context,reports);
        binding.recyclerView.setAdapter(adapter);
    }
    
    @Override
    public void hideProgress() {
        progressHelper.hideProgress();
    }
    
    @Override
    public void showProgress() {
        progressHelper.showProgress();
    }
    
    @Override
    public String getFromDate() {
        return binding.primaryText.getText().toString();
    }
    
    @Override
    public String getToDate() {
        return binding.secondaryText.getText().toString();
    }
    
    @Override
    public void showToDateError() {
        String error = String.format(ErrorMessages.enterFieldFormat, "To Date");
        messageHelper.show(error);
        binding.secondaryText.requestFocus();
    }
    
    @Override
    public void showFromDateError() {
        String error = String.format(ErrorMessages.enterFieldFormat, "From Date");
        messageHelper.show(error);
        binding.primaryText.requestFocus();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        int id = item.getItemId();
        switch (id) {
            // The up arrow acts as back with this screen's transition pair, and the call still
            // falls through to the superclass.
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
}
