/*
 * Builds a money transfer screen with one DMT tab and a toolbar that shows three session balances.
 * The fragment behind the tab depends on which service names appear in UserSession2.dmtServices.
 * setupPager must run before setupDmtTab: the custom tab view is placed on tab 0, which exists
 * only once the pager has a page and the TabLayout is linked to it. The home button goes back with
 * a slide animation.
 */
package com.lanbefen.eMoneyTransfer;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanbefen.adapter.TabPagerAdapter;
import com.lanbefen.beneficiary.ui.SenderFragment;
import com.lanbefen.obDMT.obGetSenderDetails.OBGetSenderDetailsFragment;
import com.lanbefen.search.SearchNumberFragment;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;

public class MoneyTransferActivity extends AppCompatActivity {

    ViewPager viewPager;
    TabLayout tabLayout;
    Context context;
    Typeface typeface;
    TextView balanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_recharge_screen);

        context = this;
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupDmtTab();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Money Transfer");
        SpannableString s = new SpannableString("Money Transfer");
        // The span covers the whole title, so the toolbar title is drawn white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("Money Transfer");
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);

        // Each balance has two decimals and sits on its own line; for example, a recharge balance
        // of 1500.5 shows as "RCH : ₹ 1500.50".
        String balance =
                "RCH : \u20B9 " + String.format("%.2f", UserSession2.rechargeBalance) +
                        "\nDMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) +
                        "\nAEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance);

        balanceText.setText(balance);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupDmtTab();
    }

    /**
     * AllE is tested first, then OpenBank, then Maha, so when several match only the first adds a
     * page. When none matches, the pager gets an adapter with no pages.
     */
    private void setupPager(ViewPager viewPager) {

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        if (UserSession2.dmtServices.contains("AllE")) {
            SearchNumberFragment sender = new SearchNumberFragment();
            adapter.addFragment(sender, "DMT");
        } else if (UserSession2.dmtServices.contains("OpenBank")) {
            OBGetSenderDetailsFragment obDmtTab = new OBGetSenderDetailsFragment();
            adapter.addFragment(obDmtTab, "DMT");
        } else if (UserSession2.dmtServices.contains("Maha")) {
            SenderFragment mahaDmt = new SenderFragment();
            adapter.addFragment(mahaDmt, "DMT");
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Styles tab 0 with a blue, 12sp custom text view labelled DMT.
     */
    private void setupDmtTab() {

        // Uses the same three names as setupPager: when none is present no page exists, so
        // getTabAt(0) is not reached.
        if (UserSession2.dmtServices.contains("AllE") || UserSession2.dmtServices.contains("OpenBank")
                || UserSession2.dmtServices.contains("Maha")) {
            // Inflated with no parent, so the custom_tab root is created without a parent's layout
            // params.
            TextView tabOne = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
            tabOne.setText("DMT");
            tabOne.setTypeface(typeface);
            tabOne.setTextColor(getResources().getColor(R.color.blue));
            tabOne.setTextSize(12);
            tabLayout.getTabAt(0).setCustomView(tabOne);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // onBackPressed closes the screen, and the override right after sets the slide animation
        // used for leaving.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
