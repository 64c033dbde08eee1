/*
 * Drives the electricity bill screen: the user picks an operator and enters a consumer number, the
 * View button asks the presenter to fetch the bill, and showBillDetails then fills in or unlocks
 * the name, due date and amount fields. The Pay button validates the form and hands off to the
 * presenter, which calls back showConfirmDialog. Confirming opens the mPin dialog, whose submit
 * calls onPayRequested, and the presenter later reports back through showPaymentSuccess or
 * showResponse. The presenter reads every request value through this fragment's getters, so the
 * text in the fields is what gets sent. Views are bound in onCreateView, and clearForm resets them
 * whenever the fragment resumes.
 */
package com.lanbefen.recharge.electricity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanbefen.MainActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.ImageTextSpinnerAdapter;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.recharge.Operator;
import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;

import java.util.ArrayList;
import java.util.Calendar;

public class ElectricityFragment extends Fragment implements ElectricityView, BalanceListener {
    Spinner operatorSpinner;
    EditText consumerNumberInput;
    EditText billingUnitInput;
    EditText cycleInput;
    EditText dueDateInput;
    EditText amountInput;
    EditText pinInput;
    EditText mobileInput;
    EditText consumerNameInput;
    Button submitPinButton;
    ElectricityPresenterContract presenter;
    BalancePresenter2 operatorFetcher;

    View rootView;
    /**
     * Replaced in onCreateView by the catalog's electricity operators; spinner position 0 is
     * treated as no operator chosen.
     */
    ArrayList<Operator> operators = new ArrayList<>();
    ImageTextSpinnerAdapter operatorAdapter;
    LoadingDialog loader;
    MessageHelper messenger;
    LinearLayout detailsLayout;
    LinearLayout paymentLayout;
    ImageView clearButton;
    Button payButton;
    Button viewButton;
    NetworkChecker networkChecker=new NetworkChecker();

    /**
     * Read once from Settings.Secure.ANDROID_ID in onCreateView and sent as DeviceId with each
     * payment.
     */
    private String deviceId;

    /**
     * Set from the current date each time the due date field is tapped, so the picker opens on
     * today's date.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    /**
     * Rebuilt by every showPinDialog call; showResponse reopens this same instance after a
     * rejected mPin, so it must already have been shown once.
     */
    Dialog pinDialog;

    /**
     * Resets only the consumer number, amount and mobile fields; the name, due date, billing unit
     * and cycle keep their text. Setting the adapter again returns the spinner to position 0, so
     * an operator must be chosen again before the next lookup or payment.
     */
    private void clearForm(){
        consumerNumberInput.setText("");
        amountInput.setText("");
        mobileInput.setText("");
        consumerNumberInput.requestFocus();
        operatorSpinner.setAdapter(operatorAdapter);
    }

    @Override
    public String getRechargePin() {
        return pinInput.getText().toString();
    }

    public void showMobileError() {
        mobileInput.setError(String.format(ErrorMessages.enterFieldFormat,"mobile number"));
        mobileInput.requestFocus();

    }

    @Override
    public String getServiceId() {
        return "14"; // for electricity
    }

    @Override
    public String getConsumerName() {
        return consumerNameInput.getText().toString();
    }

    @Override
    public void showConsumerNumberError() {
        consumerNumberInput.setError(String.format(ErrorMessages.enterFieldFormat,"consumer number"));
        consumerNumberInput.requestFocus();
    }

    @Override
    public String getDueDate() {
        return dueDateInput.getText().toString();
    }

    @Override
    public Integer getOperatorId() {
        // Casts the selected item to Operator and parses its code, so code "12" gives 12. A
        // non-numeric code throws NumberFormatException, which the presenter's catch blocks
        // swallow, so no request is sent.
        Operator selectedOperator = (Operator) operatorSpinner.getSelectedItem();
        return Integer.parseInt(selectedOperator.getCode());
    }

