/*
 * Shows a transfer form for one sender and beneficiary taken from intent extras, then leads the
 * user through amount check, confirmation, pin entry and result. The transfer button hands
 * validation to TransferPresenter. proceedWithTransfer compares the amount with
 * UserSession2.dmtBalance and opens a confirmation dialog whose Yes button opens the pin dialog,
 * and the pin goes to presenter.submitTransfer while a progress dialog is shown.
 * showTransferSuccess and showError hide that progress and open a dialog that finishes the
 * activity with result code 3 and the sender's mobile number. The exception is an invalid-pin
 * error, which reopens the pin dialog.
 */
package com.lanbefen.eMoneyTransfer.eMoneyTransfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.NetworkChecker;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.MoneyTransferBaseBinding;

public class EMoneyTransferActivity extends AppCompatActivity implements TransferView {

    Context context = this;
    /**
     * senderName and senderDisplayName are both read from the "SenderName" extra; getSenderName
     * returns the latter.
     */
    String senderName;String senderMobile;String senderId;String senderDisplayName;
    String beneficiaryName;String beneficiaryId;String beneficiaryCode;
    String accountNumber;

    String bankName;String ifscCode;

    NetworkChecker networkChecker = new NetworkChecker();
    TransferPresenter presenter;
    MessageHelper messageHelper;
    LoadingDialog progressHelper;

    /**
     * amount holds the value last parsed by proceedWithTransfer, and amountText holds the trimmed
     * input last read by getAmount.
     */
    String amountText;Double amount=0.0;
    MoneyTransferBaseBinding binding;

    /**
     * Spinner positions index into this array, so position 1 must stay NEFT for the IFSC handling
     * in onItemSelected and getIfscCode.
     */
    public static String[] transferModes = {
            "IMPS","NEFT"

    };
    ArrayAdapter<String> modeAdapter;

    /**
     * transferMode stays null until the spinner delivers a selection. pinDialog keeps the latest
     * pin dialog so showError can show it again.
     */
    String transferMode;Dialog pinDialog;



    /**
     * Builds a non-cancelable dialog whose visible ways out, the close icon and the Ok button,
     * both dismiss it and finish the activity through finishWithSenderMobile.
     */
    private void showWarningDialog(String title, String message) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Being non-cancelable, the dialog cannot be closed with the back key, which would skip
        // finishing the activity.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView txthdr = (TextView) dialog.findViewById(R.id.a);
        txthdr.setText(title);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(message);

        text.setGravity(Gravity.START);


