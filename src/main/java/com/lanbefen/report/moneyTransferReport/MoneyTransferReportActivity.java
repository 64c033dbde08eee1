/*
 * Screen for a money-transfer report over a date range. Both date fields start at today's date and
 * are changed through date pickers. The Show button asks the presenter for the report, and
 * showReport keeps the full result in allTransactions. The status spinner then filters that list
 * by matching substrings of each status, without sending a new request.
 */
package com.lanbefen.report.moneyTransferReport;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.lanbefen.NetworkChecker;
import com.lanbefen.allEDMT.aMoneyTransfer.response.TransferResponse;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.userContent.DateUtils;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.BalanceFilterBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MoneyTransferReportActivity extends AppCompatActivity implements MoneyTransferReportView {
    Context context = this;
    BalanceFilterBinding binding;
    MoneyTransferReportPresenter presenter;
    ReportAdapter reportAdapter;
    ArrayAdapter<String> statusAdapter;
    /**
     * Starts empty, so the spinner does nothing before the first report arrives; showReport
     * replaces it with each new result.
     */
    ArrayList<TransferResponse> allTransactions = new ArrayList<>();
    NetworkChecker networkChecker = new NetworkChecker();
    TextView balanceText;
    LoadingDialog loadingHelper;
    MessageHelper dialogHelper;
    /**
     * pickerYear, pickerMonth and pickerDay are shared by both date pickers and are refilled with
     * the current date on every click.
     */
    private int fromYear, toYear, fromMonth, toMonth, fromDay, toDay, pickerYear, pickerMonth, pickerDay;

    /**
     * The match is case-sensitive and finds substrings, so "FAILED" and "REFUNDED" count here, but
     * "failed" does not.
     */
    private void showFailedTransactions() {
        ArrayList<TransferResponse> list = new ArrayList<>();
        for (TransferResponse response : allTransactions) {
            if (response.getStatus().contains("FAIL") || response.getStatus().contains("REFUND")) {
                list.add(response);
            }
        }
        reportAdapter.updateList(list);
    }

    /**
     * "PROCESSING" and "WAITING" both match, as does any status that contains either word.
     */
    private void showPendingTransactions() {
        ArrayList<TransferResponse> list = new ArrayList<>();
        for (TransferResponse response : allTransactions) {
            if (response.getStatus().contains("PROCESS") || response.getStatus().contains("WAITING")) {
                list.add(response);
            }
        }
        reportAdapter.updateList(list);
    }

    private void showSuccessfulTransactions() {
        ArrayList<TransferResponse> list = new ArrayList<>();
        for (TransferResponse response : allTransactions) {
            if (response.getStatus().contains("SUCCESS")) {
                list.add(response);
            }
        }
        reportAdapter.updateList(list);
    }

    private void setTodayDates() {
        // Formats today with SimpleDateFormat as dd/MM/yyyy, the same layout the pickers write.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String[] splitDate = currentDate.split("/");
        // the parsed parts are not stored
        Integer.parseInt(splitDate[0]);
        Integer.parseInt(splitDate[0]);
        Integer.parseInt(splitDate[1]);
        Integer.parseInt(splitDate[1]);
        Integer.parseInt(splitDate[2]);
        Integer.parseInt(splitDate[2]);

        // Both fields are set to the same day, and any error shown on them is cleared.
        binding.toDateText.setText(currentDate);
        binding.toDateText.setError(null);
        binding.fromDateText.setText(currentDate);
        binding.fromDateText.setError(null);
    }

    @Override
    public void onReportEmpty() {
        // Asks the presenter to reload and shows the progress dialog while that request is
        // running.
        presenter.reloadReport();
        loadingHelper.showProgress();
    }

    public String padZero(String month) {
        // %2s left-pads to a width of two with spaces, and the spaces are then turned into zeros.
        // For example, "7" becomes " 7" and then "07", while "12" stays "12". Longer strings are
        // not cut.
        String paddedString = String.format("%2s", month).replace(' ', '0');
        return paddedString;
    }

    @Override
    public void showError(String response) {
        loadingHelper.hideProgress();
        dialogHelper.showMessage(response);
    }

    @Override
    public String getFromDate() {
        // Returns the field text as shown, which is dd/MM/yyyy when it was set by setTodayDates or
        // a picker.
        return binding.fromDateText.getText().toString();
    }

    @Override
    public void showReport(ArrayList<TransferResponse> list) {
        loadingHelper.hideProgress();
        // The list is stored as received and becomes the source for every spinner filter.
        // reportAdapter is first created here, and the empty check in the spinner listener keeps
        // it from being used before then.
        allTransactions = list;
        reportAdapter = new ReportAdapter(context, this, list);
        binding.listView.setAdapter(reportAdapter);

    }

    @Override
    public void showFetchError(String s) {
        // loadingHelper is assigned partway through onCreate, after the presenter is created, so
        // it can still be null when this is called.
        if (loadingHelper != null) {
            loadingHelper.hideProgress();
        }

        // For example, s = "report" gives "Unable to fetch/receive report Please restart your
        // app."
        dialogHelper.showMessage("Unable to fetch/receive " + s + " Please restart your app.");
    }

    @Override
    public void onRefundSent() {

    }

    @Override
    public void onDeleteBeneVerified() {

    }

    @Override
    public String getToDate() {
        return binding.toDateText.getText().toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout and returns the binding; every binding field used later in this class
        // depends on this call running first.
        binding = DataBindingUtil.setContentView(MoneyTransferReportActivity.this, R.layout.activity_money_tx_report);
        presenter = new MoneyTransferReportPresenterImpl(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        balanceText.setText("RCH : \u20B9 " + String.format("%.2f", UserSession2.rechargeBalance) + "\n" +
                "DMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + "\n" +
                "AEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Money Transfer Report");
        SpannableString s = new SpannableString("Money Transfer Report");
        // 21 is the full length of "Money Transfer Report"; the end index has to match the title
        // text.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView headerText = (TextView) findViewById(R.id.txtHeader);
        headerText.setText("Money Transfer Report");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        binding.listView.setLayoutManager(mLayoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        dialogHelper = new MessageHelper(MoneyTransferReportActivity.this);
        loadingHelper = new LoadingDialog(MoneyTransferReportActivity.this);
        // setTodayDates, called below, writes both fields again using its own SimpleDateFormat
        // text.
        binding.toDateText.setText(DateUtils.currentDate());
        DateUtils.refreshDate();
        binding.fromDateText.setText(DateUtils.currentDate());
        DateUtils.refreshDate();
        // The order of entries in the status array must match the position checks in the spinner
        // listener.
        statusAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spSortByStatus));
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.statusSpinner.setAdapter(statusAdapter);

        setTodayDates();

        binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on the current date, not on the date already in the
                // field.
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(MoneyTransferReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in text box
                                toDay = dayOfMonth;
                                // DatePicker months start at 0, so 1 is added; monthOfYear 0 is
                                // written as "01".
                                toMonth = (monthOfYear + 1);
                                toYear = year;
                                String dt = MoneyTransferReportActivity.this.padZero("" + dayOfMonth) + "/" + padZero("" + (monthOfYear + 1)) + "/" + year;
                                binding.toDateText.setText(dt);

                            }
                        }, pickerYear, pickerMonth, pickerDay);
                dpd.show();
            }
        });
        binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(MoneyTransferReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in text box
                                fromDay = dayOfMonth;
                                // Same 0-based month shift as the to-date picker.
                                fromMonth = (monthOfYear + 1);
                                fromYear = year;
                                String dt = MoneyTransferReportActivity.this.padZero("" + dayOfMonth) + "/" + padZero("" + (monthOfYear + 1)) + "/" + year;
                                binding.fromDateText.setText(dt);
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                dpd.show();
            }
        });

        binding.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Without any transactions there is nothing to filter, and reportAdapter may not
                // exist yet.
                if (allTransactions.isEmpty()) {
                    return;
                }

                // Position 0 shows everything, 2 shows failed or refunded, and 3 shows pending.
                // Every other position, including 1, shows successful transactions.
                if (position == 0) {
                    reportAdapter.updateList(allTransactions);
                } else if (position == 2) {
                    showFailedTransactions();
                } else if (position == 3) {
                    showPendingTransactions();
                } else {
                    showSuccessfulTransactions();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, a snackbar appears and no request is made.
                if (!networkChecker.isConnected(context)) {
                    Snackbar.make(view, ErrorMessages.noInternetMessage, Snackbar.LENGTH_LONG).show();
                    return;
                }
                presenter.fetchReport();
                // After the request call, the old list is removed from the screen and the progress
                // dialog is shown.
                binding.listView.setAdapter(null);
                loadingHelper.showProgress();
                // Setting the same adapter again puts the spinner back on its first entry, which
                // shows all statuses.
                binding.statusSpinner.setAdapter(statusAdapter);
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar up arrow acts like back and then plays the enter and exit animations.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
