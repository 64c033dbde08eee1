/*
 * Reads the tab name and the raw plan JSON from the intent extras, then builds the same toolbar
 * and balance header as the other screens. The tab decides the layout. DTH parses the JSON here
 * and fills two list views. Any other value hides the DTH layout and leaves the parsing to
 * PlansPagerAdapter's fragments, each reading the same extra. No fields hold state: everything
 * lives in the views and the intent.
 */
package com.lanbefen.browsPlan;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.adapter.AddonAdapter;
import com.lanbefen.adapter.DthPlansAdapter;
import com.lanbefen.adapter.PlansPagerAdapter;
import com.lanbefen.response.PlansResponse;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;

import java.util.ArrayList;

/**
 * Plan browser opened by the recharge tabs with the plan reply under "plansResponse" and the tab
 * under "btnClick". "Mobile" shows the plan categories as pages (PlansPagerAdapter, one
 * PlanListFragment each); "DTH" lists the DTH plans and add-on packs. A tapped plan goes back to
 * the caller as "amount" and "desc" through the adapters.
 */
public class BrowsePlansActivity extends AppCompatActivity {

    /** Page titles, in the order of the "plans" values in PlansPagerAdapter. */
    private static final String[] PAGE_TITLES = {"Full TT", "Top Up", "2G", "3G/4G", "Rate Cutter", "SMS", "Roaming", "Combo", "FRC"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_plans);

        // Both extras must be present: btnClick is dereferenced below and plansResponse is parsed.
        String buttonClick = getIntent().getExtras().getString("btnClick");
        String plansResponse = getIntent().getExtras().getString("plansResponse");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Example: btnClick "DTH" gives the title "DTH Plans".
        String title = buttonClick + " Plans";
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView headerView = (TextView) findViewById(R.id.txtHeader);
        headerView.setText(title);
        TextView balanceView = (TextView) findViewById(R.id.txtToolbarBalance);
        balanceView.setText("RCH : \u20B9 " + String.format("%.2f", UserSession2.rechargeBalance) + "\nDMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        View dthLayout = findViewById(R.id.layoutDthPlans);

        // Only DTH, in any letter case, picks the list layout; every other tab name takes the
        // pager branch.
        if (buttonClick.equalsIgnoreCase("DTH")) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            // The DTH reply is an array whose first entry holds "Plan" and "Add-On Pack".
            ArrayList<PlansResponse> responses = new Gson().fromJson(plansResponse, new TypeToken<ArrayList<PlansResponse>>() {
            }.getType());
            // Only the first entry of the parsed array is used, so the array must hold at least
            // one.
            PlansResponse plans = responses.get(0);
            // The plan list is filled only when the entry has plans; otherwise that list view
            // stays empty.
            if (plans.getPlans() != null) {
                ((ListView) findViewById(R.id.listDthPlans)).setAdapter(new DthPlansAdapter(this, plans.getPlans()));
            }
            // The add-on header stays hidden unless there is at least one pack, so an empty add-on
            // list leaves the whole section out.
            if (plans.getAddOnPacks() != null && !plans.getAddOnPacks().isEmpty()) {
                findViewById(R.id.txtAddonHeader).setVisibility(View.VISIBLE);
                ((ListView) findViewById(R.id.listAddonPacks)).setAdapter(new AddonAdapter(this, plans.getAddOnPacks()));
            }
        } else {
            dthLayout.setVisibility(View.GONE);
            // No plan data is handed to the adapter; each page fragment reads plansResponse again
            // from this activity's intent.
            viewPager.setAdapter(new PlansPagerAdapter(getSupportFragmentManager()));
            // setupWithViewPager creates one tab per adapter page, and the loop below then
            // replaces those tab titles by position.
            tabLayout.setupWithViewPager(viewPager);
            // Title i labels tab i, for example tab 0 becomes "Full TT" and tab 8 becomes "FRC",
            // so the adapter must supply at least as many pages as there are titles.
            for (int i = 0; i < PAGE_TITLES.length; i++) {
                tabLayout.getTabAt(i).setText(PAGE_TITLES[i]);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the browser without returning a plan.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
