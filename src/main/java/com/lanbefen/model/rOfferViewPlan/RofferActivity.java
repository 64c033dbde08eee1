/*
 * Shows a list of offers passed in as a JSON string under the intent extra "rofferPojos". Gson
 * parses it into ResultDescription items, and RofferAdapter shows them in a vertical RecyclerView.
 * onCreate also builds the toolbar: a white title made of UserSession2.operatorName plus " Best
 * Offers", a custom up arrow, and a text block with three balances. The up button finishes the
 * activity.
 */
package com.lanbefen.model.rOfferViewPlan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.adapter.RofferAdapter;
import com.lanbefen.response.ResultDescription;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;

import java.util.ArrayList;

public class RofferActivity extends AppCompatActivity {
    /**
     * The activity itself, handed to RofferAdapter as its Context.
     */
    Context context = this;
    RecyclerView recyclerView;
    TextView balanceView;
    /**
     * Starts as "" but is always overwritten in onCreate by the intent extra.
     */
    String offerJson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roffer);

        String operatorName = UserSession2.operatorName;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String toolbarTitle = operatorName+" Best Offers";
        balanceView = (TextView) findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted with "%.2f", so 1234.5 shows as "1234.50"; String.format uses
        // the default locale, so the decimal separator can be a comma.
        balanceView.setText("RCH : \u20B9 " + String.format("%.2f",UserSession2.rechargeBalance) +"\nDMT : \u20B9 " + String.format("%.2f",UserSession2.dmtBalance) +"\nAEPS : \u20B9 " + String.format("%.2f",UserSession2.aepsBalance));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(toolbarTitle);
        SpannableString s = new SpannableString(toolbarTitle);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, toolbarTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces the plain title set three lines above; the white span covers every character,
        // from 0 to the title's length.
        getSupportActionBar().setTitle(s);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView headerView = (TextView) findViewById(R.id.txtHeader);
        headerView.setText(toolbarTitle);

        recyclerView = (RecyclerView) findViewById(R.id.listView);
        // LinearLayoutManager lays items out vertically by default.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The extras and this key must be present: the result is compared with "" below without a
        // null check.
        offerJson = getIntent().getExtras().getString("rofferPojos");

        // An empty string skips the adapter entirely, leaving the list blank.
        if (!offerJson.equals("")) {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<ResultDescription>
            // at runtime, so Gson builds those objects rather than plain maps.
            ArrayList<ResultDescription> req = new Gson().fromJson(offerJson, new TypeToken<ArrayList<ResultDescription>>(){}.getType());

            RofferAdapter recyclerViewAdapter = new RofferAdapter(context, req);
            recyclerView.setAdapter(recyclerViewAdapter);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Closes the screen; the super call below still runs for every item, home included.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
