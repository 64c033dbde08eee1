/*
 * Shows money-transfer records for a chosen date range and runs the refund-by-OTP flow, acting as
 * the MoneyTxReportView handed to the presenter. Both dates start as today; the date pickers
 * overwrite fromDate and toDate, which getFromDate and getToDate return when asked. The Show
 * button asks the presenter to fetch, clears the list and shows a spinner, and each view callback
 * hides that spinner before showing results, an error, a message, a retry popup or the OTP dialog.
 * Refunds arrive from MoneyTxAdapter through refundTransaction, and the OTP dialog reads the
 * record ids that the adapter left in UserSession.
 */
package com.lanbefen.report.eMoneyTransferReport;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.NetworkChecker;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.eMoneyTransfer.eMoneyTransfer.model.TransferRecord;
import com.lanbefen.userContent.DateUtils;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.BalanceFilterBinding;

import java.util.ArrayList;
import java.util.Calendar;

public class MoneyTxReportActivity extends AppCompatActivity implements MoneyTxReportView {

    BalanceFilterBinding binding;
    MessageHelper messages;
    LoadingDialog progressHelper;
    MoneyTxReportPresenter presenter;
    /**
     * The activity itself, so dialogs and toasts built with it belong to this window.
     */
    Context context = this;
    NetworkChecker networkChecker = new NetworkChecker();
    /**
     * Start empty, but onCreate sets both to today before the Show button can be tapped.
     */
    String fromDate = "", toDate = "";
    /**
     * Replaced each time a picker opens, so a picker always starts at the current day, not at the
     * last date chosen.
     */
    Calendar calendar;
    DatePickerDialog.OnDateSetListener fromDateListener,toDateListener;
    /**
     * Holds the money-transfer id read from UserSession.userRoleId. It is passed to verifyOtp.
     */
    Integer moneyTransferId;
    /**
     * Set only by the OTP resend button, from UserSession, just before a new refund request goes
     * out.
     */
    String txId,mobile;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        binding = DataBindingUtil.setContentView(this, R.layout.activity_money_tx_report);
        presenter = new MoneyTransferReportPresenter(this);


        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Money Transfer Report");
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Money Transfer Report");
        TextView textBalance = findViewById(R.id.txtToolbarBalance);
        // Each balance is shown with two decimals on its own line, e.g. 1234.5 becomes 1234.50.
        textBalance.setText("RCH : \u20b9 " + String.format("%.2f", UserSession2.rchBalance)
                + "\nDMT : \u20b9 " + String.format("%.2f", UserSession2.dmtBalance)
                + "\nAEPS : \u20b9 " + String.format("%.2f", UserSession2.aepsBalance));


