package com.lanbefen.bbps.registration;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;

/**
 * Opened from the BBPS screen when the server reports that the agent is not registered for BBPS.
 * The app has no BBPS registration request, so this screen shows the agent details the
 * registration is made for and leads back to the BBPS screen.
 */
public class BBPSRegistrationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbps_registration);

        String title = "BBPS Registration";
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        ((TextView) findViewById(R.id.txtHeader)).setText(title);
        ((TextView) findViewById(R.id.txtToolbarBalance)).setText("RCH : \u20B9 " + String.format("%.2f", UserSession2.rchBalance) + "\nDMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));

        ((TextView) findViewById(R.id.txtShopName)).setText("Shop Name: " + UserSession2.shopName);
        ((TextView) findViewById(R.id.txtMobileNumber)).setText("Mobile No: " + UserSession2.mobileNumber);

        ((Button) findViewById(R.id.btnOK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
