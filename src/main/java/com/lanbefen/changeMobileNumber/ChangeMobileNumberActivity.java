/*
 * Screen that lets the signed-in user replace their mobile number, acting as the view half of a
 * pair with MobileNumberPresenterImpl. onCreate fills the toolbar balances and the read-only
 * current number from UserSession2. It then hands the Change button to the presenter after a
 * connectivity check. The presenter reads the inputs back through the getters and reports problems
 * through the show methods. showConfirmDialog is the step between validation and the request,
 * because only its confirm button calls presenter.sendRequest.
 */
package com.lanbefen.changeMobileNumber;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.NetworkChecker;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;

public class ChangeMobileNumberActivity extends AppCompatActivity implements ChangeMobileNumberView {


    // UI
    EditText oldMobileNumberInput, newMobileNumberInput, confirmMobileNumberInput;
    Button changeButton;
    MobileNumberPresenter presenter; // presenter
    Context context = this;
    NetworkChecker networkChecker = new NetworkChecker();
    LoadingDialog loader;
    MessageHelper messageDisplay;
    TextView balanceText;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_number);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar((toolbar));
        SpannableString s = new SpannableString("Change Mobile Number");
        // The span runs from 0 to 20, exactly the 20 characters of "Change Mobile Number". A title
        // shorter than 20 characters would make setSpan throw, and a longer one would be only
        // partly coloured.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);


        TextView header = (TextView) findViewById(R.id.txtHeader);
        header.setText("Change Mobile Number");

        balanceText = (TextView)findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted to two decimals, so 12.5 shows as "12.50". The values are read
        // from UserSession2 once, when the screen is created.
        balanceText.setText("RCH : ₹ "+ String.format ("%.2f", UserSession2.rchBalance)+"\nDMT : ₹ "+String.format ("%.2f", UserSession2.dmtBalance)+
            "\nAEPS : ₹ "+String.format ("%.2f", UserSession2.aepsBalance));

        oldMobileNumberInput = (EditText) findViewById(R.id.editOldMobilNo);
        // The current number comes from the session and cannot be focused, so it is not edited
        // here.
        oldMobileNumberInput.setFocusable(false);
        oldMobileNumberInput.setText(UserSession2.mobileNumber);
        newMobileNumberInput = (EditText) findViewById(R.id.editNewMobilNo);
        newMobileNumberInput.requestFocus();
        confirmMobileNumberInput = (EditText) findViewById(R.id.editConfirmMobilNo);
        changeButton = (Button) findViewById(R.id.btnChange);
        messageDisplay = new MessageHelper(this);
        loader = new LoadingDialog(this);
        presenter = new MobileNumberPresenterImpl(this);
        newMobileNumberInput.requestFocus();
        // Keeps the keyboard open on entry so the new number can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);



        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While offline, only a toast is shown and the presenter is not called.
                if (!networkChecker.isConnected(context))
                {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else
                    presenter.submit();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow closes this screen. The item is still passed on to the superclass.
        if (item.getItemId()==android.R.id.home)
            this.finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showOldNumberError() {
        messageDisplay.showMessage(String.format(ErrorMessages.enterFieldFormat,"valid old mobile number"));
    }

    @Override
    public void showNewNumberError() {
        messageDisplay.showMessage(String.format(ErrorMessages.enterFieldFormat, "valid new mobile number"));
    }

    @Override
    public void showConfirmNumberError() {
        messageDisplay.showMessage(String.format(ErrorMessages.enterFieldFormat, "valid confirm mobile number"));
    }

    @Override
    public void showError(String message) {
        messageDisplay.showMessage(message);
        // Both message paths clear only the new and confirm fields and leave the prefilled old
        // number in place.
        clearInputs();
    }

    @Override
    public void showFailure(String message) {
        // Uses showErrorMessage rather than showMessage. The presenter's handleSuccess is the
        // caller that routes text here.
        messageDisplay.showErrorMessage(message);
        clearInputs();
    }

    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the user has to choose confirm or no to close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText("Please confirm you want\nto change password...");
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton=(Button)dialog.findViewById(R.id.btnNo);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm is the only path in this activity that reaches presenter.sendRequest.
                presenter.sendRequest();
                dialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining brings the keyboard back so the numbers can be edited again.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void hideLoader() {
        if (loader != null) {
            loader.hideProgress();
        }
    }

    @Override
    public void showLoader() {
        this.loader.showProgress();
    }

    @Override
    public String getOldMobileNumber() {
        return oldMobileNumberInput.getText().toString().trim();
    }

    @Override
    public String getNewMobileNumber() {
        return newMobileNumberInput.getText().toString().trim();
    }

    @Override
    public String getConfirmMobileNumber() {
        // Not trimmed, unlike getNewMobileNumber. Spaces around the confirm number therefore make
        // the presenter's equality check fail even when the digits match.
        return confirmMobileNumberInput.getText().toString();
    }

    private void clearInputs() {
        newMobileNumberInput.setText("");
        confirmMobileNumberInput.setText("");
    }
}