        Spannable word = new SpannableString("Money Transfer Report");
        // End index 21 is the length of the title text. A different title needs a matching end, or
        // setSpan throws.
        word.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(word);
        Drawable backIcon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(linearLayoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        messages = new MessageHelper(this);
        progressHelper = new LoadingDialog(this);


        // Both ends default to today, so tapping Show at once requests a range of a single day.
        binding.toDateText.setText(DateUtils.getTodayForDisplay());
        this.toDate = DateUtils.getTodayForApi();

        binding.fromDateText.setText(DateUtils.getTodayForDisplay());
        this.fromDate = DateUtils.getTodayForApi();

        // fromDateListener is assigned further down in this method. That works because the field
        // is read when the view is clicked, after onCreate has finished.
        binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                new DatePickerDialog(MoneyTxReportActivity.this, fromDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                new DatePickerDialog(MoneyTxReportActivity.this, toDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1: day 5 and month index 2 give the
                // prefix 0503, followed by the unpadded year, which is then parsed as ddMMyyyy.
                String textDate = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);

                // fromDate keeps the dd/MM/yyyy form that getFromDate hands out, while the text
                // view gets the long dd MMMM yyyy form. setError(null) clears any earlier error on
                // the field.
                fromDate = DateUtils.convertDate(textDate, "ddMMyyyy", "dd/MM/yyyy");
                textDate = DateUtils.convertDate(textDate, "ddMMyyyy", "dd MMMM yyyy");

                binding.fromDateText.setText(textDate);
                binding.fromDateText.setError(null);

            }
        };
        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String textDate = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);

                // Same conversion as the from-date listener, stored in toDate for getToDate.
                toDate = DateUtils.convertDate(textDate, "ddMMyyyy", "dd/MM/yyyy");
                textDate = DateUtils.convertDate(textDate, "ddMMyyyy", "dd MMMM yyyy");

                binding.toDateText.setText(textDate);
                binding.toDateText.setError(null);
            }
        };


        // Tapping Show triggers the fetch. With no connection only a toast is shown and
        // the list is left as it is.
        binding.showButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(!networkChecker.isConnected(context))
                {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The old adapter is removed so stale rows do not show while loading, and the
                    // spinner stays up until a view callback hides it.
                    presenter.fetchTransactions();
                    binding.listView.setAdapter(null);
                    progressHelper.showProgress();
                }

            }
        });


    }



    /**
     * Read on demand, so both getters return whatever the pickers set last, or today if no picker
     * was used.
     */
    @Override
    public String getFromDate() {
        return fromDate;
    }
    @Override
    public String getToDate() {
        return toDate;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaves the screen and plays the slide animation in place of the default transition.
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showTransactions(ArrayList<TransferRecord> transactions) {
        progressHelper.hideProgress();

        // A fresh adapter replaces the whole list each time, and this activity is passed in so
        // rows can request refunds.
        MoneyTxAdapter adapter = new MoneyTxAdapter(context,this, transactions);
        binding.listView.setAdapter(adapter);
    }


    @Override
    public void showNetworkError() {
        progressHelper.hideProgress();
        // The same fixed text is shown for every network failure, whatever its cause.
        messages.showError("Unable to send/receive data.");
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Shows a popup that cannot be cancelled. Its OK button clears the list and fetches again with
     * the same dates, and the close icon only dismisses it.
     */
    @Override
    public void showPopup(String message) {

        progressHelper.hideProgress();


        if (context != null) {


            // Custom dialog pop up

            final Dialog dialog = new Dialog(context);

            // Removing the title of the dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custome_pops);

            TextView textDialog;
            textDialog = dialog.findViewById(R.id.text_dialog);
            textDialog.setText(message);


            // Closes the dialog
            ImageView exit_dlg_btn = dialog.findViewById(R.id.btnClose);
            exit_dlg_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // If the OK Button from dialog is clicked
            Button dialog_btn = dialog.findViewById(R.id.btn_dialog);
            // Sets up the click action on the OK Button
            dialog_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    binding.listView.setAdapter(null);
                    presenter.fetchTransactions();
                    dialog.dismiss();
                }
            });

            dialog.show();


        }
    }

    @Override
    public void showMessage(String message) {
        progressHelper.hideProgress();
        messages.showInfo(message);
    }

    /**
     * Shared entry point for the adapter's refund dialog and the OTP resend button. Offline, only
     * a toast appears; otherwise the presenter is asked for the refund and the spinner is shown.
     */
    public void refundTransaction(String senderNumber, String txId, Integer id) {

        if (!networkChecker.isConnected(context)) {
            Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
        } else {
            presenter.refundTransaction(senderNumber, txId, id);
            progressHelper.showProgress();
        }
    }

    /**
     * Asks for the refund OTP. moneyTransferId is reloaded from UserSession, which the adapter
     * filled when refund was tapped.
     */
    @Override
    public void showOtpDialog(String message) {
        progressHelper.hideProgress();

        // Taken from UserSession when the dialog opens, so the OTP is checked against the record
        // whose refund was tapped last.
        moneyTransferId = UserSession.userRoleId;

        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.dialog_otp);
        dialog.setTitle("Enter OTP");

        dialog.setCancelable(false);
        final EditText editOTP = dialog.findViewById(R.id.editOTP);

        // Changes the activity's window, not the dialog's.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!networkChecker.isConnected(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
                } else {

                    // An empty OTP only marks the field with an error; the dialog stays open for
                    // another try.
                    if (editOTP.getText().toString().equals("")) {

                        editOTP.setError(String.format(ErrorMessages.enterFieldFormat, "OTP"));
                        editOTP.requestFocus();

                    } else {

                        // The dialog closes only after the request is sent, and the spinner then
                        // waits for the presenter's callback.
                        presenter.verifyOtp(editOTP.getText().toString(), moneyTransferId);

                        dialog.dismiss();
                        progressHelper.showProgress();
                    }

                }

            }
        });


        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Hidden at first; it appears in place of Cancel once the 30-second timer below ends.
        final Button btnResend = (Button) dialog.findViewById(R.id.btnResend);
        btnResend.setVisibility(View.GONE);
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Resend needs the sender number the adapter stored. An empty one shows an error
                // and sends nothing.
                if (!UserSession.userName.isEmpty()) {

                    if (!networkChecker.isConnected(context)) {
                        Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_LONG).show();
                    } else {

                        mobile = UserSession.userName;
                        txId = UserSession.email;
                        moneyTransferId = UserSession.userRoleId;

                        // refundTransaction checks the network again and shows the spinner,
                        // sending a fresh refund request for the same record.
                        refundTransaction(mobile, txId, moneyTransferId);

                        // After a resend, Cancel comes back and Resend stays hidden, because this
                        // dialog starts no new timer.
                        btnResend.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.VISIBLE);
                        progressHelper.showProgress();
                    }

                } else {
                    messages.showError("Something Wrong");
                }



            }
        });

        try {
            // Runs 30000 ms with 1000 ms ticks. onTick does nothing, only onFinish matters, and
            // the timer keeps running even if the dialog has already been dismissed.
            new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {

                    btnResend.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.GONE);
                }
            }.start();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }



        // Replaces the soft-input mode set earlier in this method, so this later value is the one
        // in force when the dialog appears.
        getWindow().setSoftInputMode(512);

        dialog.show();


    }




}
