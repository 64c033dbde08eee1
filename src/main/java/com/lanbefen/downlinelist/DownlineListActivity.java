/*
 * Shows downline accounts in a searchable list. onCreate sets up the toolbar, list and balance
 * header. When the device is connected, it asks DownlineListPresenter to load the accounts, and
 * the presenter later calls showDownlines with the parsed list. That call stores the list in
 * downlines and displays it. The search box then filters the stored list on every keystroke by
 * name, mobile number or user id, building a new adapter each time.
 */
package com.lanbefen.downlinelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.DownlineReportAdapter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.response.UserBalance;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.SearchListBinding;

import java.util.ArrayList;

public class DownlineListActivity extends AppCompatActivity implements DownlineListView {
    DownlineListActions presenter;
    Context context = this;
    LoadingDialog progress;
    MessageHelper messenger;
    SearchListBinding binding;
    TextView balanceView;
    DownlineReportAdapter adapter;
    /**
     * The full list from the last showDownlines call; every search starts from it. It is empty
     * until the first reply arrives, so typing before then shows nothing.
     */
    ArrayList<UserBalance> downlines = new ArrayList<>();

    NetworkChecker networkChecker = new NetworkChecker();

    @Override
    public void showDownlines(ArrayList<UserBalance> balance) {
        // Keeps the soft keyboard hidden when the list appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        downlines = balance;
        for (UserBalance downline : balance) {
            String item = downline.getMobileNumber() + downline.getUserId().toString() + downline.getUserName();
        }
        // The adapter is given the list view as well as the received accounts.
        adapter = new DownlineReportAdapter(context, binding.listView, balance);
        binding.listView.setAdapter(adapter);

    }

    @Override
    public void showToastMessage(String message) {
        messenger.showToast(message);
    }

    @Override
    public void hideProgress() {
        progress.hideProgress();
    }

    @Override
    public void showProgress() {
        progress.showProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is created first, because the list view and search field below are reached
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_downline_list);
        messenger = new MessageHelper(this);
        // progress must exist before loadDownlines runs further down, because the presenter calls
        // showProgress right after sending the request.
        progress = new LoadingDialog(this);

        presenter = new DownlineListPresenter(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("DownLine List");
        // The title is set again as a span so the whole text is drawn in the white colour
        // resource.
        SpannableString s = new SpannableString("DownLine List");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);


        TextView txtTitle = (TextView) findViewById(R.id.txtHeader);
        txtTitle.setText("DownLine List");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        // Without a connection, no request is sent and only a toast is shown, so the list stays
        // empty.
        if (networkChecker.isConnected(context)) {
            presenter.loadDownlines();
        } else {
            Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
        }

        balanceView = findViewById(R.id.txtToolbarBalance);

        // Each balance is read from UserSession2 once, here, and shown on its own line with two
        // decimals. For example, 1500 becomes 1500.00.
        balanceView.setText("RCH : \u20B9 " + String.format("%.2f", UserSession2.rchBalance)
                + "\nDMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance)
                + "\nAEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));
        binding.listView.setAdapter(null);
        Drawable drawableArrowBack = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawableArrowBack);


        // Filtering runs in onTextChanged, so the list updates with each keystroke.
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<UserBalance> filterDownlines = new ArrayList();
                filterDownlines.clear();
                for (int index = 0; index < downlines.size(); index++) {
                    // The name is trimmed and lowered, then matched against the lowered query. The
                    // mobile number and user id are trimmed and matched as typed. An empty query
                    // matches every entry, so clearing the box shows the full list again.
                    if (downlines.get(index).getUserName().trim().toLowerCase().contains(s.toString().toLowerCase()) || downlines.get(index).getMobileNumber().trim().contains(s.toString()) || downlines.get(index).getUserId().toString().trim().contains(s.toString())) {
                        filterDownlines.add(downlines.get(index));
                    }
                }
                // A fresh adapter replaces the old one on each change instead of updating it.
                adapter = new DownlineReportAdapter(context, binding.listView, filterDownlines);
                binding.listView.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen, and the event is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
