/*
 * Lets the user file a complaint about an earlier transaction. onCreate fills the form from the
 * launching intent's extras, and the submit button, after a network check, calls submit() on a
 * ComplaintPresenterImpl that holds this activity as its ComplaintView. The presenter reads values
 * back through the getters. Some getters read the edit fields, while others return values kept
 * from the intent. The presenter reports back through the show* methods, and both the success and
 * error results clear the form.
 */
package com.lanbefen.addComplaint;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanbefen.NetworkChecker;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;

import java.util.ArrayList;
import java.util.List;

public class AddComplaintActivity extends AppCompatActivity implements ComplaintView{

    /**
     * Holds the activity itself, so the click listeners can pass it to the network check and
     * toasts, where `this` would refer to the listener.
     */
    Context context = AddComplaintActivity.this;
    TextView balanceView;
    MessageHelper alertHelper;
    NetworkChecker networkChecker = new NetworkChecker();

    AddComplaintController presenter;

    EditText subjectEdit,transactionNoEdit,amountEdit,customerNumberEdit,operatorEdit,descriptionEdit;
    Button submitButton,resetButton;
    String subjectName;
    String subjectCode;
    /**
     * The getters return operator, operatorId, rechargeId, complaintType and amountValue as
     * captured from the intent, so edits to the operator or amount fields on screen do not change
     * what is sent.
     */
    String operator = "";
    int operatorId,rechargeId;
    /**
     * These defaults are written into the edit fields first and are then overwritten by the extras
     * read further down.
     */
    String transactionId = "0",customerNumber = "",complaintType = "";
    int amountValue;
    Double amountDouble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_complaint);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SpannableString s = new SpannableString("Add Complaint");
        // The span end of 13 is the length of "Add Complaint". If the title text changes, this end
        // must change too, or setSpan throws an IndexOutOfBoundsException.
        s.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.white)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);;
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        s.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.white)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Update the action bar title with the coloured span
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView header = findViewById(R.id.txtHeader);
        header.setText("Add Complaint");
        balanceView = findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted to two decimals in the default locale; for example, a recharge
        // balance of 125.5 appears as "RCH : ₹ 125.50".
        String mainBal="RCH : ₹ "+String.format("%.2f", UserSession2.rechargeBalance)+"\nDMT : ₹ "+String.format("%.2f", UserSession2.dmtBalance)+"\nAEPS : ₹ "+String.format("%.2f", UserSession2.aepsBalance);
        balanceView.setText(mainBal);
        presenter = new ComplaintPresenterImpl(this);
        alertHelper = new MessageHelper(this);

        submitButton = findViewById(R.id.btnAddComplaint);
        resetButton = findViewById(R.id.btnReset);
        descriptionEdit = findViewById(R.id.edtDescription);
        amountEdit = findViewById(R.id.edtAmount);
        transactionNoEdit = findViewById(R.id.edtTransactionNo);
        transactionNoEdit.setText(transactionId);
        customerNumberEdit = findViewById(R.id.edtCustomernumber);
        customerNumberEdit.setText(customerNumber);
        subjectEdit = findViewById(R.id.spSubject);
        operatorEdit = findViewById(R.id.spOperatorr);

        TextView txtcustno  = (TextView) findViewById(R.id.txtcustno);
        TextView txttranno  = (TextView) findViewById(R.id.txttranno);
        TextView txtoperator  = (TextView) findViewById(R.id.txtoperator);
        TextView txtcustno1  = (TextView) findViewById(R.id.txtcustno);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        getSupportActionBar().setDisplayShowHomeEnabled(true);

        LinearLayout layoutOperator = findViewById(R.id.layoutOperator);

        // The activity must be started with extras that include ComplaintType and Subject, because
        // both values are later dereferenced with equalsIgnoreCase.
        Bundle bundle = getIntent().getExtras();
        transactionId = bundle.getString("TransactionID");
        customerNumber = bundle.getString("CustomerNumber");
        // getDouble returns 0.0 for a missing key. intValue truncates, so 149.99 becomes 149, and
        // that int is what gets sent even though the field shows "149.99".
        amountDouble  =  bundle.getDouble("Amount");
        amountValue = amountDouble.intValue();
        operator = bundle.getString("Operator");
        complaintType = bundle.getString("ComplaintType");
        subjectCode = bundle.getString("Subject");
        // getInt returns 0 when OperatorID or RechargeID is absent.
        operatorId = bundle.getInt("OperatorID");
        rechargeId = bundle.getInt("RechargeID");

        transactionNoEdit.setText(transactionId);
        customerNumberEdit.setText(customerNumber);
        String.valueOf(amountDouble);
        amountEdit.setText(String.valueOf(amountDouble));
        operatorEdit.setText(operator);

        // This call must come after subjectCode is read from the extras, because setSubjectText
        // maps that code.
        setSubjectText();

        // Auto-type complaints arrive with the description already filled in.
        if(complaintType.equalsIgnoreCase("Auto")){
            descriptionEdit.setText("Please check recharge status");
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, the user gets a toast and the presenter is never called.
                if(!networkChecker.isNetworkAvailable(context)){
                    Toast.makeText(context, ErrorMessages.noInternetMessage,Toast.LENGTH_LONG).show();
                    return;
                }
                presenter.submit();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears only the visible fields; subjectName, operator and the ids stay
                // set. Submitting after a reset therefore passes the subject check, because
                // subjectName is unchanged, and then stops at the empty customer number.
                clearFields();
            }
        });




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }







    /**
     * Returns the name mapped from the subject code, not the text in the subject field.
     */
    @Override
    public String getSubject() {
        return subjectName;
    }


    @Override
    public String getTransactionNumber() {
        return transactionNoEdit.getText().toString();
    }



    @Override
    public String getOperator() {
        return operator;
    }

    @Override
    public Integer getOperatorId() {
        return operatorId;
    }

    @Override
    public String getCustomerNumber() {
        return customerNumberEdit.getText().toString();
    }

    /**
     * An empty description is replaced with the same default text used for Auto complaints, so an
     * empty description is never sent.
     */
    @Override
    public String getDescription() {
        if(descriptionEdit.getText().toString().equalsIgnoreCase("")){
            return "Please check recharge status";
        }
        return descriptionEdit.getText().toString();
    }

    @Override
    public String getComplaintType() {
        return complaintType;
    }

    @Override
    public Integer getAmount() {
        return amountValue;
    }

    @Override
    public int getRechargeId() {
        return rechargeId;
    }

    @Override
    public void showSubjectError() {
        alertHelper.showAlert("Please select subject");
    }

    @Override
    public void showTransactionNumberError() {
        alertHelper.showAlert("Please enter transaction number");
    }

    @Override
    public void showAmountError() {
        // enterFieldFormat is filled with the field's name, and focus moves to the amount field so
        // its error is shown.
        amountEdit.setError(String.format(ErrorMessages.enterFieldFormat,"amount"));
        amountEdit.requestFocus();
    }

    @Override
    public void showOperatorError() {
        operatorEdit.setError(String.format(ErrorMessages.enterFieldFormat,"operator name"));
        operatorEdit.requestFocus();
    }

    @Override
    public void showCustomerNumberError() {
        alertHelper.showAlert("Please enter cunstomer number");
    }

    /**
     * The result is the server text that the presenter has already decrypted.
     */
    @Override
    public void showSuccess(String result) {
        alertHelper.showAlert(result);
        clearFields();
    }

    @Override
    public void showError(String error) {
        alertHelper.showErrorAlert(error);
        clearFields();
    }

    List<String> transactionList = new ArrayList<>();


    private void clearFields(){
        descriptionEdit.setText("");
        amountEdit.setText("");
        transactionNoEdit.setText("");
        customerNumberEdit.setText("");
        subjectEdit.setText("");
        operatorEdit.setText("");
    }


    // Maps the subject code from the intent to a readable complaint subject
    private void setSubjectText()
    {
        // Maps the subject code to a name: "1" is Prepaid, "2" is DTH, "4" is Postpaid, "14" is
        // Electricity, and anything else, such as "3", becomes "Other Complaint".
        subjectName = subjectCode.equalsIgnoreCase("1")?"Prepaid Complaint":subjectCode.equalsIgnoreCase("2")?"DTH Complaint":
                subjectCode.equalsIgnoreCase("4")?"Postpaid Complaint":subjectCode.equalsIgnoreCase("14")?"Electricity Complaint" : "Other Complaint";
        subjectEdit.setText(subjectName);
    }




}
