/*
 * Shows AEPS transactions between two dates and lets the user narrow the list by status. The Show
 * button checks connectivity and asks the presenter to validate both date fields. If both pass,
 * the presenter calls back onDatesValid, which opens the loading dialog and starts the fetch.
 * Parsed records come back through showTransactions, and errors come back through showError; both
 * hide the dialog. The full result stays in transactions while the spinner only swaps filtered
 * copies into the adapter, so a filter can always be undone. The two date pickers share the year,
 * month and day fields.
 */
package com.lanbefen.report.aepsTransactionReport;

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

public class AEPSTransactionReportActivity extends AppCompatActivity implements TransactionView {

    // create network chcker
    NetworkChecker networkChecker = new NetworkChecker();
    // binder variable
    BalanceReportBinding binding;
    // presenter variable
    TransactionActions presenter;
    // context
    Context context = this;
    // loading dialog
    LoadingDialog loadingDialog;
    // alert helper variable
    MessageHelper alertHelper;
    // array list to hold returned trxns
    ArrayList<TransactionRecord> transactions = new ArrayList<>();
    // toolbar balance text
    TextView balanceText;
    // adapter for recycler view
    AepsTransactionAdapter adapter;
    // array adapter for spinner interaction
    ArrayAdapter<String> spinnerAdapter;
    // variables for date picker values
    private int year;
    /**
     * year, month and day are refilled from the calendar on every date-field click, so each picker
     * opens on today's date rather than on the date already in the field. month keeps Calendar's
     * zero-based value (January is 0), which is the form DatePickerDialog takes.
     */
    private int month;
    private int day;

    // method to show processing trxns
    private void filterProcessingTransactions() {
        // A record is kept when its status equals PROCESS in any case or contains PROCESS in upper
        // case, so both PROCESS and PROCESSING match, while lower-case process matches only
        // through the first test.
        ArrayList<TransactionRecord> result = new ArrayList<>();

        // filter processing trxns
        for (TransactionRecord transaction : transactions) {

            // check if status is processing
            if (transaction.getStatus().equalsIgnoreCase("PROCESS") || transaction.getStatus().contains("PROCESS")) {
                result.add(transaction);
            }

        }

        // update transactions
        adapter.updateItems(result);
    }


    // method to show all success trxns
    private void filterSuccessfulTransactions() {

        // The test is case-sensitive: SUCCESS and SUCCESSFUL match but Success does not. The
        // spinner uses this filter for position 1 and for any position above 3.
        ArrayList<TransactionRecord> result = new ArrayList<>();

        // filter success trxns
        for (TransactionRecord transaction : transactions) {

            // check if status is success
            if (transaction.getStatus().contains("SUCCESS")) {
                result.add(transaction);
            }

        }

        // update trxns
        adapter.updateItems(result);
    }

    // method to show failed trxns
    private void filterFailedTransactions() {
        // A record is kept when its status equals FAILURE in any case or contains FAIL or REFUND
        // in upper case, so refunded transactions are grouped with failures. Only the adapter's
        // items change; transactions keeps every record.
        ArrayList<TransactionRecord> result = new ArrayList<>();

        // filter failed transactions
        for (TransactionRecord transaction : transactions) {

            // check if status is failed or refunded
            if (transaction.getStatus().equalsIgnoreCase("FAILURE") ||
                    transaction.getStatus().contains("FAIL") || transaction.getStatus().contains("REFUND")) {
                result.add(transaction);
            }

        }

        // update trxns
        adapter.updateItems(result);
    }

    // method to show today's dates
    private void setTodayDates() {
        // today's date

        String todayDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        // Both fields get today's date in dd/MM/yyyy, the same shape the pickers write, so a first
        // search covers just today; setError(null) clears any error mark on each field.
        binding.textToDate.setText(todayDate);
        binding.textToDate.setError(null);

        binding.textFromDate.setText(todayDate);
        binding.textFromDate.setError(null);
    }

