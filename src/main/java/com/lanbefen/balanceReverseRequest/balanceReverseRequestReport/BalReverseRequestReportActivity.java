/*
 * Shows a date-range report of balance reverse requests filtered by a request status, and lets the
 * user accept or reject pending ones after entering an mPin. onCreate builds the toolbar, the
 * status spinner, the list and the date pickers. The Show button asks ReverseRequestPresenter to
 * fetch, and the presenter answers through showRequests or showMessage. Accepting or rejecting
 * runs two dialogs in order, a yes/no confirmation and then an mPin prompt, and the mPin prompt
 * hands the request to the presenter and shows the progress dialog. After a decision,
 * showDecisionResult reports the outcome and fetches the report again with the same status filter.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequestReport;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.NetworkChecker;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.userContent.DropdownOptions;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.ReportListBaseBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Report screen for balance reverse requests. It is the view side of ReverseRequestPresenter,
 * which reads the date range through getFromDate/getToDate and answers through showRequests,
 * showMessage, showDecisionResult and the date error methods.
 */
public class BalReverseRequestReportActivity extends AppCompatActivity implements ReverseRequestView {


    /**
     * Scratch values for the date pickers. Each tap on a date field resets them to the current
     * date, so the picker opens on today rather than on the last picked date.
     */
    private int year, month, day;
    ReportListBaseBinding binding;
    BalanceReverseAdapter adapter;
    /**
     * Status filter passed to fetchReport. It holds the entry of DropdownOptions.requestStatuses
     * that the spinner last reported, or the empty string before the spinner reports any
     * selection.
     */
    String balanceType="";
    NetworkChecker networkChecker;
    /**
     * Self reference used as the Context for dialogs, toasts and the adapter inside anonymous
     * listeners, where this would refer to the listener instead.
     */
    BalReverseRequestReportActivity activity;

    LoadingDialog loadingDialog;
    MessageHelper messageHelper;
    ArrayAdapter<String> spinnerAdapter;
    ReverseRequestPresenter presenter;
    TextView balanceText;
    /**
     * Last mPin typed in either pin dialog. The accept and reject flows share it, and every submit
     * tap overwrites it.
     */
    String pin="";

    /**
     * Runs before onCreate, so it only builds objects that need no inflated views.
     */
    public BalReverseRequestReportActivity()
    {
        networkChecker = new NetworkChecker();
        activity= BalReverseRequestReportActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding holds the views used by every listener and view callback below, so this must run
        // before any of them.
        binding = (ReportListBaseBinding)DataBindingUtil.setContentView(this, R.layout.activity_bal_rev_req_report);
        loadingDialog=new LoadingDialog(BalReverseRequestReportActivity.this);
        // The presenter gets this activity as its view, so its callbacks arrive in the override
        // methods further down.
        presenter=new ReverseRequestPresenter(this);

        Toolbar toolbar =  findViewById(R.id.toolbar);
        balanceText=findViewById(R.id.txtToolbarBalance);
        // Each session balance is formatted to two decimals, one per line; for example a recharge
        // balance of 1234.5 shows as RCH : ₹ 1234.50. Nothing in this class rebuilds the text
        // after onCreate.
        String balanceString= "RCH : ₹ "+String.format("%.2f", UserSession2.rechargeBalance)+
                "\nDMT : ₹ "+String.format("%.2f", UserSession2.dmtBalance)+
                "\nAEPS : ₹ "+String.format("%.2f", UserSession2.aepsBalance);
        balanceText.setText(balanceString);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Reverse Request Report");

        String title = "Balance Reverse Request Report";
        SpannableString s = new SpannableString(title);
        ((TextView)findViewById(R.id.txtHeader)).setText("Balance Reverse Request Report");
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // The spinner lists the same DropdownOptions.requestStatuses array that onItemSelected
        // indexes by position, so a position always maps to the entry shown.
        spinnerAdapter = new ArrayAdapter<>(BalReverseRequestReportActivity.this, android.R.layout.simple_spinner_item,
                DropdownOptions.requestStatuses);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spType.setAdapter(spinnerAdapter);

        final LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        messageHelper=new MessageHelper(BalReverseRequestReportActivity.this);

        // Both date fields start at today, so tapping Show without picking dates sends today as
        // both ends of the range.
        setTodayDate();


        binding.txtToDate.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // The clock is read again on each tap so the picker opens on the current date.
                final Calendar c = Calendar.getInstance();

                year = c.get(Calendar.YEAR);

                month = c.get(Calendar.MONTH);

                day = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(BalReverseRequestReportActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override

                    public void onDateSet(DatePicker view, int year,

                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the + 1. Together with formatTwoDigits,
                        // day 7 and monthOfYear 0 give "07/01/" followed by the year, which
                        // matches the dd/MM/yyyy text written by setTodayDate.
                        String dte = formatTwoDigits(""+dayOfMonth) + "/"
                                + formatTwoDigits(""+(monthOfYear + 1)) + "/" + year;
                        binding.txtToDate.setText(dte);
                    }

                }, year, month, day);