    @Override
    public void showResponse(final String message) {

        // A rejected mPin gets a non-cancelable dialog whose main button reopens pinDialog for
        // another try, while its close icon only dismisses it. Any other message becomes a toast
        // and resets the form.
        if(message.contains("Invalid Recharge Pin")){
            // When the fragment has no context, the message is dropped.
            if (getContext() != null) {
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.custome_pops);
                TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
                text.setText(message);
                ImageView imgClose = (ImageView) dialog.findViewById(R.id.btnClose);

                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Reuses the instance built by the earlier showPinDialog call instead of
                        // building a new one.
                        pinDialog.show();
                    }
                });
                dialog.show();
            }
        }else {
            messenger.showToast(message);
            clearForm();
        }


    }

    @Override
    public String getMobileNumber() {
        return mobileInput.getText().toString();
    }

    @Override
    public void showLoader() {
        loader.showProgress();
    }

    public void showDueDateError() {
        dueDateInput.setError(String.format(ErrorMessages.enterFieldFormat,"due date"));
        dueDateInput.requestFocus();
    }

    public void showPinDialog() {
        // Builds a fresh dialog on every call and rebinds pinInput and submitPinButton to it;
        // getRechargePin depends on that binding.
        pinDialog = new Dialog(getContext(),R.style.ThemeWithCorners);
        pinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        pinDialog.setContentView(R.layout.dialog_pin);
        pinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        pinDialog.setTitle("mPin");
        // Outside touches don't close it, but the back button does, since setCancelable is true.
        pinDialog.setCanceledOnTouchOutside(false);

        pinDialog.setCancelable(true);


        pinInput = (EditText)pinDialog.findViewById(R.id.editPin);
        // Numeric keypad with masked digits.
        pinInput.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD|InputType.TYPE_CLASS_NUMBER);
        submitPinButton = pinDialog.findViewById(R.id.btnSubmmit);
        submitPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty mPin keeps the dialog open with an error. Otherwise onPayRequested
                // reads pinInput before the dialog is dismissed.
                if(pinInput.getText().toString().equals("")){
                    pinInput.setError(String.format(ErrorMessages.enterFieldFormat,"mPin"));
                    pinInput.requestFocus();
                }else {
                    presenter.onPayRequested();
                    pinDialog.dismiss();
                    hideLoader();

                }
            }
        });
        pinDialog.show();
    }

    @Override
    public void showPaymentSuccess(String message) {

        messenger.showSuccess(message);
        // Hides both detail sections and the Pay button, brings back the clear icon and empties
        // every field except the due date, leaving the View button's visibility as it is.
        detailsLayout.setVisibility(View.GONE);
        paymentLayout.setVisibility(View.GONE);
        clearButton.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.GONE);
        billingUnitInput.setText("");
        cycleInput.setText("");
        amountInput.setText("");
        mobileInput.setText("");
        consumerNameInput.setText("");
        consumerNumberInput.setText("");

        // Refresh balances again once the payment has had time to settle
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the 45-second wait; getActivity then
                // returns null and the refresh is skipped.
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).refreshBalances();
                }

            }
        },45000);

        ((MainActivity)getActivity()).refreshBalances();
    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> summaries) {

    }

    /**
     * "%2s" left-pads to width 2 with spaces, which are then turned into zeros: "7" becomes " 7"
     * and then "07", while "12" is unchanged.
     */
    public String padTwoDigits(String input) {
        return String.format("%2s", input).replace(' ', '0');
    }

    @Override
    public void hideLoader() {
        loader.hideProgress();

    }

    @Override
    public void showAmountError() {
        amountInput.setError(String.format(ErrorMessages.enterFieldFormat,"amount"));
        amountInput.requestFocus();

    }

    @Override
    public String getAmount() {
        return amountInput.getText().toString();
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void showOperatorError() {
        messenger.showToast(String.format("Please select operator"));
    }

    @Override
    public Integer getOperatorPosition() {
        return operatorSpinner.getSelectedItemPosition();
    }

    @Override
    public String getConsumerNumber() {
        return consumerNumberInput.getText().toString();
    }


    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_electricity, container, false);

        // Requests the soft keyboard when this window is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        messenger = new MessageHelper(getContext());
        loader = new LoadingDialog(getContext());
        // The fragment is its own BalanceListener. The balance request goes out only when a
        // connection is present; otherwise a toast is shown.
        operatorFetcher = new BalancePresenter(ElectricityFragment.this);
        if (networkChecker.isConnected(getContext())){
            operatorFetcher.requestBalance();

        }else{
            Toast.makeText(getContext(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
        }

        // Built before the click listeners are attached, since each listener below reaches it.
        presenter = new ElectricityPresenter(this);
        OperatorCatalog catalog = new OperatorCatalog();

        operators = catalog.getElectricityOperators();

        consumerNumberInput = (EditText) rootView.findViewById(R.id.editConsumerNo);
        consumerNumberInput.requestFocus();
        billingUnitInput = (EditText) rootView.findViewById(R.id.txtBillingUnit);
        cycleInput = (EditText) rootView.findViewById(R.id.txtPCycle);
        dueDateInput = (EditText) rootView.findViewById(R.id.txtDueDate);
        amountInput = (EditText) rootView.findViewById(R.id.edtAmount);
        mobileInput = (EditText) rootView.findViewById(R.id.edtMobileNumber);
        consumerNameInput = (EditText)rootView.findViewById(R.id.txtConsName);
        clearButton = (ImageView) rootView.findViewById(R.id.btnClear);
        payButton = (Button) rootView.findViewById(R.id.btnPay);
        viewButton = (Button)rootView.findViewById(R.id.btnView);
        // The Pay button and both detail sections start hidden; showBillDetails reveals them after
        // a lookup.
        payButton.setVisibility(View.GONE);
        LinearLayout LayView = (LinearLayout) rootView.findViewById(R.id.LayView);
        detailsLayout = (LinearLayout) rootView.findViewById(R.id.LayViewdetails);
        detailsLayout.setVisibility(View.GONE);
        paymentLayout = (LinearLayout) rootView.findViewById(R.id.layoutPaymentDetails);
        paymentLayout.setVisibility(View.GONE);
        deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        operatorSpinner = (Spinner) rootView.findViewById(R.id.spSelectOp);
        operatorAdapter = new ImageTextSpinnerAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, operators);
        operatorSpinner.setAdapter(operatorAdapter);


        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the operator first, then a non-blank consumer number. The clear icon is
                // hidden before the fetch is sent.
                if (getOperatorPosition() == 0) {
                    messenger.showToast(String.format(ErrorMessages.selectFieldFormat,"operator"));

                } else if (getConsumerNumber().trim().isEmpty()) {
                    showConsumerNumberError();
                } else {
                    if (networkChecker.isConnected(getContext())){
                        clearButton.setVisibility(View.GONE);
                        presenter.onFetchRequested();


                    }else{
                        Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    }



                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearForm();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkChecker.isConnected(getActivity())){

                    // Checks stop at the first failure, in this order: consumer number, a
                    // non-blank name, a due date, an amount other than the text "0", then a mobile
                    // number of at least 10 characters. After that, onPayClicked in the presenter
                    // checks the operator.
                    if (consumerNumberInput.getText().toString().isEmpty()){
                        showConsumerNumberError();
                    }else if (consumerNameInput.getText().toString().isEmpty() || !(consumerNameInput.getText().toString().trim().length() > 0) ){

                            consumerNameInput.setError(String.format(ErrorMessages.enterFieldFormat,"consumer name"));
                            consumerNameInput.requestFocus();


                    } else if (dueDateInput.getText().toString().isEmpty() || !(dueDateInput.getText().toString().trim().length() >= 0)){
                        showDueDateError();
                    }else if (getAmount().isEmpty() || !(getAmount().length() >= 0) || getAmount().equalsIgnoreCase("0")){
                        showAmountError();
                    }else if (getMobileNumber().isEmpty() || !(getMobileNumber().length() >= 10) || getMobileNumber().equalsIgnoreCase("0")){
                        showMobileError();
                    }else {

                            presenter.onPayClicked();

                    }


                }else{
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });

        dueDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog;
                datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, so it is shifted by one: day 5 with
                        // monthOfYear 2 becomes "05/03/" followed by the year.
                        String day = padTwoDigits("" + dayOfMonth);
                        String month = padTwoDigits("" + (monthOfYear + 1));

                        String dateString = day + "/" + month + "/" + year;
                        dueDateInput.setText(dateString);



                    }
                },
                        pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the whole activity, not just this fragment.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment resets the form, including the first display after
        // onCreateView.
        clearForm();

    }

    @Override
    public void showBillDetails(BillResponse response) {
        // The loader is hidden before any check, so it goes away even when the code below throws.
        loader.hideProgress();
        // A null operator, tel, status or record list, or an empty list, throws inside this try
        // and is only printed, leaving the screen unchanged.
        try {


            // Both operator and tel must be non-empty for the reply to be used; otherwise the
            // dialog below offers manual entry.
            if (!response.getOperator().equalsIgnoreCase("") && !response.getTel().equalsIgnoreCase("")) {
                // Only status 1 is handled as success, and only the first record is read.
                if (response.getStatus().toString().equalsIgnoreCase("1")){
                    // A "no bill due" description, matched either in full ignoring case or as a
                    // substring, ends the flow with a toast and a form reset.
                    if (response.getRecords().get(0).getDescription() != null && (response.getRecords().get(0).getDescription().equalsIgnoreCase("Payment received for the billing period - no bill due") || response.getRecords().get(0).getDescription().contains("Payment received for the billing period - no bill due"))) {
                        messenger.showToast(response.getRecords().get(0).getDescription());
                        clearForm();

                    } else if (response.getRecords().get(0).getCustomerName()==null || response.getRecords().get(0).getCustomerName().equalsIgnoreCase("") || response.getRecords().get(0).getCustomerName().isEmpty()) {

                        // The record has no customer name. showResponse toasts and clears the form
                        // first, then the detail sections and Pay button are shown for manual
                        // entry.
                        showResponse("Unable to fetch details");
                        detailsLayout.setVisibility(View.VISIBLE);
                        paymentLayout.setVisibility(View.VISIBLE);
                        payButton.setVisibility(View.VISIBLE);
                        clearButton.setVisibility(View.GONE);
                        viewButton.setVisibility(View.GONE);
                    }else {
                        detailsLayout.setVisibility(View.VISIBLE);
                        paymentLayout.setVisibility(View.VISIBLE);
                        // tel replaces the typed consumer number, and the record's bill date and
                        // amount go into the due date and amount fields.
                        consumerNumberInput.setText(response.getTel());
                        consumerNameInput.setText(response.getRecords().get(0).getCustomerName());
                        dueDateInput.setText(response.getRecords().get(0).getBillDate());
                        amountInput.setText(response.getRecords().get(0).getBillAmount());
                        payButton.setVisibility(View.VISIBLE);
                        clearButton.setVisibility(View.GONE);
                        viewButton.setVisibility(View.GONE);

                    }
                }else {
                    // Any other status shows a generic error as a toast and resets the form
                    // through showResponse.
                    showResponse(ErrorMessages.genericErrorMessage);
                }

            } else {


                // The user must press the dialog button, which reveals the detail sections and Pay
                // button for manual entry; back and outside touches can't cancel it.
                final Dialog dialog = new Dialog(getActivity(), R.style.transparentBackground);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog);
                TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
                text.setText("Please check consumer Number or Fill Details Manually");

                Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        detailsLayout.setVisibility(View.VISIBLE);
                        paymentLayout.setVisibility(View.VISIBLE);
                        viewButton.setVisibility(View.GONE);
                        payButton.setVisibility(View.VISIBLE);
                        clearButton.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showConfirmDialog() {

        // Shows the name, number and amount as read from the fields for a last check. Confirming
        // opens the mPin dialog, No resets the form, and the close icon dismisses without touching
        // the fields.
        final Dialog warnDialog = new Dialog(getContext(), R.style.transparentBackground);
        warnDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warnDialog.setCancelable(false);
        warnDialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView)  warnDialog.findViewById(R.id.text_dialog);
        text.setText(String.format("Consumer Name: %s\nConsumer Number: %s\nAmount: %s",getConsumerName(),getConsumerNumber(),getAmount()));

        Button dialogButton = (Button)  warnDialog.findViewById(R.id.btn_dialog);

        Button btnNo = (Button) warnDialog.findViewById(R.id.btnNo);
        ImageView imgClose = (ImageView) warnDialog.findViewById(R.id.btnClose);

        dialogButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPinDialog();
                        warnDialog.dismiss();

                    }
                });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearForm();
                warnDialog.dismiss();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warnDialog.dismiss();
            }
        });

        warnDialog.show();
    }
}
