/*
 * Profile screen that fills its views from the static UserSession2 fields. It reads them once in
 * onCreate, so values changed later show only after the screen is created again.
 */
package com.lanbefen.userContent;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import in.norvevio.R;
import in.norvevio.databinding.UserDetailsBaseBinding;

public class UserProfile extends AppCompatActivity {

    UserDetailsBaseBinding binding;
    TextView balanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil both inflates the layout and sets it as content, giving the binding used
        // for the fields below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile);

        balanceText = findViewById(R.id.txtToolbarBalance);
        // Balances use "%.2f" with the default locale: 1234.5 shows as 1234.50, with the decimal
        // separator following the device locale.
        balanceText.setText("RCH : \u20B9 " + String.format("%.2f", UserSession2.rchBalance) + "\n" +
                "DMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) +"\n" +
                "AEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar can be null, and in that case the guard skips all title and arrow
        // setup.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Profile");
            SpannableString profile = new SpannableString("Profile");
            // The span runs from 0 to 7, the length of "Profile"; a longer end index would throw.
            profile.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(profile);
            Drawable ar = getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(ar);
        }

        // TextView.setText shows empty text for a null String, so unset session fields appear
        // blank.
        binding.txtFullName.setText(UserSession2.fullName);

        binding.txtUserName.setText(UserSession2.userName);

        binding.txtMobileNo.setText(UserSession2.mobileNumber);

        binding.txtUserType.setText(UserSession2.userType);

        binding.txtRchBalance.setText("\u20B9 " + String.format("%.2f", UserSession2.rchBalance));

        binding.txtDmtBalance.setText("\u20B9 " + String.format("%.2f", UserSession2.dmtBalance));

        binding.txtAepsBalance.setText("\u20B9 " + String.format("%.2f", UserSession2.aepsBalance));

        binding.txtEmail.setText(UserSession2.email);

        binding.txtAddress.setText(UserSession2.address);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId()==android.R.id.home){
            super.onBackPressed();
            // Up navigation goes back with a slide transition; the superclass result is still
            // returned.
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }

}