                datePickerDialog.show();

            }

        });

        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();

                year = c.get(Calendar.YEAR);

                month = c.get(Calendar.MONTH);

                day = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(BalReverseRequestReportActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override

                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String dte = formatTwoDigits(""+dayOfMonth) + "/"
                                + formatTwoDigits(""+(monthOfYear + 1)) + "/" + year;
                        binding.txtFromDate.setText(dte);
                    }

                }, year, month, day);

                datePickerDialog.show();

            }

        });

        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network nothing is requested, and the user only gets a short toast.
                if (networkChecker.isNetworkAvailable(activity)) {
                    presenter.fetchReport(balanceType);
                    // Clearing the adapter empties the list while the request runs; showRequests
                    // installs a fresh adapter when the data arrives.
                    binding.listView.setAdapter(null);
                }
                else
                    Toast.makeText(activity, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
            }
        });



        binding.spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the same array the spinner adapter was built from.
                balanceType =  DropdownOptions.requestStatuses[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Called from a row's accept button. The values pass unchanged to the mPin dialog and then to
     * presenter.submitReverse. The dialog is not cancelable, so only Yes or No closes it.
     */
    public void showAcceptConfirm(final String requestID,
                                  final Integer requestTo,
                                  final Integer amountUserID,
                                  final Integer requestedAmount,
                                  final String balanceType,
                                  final double currentBalance) {
        final Dialog dialog = new Dialog(activity,R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView dialog_text = (TextView) dialog.findViewById(R.id.text_dialog);
        dialog_text.setText(String.format("Do you want to accept the reverse request?"));
        Button dialog_btn = (Button) dialog.findViewById(R.id.btn_dialog);
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                showAcceptPinDialog(requestID, requestTo, amountUserID, requestedAmount, balanceType, currentBalance);
            }
        });
        Button dialog_btn1 = (Button) dialog.findViewById(R.id.btnNo);
        dialog_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    // get pin
    private void showAcceptPinDialog(final String requestID,
                                     final Integer requestTo,
                                     final Integer amountUserID,
                                     final Integer requestedAmount,
                                     final String balanceType,
                                     final double currentBalance) {
        final Dialog dialog = new Dialog(activity,R.style.ThemeWithCorners);
        // Android requires window features to be requested before setContentView, while the left
        // icon drawable can only be set after the content is in place.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dialog_pin);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        dialog.setTitle("Enter mPin");
        final EditText pinField = (EditText) dialog.findViewById(R.id.editPin);
        // Shows a numeric keyboard and masks the digits.
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button button = (Button) dialog.findViewById(R.id.btnSubmmit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin = pinField.getText().toString().trim();

                // An empty entry and an entry shorter than four characters get different error
                // texts. For example "12" fails the length check, while "1234" reaches the
                // presenter.
                if (pin.isEmpty() || pin.equalsIgnoreCase("")) {
                    pinField.setError(String.format(ErrorMessages.enterFieldFormat, "mpin"));
                    pinField.requestFocus();
                }
                else if (pin.length() < 4) {
                    pinField.setError(String.format(ErrorMessages.enterFieldFormat, "valid mpin"));
                    pinField.requestFocus();
                }
                else {
                    // The progress dialog stays up until a presenter callback hides it, either
                    // through showMessage or through showDecisionResult, which calls hideLoading.
                    presenter.submitReverse(requestID, requestTo, amountUserID, requestedAmount, balanceType, currentBalance, pin);
                    loadingDialog.showProgress();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Called from a row's reject button. Only the request id goes on to the pin dialog and to
     * presenter.rejectReverse.
     */
    public void showRejectConfirm(final String requestID) {
        final Dialog dialog = new Dialog(activity,R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView dialog_text = (TextView) dialog.findViewById(R.id.text_dialog);
        dialog_text.setText(String.format("Do you want to reject the reverse request? "));
        Button dialog_btn = (Button) dialog.findViewById(R.id.btn_dialog);
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showRejectPinDialog(requestID);
                dialog.dismiss();
            }
        });
        Button dialog_btn1 = (Button) dialog.findViewById(R.id.btnNo);
        dialog_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // get pin
    private void showRejectPinDialog(final String requestID) {
        final Dialog dialog = new Dialog(activity,R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dialog_pin);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        dialog.setTitle("Enter mPin");
        final EditText pinField = (EditText) dialog.findViewById(R.id.editPin);
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button button = (Button) dialog.findViewById(R.id.btnSubmmit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin = pinField.getText().toString().trim();
                if (pin.isEmpty() || pin.equalsIgnoreCase("")) {
                    pinField.setError(String.format(ErrorMessages.enterFieldFormat, "mpin"));
                    pinField.requestFocus();
                }
                else if (pin.length() < 4) {
                    pinField.setError(String.format(ErrorMessages.enterFieldFormat, "valid mpin"));
                    pinField.requestFocus();
                }
                else {
                    // Unlike accept, a rejection carries no amount or balance, only the request id
                    // and the mPin.
                    presenter.rejectReverse(requestID, pin);
                    loadingDialog.showProgress();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Writes today in dd/MM/yyyy, the same layout the date pickers produce, into both fields and
     * clears any error marks left on them.
     */
    private void setTodayDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String today = simpleDateFormat.format(new Date());

        binding.txtToDate.setText(today);
        binding.txtToDate.setError(null);

        binding.txtFromDate.setText(today);
        binding.txtFromDate.setError(null);
    }


    @Override
    public void showRequests(ArrayList<BalanceReverseRequest> reverseRequestArrayList) {
        // Shows the list and hides the empty-state image, which showMessage may have turned on
        // after an earlier empty result.
        binding.layoutListView.setVisibility(View.VISIBLE);
        binding.imgDataNotFound.setVisibility(View.GONE);
         // A new adapter is built for each result rather than updating the old one. The activity
         // is passed both as the target for row button callbacks and as the Context.
         adapter = new BalanceReverseAdapter(activity, activity,reverseRequestArrayList);
        binding.listView.setAdapter(adapter);
    }

    public String formatTwoDigits(String string){
        // "%2s" right-aligns the text in two columns, padding with a space, and the space then
        // becomes 0. So "5" becomes "05" and "12" stays "12".
        string = String.format("%2s",string).replace(' ','0');
        return string;
    }

    @Override
    public void showDecisionResult(String message) {

        // Hides the progress dialog that was shown when the mPin was submitted.
        hideLoading();

        final Dialog dialog = new Dialog(activity, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView dialog_text = (TextView) dialog.findViewById(R.id.text_dialog);
        dialog_text.setText(message);
        Button dialog_btn = (Button) dialog.findViewById(R.id.btn_dialog);
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Closing the result fetches again with the current status filter and empties the
                // list until new rows arrive, so the decided row reappears with its new status.
                presenter.fetchReport(balanceType);
                binding.listView.setAdapter(null);
            }
        });
        dialog.show();
    }

    @Override
    public void showMessage(String message) {
        // The progress dialog is hidden first, whether this message answers a fetch or a decision.
        if(loadingDialog!=null){
            loadingDialog.hideProgress();
        }
        // A message containing "Unable to find data", in any letter case, switches the screen to
        // the empty-state image instead of showing the text. Any other message goes to
        // messageHelper.
        if (
                message.toLowerCase().contains("Unable to find data".toLowerCase())) {
            binding.layoutListView.setVisibility(View.GONE);
            binding.imgDataNotFound.setVisibility(View.VISIBLE);
        }
        else{
            messageHelper.show(message);
        }

    }

    @Override
    public void hideLoading() {
        loadingDialog.hideProgress();
    }

    @Override
    public void showLoading() {
        loadingDialog.showProgress();
    }

    @Override
    public String getFromDate() {
        // Returns the raw dd/MM/yyyy text as shown, for the presenter to read when fetching.
        return binding.txtFromDate.getText().toString();
    }

    @Override
    public String getToDate() {
        return binding.txtToDate.getText().toString();
    }

    @Override
    public void showToDateError() {
        // The presenter calls this and showFromDateError when a date is missing. Each one names
        // the field and moves focus to it.
        messageHelper.show(String.format(ErrorMessages.enterFieldFormat, "To Date"));
        binding.txtToDate.requestFocus();
    }

    @Override
    public void showFromDateError() {
        messageHelper.show(String.format(ErrorMessages.enterFieldFormat, "From Date"));
        binding.txtFromDate.requestFocus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like Back and plays the enter and exit animations. The call
        // still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
