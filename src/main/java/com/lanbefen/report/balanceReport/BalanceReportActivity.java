/*
 * Shows a balance ledger for a chosen date range, balance type and, for some roles, a downline
 * member. onCreate builds the toolbar, fills the spinners according to the user's role, asks the
 * presenter for downline members, and wires up the date pickers and the Show button. As the
 * BalanceReportScreen, the activity gives its inputs to the presenter through the getters and
 * receives members, entries, progress and errors through the show methods. The last entries
 * received are kept in transactions, and the sort spinner filters that list locally by balance
 * type without a new request.
 */
package com.lanbefen.report.balanceReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.BalanceReportAdapter;
import com.lanbefen.adapter.RecordAutoAdapter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.downlinelist.DownlineListView;
import com.lanbefen.response.LedgerEntry;
import com.lanbefen.response.UserBalance;
import com.lanbefen.response.UserProfile2;
import com.lanbefen.userContent.DropdownOptions;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserRoles;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.BalanceReportBaseBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BalanceReportActivity extends AppCompatActivity implements BalanceReportScreen, DownlineListView {

    /**
     * Initialised with the activity itself when the object is constructed, so it is ready in every
     * callback below.
     */
    Context context = BalanceReportActivity.this;
    BalanceReportBaseBinding binding;
    ArrayAdapter<String> sortAdapter;
    MessageHelper dialogHelper;
    LoadingDialog loader;
    BalanceReportView presenter;
    BalanceReportAdapter transactionAdapter;
    NetworkChecker connectivity = new NetworkChecker();
    ArrayAdapter<String> typeAdapter;
    String selectedId;
    String selectedCode;
    String selectedTxnType;
    /**
     * Reset to today each time a date picker opens, so a picker always starts at today rather than
     * at the date last chosen.
     */
    private int selectedYear, selectedMonth, selectedDay;
    /**
     * Empty means no member was picked; getReceiverId then falls back to the logged-in user.
     */
    String selectedRetailer = "";
    String selectedBalanceType = "";

    TextView toolbarBalanceText;
    /**
     * Unfiltered entries from the last report; the filters read from it and never change it. It
     * starts empty, which keeps the sort spinner inert until a report has arrived.
     */
    ArrayList<LedgerEntry> transactions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(BalanceReportActivity.this, R.layout.activity_balance_report);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Report");

        // The span set further down runs from 0 to 14, the length of "Balance Report", so changing
        // this text means changing that end index as well.
        SpannableString s = new SpannableString("Balance Report");
        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(d);

        setTodayDate();

        ((TextView) findViewById(R.id.txtHeader)).setText("Balance Report");

        toolbarBalanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted with two decimals, so 1234.5 shows as 1234.50; this screen
        // sets the text only here, when it is created.
        toolbarBalanceText.setText("RCH : ₹ " + String.format("%.2f", UserSession2.rchBalance) + "\nDMT : ₹ " + String.format("%.2f", UserSession2.dmtBalance) + "\nAEPS : ₹ " + String.format("%.2f", UserSession2.aepsBalance));


        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // No adapter until showReportBodies supplies one, so the list starts blank.
        binding.listView.setAdapter(null);

        // Show the Action Bar title in white
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        dialogHelper = new MessageHelper(BalanceReportActivity.this);
        loader = new LoadingDialog(BalanceReportActivity.this);
        presenter = new BalanceReportPresenter(BalanceReportActivity.this);
        // Without a connection, only a toast is shown and the member picker gets no suggestions
        // from this request.
        if (!connectivity.isConnected(context)) {
            Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
        } else {
            presenter.requestDownlineMembers();
        }

        sortAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spSortByBalanceType));
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spSortByBalanceType.setAdapter(sortAdapter);

        // The role decides which type list spType shows. The spType listener maps a position back
        // through the same role chain, so the two chains must stay in step, or a position would
        // pick a label other than the one shown.
        if (UserSession2.userType.equalsIgnoreCase(UserRoles.retailerRole) || UserSession2.userType.equalsIgnoreCase(UserRoles.apiUserRole)) {
            // Retailers and API users cannot pick a member, so getReceiverId uses their own id.
            binding.editMemberId.setVisibility(View.GONE);
            typeAdapter = new ArrayAdapter<String>(BalanceReportActivity.this, android.R.layout.simple_spinner_item, DropdownOptions.receiveTypes);
        } else if (UserSession2.userType.equalsIgnoreCase(UserRoles.distributorRole) || UserSession2.userType.equalsIgnoreCase(UserRoles.superDistributorRole) || UserSession2.userType.equalsIgnoreCase(UserRoles.fosRole)) {
            typeAdapter = new ArrayAdapter<String>(BalanceReportActivity.this, android.R.layout.simple_spinner_item, DropdownOptions.transferReceiveWalletTypes);
        } else if (UserSession2.userType.equalsIgnoreCase(UserRoles.adminRole)) {
            typeAdapter = new ArrayAdapter<String>(BalanceReportActivity.this, android.R.layout.simple_spinner_item, DropdownOptions.transferTypes);
        }
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spType.setAdapter(typeAdapter);

        binding.editMemberId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                UserProfile2 retailer = (UserProfile2) arg0.getItemAtPosition(arg2);
                selectedTxnType = String.valueOf(retailer.getMarsId());
                selectedCode = String.valueOf(retailer.getUserName());
                selectedId = String.valueOf(UserSession2.userId);
                // Of the values set here, only selectedRetailer is read by getReceiverId, so the
                // chosen member's user id becomes the report target.
                selectedRetailer = retailer.getUserId().toString();
                // Setting the adapter again puts the sort spinner back at position 0, the
                // unfiltered view.
                binding.spSortByBalanceType.setAdapter(sortAdapter);
            }
        });

        setDefaultDateFields();

        binding.spSortByBalanceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // There is nothing to filter before a report arrives, and transactionAdapter is
                // still unset until then.
                if (transactions.isEmpty()) return;

                // Positions follow the spSortByBalanceType array: 0 shows all entries, 2 shows
                // DMT, 3 shows AEPS, and any other position, including 1, shows Recharge.
                // Reordering that array means changing these numbers.
                if (i == 0) {
                    transactionAdapter.updateItems(transactions);
                } else if (i == 2) {
                    filterDmtTransactions();
                } else if (i == 3) {
                    filterAepsTransactions();
                } else {
                    filterRechargeTransactions();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The picker opens on today, and the chosen date is written back as dd/MM/yyyy,
                // the same format setDefaultDateFields uses.
                Calendar c = Calendar.getInstance();
                selectedYear = c.get(Calendar.YEAR);
                selectedMonth = c.get(Calendar.MONTH);
                selectedDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(BalanceReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String day = padTwoDigits("" + dayOfMonth);
                        // DatePicker months are zero-based, so index 0 is written as 01 after the
                        // +1 and the padding.
                        String month = padTwoDigits("" + (monthOfYear + 1));
                        binding.txtToDate.setText(day + "/" + month + "/" + year);
                    }
                }, selectedYear, selectedMonth, selectedDay);
                datePickerDialog.show();
            }
        });

        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Calendar c = Calendar.getInstance();
                selectedYear = c.get(Calendar.YEAR);
                selectedMonth = c.get(Calendar.MONTH);
                selectedDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(BalanceReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String day = padTwoDigits("" + dayOfMonth);
                        String month = padTwoDigits("" + (monthOfYear + 1));
                        binding.txtFromDate.setText(day + "/" + month + "/" + year);
                    }
                }, selectedYear, selectedMonth, selectedDay);
                datePickerDialog.show();
            }
        });

        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again here, since the connection may have dropped after the screen
                // opened.
                if (!connectivity.isConnected(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The old list and any sort filter are cleared first, so stale rows are not shown
                // while a new report is requested; rows reappear only when showReportBodies sets a
                // new adapter.
                binding.listView.setAdapter(null);
                binding.spSortByBalanceType.setAdapter(sortAdapter);

                presenter.validate();
            }
        });

        binding.spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes the same array that the role chain in onCreate gave to typeAdapter, so
                // the stored label is the one the user sees.
                if (UserSession2.userType.equalsIgnoreCase(UserRoles.retailerRole) || UserSession2.userType.equalsIgnoreCase(UserRoles.apiUserRole)) {
                    selectedBalanceType = DropdownOptions.receiveTypes[i];
                } else if (UserSession2.userType.equalsIgnoreCase(UserRoles.distributorRole) || UserSession2.userType.equalsIgnoreCase(UserRoles.superDistributorRole) || UserSession2.userType.equalsIgnoreCase(UserRoles.fosRole)) {
                    selectedBalanceType = DropdownOptions.transferReceiveWalletTypes[i];
                } else if (UserSession2.userType.equalsIgnoreCase(UserRoles.adminRole)) {
                    selectedBalanceType = DropdownOptions.transferTypes[i];
                }

                // A new type resets the sort spinner to the unfiltered view.
                binding.spSortByBalanceType.setAdapter(sortAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Puts today's date in both fields and clears any error marker on them.
     */
    private void setDefaultDateFields() {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String date = sdf.format(new Date());

        binding.txtToDate.setText(date);
        binding.txtToDate.setError(null);
        binding.txtFromDate.setText(date);
        binding.txtFromDate.setError(null);
    }

    private void setTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String date = sdf.format(new Date());

        binding.txtToDate.setText(date);
        binding.txtToDate.setError(null);
        binding.txtFromDate.setText(date);
        binding.txtFromDate.setError(null);
    }

    /**
     * Builds a new list of the entries whose balance type is Recharge in any letter case;
     * transactions stays whole, so choosing position 0 later restores every entry.
     */
    private void filterRechargeTransactions() {
        ArrayList<LedgerEntry> filteredTransactions = new ArrayList<>();
        for (LedgerEntry transaction : transactions) {
            if (transaction.getBalanceType().equalsIgnoreCase("Recharge")) {
                filteredTransactions.add(transaction);
            }
        }
        transactionAdapter.updateItems(filteredTransactions);
    }

    /**
     * Same as filterRechargeTransactions, matching DMT.
     */
    private void filterDmtTransactions() {
        ArrayList<LedgerEntry> filteredTransactions = new ArrayList<>();
        for (LedgerEntry transaction : transactions) {
            if (transaction.getBalanceType().equalsIgnoreCase("DMT")) {
                filteredTransactions.add(transaction);
            }
        }
        transactionAdapter.updateItems(filteredTransactions);
    }

    /**
     * Same again, matching AEPS.
     */
    private void filterAepsTransactions() {
        ArrayList<LedgerEntry> filteredTransactions = new ArrayList<>();
        for (LedgerEntry transaction : transactions) {
            if (transaction.getBalanceType().equalsIgnoreCase("AEPS")) {
                filteredTransactions.add(transaction);
            }
        }
        transactionAdapter.updateItems(filteredTransactions);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar's up arrow acts as back, with a slide animation.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public String padTwoDigits(String num) {
        // %2s left-pads to a width of two with spaces, which then become zeros: "7" gives " 7" and
        // then "07", while "12" stays as it is.
        return String.format("%2s", num).replace(' ', '0');
    }

    @Override
    public String getFromDate() {
        return binding.txtFromDate.getText().toString();
    }

    @Override
    public String getToDate() {
        return binding.txtToDate.getText().toString();
    }

    @Override
    public String getReportType() {
        return selectedBalanceType;
    }

    // Falls back to the logged-in user when no member was picked
    @Override
    public String getReceiverId() {
        if (selectedRetailer.isEmpty() || selectedRetailer.equalsIgnoreCase("")) {
            // The fallback is stored in the field, so later calls keep returning the logged-in
            // user until a member is picked.
            selectedRetailer = String.valueOf(UserSession2.userId);
        }

        return selectedRetailer;
    }

    @Override
    public void showFromDateError() {
        // The field name fills the placeholder in ErrorMessages.selectFieldFormat.
        dialogHelper.showMessage(String.format(ErrorMessages.selectFieldFormat, "From Date"));
    }

    @Override
    public void showToDateError() {
        dialogHelper.showMessage(String.format(ErrorMessages.selectFieldFormat, "To Date"));
    }

    @Override
    public void showToastMessage(String message) {
        dialogHelper.showMessage(message);
    }

    @Override
    public void hideProgress() {
        loader.hideProgress();
    }

    @Override
    public void showProgress() {
        loader.showProgress();
    }

    @Override
    public void showDownlineMembers(ArrayList<UserProfile2> members) {
        if (loader != null) loader.hideProgress();

        for (UserProfile2 retailer : members) {
            String data = retailer.getMobileNumber() + retailer.getUserId().toString() + retailer.getUserName();
        }

        // A made-up "Own" entry carrying the session user's id and mobile number goes first, so
        // users can pick themselves; it is added to the list that was passed in.
        UserProfile2 selfUser = new UserProfile2();
        selfUser.setUserName("Own");
        selfUser.setMobileNumber(UserSession2.mobileNumber);
        selfUser.setUserId(UserSession2.userId);

        members.add(0, selfUser);

        ArrayAdapter<UserProfile2> adapter = new RecordAutoAdapter(BalanceReportActivity.this, R.layout.adapter_autocomplete_text, members);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.editMemberId.setAdapter(adapter);
        // Suggestions appear after one typed character.
        binding.editMemberId.setThreshold(1);
    }

    @Override
    public void showReportBodies(ArrayList<LedgerEntry> transactionList) {
        hideKeyboard();
        // Kept as the source for the sort filters; a new adapter is built for each report rather
        // than updated in place.
        transactions = transactionList;
        transactionAdapter = new BalanceReportAdapter(context, BalanceReportActivity.this, transactionList);
        binding.listView.setAdapter(transactionAdapter);
    }

    @Override
    public void showDownlines(ArrayList<UserBalance> downlinesList) {
    }

    public void hideKeyboard() {
        try {
            // With no focused view there is no window token to hide the keyboard from, so nothing
            // happens.
            View view = this.getWindow().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