    /**
     * Loading is hidden first so the dialog closes even when the list is null. This is the only
     * place adapter is created, and it is always created together with the new value of
     * transactions.
     */
    @Override
    public void showTransactions(ArrayList<TransactionRecord> transactionRecords) {

        // hide progress
        hideLoading();

        // if list is null
        if (transactionRecords == null) {
            // A null list returns here and keeps the previous records and adapter, so the spinner
            // still filters the old data.
            return;
        }

        // update transactions array
        this.transactions = transactionRecords;

        // create new adapter
        adapter = new AepsTransactionAdapter(this, context, transactionRecords);

        // update adapter
        binding.listView.setAdapter(adapter);

    }

    /**
     * Fills the field name into ErrorMessages.enterFieldFormat; the presenter calls this when the
     * from-date field fails its check, before any request is made.
     */
    @Override
    public void showFromDateError() {
        // show error
        alertHelper.showMessage(String.format(ErrorMessages.enterFieldFormat, "From Date"));

    }

    /**
     * loadingDialog is created in onCreate; the null check skips hiding when it does not exist.
     */
    public void hideLoading() {

        // if progress dialog is not null
        if (loadingDialog != null) {
            // hide progress dialog
            loadingDialog.hideProgress();
        }


    }

    /**
     * %2s right-aligns the value in two characters with a leading space, which replace then turns
     * into 0. For example, "5" becomes " 5" and then "05", while "12" passes through unchanged and
     * longer values are not cut.
     */
    public String padTwoDigits(String value) {
        return String.format("%2s", value).replace(' ', '0');
    }

    /**
     * This is where every error reported by the presenter ends, including the status text passed
     * on from onStatusResponse. It hides the dialog opened by onDatesValid before showing the
     * message.
     */
    @Override
    public void showError(String serverErrorMessage) {

        // hide progress
        hideLoading();

        // show error
        alertHelper.showMessage(serverErrorMessage);
    }

    /**
     * The trimmed field text is read by the presenter twice, once for validation and once for the
     * request body, so the value sent is whatever the field holds when requestTransactions runs.
     */
    @Override
    public String getFromDate() {
        return binding.textFromDate.getText().toString().trim();
    }

    @Override
    public String getToDate() {
        return binding.textToDate.getText().toString().trim();
    }


