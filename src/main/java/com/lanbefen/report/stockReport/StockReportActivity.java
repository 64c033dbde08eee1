/*
 * Lists balance requests filtered by a status spinner and a from/to date range in dd/MM/yyyy, and
 * lets the user accept or reject a request. The presenter reads the filters through getStatus,
 * getFromDate and getToDate and returns results through showReport, showInfoDialog, showMessage
 * and the progress methods. Accepting or rejecting is two steps: showAcceptConfirmDialog or
 * showRejectConfirmDialog asks yes or no, and yes opens an mPin dialog whose submit calls the
 * presenter. The Show button and closing the info dialog both clear the list and call
 * presenter.search with the current filters.
 */
package com.lanbefen.report.stockReport;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.adapter.StockReportAdapter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.response.PaymentRequest;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StockReportActivity extends AppCompatActivity implements StockReportView {
    Spinner statusSpinner;
    RecyclerView recyclerView;
    /**
     * Null until the spinner reports a selection; afterwards always one of the
     * StatusForStockReport strings.
     */
    String selectedStatus;
    StockReportAdapter reportAdapter;
    ArrayAdapter<String> statusAdapter;
    /**
     * Declared as the interface but assigned a StockReportPresenter2 in onCreate.
     */
    StockReportPresenter presenter;
    TextView fromDateText;
    TextView toDateText;
    TextView balanceText;
    MessageHelper messageHelper;
    LoadingDialog progressHelper;
    /**
     * Shared by both date fields' listeners and reset to today each time either field is tapped,
     * so a picker always opens on today, not on the field's date; month is zero-based as Calendar
     * gives it.
     */
    private int year;
    private int month;
    private int day;
    Context context = this;
    /**
     * Asks for the mPin before accepting; an empty entry keeps the dialog open with an error, any
     * other entry sends the whole PaymentRequest to the presenter.
     */
    private void showAcceptPinDialog(final PaymentRequest paymentRequest) {
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        // Window features must be requested before setContentView, and the feature icon can only
        // be set after it, so this order matters.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dialog_pin);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        dialog.setTitle("Enter mPin");
        final EditText pinInput = (EditText) dialog.findViewById(R.id.editPin);
        // Combining number class with password variation gives a numeric keypad and masks the
        // digits as typed.
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button btnSubmmit = (Button) dialog.findViewById(R.id.btnSubmmit);


        btnSubmmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mpin = pinInput.getText().toString();

                if (mpin.equals("")) {
                    pinInput.setError(String.format(ErrorMessages.enterFieldFormat, "mpin"));
                    pinInput.requestFocus();
                } else {
                    // Request first, then progress, then dismissal; the progress is hidden later
                    // through hideProgress or showReport.
                    presenter.acceptRequest(paymentRequest, mpin);
                    progressHelper.showProgress();
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Same flow as the accept dialog but passes only the request id to presenter.rejectRequest.
     */
    private void showRejectPinDialog(final Integer requestId) {
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dialog_pin);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        dialog.setTitle("Enter mPin");
        final EditText pinInput = (EditText) dialog.findViewById(R.id.editPin);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button btnSubmmit = (Button) dialog.findViewById(R.id.btnSubmmit);


        btnSubmmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mpin = pinInput.getText().toString();

                if (mpin.equals("")) {
                    pinInput.setError(String.format(ErrorMessages.enterFieldFormat, "mpin"));
                    pinInput.requestFocus();
                } else {
                    presenter.rejectRequest(requestId, mpin);
                    progressHelper.showProgress();
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }
    /**
     * Writes today in the same dd/MM/yyyy form the pickers produce, so the presenter always sees
     * one format; error marks on both fields are cleared too.
     */
    private void setTodayDate() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf1.format(new Date());
        toDateText.setText(currentDateandTime);
        toDateText.setError(null);
        fromDateText.setText(currentDateandTime);
        fromDateText.setError(null);
    }
    /**
     * Yes/no step before the mPin dialog; outside taps are ignored, the close icon and No only
     * dismiss, and Yes opens the mPin dialog then dismisses this one.
     */
    public void showAcceptConfirmDialog(final PaymentRequest paymentRequest) {
        final Dialog dialog = new Dialog(context);

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);  // if true dialog will be cancel on outside click .
        dialog.setContentView(R.layout.warning_dialog);


        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView a = (TextView) dialog.findViewById(R.id.a);
        // The view with id "a" carries the dialog title, set to the app name.
        a.setText(context.getResources().getString(R.string.app_name));
        text.setText("Do you want to accept the request?");

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mPin dialog is shown before this one is dismissed; both use the same
                // context.
                showAcceptPinDialog(paymentRequest);
                dialog.dismiss();
            }
        });



        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public String getStatus() {
        return selectedStatus;
    }

    /**
     * "%2s" left-pads to two characters with spaces, which then become zeros: "7" gives "07", "12"
     * stays "12"; longer strings pass unchanged.
     */
    public String padTwoDigits(String date) {
        String value = String.format("%2s", date).replace(' ', '0');
        return value;
    }

    /**
     * Mirror of the accept confirmation, ending in showRejectPinDialog with only the id.
     */
    public void showRejectConfirmDialog(final Integer requestId) {
        final Dialog dialog = new Dialog(context);

        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);  // if true dialog will be cancel on outside click .
        dialog.setContentView(R.layout.warning_dialog);


        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView a = (TextView) dialog.findViewById(R.id.a);
        a.setText(context.getResources().getString(R.string.app_name));
        text.setText("Do you want to reject the request?");
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showRejectPinDialog(requestId);
                dialog.dismiss();
            }
        });



        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    @Override
    public void showMessage(String message) {
        messageHelper.showMessage(message);
    }

    @Override
    public void hideProgress() {
        progressHelper.hideProgress();
    }

    @Override
    public void showProgress() {
        progressHelper.showProgress();
    }

    /**
     * Hides progress itself, so the presenter need not call hideProgress before delivering
     * results.
     */
    @Override
    public void showReport(ArrayList<PaymentRequest> records) {
        hideProgress();
        // The adapter gets this activity as well as the context, and a new adapter replaces any
        // earlier list.
        reportAdapter = new StockReportAdapter(this, context, records);
        recyclerView.setAdapter(reportAdapter);
    }

    @Override
    public String getFromDate() {
        // Returns the field text exactly as shown, e.g. "05/03/" followed by the year.
        return fromDateText.getText().toString();
    }

    @Override
    public String getToDate() {
        return toDateText.getText().toString();
    }
    /**
     * One-button notice; pressing it dismisses, clears the list and re-runs the search with the
     * current filters, so the list reloads after the message.
     */
    @Override
    public void showInfoDialog(String message) {
        final Dialog dialog = new Dialog(context);

        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);  // if true dialog will be cancel on outside click..
        dialog.setContentView(R.layout.dialog);


        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView a = (TextView) dialog.findViewById(R.id.a);
        a.setText(context.getResources().getString(R.string.app_name));
        text.setText(message);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                recyclerView.setAdapter(null);
                presenter.search();
            }
        });

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_report);
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Same two-decimal balance display as the search screen, read once at creation.
        balanceText.setText("RCH : \u20B9 " +String.format("%.2f", UserSession2.rchBalance)+ "\n" +
                "DMT : \u20B9 " +String.format("%.2f",  UserSession2.dmtBalance) + "\n" +
                "AEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Request Report");
        /*To change color of action bar title*/
        SpannableString s = new SpannableString("Balance Request Report");
        // The span covers the whole title, turning it white; it replaces the plain title set just
        // above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable back_arrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(back_arrow);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("Balance Request Report");







        TextView editSearch = (TextView) findViewById(R.id.editSearch);
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        statusSpinner = (Spinner) findViewById(R.id.spType);
        messageHelper = new MessageHelper(this);
        progressHelper = new LoadingDialog(this);
        // Created before any listener is attached, so every click handler and dialog sees a
        // non-null presenter.
        presenter = new StockReportPresenter2(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list starts with no adapter and stays empty until the first showReport.
        recyclerView.setAdapter(null);
        fromDateText = (TextView) findViewById(R.id.txtFromDate);
        toDateText = (TextView) findViewById(R.id.txtToDate);

        // Needs both date fields, so it must follow their findViewById calls.
        setTodayDate();

        statusAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.StatusForStockReport));
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                selectedStatus = "";
                // The position indexes the same array that backs the adapter, so the stored value
                // equals the label shown.
                selectedStatus = getResources().getStringArray(R.array.StatusForStockReport)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        Button btnshow = (Button) findViewById(R.id.btnShow);
        btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaching the adapter first removes old rows while the new search runs.
                recyclerView.setAdapter(null);
                presenter.search();
            }
        });
        toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // These field writes are what the DatePickerDialog below opens on.
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(StockReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Month arrives zero-based, hence +1: day 3, monthOfYear 0 gives
                                // "03/01/" followed by the year.
                                String currentDate = padTwoDigits(("" + dayOfMonth)) +
                                        "/" + padTwoDigits(("" + (monthOfYear + 1))) + "/" + year;
                                toDateText.setText(currentDate);
                            }
                        }, year, month, day);
                dpd.show();
            }
        });
        fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // Same reset to today as the to-date picker, sharing the same three fields.
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(StockReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same dd/MM/yyyy building as the to-date picker, written into the
                                // from-date field.
                                String currentDate = padTwoDigits(("" + dayOfMonth)) +
                                        "/" + padTwoDigits(("" + (monthOfYear + 1))) + "/" + year;
                                fromDateText.setText(currentDate);
                            }
                        }, year, month, day);
                dpd.show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home)
        {
            // Home arrow goes back with the slide animation; all items still reach the superclass.
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
