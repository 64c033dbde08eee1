/*
 * Shows the complaint report screen: the user picks a from date, a to date and a status, then asks
 * the presenter to validate and fetch matching complaints. The dates are kept in dd/MM/yyyy form
 * in fromDate and toDate and start at today, while a picked date is displayed as "dd MMMM yyyy".
 * The presenter reads the dates and status back through this activity's view getters. It shows
 * progress when a request is sent, and showComplaints hides that progress and fills the
 * RecyclerView with the decoded records.
 */
package com.lanbefen.report.complaintReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.ComplaintReportAdapter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.response.RechargeRecord;
import com.lanbefen.userContent.DateUtils;
import com.lanbefen.userContent.DropdownOptions;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.ListFormBaseBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ComplaintReportActivity  extends AppCompatActivity implements ComplaintReportView {

    TextView balanceText;
    LoadingDialog progressDialog;
    MessageHelper messageToaster;
    RecyclerView resultList;
    ComplaintReportPresenter presenter;
    ComplaintReportAdapter adapter;
    Context context = this;
    /**
     * Kept in dd/MM/yyyy form; the presenter refuses to fetch while this is empty.
     */
    String fromDate = "";
    String toDate = "";
    /**
     * Set only by the spinner's selection callback, from the same array that backs the spinner.
     */
    String status;

    NetworkChecker connectivityChecker = new NetworkChecker();

    Calendar calendar;
    /**
     * Assigned late in onCreate; the click handlers read these fields at click time, so the
     * handlers pick them up even though they are created first.
     */
    DatePickerDialog.OnDateSetListener fromDateListener;
    DatePickerDialog.OnDateSetListener toDateListener;
    ArrayAdapter<String> statusAdapter;
    ListFormBaseBinding binding;

    /**
     * Fills both dates with today and shows that same dd/MM/yyyy text in both input fields,
     * clearing any earlier error marks.
     */
    private void setTodayDate(){

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        String date = formatter.format(new Date());
        this.toDate = date;
        this.fromDate = date;
        this.binding.secondInputField.setText(date);
        this.binding.secondInputField.setError(null);
        this.binding.firstInputField.setText(date);
        this.binding.firstInputField.setError(null);
    }

    @Override
    public void showComplaints(ArrayList<RechargeRecord> records) {
        // Progress is hidden here because the presenter only calls this after a successful decode
        // and parse.
        hideProgress();
        // A new adapter replaces the old one on every result, so earlier rows are discarded rather
        // than merged.
        adapter = new ComplaintReportAdapter(context, records);
        resultList.setAdapter(adapter);
    }


    @Override
    public String getStatus() {
        return this.status;
    }

    @Override
    public void showMessage(String message) {
        messageToaster.show(message);
    }

    @Override
    public void hideProgress() {
        progressDialog.hideProgress();
    }

    @Override
    public void showProgress() {
        progressDialog.showProgress();
    }

    @Override
    public String getToDate() {
        return toDate;
    }

    @Override
    public void showFromDateError() {
        // Fills the shared "select field" format with the field name, so only the wording differs
        // from showToDateError.
        messageToaster.show(String.format(ErrorMessages.selectFieldFormat,"from date"));
    }

    @Override
    public String getFromDate() {
        return fromDate;
    }

    @Override
    public void showToDateError() {
        messageToaster.show(String.format(ErrorMessages.selectFieldFormat,"to date"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated through data binding and cast to ListFormBaseBinding; the input
        // fields, spinner and button are then reached through this binding.
        this.binding = (ListFormBaseBinding) DataBindingUtil.setContentView(this,R.layout.activity_complaint_report);

        SwipeRefreshLayout swipeRefresh = findViewById(R.id.swipeRefresh);
        TextView submitBtn = findViewById(R.id.editSearch);
        resultList = findViewById(R.id.listView);

        messageToaster = new MessageHelper(this);
        progressDialog = new LoadingDialog(this);
        // The presenter keeps this activity as its view, so the getters and show methods below
        // form its whole interface to the screen.
        presenter = new ComplaintReportPresenterImpl(this);
        // Runs after binding is set, because it writes to the bound input fields.
        setTodayDate();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        resultList.setLayoutManager(linearLayoutManager);
        resultList.setItemAnimator(new DefaultItemAnimator());
        // The list starts empty until the first successful search.
        resultList.setAdapter(null);

        balanceText = findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted to two decimals; for example, a recharge balance of 12.5 is
        // shown as "RCH : ₹ 12.50".
        balanceText.setText("RCH : ₹ " + String.format("%.2f", UserSession2.rechargeBalance)+"\nDMT : ₹ " + String.format("%.2f", UserSession2.dmtBalance)+"\nAEPS : ₹ "+ String.format("%.2f",UserSession2.aepsBalance));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Complaint Report");
        SpannableString ss = new SpannableString("Complaint Report");
        // The span covers the whole title text, so the entire toolbar title is drawn in white.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(ss);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView toolbarHeader = findViewById(R.id.txtHeader);
        toolbarHeader.setText("Complaint Report");

        // The spinner's entries and the selection lookup below both index
        // DropdownOptions.complaintStatuses, so a position always maps to the status shown.
        statusAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,DropdownOptions.complaintStatuses);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setAdapter(statusAdapter);

        binding.firstInputField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dialog opens on the current date, not on the date picked earlier.
                calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        ComplaintReportActivity.this, fromDateListener
                        , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)
                        , calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        binding.secondInputField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        ComplaintReportActivity.this, toDateListener
                        , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)
                        , calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker v, int y, int m, int d) {
                // The picker gives a zero-based month, hence m+1; day 5 of month index 2 becomes
                // "0503" followed by the four-digit year, which is then parsed with the ddMMyyyy
                // pattern.
                String dateString = String.format("%02d%02d%d", d,m+1,y);
                // The stored value uses dd/MM/yyyy for the request, while the field below shows
                // the longer month-name form.
                fromDate = DateUtils.convertDate(dateString,"ddMMyyyy","dd/MM/yyyy");
                dateString = DateUtils.convertDate(dateString,"ddMMyyyy","dd MMMM yyyy");
                binding.firstInputField.setText(dateString);
                binding.firstInputField.setError(null);
            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker v, int y, int m, int d) {
                String dateString = String.format("%02d%02d%d", d,m+1,y);
                // Mirrors the from-date listener, but writes toDate and the second input field.
                toDate = DateUtils.convertDate(dateString,"ddMMyyyy","dd/MM/yyyy");
                dateString = DateUtils.convertDate(dateString,"ddMMyyyy","dd MMMM yyyy");
                binding.secondInputField.setText(dateString);
                binding.secondInputField.setError(null);
            }
        };

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection only a toast appears, and the list and dates stay
                // untouched.
                if (!connectivityChecker.isConnected(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The old results are cleared before validation, so a failed validation also
                // leaves the list empty.
                resultList.setAdapter(null);
                // If both dates are present, validate goes on to build and send the request.
                presenter.validate();

            }
        });

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                status = DropdownOptions.complaintStatuses[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            // The Up arrow behaves like Back and plays the slide animation; the event is still
            // passed to the superclass afterwards.
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
