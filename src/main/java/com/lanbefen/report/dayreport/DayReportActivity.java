/*
 * Day report screen: it shows wallet balances from the session, lets the user pick a from date and
 * a to date, asks DayReportPresenter to fetch transactions for that range, and lists them in a
 * RecyclerView. The activity implements DayReportView. The presenter reads the dates through
 * getFromDate and getToDate, reports a missing date through the show…Error methods, and hands
 * results back through showReports. The fetched list is kept in reports, and the spinner filters
 * that list in memory by service id without sending another request. Both date fields start at
 * today, and the date pickers rewrite them in the same dd/MM/yyyy form.
 */
package com.lanbefen.report.dayreport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.RechargeReportAdapter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.response.ServiceTransaction;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.DayReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DayReportActivity extends AppCompatActivity implements DayReportView
{
    Context context = this;
    DayReportBinding binding;
    RechargeReportAdapter adapter;
    MessageHelper messageHelper;
    LoadingDialog progressHelper;
    NetworkChecker connectionHelper = new NetworkChecker();
    DayReportPresenter presenter;
    /**
     * Holds the last non-null list passed to showReports. The spinner filters read from it, and it
     * starts empty, so a spinner selection made before any load does nothing.
     */
    ArrayList<ServiceTransaction> reports = new ArrayList<>();
    TextView balanceText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_day_report);
        progressHelper = new LoadingDialog(this);
        presenter = new DayReportPresenter(this);
        
        balanceText = findViewById(R.id.txtToolbarBalance);
        
        // Balances are read from the static session fields and formatted to two decimals. This
        // text is set only here, in onCreate.
        String balanceDisplay = "RCH : ₹ "+String.format("%.2f",UserSession2.rechargeBalance)+"\n"
                +"DMT : ₹ "+String.format("%.2f",UserSession2.dmtBalance)+"\n"
                +"AEPS : ₹ "+String.format("%.2f",UserSession2.aepsBalance);
        
        balanceText.setText(balanceDisplay);
        
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Day Report");
        
        // The plain title set above is replaced by this coloured copy.
        SpannableString title = new SpannableString("Day Report");
        int fgColor = getResources().getColor(R.color.white);
        // The span end 10 is the length of "Day Report". If the title text changes, this index
        // must change with it, because setSpan throws IndexOutOfBoundsException when the end is
        // past the text length.
        title.setSpan(new ForegroundColorSpan(fgColor), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
        
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        
        TextView toolbarTitle = findViewById(R.id.txtHeader);
        toolbarTitle.setText("Day Report");
    
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        
        messageHelper = new MessageHelper(this);
        // Both dates default to today, so a report can be requested without opening a picker.
        setTodayDates();
        
        binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the shared year, month and day fields with today, so the picker opens on
                // the current date rather than on the date already shown in the field.
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                
                DatePickerDialog datePickerDialog = new DatePickerDialog(DayReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        
                        String inputDate = "" + dayOfMonth;
                        inputDate = padDay(inputDate);
                        // monthOfYear is zero-based, hence the +1. For example, day 5 and
                        // monthOfYear 0 become "05/01/" followed by the year, the same dd/MM/yyyy
                        // form that setTodayDates writes.
                        inputDate = inputDate + "/" + padDay(""+(monthOfYear + 1)) + "/" + year;
                        
                        binding.toDateText.setText(inputDate);
                        
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });
        
        // This listener works like the to-date picker above, but it writes into fromDateText,
        // which getFromDate reads.
        binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                
                DatePickerDialog datePickerDialog = new DatePickerDialog(DayReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        
                        String inputDate = "" + dayOfMonth;
                        inputDate = padDay(inputDate);
                        inputDate = inputDate + "/" + padDay(""+(monthOfYear + 1)) + "/" + year;
                        
                        binding.fromDateText.setText(inputDate);
                        
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });
        
        // The spinner entries come from the spProviderType array. Their order must match the
        // positions handled in onItemSelected below.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spProviderType));
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setAdapter(spinnerAdapter);
    
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // adapter is created only in showReports, so until a non-empty list has arrived
                // the listener returns before touching it.
                if (reports.isEmpty()) {
                    return;
                }
                
                // Position 0 shows everything; 1 and any unlisted position fall back to the type 1 filter
                if (position == 0) {
                    // Passing the full list back to updateItems undoes any earlier filter.
                    adapter.updateItems(reports);
                } else if (position == 2) {
                    filterType2Reports();
                } else if (position == 3) {
                    filterType4Reports();
                } else if (position == 4) {
                    filterType14And27Reports();
                } else if (position == 5) {
                    filterType28Reports();
                } else {
                    filterType1Reports();
                }
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection, only a toast is shown and neither the presenter nor the
                // list is touched.
                boolean isInternetAvailable = connectionHelper.isConnected(context);
                if (! isInternetAvailable) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                
                // fetchReport validates the dates and starts the request. The list is then
                // cleared, even when validation fails and no request is sent. showReports attaches
                // a fresh adapter when data arrives.
                presenter.fetchReport();
                binding.recyclerView.setAdapter(null);
            }
        });
    }
    /**
     * Keeps transactions whose service id is 1 or whose service name is "Recharge" in any letter
     * case, and shows them in the existing adapter. reports itself is left unchanged, so other
     * filters still see everything.
     */
    private void filterType1Reports() {
        ArrayList<ServiceTransaction> modifiedReport = new ArrayList<>();
        
        for (ServiceTransaction report: reports) {
            if (report.getServiceId() == 1
                    || report.getServiceName().equalsIgnoreCase("Recharge")) {
                modifiedReport.add(report);
            }
        }
        
        adapter.updateItems(modifiedReport);
    }
    
    /**
     * Keeps only service id 4. The spinner maps position 3 to this filter.
     */
    private void filterType4Reports() {
        ArrayList<ServiceTransaction> modifiedReport = new ArrayList<>();
        
        for (ServiceTransaction report: reports) {
            if (report.getServiceId() == 4) {
                modifiedReport.add(report);
            }
        }
        
        adapter.updateItems(modifiedReport);
    }
    
    /**
     * Keeps service ids 14 and 27 together. The spinner maps position 4 to this filter.
     */
    private void filterType14And27Reports() {
        ArrayList<ServiceTransaction> modifiedReport = new ArrayList<>();
        
        for (ServiceTransaction report: reports) {
            if (report.getServiceId() == 14
                    || report.getServiceId() == 27) {
                modifiedReport.add(report);
            }
        }
        
        adapter.updateItems(modifiedReport);
    }
    
    /**
     * Keeps only service id 28. The spinner maps position 5 to this filter.
     */
    private void filterType28Reports() {
        ArrayList<ServiceTransaction> modifiedReport = new ArrayList<>();
        
        for (ServiceTransaction report: reports) {
            if (report.getServiceId() == 28) {
                modifiedReport.add(report);
            }
        }
        
        adapter.updateItems(modifiedReport);
    }
    
    /**
     * Keeps only service id 2. The spinner maps position 2 to this filter.
     */
    private void filterType2Reports() {
        ArrayList<ServiceTransaction> modifiedReport = new ArrayList<>();
        
        for (ServiceTransaction report: reports) {
            if (report.getServiceId() == 2) {
                modifiedReport.add(report);
            }
        }
        
        adapter.updateItems(modifiedReport);
    }
    
    /**
     * Writes today's date in dd/MM/yyyy form into both fields and clears any error marker left on
     * them.
     */
    private void setTodayDates() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String todayDate = dateFormat.format(date);
        binding.toDateText.setText(todayDate);
        binding.toDateText.setError(null);
        binding.fromDateText.setText(todayDate);
        binding.fromDateText.setError(null);
    }
    
    /**
     * Scratch fields that each picker listener fills with today's date just before it opens a
     * DatePickerDialog.
     */
    int year;
    int month;
    int day;
    // Left-pads a value to two characters with zeros
    public String padDay(String day) {
        // "%2s" right-aligns the value to width 2 with spaces, and those spaces then become zeros.
        // For example, "7" becomes " 7" and then "07", while "12" is left as it is.
        return String.format("%2s", day).replace(' ', '0');
    }
    
    @Override
    public void showMessage(String message) {
        messageHelper.show(message);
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
        return binding.fromDateText.getText().toString();
    }
    
    @Override
    public String getToDate() {
        return binding.toDateText.getText().toString();
    }
    
    @Override
    public void showToDateError() {
        // The field label is inserted into the shared format string, the message is shown, and
        // focus moves to the field that was empty.
        String error = String.format(ErrorMessages.enterFieldFormat, "To Date");
        messageHelper.show(error);
        binding.toDateText.requestFocus();
    }
    
    @Override
    public void showFromDateError() {
        // Same steps as showToDateError, for the from-date field.
        String error = String.format(ErrorMessages.enterFieldFormat, "From Date");
        messageHelper.show(error);
        binding.fromDateText.requestFocus();
    }
    
    @Override
    public void showReports(ArrayList<ServiceTransaction> reports) {
        if (reports == null) {
            return;
        }
        
        // The new list replaces the old one for later filtering. The new adapter starts with the
        // full list even if the spinner still shows a filter choice.
        this.reports = reports;
        
        adapter = new RechargeReportAdapter(context, reports);
        binding.recyclerView.setAdapter(adapter);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow acts as back, and the transition animation is overridden afterwards.
            // The call still falls through to the superclass.
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
