/*
 * Screen that lists recent recharge transactions. onCreate finds the views, builds the message and
 * loading helpers, creates the presenter and, when the device is online, asks it for the list;
 * when offline it shows a toast and sends nothing. The presenter answers through showReportList or
 * showMessage. The toolbar shows three balances read from static session fields when the screen is
 * created.
 */
package com.lanbefen.report.lasttransaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.LastTransactionAdapter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.response.RechargeTransaction;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;

import java.util.ArrayList;

public class LastTransactionActivity extends AppCompatActivity implements LastTransactionView {
    /**
     * Holds the activity itself; it is passed to the adapter and to the network and toast calls.
     */
    Context context = this;
    RecyclerView recyclerView;
    LastTransactionAdapter adapter;
    TextView balanceText;
    LastTransactionPresenter presenter;
    MessageHelper dialogHelper;
    LoadingDialog loadingHelper;
    NetworkChecker networkChecker = new NetworkChecker();

    @Override
    public void showReportList(ArrayList<RechargeTransaction> list) {
        hideLoading();
        // Every result gets a new adapter instead of updating the existing one, so the previous
        // list is replaced completely.
        adapter = new LastTransactionAdapter(context, list);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void showMessage(String message) {
        dialogHelper.showMessage(message);
    }

    public void hideLoading() {
        loadingHelper.hideProgress();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_last_transaction);

        TextView editSearch = (TextView) findViewById(R.id.editSearch);
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        // Both helpers are created before the presenter so that they are already set if a reply
        // calls showMessage or showReportList.
        dialogHelper = new MessageHelper(LastTransactionActivity.this);
        loadingHelper = new LoadingDialog(LastTransactionActivity.this);

        presenter = new LastTransactionPresenterImpl(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The request is sent only when NetworkChecker reports a connection.
        if (networkChecker.isConnected(context)) {
            presenter.fetchLastTransactions();
        } else {
            Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
        }

        //set empty adapter
        recyclerView.setAdapter(null);

        //region Set Balance
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted with two decimals, so 1234.5 becomes "1234.50". The values are
        // read once here and do not change on screen if the session changes later.
        balanceText.setText("RCH : \u20B9 " + String.format("%.2f", UserSession2.rechargeBalance) + "\n" +
                "DMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + "\n" +
                "AEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Last Transaction");
        SpannableString s = new SpannableString("Last Transaction");
        // The span runs from 0 to 16, which is the full length of "Last Transaction". If the title
        // text changes, this end index must match, or setSpan throws IndexOutOfBoundsException.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This replaces the plain title set just above with the white-coloured version.
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView headerText = (TextView) findViewById(R.id.txtHeader);
        headerText.setText("Last Transaction");

        //endregion

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow acts like back and then plays the right_to_left and left_to_right
        // animations.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);

        }
        return super.onOptionsItemSelected(item);
    }
}
