/*
 * Hosts the wallet top-up screen and connects it to Razorpay Checkout. The user picks a balance
 * type and an amount, and Proceed hands control to the presenter, which calls back onOrderResponse
 * with the decrypted order. That method stores the order id in a field and opens Checkout.
 * Razorpay then reports the result through onPaymentSuccess or onPaymentError. On success, the
 * stored order id and the returned payment id go to the presenter for a status check. So
 * onOrderResponse must run before a success callback can be matched to the right order.
 */
package com.lanbefen.razorPay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.razorPay.model.OrderResponse;
import com.lanbefen.stockRequest.StockRequestActivity;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.BalanceRequestBaseBinding;

import org.json.JSONObject;

public class RazorPayPaymentActicity extends AppCompatActivity implements PaymentResultListener, PaymentView {
    BalanceRequestBaseBinding binding;
    TextView balanceText;
    ArrayAdapter<String> balanceTypeAdapter;
    Context context = this;
    PaymentPresenter presenter;
    LoadingDialog loadingHelper;
    MessageHelper messageHelper;
    /**
     * Set by onOrderResponse and read by onPaymentSuccess; it holds only the latest order, so a
     * second order replaces the first before that payment returns.
     */
    String orderId;
    /**
     * Text of the current spinner entry; it stays null until the spinner first reports a
     * selection.
     */
    String selectedBalanceType;

    @Override
    public void showBalanceTypeError() {
        messageHelper.showMessage("Please select balance type");
    }

    @Override
    public void showMessage(String msg) {
        messageHelper.showMessage(msg);
    }

    @Override
    public void hideLoading() {
        loadingHelper.hideProgress();
    }


    @Override
    public void showError(String msg) {
        messageHelper.showError(msg);

    }


    @Override
    public void showLoading() {
        loadingHelper.showProgress();
    }

    @Override
    public void showAmountError() {
        binding.editAmount.setError("Pleas enter amount");
        binding.editAmount.requestFocus();

    }

    @Override
    public String getAmount() {
        // Returned exactly as typed, without trimming; the presenter does the empty check.
        return binding.editAmount.getText().toString();
    }

    @Override
    public String getBalanceType() {
        return selectedBalanceType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_razor_payment);
       loadingHelper  = new LoadingDialog(this);
       messageHelper = new MessageHelper(this);
       presenter = new PaymentPresenterImpl(this);

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Each session balance is shown with two decimals, so 1234.5 appears as RCH : ₹ 1234.50 on
        // the first of three lines.
        balanceText.setText("RCH : ₹ " + String.format("%.2f", UserSession2.rechargeBalance) + "\nDMT : ₹ " + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : ₹ " + String.format("%.2f", UserSession2.aepsBalance));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Payment Gateway");
        SpannableString title1 = new SpannableString("Payment Gateway");
        // The span end 15 is the length of Payment Gateway. If the title text changes and this
        // number does not, setSpan throws once the end passes the text length.
        title1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title1);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("Payment Gateway");

        // Loads Checkout resources early, before the payment sheet is first opened.
        Checkout.preload(getApplicationContext());
        balanceTypeAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.spBalanceType));
        balanceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spType.setAdapter(balanceTypeAdapter);


        binding.spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                selectedBalanceType = "";
                // The array is read again by position; this works because the adapter was built
                // from the same array, so the positions line up.
                selectedBalanceType = getResources().getStringArray(R.array.spBalanceType)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

       binding.btnProceed.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                  // All checks and the order request happen in the presenter.
                  presenter.pay();
           }
       });

       binding.btnBalanceRequest.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Opens the balance request screen; this screen is not finished, so it stays on the
               // back stack.
               Intent intent = new Intent(RazorPayPaymentActicity.this, StockRequestActivity.class);
               RazorPayPaymentActicity.this.startActivity(intent);
           }
       });
    }


    /**
     * Opens Razorpay Checkout for an order created earlier. amount is the string form of the
     * order's integer amount, which Checkout reads in the smallest currency unit, so 50000 with
     * INR means ₹500.00.
     */
    private void startPayment(String orderId, String amount) {
        Checkout checkout = new Checkout();
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Acme Store");
            options.put("description", "Recharge wallet");
            options.put("order_id", orderId);
            options.put("theme.color", "#3399cc");
            options.put("currency", "INR");
            options.put("amount", amount);
            options.put("prefill.email", UserSession2.email);
            options.put("prefill.contact", UserSession2.mobileNumber);
            // The activity is the host and, as a PaymentResultListener, also receives the result
            // callbacks.
            checkout.open(RazorPayPaymentActicity.this, options);
        } catch (Exception e) {
            // Any failure while building the options or opening Checkout ends in a short toast,
            // and no status check follows.
            try {
                Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } catch (Exception tx) {
                Toast.makeText(this, "Error in payment: " + tx.getMessage(), Toast.LENGTH_SHORT).show();
                tx.printStackTrace();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts as back with a custom transition, and the call then falls
                // through to the superclass handler.
                RazorPayPaymentActicity.super.onBackPressed();
                RazorPayPaymentActicity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPaymentError(int code, String msg) {
        try {
            // Shows only a toast: there is no presenter call, and the stored order id stays in
            // place.
            Toast.makeText(this, "Payment failed: " + code + " " + msg, Toast.LENGTH_SHORT).show();
        } catch (Exception xt) {
        }
    }

    @Override
    public void onPaymentSuccess(String msg) {

        // msg is the Razorpay payment id. It is paired with the order id kept from
        // onOrderResponse, and the status check starts before the toast is shown.
        presenter.checkPaymentStatus(orderId,msg);

        try {
            Toast.makeText(this, "Payment Successful: " + msg, Toast.LENGTH_SHORT).show();

        } catch (Exception tx) {
        }

    }


    @Override
    public void onOrderResponse(String data) {
        // Gson reads the decrypted JSON keys id and amount and ignores any other keys.
        OrderResponse orderResponse = new Gson().fromJson(data , OrderResponse.class);
        // Get required data
        orderId = orderResponse.getOrderId();
        String amount = String.valueOf(orderResponse.getAmount());

        // Then start payment
        startPayment(orderId, amount);
    }

}
