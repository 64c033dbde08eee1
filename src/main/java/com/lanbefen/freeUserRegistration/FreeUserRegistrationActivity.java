/*
 * Shows the free-user registration form and acts as the view for
 * FreeUserRegistrationPresenterImpl, passing button taps to it and answering its calls with field
 * text or per-field errors. A submit tap goes to the presenter, which validates the form and, when
 * it passes, calls back showConfirmDialog. That dialog's Yes button checks the network and then
 * calls submitRegistration, which shows the progress indicator before the presenter sends the
 * request. The presenter later hides the indicator through onRegistrationResponse and shows the
 * server reply through showPopup, whose button opens the login screen.
 */
package com.lanbefen.freeUserRegistration;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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
import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.RetailerRegistrationBinding;

public class FreeUserRegistrationActivity extends AppCompatActivity implements FreeUserRegistrationView {

    /**
     * Built in onCreate with this activity as its view, so every form action goes through it and
     * all its callbacks land on the methods below.
     */
    FreeUserRegistrationController presenter;
    MessageHelper messageDisplayer;
    LoadingDialog loadingDialog;
    RetailerRegistrationBinding binding;
    ArrayAdapter<String> userTypeAdapter;
    /**
     * The activity itself, used as the Context for the spinner adapter, the popup, toasts and the
     * network check.
     */
    Context context = this;
    /**
     * Last spinner choice, written only by the spinner listener and read by getUserType; it stays
     * null until that listener has fired.
     */
    String selectedUserType;
    NetworkChecker networkChecker = new NetworkChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns the binding that every getter and error method reads, so
        // it has to run before anything touches binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_free_user_ragistration);
         presenter = new FreeUserRegistrationPresenterImpl(this);
         messageDisplayer = new MessageHelper(this);
         loadingDialog = new LoadingDialog(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so all title setup is guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // This plain title is replaced at once by the coloured SpannableString below.
            getSupportActionBar().setTitle("Free User");
            SpannableString s = new SpannableString("Free User");
            // Exclusive at both ends, so the white colour covers exactly the title
            // text and does not spread to text inserted at either end.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }
        // Focus starts on the name field, which is the first field the presenter validates.
        binding.name.requestFocus();

        binding.activateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This handler holds no logic; validation and the decision to open the confirm
                // dialog live in the presenter.
                presenter.onSubmitClicked();
            }
        });

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearForm();
            }
        });
        // Entries come from R.array.spUserType, and the listener below indexes the same array by
        // position, so the shown label and the stored value stay in step.
        this.userTypeAdapter = new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spUserType));
        this.userTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.binding.userTypeSpinner.setAdapter(this.userTypeAdapter);
        this.binding.userTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                FreeUserRegistrationActivity.this.selectedUserType = "";
                // For example, choosing the third entry stores spUserType[2], which is then sent
                // as UserType.
                FreeUserRegistrationActivity.this.selectedUserType = FreeUserRegistrationActivity.this.getResources().getStringArray(R.array.spUserType)[pos];
            }

            // Leaves selectedUserType at its previous value.
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow, and it closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void showNameError() {
        // Marks the field with an error and moves focus to it, so the user lands on the first
        // failing field; the other show…Error methods follow this pattern with their own field and
        // label.
        binding.name.setError(String.format(ErrorMessages.enterFieldFormat, "name"));
        binding.name.requestFocus();
    }



    @Override
    public String getName() {
        // Trimmed so a name made only of spaces fails the presenter's non-empty check.
        return binding.name.getText().toString().trim();
    }

    @Override
    public void showShopNameError() {
        binding.shopName.setError(String.format(ErrorMessages.enterFieldFormat, "shop name"));
        binding.shopName.requestFocus();
    }

    /**
     * Empties every input and removes any error marker, then focuses the name field; it does not
     * touch the presenter or any dialog.
     */
    private void clearForm(){
        binding.name.setText("");
        binding.name.setError(null);
        binding.shopName.setText("");
        binding.shopName.setError(null);
        binding.address.setText("");
        binding.address.setError(null);
        binding.mobileNumber.setText("");
        binding.mobileNumber.setError(null);
        binding.whatsappMobileNo.setText("");
        binding.whatsappMobileNo.setError(null);
        binding.aadharNumber.setText("");
        binding.aadharNumber.setError(null);
        binding.emailId.setText("");
        binding.emailId.setError(null);
        binding.pinCode.setText("");
        binding.pinCode.setError(null);
        // Re-attaching the same adapter is how the spinner is reset here; selectedUserType changes
        // only when the listener reports a selection.
        binding.userTypeSpinner.setAdapter(this.userTypeAdapter);
        binding.name.requestFocus();
        binding.mpin.setText("");
        binding.mpin.setError(null);
        binding.panNumber.setText("");
        binding.panNumber.setError(null);
        binding.gstNumber.setText("");
        binding.gstNumber.setError(null);
    }

    @Override
    public String getShopName(){
        return binding.shopName.getText().toString().trim();

    }

    @Override
    public void showEmailError() {
        binding.emailId.setError(String.format(ErrorMessages.enterFieldFormat, "valid email ID"));
        binding.emailId.requestFocus();
    }

    @Override
    public String getEmail() {
        return binding.emailId.getText().toString().trim();
    }

    @Override
    public void showAddressError() {
        binding.address.setError(String.format(ErrorMessages.enterFieldFormat, "address"));
        binding.address.requestFocus();

    }
    @Override
    public String getAddress(){
        return binding.address.getText().toString().trim();

    }

    @Override
    public void showMobileError() {
        binding.mobileNumber.setError(String.format(ErrorMessages.enterFieldFormat, "valid  mobile number"));
        binding.mobileNumber.requestFocus();
    }

    @Override
    public String getMobile() {
        // Unlike the other getters, this value is not trimmed, so leading or trailing spaces count
        // toward the presenter's length check and are sent as typed.
        return binding.mobileNumber.getText().toString();
    }

    @Override
    public void showAlternateMobileError() {
        binding.whatsappMobileNo.setError(String.format(ErrorMessages.enterFieldFormat, "valid mobile number"));
        binding.whatsappMobileNo.requestFocus();
    }

    @Override
    public String getAlternateMobile() {
        // Falls back to the primary mobile number when no WhatsApp number is entered
        EditText field = binding.whatsappMobileNo.getText().toString().trim().isEmpty() ? binding.mobileNumber: binding.whatsappMobileNo;
        // Because of this fallback, the presenter's "empty or valid" check on this value sees the
        // primary number when the WhatsApp field is blank, and the request carries that number as
        // WhatsAppMobileNo.
        return field.getText().toString().trim();
    }

    @Override
    public void showAadharError() {
        binding.aadharNumber.setError(String.format(ErrorMessages.enterFieldFormat, "valid aadhar number"));
        binding.aadharNumber.requestFocus();
    }

    @Override
    public String getAadhar(){
        return binding.aadharNumber.getText().toString().trim();

    }

    @Override
    public void showPanError() {
        binding.panNumber.setError(String.format(ErrorMessages.enterFieldFormat, "valid PAN number"));
        binding.panNumber.requestFocus();
    }

    @Override
    public String getPanNumber() {
        String pan = binding.panNumber.getText().toString().trim();
        if(pan.isEmpty())pan = "";
        return pan;

    }

    @Override
    public void showGstError() {
        binding.gstNumber.setError(String.format(ErrorMessages.enterFieldFormat, "valid GST number"));
        binding.gstNumber.requestFocus();
    }

    @Override
    public String getGstNumber() {
        String gst = binding.gstNumber.getText().toString().trim();
        if(gst.isEmpty())gst = "";
        return gst;

    }

    @Override
    public void showPincodeError() {
        binding.pinCode.setError(String.format(ErrorMessages.enterFieldFormat, "pincode"));
        binding.pinCode.requestFocus();
    }

    @Override
    public String getPincode() {
        return binding.pinCode.getText().toString().trim();

    }

    public String getUserType(){

        // The type picked in the spinner (R.array.spUserType), as its listener keeps it.
        return selectedUserType;

    }

    @Override
    public void showPopup(String message) {
        if (context != null) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so back or an outside tap will not close it; the close icon
            // dismisses it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custome_pops);

            TextView tv = (TextView) dialog.findViewById(R.id.text_dialog);
            tv.setText(message);

            ImageView closeButton = (ImageView) dialog.findViewById(R.id.btnClose);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
            // Opens LoginActivity; neither the dialog nor this activity is closed by this handler.
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(FreeUserRegistrationActivity.this, LoginActivity.class);
                    startActivity(i);

                }
            });
            dialog.show();
        }

    }

    @Override
    public void showMessage(String message) {
        messageDisplayer.showMessage(message);
    }

    @Override
    public void showConfirmDialog() {
        // Summarises the values about to be sent so the user can check them before the request
        // goes out.
        final Dialog dialog = new Dialog(this, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_dialog);
        TextView tv = (TextView) dialog.findViewById(R.id.text_dialog);
        // Mobile comes from getMobile untrimmed, and User Type prints as "null" if the spinner
        // listener has not yet fired.
        String displayText = String.format("Name: %s\nShop Name: %s\nAddress: %s\nMobile No: %s \n User Type: %s", getName(), getShopName(), getAddress(), getMobile(), getUserType());
        tv.setText(displayText);
        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
        yesButton.setText("Yes");
        Button noButton = (Button) dialog.findViewById(R.id.btncancel);
        noButton.setText("No");
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The network check comes before dismiss, so when offline the dialog stays open
                // with a toast and Yes can be tapped again.
                if (!FreeUserRegistrationActivity.this.networkChecker.isNetworkAvailable(FreeUserRegistrationActivity.this.context)) {
                    Toast.makeText(FreeUserRegistrationActivity.this.context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                // Only a Yes tap with a network available reaches the send path; No and the close
                // icon just dismiss.
                FreeUserRegistrationActivity.this.submitRegistration();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void onRegistrationResponse() {
        // Hides the indicator shown by submitRegistration; the presenter forwards its own
        // onRegistrationResponse here.
        loadingDialog.hideProgress();

    }

    /**
     * Shows the progress indicator and sends the form. onRegistrationResponse is what hides it
     * again.
     */
    public void submitRegistration() {
        loadingDialog.showProgress();
        presenter.submitRegistration();
    }
}
