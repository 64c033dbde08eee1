/*
 * Shows the Add Balance screen: a toolbar with the current recharge, money-transfer and AEPS
 * balances, and two buttons that open the stock request screen or the payment gateway screen. The
 * balances are read from static fields of UserSession2 once, in onCreate. Nothing refreshes them
 * while the activity is open. The toolbar's up arrow leaves the screen with a custom slide
 * animation.
 */
package com.lanbefen.banking;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.razorPay.RazorPayPaymentActicity;
import com.lanbefen.stockRequest.StockRequestActivity;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;
import in.norvevio.databinding.PaymentOptionsBaseBinding;

public class AddMoneyActivity extends AppCompatActivity {

    TextView balanceText;
    PaymentOptionsBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button listeners below are reached through this binding, while the toolbar, header
        // and balance views are looked up with findViewById on the same inflated layout.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_add_money);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run, so these
        // calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Add Balance");
        String str = "Add Balance";
        SpannableString s = new SpannableString(str);
        Drawable homeIcon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(homeIcon);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(str);
        // Each balance is formatted to two decimals on its own line, so 1234.5 shows as "₹
        // 1234.50". String.format uses the default locale, so the decimal separator follows the
        // device.
        balanceText = findViewById(R.id.txtToolbarBalance);

        //setting Balance Text
        balanceText.setText("RCH : \u20B9 " + String.format("%.2f", UserSession2.rchBalance) + "\nDMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));

        binding.balanceRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddMoneyActivity.this, StockRequestActivity.class);
                startActivity(intent);
            }
        });

        binding.paymentGatewayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddMoneyActivity.this, RazorPayPaymentActicity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here. super.onBackPressed finishes the screen, and
        // overridePendingTransition has to follow that finish to replace the default exit
        // animation.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left,R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }


}
