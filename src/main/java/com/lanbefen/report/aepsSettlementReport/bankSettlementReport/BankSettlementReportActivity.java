/*
 * Report screen where the user picks a from/to date and a status, then requests bank settlement
 * rows. The Show button checks connectivity and calls the presenter's submit. fetchReport clears
 * the list, asks the presenter for the report and shows the progress dialog. Results come back
 * through showItems or showError, which each hide the dialog. The date fields, both defaulted to
 * today, and selectedStatus are returned to callers through the view getters.
 */
package com.lanbefen.report.aepsSettlementReport.bankSettlementReport;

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
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.NetworkChecker;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.AbstractAccountStatementBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BankSettlementReportActivity extends AppCompatActivity implements BankSettlementView {
    LoadingDialog progressDialog;
    /**
     * Stays empty until the spinner reports a selection.
     */
    String selectedStatus = "";
    Context context = BankSettlementReportActivity.this;
    BankSettlementPresenter dataLoader;
    ArrayAdapter<String> statusAdapter;
    NetworkChecker networkChecker = new NetworkChecker();
    MessageHelper messenger;
    TextView balanceText;
    AbstractAccountStatementBinding binding;
    /**
     * year, month and day are shared by both date pickers. They are reset to today each time a
     * picker opens, so the picker starts on the current date, not on the date already in the
     * field. The month is zero-based, as Calendar gives it.
     */
    private int year;
    private int month;
    private int day;


    /**
     * Both fields are set to today in dd/MM/yyyy, the same shape the pickers write, and any
     * earlier field error is cleared.
     */
    private void setDefaultDates() {
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        binding.txtToDate.setText(date);
        binding.txtToDate.setError(null);
        binding.txtFromDate.setText(date);
        binding.txtFromDate.setError(null);
    }

    /**
     * Left-pads to width 2 with spaces, then turns every space into '0': "7" becomes " 7" and then
     * "07", while "12" is unchanged. Longer input is not cut.
     */
    public String padTwoDigits(String str) {
        return String.format("%2s", str).replace(' ', '0');
    }

    @Override
    public void showError(String msg) {
        hideProgress();
        messenger.showMessage(msg);

    }

    /**
     * Null-safe because showError may run before or without the dialog existing. showProgress
     * below has no such check.
     */
    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.hideProgress();
    }

    /**
     * Only shows the dialog; fetchReport starts the request itself.
     */
    public void showProgress() {
        progressDialog.showProgress();
    }

    @Override
    public String getStartDate() {
        return binding.txtFromDate.getText().toString();
    }

    @Override
    public void showItems(ArrayList<BankSettlementItem> items) {
        hideProgress();
        // A new adapter is built for each result list, replacing the old rows entirely.
        SettlementAdapter listRecordAdapter = new SettlementAdapter(context, items);
        binding.listView.setAdapter(listRecordAdapter);
    }

    @Override
    public String getEndDate() {
        return binding.txtToDate.getText().toString();
    }

    @Override
    public void showEndDateError() {
        // The field label fills the shared "enter field" format, and focus moves to the empty
        // field.
        messenger.showMessage(String.format(ErrorMessages.enterFieldFormat, "To Date"));
        binding.txtToDate.requestFocus();
    }

    @Override
    public void showStartDateError() {
        messenger.showMessage(String.format(ErrorMessages.enterFieldFormat, "From Date"));
        binding.txtFromDate.requestFocus();
    }

    @Override
    public String getStatus() {
        return selectedStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_settlement_report);
        // The dialog and message helper are created before any listener or presenter call can
        // reach showProgress or showError.
        progressDialog = new LoadingDialog(this);
        messenger = new MessageHelper(this);
        dataLoader = new BankSettlementPresenterImpl(this);

        balanceText = findViewById(R.id.txtToolbarBalance);
        balanceText.setText(
                "RCH : \u20B9 " + String.format("%.2f", UserSession2.rchBalance) +
                        "\nDMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) +
                        "\nAEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance)
        );
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Bank Settlement Report");
        Spannable text = new SpannableString("Bank Settlement Report");
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(text);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("Bank Settlement Report");

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());


        // The spinner's labels come from the same string array that onItemSelected indexes, so
        // position maps one-to-one to a status string.
        statusAdapter = new ArrayAdapter<String>(
                context,
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.StatusForStockReport));
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.spStatusType.setAdapter(statusAdapter);

        setDefaultDates();

        binding.txtToDate.setOnClickListener(v -> {
                    final Calendar c = Calendar.getInstance();
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);


                    DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // The month is zero-based, hence the +1. For example, day 5 and
                            // monthOfYear 2 give "05/03/" plus the year, matching the dd/MM/yyyy
                            // default.
                            String dayOfMonthStr = padTwoDigits("" + dayOfMonth);
                            String monthOfYearStr = padTwoDigits("" + (monthOfYear + 1));
                            String date = dayOfMonthStr + "/" + monthOfYearStr + "/" + year;

                            binding.txtToDate.setText(date);

                        }
                    }, year, month, day);
                    datePickerDialog.show();
                }
        );

        binding.txtFromDate.setOnClickListener(v -> {
                    final Calendar c = Calendar.getInstance();
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);


                    DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            String dayOfMonthStr = padTwoDigits("" + dayOfMonth);
                            String monthOfYearStr = padTwoDigits("" + (monthOfYear + 1));
                            String date = dayOfMonthStr + "/" + monthOfYearStr + "/" + year;

                            binding.txtFromDate.setText(date);

                        }
                    }, year, month, day);
                    datePickerDialog.show();
                }
        );

        binding.spStatusType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                // Reading the array by position keeps selectedStatus equal to the shown label.
                selectedStatus = getResources().getStringArray(R.array.StatusForStockReport)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.btnShow.setOnClickListener(view -> {
            // Connectivity is checked here and again in fetchReport.
            if (!networkChecker.isConnected(context)) {
                // Without a connection, a toast is shown and the presenter is never called.
                Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            dataLoader.submit();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                // The home arrow uses a different animation pair than the receipt screen.
                overridePendingTransition(R.anim.right_to_left,
                        R.anim.left_to_right);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void fetchReport() {
        if (!networkChecker.isConnected(context)) {
            Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        // Old rows are removed so stale results are not shown while the new request runs.
        binding.listView.setAdapter(null);
        dataLoader.requestReport();
        // The dialog is shown after the request has been started. showItems or showError later
        // hide it.
        showProgress();
    }
}
