/*
 * Shows a help screen whose toolbar carries a white "Help" title, a custom back arrow and the
 * three wallet balances read once from UserSession2. The up arrow goes back with a slide
 * animation.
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

import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;

public class HelpActivity extends AppCompatActivity {

    TextView balanceText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // The values come from the static UserSession2 fields that
        // MainActivity.updateBalances(list) writes, formatted to two decimals, so 250.5 reads "DMT
        // : ₹ 250.50".
        balanceText.setText("RCH : ₹ "+String.format("%.2f",UserSession2.rchBalance) +"\n"+
                "DMT : ₹ "+String.format("%.2f",UserSession2.dmrBalance)+"\n"+
                "AEPS : ₹ "+String.format("%.2f",UserSession2.aepsBalance));

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Help");
        SpannableString s = new SpannableString("Help");
        // The end index 4 is the length of "Help", so the colour covers the whole title; changing
        // the text means changing this index.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable mDrawable = this.getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
        TextView textView = (TextView) findViewById(R.id.txtHeader);
        textView.setText("Help");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                // The enter and exit animations here are in the opposite order to those in
                // CustomerCareNumberActivity.
                overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
