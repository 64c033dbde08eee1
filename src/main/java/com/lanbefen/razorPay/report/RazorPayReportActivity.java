/*
 * Lets the user pick a from/to date range and lists payment-gateway transactions for it, acting as
 * the view side of a presenter contract. onCreate wires the toolbar, the balance text, an empty
 * RecyclerView and two date pickers. The pickers write dd/MM/yyyy text into the date fields, and
 * both fields start at today. The Show button calls the presenter's validate, and the presenter
 * answers through the RazorPayReportView methods such as showLoading, showError, the date-error
 * methods and showTransactions. Rows call back into checkOrderStatus, which forwards an order id
 * to the same presenter.
 */
package com.lanbefen.razorPay.report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.razorPay.model.TransactionDetails;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.DateRangeReportBaseBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RazorPayReportActivity extends AppCompatActivity implements RazorPayReportView {

    DateRangeReportBaseBinding binding;
    MessageHelper messenger;
    LoadingDialog loader;
    /**
     * Created in onCreate from ReportPresenter with this activity as its view. The Show button and
     * checkOrderStatus both go through it.
     */
    RazorPayReportPresenter presenter;
    /**
     * Shared defaults for both date pickers. Every click reloads them from the current calendar,
     * so a picker always opens at today, not at the date already in its field.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    Context context=this;
    TextView balanceText;

    /**
     * Both fields get the same dd/MM/yyyy string, so the default range is a single day.
     * setError(null) removes any error marker still on the fields.
     */
    private void setTodayDates()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String date=sdf.format(new Date());
        binding.txtToDate.setText(date);
        binding.txtToDate.setError(null);
        binding.txtFromDate.setText(date);
        binding.txtFromDate.setError(null);
    }

    @Override
    public void showTransactions(ArrayList<TransactionDetails> transactions) {
        hideKeyboard();
        RazorPayTransactionAdapter adapter=new RazorPayTransactionAdapter(context,this,transactions);
        binding.listView.setAdapter(adapter);
    }

    /**
     * Called from a row's check-status control in RazorPayTransactionAdapter.
     */
    public void checkOrderStatus(String orderId)
    {
        presenter.checkOrderStatus(orderId);
    }

    /**
     * Acts only when some view in the window has focus, because the window token comes from that
     * view. Any exception is printed and ignored.
     */
    public void hideKeyboard()
    {
        try {
            View view = this.getWindow().getCurrentFocus();
            if (view != null)
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Left-pads to width two with spaces, then turns the spaces into zeros. For example, "7"
     * becomes " 7" and then "07", while "12" and longer strings come back unchanged.
     */
    public String padTwoDigits(String str){
        return String.format("%2s",str).replace(' ', '0');
    }

    @Override
    public void showError(String errorMessage) {
        messenger.showMessage(errorMessage);
    }

    @Override
    public void hideLoading() {
        loader.hideProgress();
    }

    @Override
    public void showLoading() {
        loader.showProgress();
    }

    /**
     * Returns the field text exactly as shown, in the dd/MM/yyyy form written by setTodayDates or
     * the picker.
     */
    @Override
    public String getToDate() {
        return binding.txtToDate.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding =  DataBindingUtil.setContentView(this, R.layout.activity_razor_pay_report);
        messenger = new MessageHelper(this);
        loader = new LoadingDialog(this);
        presenter = new ReportPresenter(this);

        SwipeRefreshLayout layout=findViewById(R.id.swipeRefresh);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Payment Gateway Report");
        SpannableString s = new SpannableString("Payment Gateway Report");
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        setTodayDates();

        TextView content=findViewById(R.id.txtHeader);
        content.setText("Payment Gateway Report");
        balanceText = findViewById(R.id.txtToolbarBalance);
        balanceText.setText("RCH : \u20B9 " + String.format("%.2f",UserSession2.rchBalance)+"\nDMT : \u20B9 " + String.format("%.2f",UserSession2.dmtBalance)+"\nAEPS : \u20B9 " + String.format("%.2f",UserSession2.aepsBalance));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());
        // There is no adapter until showTransactions runs, so the list starts empty.
        binding.listView.setAdapter(null);

        // The end index 22 is the length of "Payment Gateway Report" (7 + 1 + 7 + 1 + 6), so the
        // white colour spans the whole title set on the next line.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(s);
        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(RazorPayReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The picker's month is zero-based, hence the +1. Day 5 in month
                                // index 0 gives "05/01/" followed by the year.
                                String Date = padTwoDigits(""+dayOfMonth) + "/" +padTwoDigits(""+(monthOfYear + 1)) + "/" + year;
                                binding.txtToDate.setText(Date);

                            }
                        }, pickerYear, pickerMonth, pickerDay);

                datePickerDialog.show();
            }
        });

        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(RazorPayReportActivity.this,
                        new DatePickerDialog.OnDateSetListener()
                        {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String Date = padTwoDigits(""+dayOfMonth) + "/" + padTwoDigits(""+(monthOfYear + 1)) + "/" + year;
                                binding.txtFromDate.setText(Date);

                            }
                        }, pickerYear, pickerMonth, pickerDay);

                datePickerDialog.show();

            }
        });

        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the range and sending the request are left to the presenter. This
                // activity only supplies the date text and displays the outcome.
                presenter.validate();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            super.onBackPressed();
            // Uses the left_to_right/right_to_left animation pair, unlike the receipt screen.
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showFromDateError() {
        // Fills the shared selectFieldFormat with the field's label and shows it through
        // MessageHelper. showToDateError does the same with "To Date".
        messenger.showMessage(String.format(ErrorMessages.selectFieldFormat,"From Date"));
    }

    @Override
    public String getFromDate() {
        return binding.txtFromDate.getText().toString();
    }

    @Override
    public void showToDateError() {
        messenger.showMessage(String.format(ErrorMessages.selectFieldFormat,"To Date"));
    }

}
