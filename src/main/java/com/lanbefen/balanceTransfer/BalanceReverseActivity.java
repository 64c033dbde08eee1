/*
 * Screen for a balance reversal against a downline member, acting as the BalanceTransferView that
 * BalanceTransferPresenterImpl reads its inputs from. onCreate loads the downline list and the
 * user's balances. Picking a member from the autocomplete stores that member's ids and three
 * wallet balances in fields, and the spinner stores the chosen balance type. The reverse button
 * checks connectivity and calls presenter.validateReversal, and the confirm dialog leads through a
 * pin dialog to presenter.reverseBalance. A success or a toast message clears the form, and a
 * success also requests fresh balances.
 */
package com.lanbefen.balanceTransfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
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
import com.lanbefen.adapter.RecordAutoAdapter;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.utils.MessageHelper;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.response.UserProfile2;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.NumberToWords;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;
import in.norvevio.databinding.ReverseTransactionBaseBinding;

import java.util.ArrayList;

public class BalanceReverseActivity extends AppCompatActivity implements BalanceTransferView, BalanceListener {

    ReverseTransactionBaseBinding binding;
    BalanceTransferPresenter presenter;
    /**
     * Filled from the picked profile's parent id; getParentId and getReceiverId both return it.
     */
    String memberId;
    Context context = this;
    EditText pinEditText;
    ArrayAdapter<String> balanceTypeAdapter;
    Button submitButton;
    /**
     * Holds the picked profile's user id, which getSenderId returns.
     */
    String memberName = "";
    NetworkChecker connectionChecker = new NetworkChecker();
    LoadingDialog balanceLoader;
    TextView balanceTextView;
    MessageHelper messageHelper;
    BalancePresenter2 balanceRefresher;
    /**
     * The picked member's display name, used only in the confirm dialog text.
     */
    String name = "";
    /**
     * A single space until the spinner reports a selection, then the spinner's text at that
     * position.
     */
    String balanceType = " ";
    /**
     * The picked member's recharge, DMT and AEPS balances as text, "0" until a member is picked.
     * getSenderOpeningBalance chooses among them.
     */
    String rchBalance = "0";
    String dmtBalance = "0";
    String aepsBalance = "0";

    /**
     * Resets ids, name and inputs, and puts the spinner back to position 0. The three member
     * balance fields keep their last values.
     */
    private void clearFields() {
        memberName = "";
        memberId = "";
        name = "";
        binding.memberAutoComplete.setText("");
        binding.amountEditText.setText("");
        binding.balanceTypeSpinner.setSelection(0);
    }

    /**
     * Has no body, so a call from the presenter has no visible effect on this screen.
     */
    @Override
    public void showMinAmountError() {

    }

    @Override
    public String getBalanceType() {
        return balanceType;
    }

    @Override
    public void showBalanceTypeError() {
        messageHelper.showMessage("Please select balance type");
        binding.balanceTypeSpinner.requestFocus();

    }

    @Override
    public Integer getBalanceTypePosition() {
        return binding.balanceTypeSpinner.getSelectedItemPosition();
    }

    @Override
    public String getParentId() {
        return memberId;
    }

    /**
     * Builds a new pin dialog on each call and points pinEditText at it, so getRechargePin always
     * reads the latest dialog's field.
     */
    public void showPinDialog() {

        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dialog_pin);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        dialog.setTitle("mPin");

