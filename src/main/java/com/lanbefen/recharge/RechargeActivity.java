/*
 * Hosts a recharge screen chosen by the "btnPress" string extra, with matching that ignores case.
 * It sets a white toolbar title from that value, and for "DTH" or "Postpaid" places the matching
 * fragment into content_recharge. "Prepaid" sets a title but adds no fragment here, and the two
 * report values only set a title.
 */
package com.lanbefen.recharge;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanbefen.recharge.prepaid.DthFragment;
import com.lanbefen.recharge.prepaid.PostpaidFragment;

import in.norvevio.R;

public class RechargeActivity extends AppCompatActivity {

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Bundle args;
    String buttonPress;
    String title;

    /**
     * A committed transaction cannot be reused, so this must be called before each replace to
     * begin a new one on the support fragment manager.
     */
    private void initFragmentTransaction() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        // The intent must carry extras with "btnPress". Without extras, getExtras() returns null
        // and this line throws; a null value throws at the first comparison below.
        buttonPress = getIntent().getExtras().getString("btnPress");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // Only these five values set a title. Any other leaves it null, and title.length()
            // below then throws.
            if (buttonPress.equalsIgnoreCase("Prepaid")) {
                title = "Prepaid Recharge";
            } else if (buttonPress.equalsIgnoreCase("Postpaid")) {
                title = "Postpaid Recharge";
            } else if (buttonPress.equalsIgnoreCase("DTH")) {
                title = "DTH Recharge";
            } else if (buttonPress.equalsIgnoreCase("BalanceReport")) {
                title = "Transfer Report";
            } else if (buttonPress.equalsIgnoreCase("SaleSummary")) {
                title = "SaleSummary Report";
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(title);
            // The span runs from 0 to the title's length, so the color covers whatever title text
            // was chosen.
            SpannableString s = new SpannableString(title);
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), 16711680);
            getSupportActionBar().setTitle(s);
        }

        // DTH is checked on its own because the if-else chain below handles only Prepaid and
        // Postpaid.
        if (buttonPress.equalsIgnoreCase("DTH")) {
            Fragment fragment = new DthFragment();
            initFragmentTransaction();
            fragment.setArguments(args);
            fragmentTransaction.replace(R.id.content_recharge, fragment);
            fragmentTransaction.commit();
        }

        if (buttonPress.equalsIgnoreCase("Prepaid")) {


        } else if (buttonPress.equalsIgnoreCase("Postpaid")) {
            Fragment fragment = new PostpaidFragment();
            initFragmentTransaction();
            fragment.setArguments(args);
            fragmentTransaction.replace(R.id.content_recharge, fragment);
            fragmentTransaction.commit();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes this activity, and the call then still reaches the superclass
            // handler.
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
