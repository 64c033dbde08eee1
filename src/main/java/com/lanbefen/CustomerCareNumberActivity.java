/*
 * Shows a customer-care screen with a white action-bar title, a custom back arrow, a header label
 * and the three wallet balances last stored in UserSession2. The up arrow returns to the previous
 * screen with a slide animation.
 */
package com.lanbefen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;
import in.norvevio.databinding.CustomerCareBinding;

public class CustomerCareNumberActivity extends AppCompatActivity{

    TextView balanceText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding object stays in this local only, and the views below are still looked up
        // with findViewById.
        CustomerCareBinding customerCareBinding = DataBindingUtil.setContentView(this, R.layout.activity_customer_care_number);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Customer Care");
        // The span applied below runs from 0 to 13, the full length of "Customer Care", so any new
        // title text needs a matching end index.
        SpannableString s = new SpannableString("Customer Care");


        Drawable mDrawable = this.getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
        TextView textView = (TextView) findViewById(R.id.txtHeader);
        textView.setText("Customer Care");

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Balances are read once from the static UserSession2 fields that
        // MainActivity.updateBalances(list) fills, so this text does not change while the screen
        // is open. For example, 1500.456 shows as "RCH : ₹ 1500.46", one wallet per line.
        balanceText.setText("RCH : ₹ "+String.format("%.2f",UserSession2.rchBalance) +"\n"+
                "DMT : ₹ "+String.format("%.2f",UserSession2.dmrBalance)+"\n"+
                "AEPS : ₹ "+String.format("%.2f",UserSession2.aepsBalance));

        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This replaces the plain title set above with the white one.
        getSupportActionBar().setTitle(s);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, and the switch then falls through to the superclass call,
        // whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
        return super.onOptionsItemSelected(item);
    }
}