        pinEditText = (EditText) dialog.findViewById(R.id.editPin);
        // Numeric input, shown masked like a password.
        pinEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        submitButton = (Button) dialog.findViewById(R.id.btnSubmmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is refused here; getRechargePin trims whatever was
                // typed later.
                if (pinEditText.getText().toString().equals("")) {
                    pinEditText.setError(String.format(ErrorMessages.enterFieldFormat, "mPin"));
                    pinEditText.requestFocus();
                } else {
                    // The presenter is called before dismiss, while pinEditText still refers to
                    // this dialog's field.
                    presenter.reverseBalance();
                    dialog.dismiss();
                }


            }
        });
        dialog.show();


    }

    /**
     * Returns the picked member's balance for the spinner position: 1 gives recharge, 2 gives DMT,
     * 3 gives AEPS. Any other position, such as 0, falls back to the user's own recharge balance
     * from UserSession2. Example: after picking a member whose getDmrBalance gives 500.0, with the
     * spinner at 2, this returns "500.0".
     */
    @Override
    public String getSenderOpeningBalance() {
        if (getBalanceTypePosition() == 1) {
            return rchBalance;
        } else if (getBalanceTypePosition() == 2) {
            return dmtBalance;
        } else if (getBalanceTypePosition() == 3) {
            return aepsBalance;
        }
        return String.valueOf(UserSession2.rechargeBalance);
    }

    @Override
    public void showMemberError() {
        binding.memberAutoComplete.setError("Please select member from downline");
        binding.memberAutoComplete.requestFocus();
    }

    @Override
    public String getReceiverId() {
        return memberId;
    }

    @Override
    public String getSenderId() {
        return memberName;
    }

    @Override
    public String getTransferType() {
        return "RE";
    }

    /**
     * Hides the loader and shows a message that cannot be cancelled. Its confirm button reopens
     * the pin dialog so the user can try again, while the close icon only dismisses it.
     */
    @Override
    public void showInvalidPinDialog(String message) {
        hideProgress();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custome_pops);
        TextView txt = (TextView) dialog.findViewById(R.id.text_dialog);
        txt.setText(message);
        ImageView close = (ImageView) dialog.findViewById(R.id.btnClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button confirm = (Button) dialog.findViewById(R.id.btn_dialog);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPinDialog();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Clears the form before the toast, so any message from the presenter also resets the member
     * and amount.
     */
    @Override
    public void showToastMessage(String message) {
        clearFields();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideProgress() {
        balanceLoader.hideProgress();
    }

    /**
     * pinEditText is set only by showPinDialog, so a pin dialog must have been opened before this
     * is called.
     */
    @Override
    public String getRechargePin() {
        return pinEditText.getText().toString().trim();
    }

    /**
     * The steps run in order: loader off, form cleared, a balance refresh requested, then the
     * alert.
     */
    @Override
    public void showSuccessDialog(String message) {
        hideProgress();
        clearFields();
        balanceRefresher.requestBalance();
        messageHelper.showAlert(message);

    }

    /**
     * This screen has no mobile number field and returns null.
     */
    @Override
    public String getMobileNumber() {
        return null;
    }

    @Override
    public void showProgress() {
        balanceLoader.showProgress();
    }

    @Override
    public void showInvalidAmountError() {
        binding.amountEditText.setError("Please enter amount");
        binding.amountEditText.requestFocus();
    }

    @Override
    public String getAmount() {
        return binding.amountEditText.getText().toString().trim();
    }

    /**
     * Each call replaces the adapter with the new profile list. A threshold of 1 shows suggestions
     * after the first typed character.
     */
    @Override
    public void showMemberList(ArrayList<UserProfile2> profiles) {
        ArrayAdapter autoCompleteAdapter = new RecordAutoAdapter(context, R.layout.adapter_autocomplete_text, profiles);
        autoCompleteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.memberAutoComplete.setAdapter(autoCompleteAdapter);
        binding.memberAutoComplete.setThreshold(1);
    }

    /**
     * Every summary overwrites the same three UserSession2 values, so with several entries the
     * last one wins. The try block wraps each entry, so an exception is printed and the loop moves
     * on. The toolbar text built in onCreate is not updated here.
     */
    @Override
    public void updateBalances(ArrayList<BalanceSummary> summaries) {
        for (BalanceSummary sums : summaries) {
            try {
                UserSession2.rechargeBalance = sums.getCurrentBalance();
                UserSession2.dmtBalance = sums.getDmrBalance();
                UserSession2.aepsBalance = sums.getAepsBalance();


            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

    }

    /**
     * Shows the name, receiver id and raw amount text. Confirm checks connectivity again; when
     * offline it shows a toast and leaves this dialog open.
     */
    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView txt = (TextView) dialog.findViewById(R.id.text_dialog);
        txt.setText(String.format("Name : %s\nMember ID: %s\nAmount: %s", name, getReceiverId(), getAmount()));


        Button confirm = (Button) dialog.findViewById(R.id.btn_dialog);
        Button cancel = (Button) dialog.findViewById(R.id.btnNo);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!connectionChecker.isConnected(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else {
                    showPinDialog();
                    dialog.dismiss();
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the user's own DMT balance from UserSession2, not the picked member's.
     */
    @Override
    public String getDmrBalance() {
        return String.valueOf(UserSession2.dmtBalance);
    }

    @Override
    public String getInsufficientBalanceMessage() {
        return "Insufficient balance to reverse amount";
    }

    /**
     * Sets up the toolbar and balance text, creates the helpers and presenters, starts the
     * downline and balance requests, and attaches the listeners for member pick, balance type,
     * amount text, member text and the reverse button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reverse);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Reverse");

        // Replaces the plain title set above with one coloured white across its whole length.
        Spannable text = new SpannableString("Balance Reverse");
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(text);
        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("Balance Reverse");


        balanceTextView = (TextView) findViewById(R.id.txtToolbarBalance);
        // Built once from UserSession2 with two decimals, so a recharge balance of 1234.5 shows as
        // 1234.50.
        balanceTextView.setText("RCH : \u20B9 " + String.format("%.2f", UserSession2.rechargeBalance) + "\nDMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));
        balanceLoader = new LoadingDialog(this);
        messageHelper = new MessageHelper(this);
        // Created with this activity as its view before loadDownlines is called on it.
        presenter = new BalanceTransferPresenterImpl(this);
        presenter.loadDownlines();
        balanceRefresher = new BalancePresenter(this);
        balanceRefresher.requestBalance();
        // Stays hidden until a member is picked while the spinner is at a position other than 0.
        binding.memberDetailsLayout.setVisibility(View.GONE);
        binding.memberAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies what later requests need from the picked profile into fields, so the
                // getters do not depend on the adapter.
                UserProfile2 profile = (UserProfile2) parent.getItemAtPosition(position);
                name = String.valueOf(profile.getUserName());
                memberName = profile.getUserId().toString();
                memberId = String.valueOf(profile.getParentId());
                rchBalance = String.valueOf(profile.getCurrentBalance());
                dmtBalance = String.valueOf(profile.getDmrBalance());
                aepsBalance = String.valueOf(profile.getAepsBalance());
                String names = profile.getUserName() + " - " + profile.getMarsId();
                binding.memberNameText.setText(names);
                binding.rechargeBalanceText.setText("₹ " + profile.getCurrentBalance());
                binding.dmtBalanceText.setText("₹ " + profile.getDmrBalance());
                binding.aepsBalanceText.setText("₹ " + profile.getAepsBalance());

                // The spinner listener never changes this layout, so it appears only if a type was
                // chosen before the member.
                if (binding.balanceTypeSpinner.getSelectedItemPosition() != 0) {
                    binding.memberDetailsLayout.setVisibility(View.VISIBLE);

                }

            }

        });

        balanceTypeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spBalanceType2));
        balanceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.balanceTypeSpinner.setAdapter(balanceTypeAdapter);
        binding.balanceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The array is read from resources on each selection and indexed by position, so
                // it must match the array given to the adapter.
                balanceType = "";
                balanceType = getResources().getStringArray(R.array.spBalanceType2)[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input resets the label, and a lone "-" leaves the previous words in place.
                // Anything else goes through Integer.parseInt, and input it cannot read, such as
                // non-digits or values beyond int range like "3000000000", resets the label.
                if (s.length() == 0) {
                    binding.amountInWordsText.setText("Amount in words");
                } else if (s.toString().equalsIgnoreCase("-")) {
                } else {
                    try {
                        // Example: "250" becomes the NumberToWords text with " Only" added, and
                        // "-5" parses to -5 and is passed on as well.
                        String word = NumberToWords.toWords(Integer.parseInt(s.toString()));

                        binding.amountInWordsText.setText(word + " Only");
                    } catch (NumberFormatException ex) {
                        binding.amountInWordsText.setText("Amount in words");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.memberAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text hides the details but keeps memberId, name and the balances
                // from the last pick.
                if (s.length() == 0) {
                    binding.memberDetailsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.reverseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!connectionChecker.isConnected(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else {
                    // The click only checks connectivity before handing over to the presenter.
                    presenter.validateReversal();
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shown as an alert without clearing the form.
     */
    @Override
    public void showLowBalanceDialog(String message) {
        messageHelper.showAlert(message);

    }

    @Override
    public String getRemark() {
        return null;
    }
}
