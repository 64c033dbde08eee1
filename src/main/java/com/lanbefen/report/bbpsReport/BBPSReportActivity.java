/*
 * Screen for the BBPS transaction report. Both date fields start on today and can be changed with
 * date pickers, and loading is handed to BBPSReportPresenter, which receives this activity as its
 * BBPSReportView. The view methods show date errors, messages and a TransactionRecord list. The
 * full list is kept in transactions, and the sort spinner filters it by status into the adapter
 * without altering it, so choosing the first entry brings every record back. Progress and messages
 * go through LoadingDialog and MessageHelper, both created in onCreate.
 */
package com.lanbefen.report.bbpsReport;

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
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.BalanceReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BBPSReportActivity extends AppCompatActivity implements BBPSReportView {

    BalanceReportBinding binding;
    TextView toolbarBalanceText;
    LoadingDialog progressHandler;
    MessageHelper messageHandler;
    NetworkChecker networkChecker = new NetworkChecker();
    Context context = this;
    /**
     * Created in onCreate with this activity; validateInput and requestReport are the only calls
     * made on it here.
     */
    BBPSReportContract reportLoader;
    ArrayAdapter<String> sortAdapter;
    TransactionAdapter transactionAdapter;
    /**
     * Last loaded list, never replaced by a filter. It starts empty, so the spinner does nothing
     * until a load arrives.
     */
    ArrayList<TransactionRecord> transactions = new ArrayList<>();

    /**
     * Reset to the current date each time a picker opens, so every picker starts on today rather
     * than on the field's value.
     */
    private int pickedYear;
    private int pickedMonth;
    private int pickedDay;

    @Override
    public void showFromDateError() {
        messageHandler.showMessage(String.format(ErrorMessages.enterFieldFormat, "From Date"));
    }

    /**
     * The null check covers calls made before onCreate creates the dialog.
     */
    public void hideLoader() {
        if (progressHandler != null)
            progressHandler.hideProgress();
    }

    @Override
    public void showTransactions(ArrayList<TransactionRecord> records) {
        hideLoader();
        if (records == null)
            return;
        transactions = records;
        transactionAdapter = new TransactionAdapter(this, context, records);
        binding.listView.setAdapter(transactionAdapter);
    }

    public void showLoader() {
        if (progressHandler != null)
            progressHandler.showProgress();
    }

    /**
     * Pads on the left to width two with spaces, then turns every space into a zero: "7" becomes "
     * 7" and then "07". "12" and longer strings pass unchanged.
     */
    public String padTwoDigits(String str) {
        return String.format("%2s", str).replace(' ', '0');
    }

    @Override
    public void showToDateError() {
        messageHandler.showMessage(String.format(ErrorMessages.enterFieldFormat, "To Date"));
    }

    @Override
    public void showMessage(String message) {
        hideLoader();
        messageHandler.showMessage(message);
    }

    @Override
    public String getFromDate() {
        // Trimmed so a field holding only spaces reads as empty.
        return binding.textFromDate.getText().toString().trim();
    }

    @Override
    public String getToDate() {
        return binding.textToDate.getText().toString().trim();
    }

    @Override
    public void fetchReport() {
        if (!networkChecker.isConnected(context)) {
            Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        showLoader();
        reportLoader.requestReport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aeps_transaction_report);
        toolbarBalanceText = findViewById(R.id.txtToolbarBalance);
        ;
        String balanceString = "RCH : ₹ " + String.format("%.2f",
                UserSession2.currentBalance) + "\nDMT : ₹ "
                + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : ₹ "
                + String.format("%.2f", UserSession2.aepsBalance);
        toolbarBalanceText.setText(balanceString);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("BBPS Transaction Report");
        SpannableString spannableString = new SpannableString("BBPS Transaction Report");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),
                0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        TextView toolbarTitle = findViewById(R.id.txtHeader);
        toolbarTitle.setText("BBPS Transaction Report");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(mLayoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        // These must exist before anything calls showLoader or showMessage, and the presenter is
        // made after them. setTodayDates needs the binding set above.
        progressHandler = new LoadingDialog(context);
        messageHandler = new MessageHelper(this);
        reportLoader = new BBPSReportPresenter(this);
        setTodayDates();

        // Positions in R.array.spSortByStatus must match the index mapping in onItemSelected.
        sortAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.spSortByStatus));
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerSortBy.setAdapter(sortAdapter);


        binding.textToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Calendar calendar = Calendar.getInstance();
                pickedYear = calendar.get(Calendar.YEAR);
                pickedMonth = calendar.get(Calendar.MONTH);
                pickedDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(
                        BBPSReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month,
                                                  int dayOfMonth) {
                                // DatePicker months start at 0, hence month + 1. Day 5 in month
                                // index 0 gives 05/01 followed by the year, the same dd/MM/yyyy
                                // form as setTodayDates.
                                String date = padTwoDigits("" + dayOfMonth) + "/" +
                                        padTwoDigits("" + (month + 1)) + "/" + year;
                                binding.textToDate.setText(date);
                            }
                        }, pickedYear, pickedMonth, pickedDay);
                dialog.show();
            }
        });
        binding.textFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar calendar = Calendar.getInstance();
                pickedYear = calendar.get(Calendar.YEAR);
                pickedMonth = calendar.get(Calendar.MONTH);
                pickedDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(
                        BBPSReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month,
                                                  int dayOfMonth) {
                                String date = padTwoDigits("" + dayOfMonth) + "/" +
                                        padTwoDigits("" + (month + 1)) + "/" + year;
                                binding.textFromDate.setText(date);
                            }
                        }, pickedYear, pickedMonth, pickedDay);
                dialog.show();
            }
        });

        binding.spinnerSortBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (transactions.isEmpty())
                    return;
                // Position 0 shows all records, 2 failed ones, 3 processing ones, and any other
                // position, including 1, successful ones.
                if (i == 0)
                    transactionAdapter.setItems(transactions);
                else if (i == 2)
                    filterFailedTransactions();
                else if (i == 3)
                    filterProcessingTransactions();
                else
                    filterSuccessTransactions();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.buttonShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!networkChecker.isConnected(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                reportLoader.validateInput();
                // Setting the adapter again puts the spinner back on its first entry, so a fresh
                // load starts unfiltered.
                binding.spinnerSortBy.setAdapter(sortAdapter);
            }
        });
    }

    /**
     * Keeps a record whose status equals FAILURE ignoring case, or contains FAIL or REFUND in
     * upper case: "failure" and "REFUNDED" are kept, "failed" is not.
     */
    private void filterFailedTransactions() {
        ArrayList<TransactionRecord> records = new ArrayList<>();
        for (TransactionRecord record : transactions) {
            if (!record.getStatus().equalsIgnoreCase("FAILURE") &&
                    !record.getStatus().contains("FAIL") &&
                    !record.getStatus().contains("REFUND"))
                continue;
            records.add(record);
        }
        transactionAdapter.setItems(records);
    }

    /**
     * Keeps a status equal to PROCESS ignoring case, or containing PROCESS in upper case:
     * "process" and "PROCESSING" are kept, "processing" is not.
     */
    private void filterProcessingTransactions() {
        ArrayList<TransactionRecord> records = new ArrayList<>();
        for (TransactionRecord record : transactions) {
            if (!record.getStatus().equalsIgnoreCase("PROCESS") &&
                    !record.getStatus().contains("PROCESS"))
                continue;
            records.add(record);
        }
        transactionAdapter.setItems(records);
    }

    /**
     * The match is case-sensitive, so "SUCCESS" and "SUCCESSFUL" pass but "success" does not.
     */
    private void filterSuccessTransactions() {
        ArrayList<TransactionRecord> records = new ArrayList<>();
        for (TransactionRecord record : transactions) {
            if (record.getStatus().contains("SUCCESS"))
                records.add(record);
        }
        transactionAdapter.setItems(records);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle menu item
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home arrow behaves like back, using the right-to-left and left-to-right
            // animations.
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both fields start on today in dd/MM/yyyy, so the default range is a single day, and any
     * earlier errors on the fields are cleared.
     */
    private void setTodayDates() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        Date today = new Date();
        String date = dateFormatter.format(today);
        binding.textToDate.setText(date);
        binding.textToDate.setError(null);
        binding.textFromDate.setText(date);
        binding.textFromDate.setError(null);
    }
}