        Button btnno = (Button) dialog.findViewById(R.id.btnNo);
        btnno.setVisibility(View.GONE);


        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
               finishWithSenderMobile();
            }
        });

        final ImageView btnclose_dialog = (ImageView) dialog.findViewById(R.id.btnClose);

        btnclose_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
               finishWithSenderMobile();

            }
        });

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setText("Ok");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishWithSenderMobile();
            }
        });


        dialog.show();
    }


    /**
     * The keyboard is hidden only if some view has focus, since the window token comes from that
     * view; any failure is printed and ignored.
     */
    private void hideKeyboard() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * A new dialog is built on every call and stored in pinDialog, replacing the previous
     * reference.
     */
    private void showPinDialog() {

        pinDialog = new Dialog(context, R.style.ThemeWithCorners);
        pinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        pinDialog.setContentView(R.layout.dialog_pin);
        pinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        pinDialog.setTitle("Enter mPin");
        final EditText edPin = (EditText) pinDialog.findViewById(R.id.editPin);
        // Input is limited to digits and shown masked as a numeric password.
        edPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button btnValidate = (Button) pinDialog.findViewById(R.id.btnSubmmit);
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected here; the text is trimmed when it is
                // submitted.
                if (edPin.getText().toString().equals("")){
                    edPin.setError(String.format(ErrorMessages.enterFieldFormat,"mpin"));
                    edPin.requestFocus();

                }else {

                     // The progress dialog shown next is hidden again by showTransferSuccess,
                     // showError or onEncryptionFailed. The pin dialog is not dismissed here.
                     presenter.submitTransfer(edPin.getText().toString().trim());
                     progressHelper.showProgress();

                }



            }
        });

        pinDialog.show();
    }

    /**
     * Hands back the launching intent, with the sender's mobile added under "SenderMobileNumber",
     * and result code 3.
     */
    private void finishWithSenderMobile() {

        Intent intent = getIntent();
        intent.putExtra("SenderMobileNumber",senderMobile);
        setResult(3,intent);

        finish();
    }

    @Override
    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    /**
     * Makes the transfer button visible again so the user can retry, then shows the no-internet
     * toast.
     */
    public void showNoInternet() {
        binding.btnTransfer.setVisibility(View.VISIBLE);
        Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getSenderName() {
        // Returns senderDisplayName, which holds the same "SenderName" extra as senderName.
        return senderDisplayName;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }


    @Override
    public String getBankName() {
        return bankName;
    }

    @Override
    public void showTransferSuccess(String message) {
        // The dialog shown here is the finishing one, so closing it ends this screen.
        progressHelper.hideProgress();
        showWarningDialog("Money Transfer ", message);
    }

    @Override
    public void showMessage(String message) {
        // Unlike showWarningDialog, this dialog only dismisses itself and leaves the activity
        // open.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);


        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(message);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onEncryptionFailed() {
        // Only the progress dialog is hidden; no message is shown.
        progressHelper.hideProgress();
    }

    @Override
    public void showError(String message) {
        progressHelper.hideProgress();

        // a wrong pin reopens the pin dialog instead of leaving the screen
        if (message.contains("Invalid Recharge Pin")){

            // The match is a case-sensitive substring test, so any message containing that exact
            // phrase takes this branch.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);
            TextView txthdr = (TextView) dialog.findViewById(R.id.a);
            txthdr.setText("Money Transfer");

            TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
            text.setText(message);
            text.setGravity(Gravity.CENTER);

            final ImageView btnclose_dialog = (ImageView) dialog.findViewById(R.id.btnClose);

            btnclose_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Shows the same pin dialog instance again, so its field still holds the pin
                    // typed before.
                    pinDialog.show();
                }
            });

            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
            dialogButton.setText("Ok");
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    pinDialog.show();
                }
            });

            dialog.show();

            return;

        }

        // Every other error goes to the finishing dialog, which ends the screen after Ok or close.
        showWarningDialog("Money Transfer",message);
    }

    @Override
    public void showAmountRequired() {
        // Marks the amount field, focuses it and shows the transfer button again.
        binding.edtAmount.setError(String.format(ErrorMessages.enterFieldFormat,"amount"));
        binding.edtAmount.requestFocus();
        binding.btnTransfer.setVisibility(View.VISIBLE);
    }

    @Override
    public String getAmount() {
        // The field is read again on each call, so the parse and the confirmation dialog both see
        // the current text.
        amountText = binding.edtAmount.getText().toString().trim();
        return amountText;
    }

    @Override
    public void proceedWithTransfer() {

        // parseDouble throws NumberFormatException for text that is not a number, such as an empty
        // field; a value like "250" becomes 250.0.
        amount = Double.parseDouble(getAmount());

        // Only a strictly larger amount is refused. With a balance of 500.00, an amount of 500
        // proceeds and 500.01 shows the insufficient-balance message.
        if (amount > UserSession2.dmtBalance){

            messageHelper.showMessage(ErrorMessages.insufficientBalanceMessage);
        }else {



        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirmtrans);
        dialog.setCancelable(false);
        TextView txthdr = (TextView) dialog.findViewById(R.id.a);
        txthdr.setText("Confirm Transfer");

        TextView txtName = (TextView) dialog.findViewById(R.id.txtName);
        TextView txtAmount = (TextView) dialog.findViewById(R.id.txtAmount);
        TextView txtAccNo = (TextView) dialog.findViewById(R.id.txtAccNo);
        TextView txtType = (TextView) dialog.findViewById(R.id.txtType);
        TextView txtBank = (TextView) dialog.findViewById(R.id.txtBank);
        Button btnyes = (Button) dialog.findViewById(R.id.btnYes);
        Button btnno = (Button) dialog.findViewById(R.id.btnNo);

        final ImageView btnclose_dialog = (ImageView) dialog.findViewById(R.id.btnClose);

        btnclose_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtName.setText(beneficiaryName);
        // The trimmed text is shown as typed, so "100" appears as 100 and not as the parsed 100.0.
        txtAmount.setText(getAmount());
        txtAccNo.setText(getBeneficiaryAccountNo());
        txtType.setText(getTransferType());
        txtBank.setText(bankName);

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at confirmation. Without a connection, the
                // confirmation dialog stays open and the transfer button is shown again.
                if (!networkChecker.isConnected(context)){
                    showNoInternet();
                }else {
                    showPinDialog();
                    dialog.dismiss();

                }


            }
        });

        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Cancelling brings the transfer button back so the form can be submitted again.
               binding.btnTransfer.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });


        dialog.show();

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and gives typed access to its views through binding.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_transfer);
        presenter = new MoneyTransferPresenter(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Money Transfer");
        SpannableString s = new SpannableString("Money Transfer");
        // The span covers characters 0 to 14, the full length of "Money Transfer", so the whole
        // title is white. A longer title would need a new end index.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("Money Transfer");

        TextView txtToolbar = (TextView) findViewById(R.id.txtToolbarBalance);
        // Each balance is shown with two decimals, for example 1234.5 as "1234.50", one wallet per
        // line.
        String toolbarbalance="RCH : \u20B9 "+ String.format("%.2f",  UserSession2.rchBalance)+"\nDMT : \u20B9 "+ String.format("%.2f",  UserSession2.dmtBalance)+"\nAEPS : \u20B9 "+ String.format("%.2f",  UserSession2.aepsBalance);
        txtToolbar.setText(toolbarbalance);

        Intent i = getIntent();
        // getExtras returns null when the intent has no extras, and the reads below would then
        // throw, so callers must pass the extras.
        Bundle bundle = i.getExtras();
        senderName=bundle.getString("SenderName");
        beneficiaryName = bundle.getString("BeneficiaryName");
        accountNumber=bundle.getString("AccountNo");
        ifscCode = bundle.getString("IFSCCode");

       beneficiaryCode= bundle.getString("BeneficiaryCode");
       beneficiaryId= bundle.getString("BeneficiaryID");
       bankName = bundle.getString("BankName");
       senderId = bundle.getString("SenderID");
       senderMobile = bundle.getString("Mobile");
       senderDisplayName = bundle.getString("SenderName");
       beneficiaryName = bundle.getString("BeneficiaryName");
        messageHelper = new MessageHelper(this);
        progressHelper = new LoadingDialog(this);
        binding.txtSenderName.setText(senderName);
        binding.txtAccNumber.setText(accountNumber);
        binding.txtBankName.setText(bankName);
        // The IFSC from the extras fills the field, and getIfscCode returns it for IMPS.
        binding.txtIFSC.setText(ifscCode);
        modeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, transferModes);


        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spAccountType.setAdapter(modeAdapter);

        // Only onTextChanged acts; the other two methods are empty.
        binding.edtAmount.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0) {
                    // The text is cleared only when it is made up entirely of zeros, such as "0"
                    // or "000"; "05" and "0.5" stay.
                    if(binding.edtAmount.getText().toString().matches("0+")) {
                        Toast.makeText(context, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                        // Clearing fires onTextChanged again with empty text, which the length
                        // check above ignores, so there is no loop.
                        binding.edtAmount.setText("");
                    }
                }
            }
        });

        binding.btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!networkChecker.isConnected(context)){
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                }else {

                    // Amount checks are left to the presenter; this handler only guards
                    // connectivity.
                    presenter.validateAmount();

                }

            }
        });


        binding.spAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen mode for getTransferType and getIfscCode.
                transferMode  = transferModes[position];

                // only NEFT (position 1) lets the IFSC be edited
                if(position==1){
                    binding.txtIFSC.setEnabled(true);
                    binding.ifscLay.setVisibility(View.VISIBLE);
                    // Choosing NEFT clears the IFSC so the user types it. Switching back to IMPS
                    // only hides the field, and getIfscCode then returns the value from the
                    // extras.
                    binding.txtIFSC.setText("");

                }  else {
                    binding.txtIFSC.setEnabled(false);
                    binding.ifscLay.setVisibility(View.GONE);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow acts like back, then applies the slide transition.
                super.onBackPressed();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                break;
            default:
                break;
        }
        // The superclass result is returned for every item, including home.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getIfscCode() {
        // For NEFT the typed IFSC is returned, so an untouched field gives an empty string. Any
        // other mode, including a null transferMode, gives the value from the extras.
        if ("NEFT".equals(transferMode)) {
            return binding.txtIFSC.getText().toString().trim();
        }
        return ifscCode;
    }

    @Override
    public String getBeneficiaryCode() {
        return beneficiaryCode;
    }

    @Override
    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    @Override
    public String getSenderMobileNumber() {
        return senderMobile;
    }

    @Override
    public String getBeneficiaryAccountNo() {
        return accountNumber;
    }

    @Override
    public String getTransferType() {
        // Null until the spinner has delivered a selection.
        return transferMode;
    }
}
