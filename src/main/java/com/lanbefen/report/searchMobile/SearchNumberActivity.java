/*
 * Lets the user type a number, checks that it has at least four characters and that the device is
 * online, then hands the search to SearchNumberPresenter. The presenter reads the number back
 * through getNumber and reports through showResults, showMessage, showInvalidNumber and the
 * progress methods, so this activity is the SearchNumberView it drives. Each search first detaches
 * the current adapter so old rows vanish, and results arrive as a fresh adapter. The toolbar shows
 * the three session balances, read once when the screen is created.
 */
package com.lanbefen.report.searchMobile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.SearchMobileAdapter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.SearchListBinding2;

import java.util.ArrayList;

/**
 * Activity that contain behaviour to search mobile number data
 */
public class SearchNumberActivity extends AppCompatActivity implements SearchNumberView {

    /**
     * Search presenter
     */
    SearchNumberPresenter presenter;
    /**
     * Holds this activity so the anonymous click listener and the adapter can use it as a Context
     * without a qualified this.
     */
    Context context = this;
    LoadingDialog loader;
    TextView balanceText;
    MessageHelper messageHelper;
    NetworkChecker networkChecker = new NetworkChecker();

    // binding
    SearchListBinding2 binding;

    /**
     * Loads layout having a search field and displays result
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns the binding; every view access below and getNumber go
        // through this binding, so it must be set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_number);

        // create presenter
        presenter = new SearchNumberPresenter(this);
        // The loader and message helper are bound to this activity and back the progress and
        // message callbacks the presenter invokes.
        loader = new LoadingDialog(this);
        messageHelper = new MessageHelper(this);

        // toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar, so these calls
        // must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Search Number");

        /*To change color of action bar title*/
        SpannableString s = new SpannableString("Search Number");
        // The span runs from 0 to the full length, so the whole title is white; this styled title
        // replaces the plain one set just above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable back_arrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(back_arrow);

        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("Search Number");

        // toolbar balance
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted with "%.2f" in the default locale, e.g. 1234.5 becomes
        // "1234.50", and each sits on its own line; the values are not refreshed while the screen
        // stays open.
        balanceText.setText("RCH : \u20B9 " + String.format("%.2f", UserSession2.rchBalance) + "\n" +
                "DMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + "\n" +
                "AEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));
        // Recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // The layout manager is set here once, so each later setAdapter only has to swap the data.
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Adding click listener
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts characters, not digits: "123" shows the invalid-number message, while any
                // four characters, letters included, go on to the network check.
                if (binding.editText.getText().toString().length() < 4) {
                    showInvalidNumber();
                } else {
                    // Validation successful
                    if (networkChecker.isConnected(context)) {
                        // Device is connected to Internet
                        performSearch();
                    } else {
                        // Device is not connected to Internet
                        Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Clears existing results and delegates search action to presenter
     */
    public void performSearch() {
        // hide existing results
        binding.recyclerView.setAdapter(null);

        // perform search
        presenter.search();
    }

    /**
     * Adds back key handling
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home arrow is handled here: it goes back with a custom slide animation;
        // other items fall through to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * pulls mobile number for search
     *
     * @return Mobile Number
     */
    @Override
    public String getNumber() {
        // Returns the raw, untrimmed text; the presenter sends exactly this string as the
        // ConsumerNo value.
        return binding.editText.getText().toString();
    }

    /**
     * Shows invalid mobile number error
     */
    @Override
    public void showInvalidNumber() {
        // Fills the shared field-prompt format with "valid number"; used both for the
        // four-character check here and the presenter's empty check.
        messageHelper.showMessage(String.format(ErrorMessages.enterFieldFormat, "valid number"));
    }

    /**
     * Shows a message to user
     *
     * @param message text to display
     */
    @Override
    public void showMessage(String message) {
        messageHelper.showMessage(message);
    }

    @Override
    public void hideProgress() {
        loader.hideProgress();
    }

    @Override
    public void showProgress() {
        loader.showProgress();
    }

    /**
     * Shows search result in recycler view
     *
     * @param results List of search result
     */
    @Override
    public void showResults(ArrayList<TransactionRecord> results) {
        // A new adapter over the given list replaces whatever is attached; an empty list yields an
        // empty view with no message.
        SearchMobileAdapter adapter = new SearchMobileAdapter(context, results);
        binding.recyclerView.setAdapter(adapter);
    }
}
