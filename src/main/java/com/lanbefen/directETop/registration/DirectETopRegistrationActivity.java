/*
 * Screen for registering a direct ETop dealer: it shows the user's balances, loads operators into
 * a spinner and collects the dealer's details in a form. It serves as the RegistrationView for
 * RegistrationPresenterImpl, which reads each field through the getters, marks the first invalid
 * field through the field error methods, and calls submitRegistration, showOperators, showSuccess
 * or showError as requests progress. selectedOperatorId and operatorAdapter are shared between the
 * spinner listener, resetForm and showOperators.
 */
package com.lanbefen.directETop.registration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.OperatorSpinnerAdapter;
import com.lanbefen.booking.SpinnerItem;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.operator.model.OperatorInfo;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import es.dmoral.toasty.Toasty;

import in.norvevio.R;
import in.norvevio.databinding.AbstractDealerRegistrationBinding;

import java.util.ArrayList;

/**
 * Direct ETopup Registration Activity
 */
public class DirectETopRegistrationActivity extends AppCompatActivity implements
        RegistrationView {


    Context context = this;
    RegistrationPresenter presenter;
    LoadingDialog loadingDialog;
    MessageHelper alertHelper;
    AbstractDealerRegistrationBinding binding;
    OperatorSpinnerAdapter operatorAdapter;
    NetworkChecker connectionUtil;
    /**
     * -1 means no operator is chosen; it is also the id of the "Select Operator" placeholder, and
     * the presenter rejects it on submit.
     */
    int selectedOperatorId = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and exposes its views as fields of binding, which the
        // rest of the setup and every getter read, so this must come first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_directetop_registration);
        this.connectionUtil = new NetworkChecker();
        this.loadingDialog = new LoadingDialog(context);
        this.alertHelper = new MessageHelper(context);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Direct ETop Registration");
        SpannableString stext = new SpannableString("Direct ETop Registration");
        // Colors all 24 characters of "Direct ETop Registration" white; the end index must not
        // exceed the title's length, or setSpan throws.
        stext.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 24,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(stext);
        Drawable backArrow = getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(backArrow);


        TextView txtBalance = (TextView) findViewById(R.id.txtToolbarBalance);

        // Each balance is shown with two decimals after the rupee sign; for example 1234.5 becomes
        // "RCH : ₹ 1234.50".
        String rchBalance = "RCH : \u20B9 "+String.format("%.2f",UserSession2.rchBalance);
        String dmtBalance = "DMT : \u20B9 "+String.format("%.2f",UserSession2.dmtBalance);
        String aepsBalance = "AEPS : \u20B9 "+String.format("%.2f",UserSession2.aepsBalance);

        txtBalance.setText(rchBalance + "\n" + dmtBalance + "\n" + aepsBalance);

        TextView txtHeader = (TextView)findViewById(R.id.txtHeader);
        txtHeader.setText("Direct ETop Registration");

        presenter = new RegistrationPresenterImpl(this);

        // Without a connection only a toast is shown and operators are not fetched in this
        // instance of the screen.
        if(!connectionUtil.isConnected(context)){
            Toast toast = Toasty.error(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT,true);
            toast.show();
        }
        else{
            presenter.fetchOperators();
        }

        // The chosen item's id becomes selectedOperatorId, so picking the placeholder sets it back
        // to -1.
        binding.spOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerItem item = (SpinnerItem)parent.getItemAtPosition(position);
                selectedOperatorId = item.getId();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetForm();
            }
        });

        // Validation belongs to the presenter; the view only forwards the click.
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onSubmitClicked();
            }
        });

    }

    /**
     * The up arrow finishes the screen with the enter and exit animations; the event still goes on
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Re-setting the adapter returns the spinner to its first entry, the placeholder, and every
     * text field is emptied.
     */
    private void resetForm(){
        binding.spOperator.setAdapter(operatorAdapter);
        binding.editMobileNumber.setText("");
        binding.editSimNumber.setText("");
        binding.editShopName.setText("");
        binding.editDealerName.setText("");
        binding.editDealerPanNo.setText("");
        binding.editDealerAdharNumber.setText("");
        binding.editPinCode.setText("");
        binding.editAddress.setText("");
        binding.editEmailID.setText("");
        binding.editAlternateMobileNumber.setText("");
    }

    /**
     * Every getter returns trimmed text, so input made only of spaces reads as an empty string.
     */
    @Override
    public String getMobileNumber() {
        return binding.editMobileNumber.getText().toString().trim();
    }

    /**
     * Each field error method puts the message on its field and moves focus there, so the user
     * lands on the field that failed.
     */
    @Override
    public void showMobileError() {
        binding.editMobileNumber.setError(String.format(ErrorMessages.enterFieldFormat,"valid mobile number."));
        binding.editMobileNumber.requestFocus();
    }

    @Override
    public String getSimNumber() {
        return binding.editSimNumber.getText().toString().trim();
    }

    @Override
    public void showSimError() {
        binding.editSimNumber.setError(String.format(ErrorMessages.enterFieldFormat,"valid sim number."));
        binding.editSimNumber.requestFocus();
    }
    @Override
    public String getShopName() {
        return binding.editShopName.getText().toString().trim();
    }

    @Override
    public void showShopNameError() {
        binding.editShopName.setError(String.format(ErrorMessages.enterFieldFormat,"valid shop name."));
        binding.editShopName.requestFocus();
    }

    @Override
    public String getDealerName() {
        return binding.editDealerName.getText().toString().trim();
    }

    @Override
    public void showDealerNameError() {
        binding.editDealerName.setError(String.format(ErrorMessages.enterFieldFormat,"dealer name."));
        binding.editDealerName.requestFocus();
    }

    @Override
    public String getPanNumber() {
        return binding.editDealerPanNo.getText().toString().trim();
    }

    @Override
    public void showPanError() {
        binding.editDealerPanNo.setError(String.format(ErrorMessages.enterFieldFormat,"valid pan number."));
        binding.editDealerPanNo.requestFocus();
    }

    @Override
    public String getAadharNumber() {
        return binding.editDealerAdharNumber.getText().toString().trim();
    }

    @Override
    public void showAadharError() {
        binding.editDealerAdharNumber.setError(String.format(ErrorMessages.enterFieldFormat,"valid adhar number."));
        binding.editDealerAdharNumber.requestFocus();
    }

    @Override
    public String getPincode() {
        return binding.editPinCode.getText().toString().trim();
    }

    @Override
    public void showPincodeError() {
        binding.editPinCode.setError(String.format(ErrorMessages.enterFieldFormat,"valid pincode."));
        binding.editPinCode.requestFocus();
    }

    @Override
    public String getAddress() {
        return binding.editAddress.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return binding.editEmailID.getText().toString().trim();
    }

    @Override
    public void showEmailError() {
        binding.editEmailID.setError(String.format(ErrorMessages.enterFieldFormat,"valid email id."));
        binding.editEmailID.requestFocus();
    }

    @Override
    public String getAlternateMobile() {
        return binding.editAlternateMobileNumber.getText().toString().trim();
    }

    @Override
    public void showAlternateMobileError() {
        binding.editAlternateMobileNumber.setError(String.format(ErrorMessages.enterFieldFormat,"alternate mobile number."));
        binding.editAlternateMobileNumber.requestFocus();
    }

    /**
     * Returns the id from the last spinner selection, or -1 when none has been made.
     */
    @Override
    public int getOperatorId() {
        return selectedOperatorId;
    }

    /**
     * Hides the loader, then builds the spinner entries: only operators whose service id equals 28
     * are kept, in list order, and the "Select Operator" placeholder with id -1 is inserted at
     * position 0. A null list leaves the spinner unchanged. Example: operators with service ids
     * 28, 5 and 28 give three entries, the placeholder plus the two matches.
     */
    @Override
    public void showOperators(ArrayList<OperatorInfo> operators) {
        hideLoader();
        if(operators == null){
            return;
        }

        SpinnerItem spinnerItem = new SpinnerItem("Select Operator",-1);

        ArrayList<SpinnerItem> spinnerOperators = new ArrayList<SpinnerItem>();

        for(int index=0; index<operators.size(); index++){
            if(operators.get(index).getServiceId() == 28){
                spinnerOperators.add(new SpinnerItem(operators.get(index).getOperatorName(),operators.get(index).getOperatorId()));
            }
        }
        spinnerOperators.add(0,spinnerItem);

        operatorAdapter = new OperatorSpinnerAdapter(context, R.layout.setupbox_spinner_layout, R.id.txt, spinnerOperators);
        binding.spOperator.setAdapter(operatorAdapter);

    }

    /**
     * Called by the presenter once every field passes; it starts the send and shows the loader,
     * which showSuccess and showError hide again.
     */
    @Override
    public void submitRegistration() {
        presenter.sendRegistration();
        showLoader();

    }

    @Override
    public void showError(String message) {
        hideLoader();
        alertHelper.showError(message);
    }

    @Override
    public void showSuccess(String message) {
        hideLoader();
        alertHelper.showSuccess(message);
    }

    void showLoader() {
        this.loadingDialog.showProgress();
    }

    /**
     * Checks the dialog for null and is called on every result path, whether or not the loader was
     * shown.
     */
    void hideLoader() {
        if (this.loadingDialog != null) {
            this.loadingDialog.hideProgress();
        }
    }



}