    /**
     * Order matters here: the binding must exist before the date fields, list and spinner are
     * touched, and loadingDialog, alertHelper and presenter are built before any listener is
     * attached that could use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind document
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aeps_transaction_report);

        // intialize
        balanceText = findViewById(R.id.txtToolbarBalance);
        // Each of the three session balances is formatted to two decimals with %.2f under the
        // default locale, one per line; for example, 1234.5 shows as 1234.50.
        balanceText.setText("RCH : ₹ "+String.format("%.2f", UserSession2.rechargeBalance)
                +"\nDMT : ₹ "+String.format("%.2f", UserSession2.dmtBalance)
                +"\nAEPS : ₹ "+String.format("%.2f", UserSession2.aepsBalance));

        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("AEPS Transaction Report");

        // This white span replaces the plain title set just above. Its end index 23 is the full
        // length of "AEPS Transaction Report", so changing the text needs a matching end index.
        SpannableString spanString = new SpannableString(
                "AEPS Transaction Report");

        spanString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.white)), 0,
                23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(spanString);
        Drawable upArrow = getResources().getDrawable(
                R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView ReportHeader = (TextView) findViewById(R.id.txtHeader);

        ReportHeader.setText("AEPS Transaction Report");


        // create layout manager
        LinearLayoutManager transactionLayoutManager = new LinearLayoutManager(getApplicationContext());

        // bind transaction layout manager
        binding.listView.setLayoutManager(transactionLayoutManager);

        // create item animator
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();

        // bind item animator with recycler views
        binding.listView.setItemAnimator(itemAnimator);

        // set loading dialog initially
        loadingDialog = new LoadingDialog(context);

        // create alert Helper
        alertHelper = new MessageHelper(this);

        // create new presenter
        presenter = new TransactionPresenter(this);

        // show dates in current day
        setTodayDates();


        // intialize array adapter with spinner values
        spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spSortByStatus));

        // set dropdown layout
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // update array adapter
        binding.spinnerSortBy.setAdapter(spinnerAdapter);

        // set click handler
        binding.textToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // get calendar instance
                final Calendar c = Calendar.getInstance();

                // The shared fields are reset to today on each click, so the dialog never starts
                // on the date the field already shows.
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                // create new date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(AEPSTransactionReportActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, hence the +1: day 5 with month index 2
                        // becomes "05/03/" followed by the year, matching setTodayDates'
                        // dd/MM/yyyy. Here year is the callback parameter, which shadows the
                        // field.
                        String date = padTwoDigits("" + dayOfMonth) + "/" + padTwoDigits("" + (monthOfYear + 1)) + "/" + year;

                        // No range check is made here or in the presenter's submitSearch, so a
                        // to-date earlier than the from-date is sent as it is.
                        binding.textToDate.setText(date);
                    }
                }, year, month, day);
                datePickerDialog.show();

            }
        });

        // set click handler
        binding.textFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // get calendar instance
                final Calendar c = Calendar.getInstance();

                // Same as the to-date picker but writes into textFromDate; both pickers overwrite
                // the same three fields.
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                // create new date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(AEPSTransactionReportActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        String date = padTwoDigits("" + dayOfMonth) + "/" + padTwoDigits("" + (monthOfYear + 1)) + "/" + year;

                        binding.textFromDate.setText(date);
                    }
                }, year, month, day);
                datePickerDialog.show();

            }
        });

        // set click handler for spinner
        binding.spinnerSortBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Selecting an entry only filters records already fetched; no request is made.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // if trxn list is empty
                if (transactions.isEmpty()) {
                    // Returning on an empty list also keeps the null adapter from being used,
                    // since a non-empty transactions is only ever set together with adapter in
                    // showTransactions.
                    return;
                }

                // if all position is selected
                if (i == 0) {
                    // Position 0 restores the full list and positions 2 and 3 pick failed and
                    // processing; position 1 or any higher position falls through to the success
                    // filter.
                    adapter.updateItems(transactions);
                } else if (i == 2) {
                    filterFailedTransactions();
                } else if (i == 3) {
                    filterProcessingTransactions();
                } else {
                    filterSuccessfulTransactions();
                }
            }

            // Nothing happens when the selection clears; the list stays as shown.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // set button show handler
        binding.buttonShow.setOnClickListener(new View.OnClickListener() {
            // If either date is empty, the presenter shows that field's error and no request goes
            // out. Setting the spinner adapter again afterwards moves the selection back to its
            // first entry, so the new results are not shown under an old filter choice.
            @Override
            public void onClick(View view) {

                // check connection
                if (!networkChecker.isConnected(context)) {
                    // This first connectivity check runs before validation, so an offline user
                    // sees only the toast and no date error.
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                // request for transactions again
                presenter.submitSearch();

                // reset spinner
                binding.spinnerSortBy.setAdapter(spinnerAdapter);


            }
        });


    }

    /**
     * The toolbar up arrow goes back through super.onBackPressed and plays the
     * right_to_left/left_to_right pair; the call still falls through to
     * super.onOptionsItemSelected afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.right_to_left,R.anim.left_to_right);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Called by the presenter only when the from date passed but the to date failed.
     */
    @Override
    public void showToDateError() {
        // show error
        alertHelper.showMessage(String.format(ErrorMessages.enterFieldFormat, "To Date"));
    }

    /**
     * The presenter calls this once both date fields pass. The dialog shown here stays up until
     * showTransactions or showError hides it.
     */
    @Override
    public void onDatesValid() {

        // check connection
        if (!networkChecker.isConnected(context)) {
            // Connectivity is checked again here because this is the step that starts the request;
            // returning before showLoading keeps the dialog from opening with no reply to close
            // it.
            Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        // show progress
        showLoading();

        // call to request transactions
        presenter.requestTransactions();

    }

    /**
     * Pairs with hideLoading; the same LoadingDialog instance is reused for every search.
     */
    public void showLoading() {
        // show loading dialog
        if (loadingDialog != null) {
            loadingDialog.showProgress();
        }

    }


}
