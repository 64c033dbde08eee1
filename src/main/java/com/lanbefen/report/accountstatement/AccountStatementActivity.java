/*
 * Shows an account statement screen where the user picks a from date and a to date as dd/MM/yyyy
 * text and taps search. The activity acts as the AccountStatementView, so
 * AccountStatementPresenterImpl validates those dates, sends the request and hands the parsed rows
 * back through showTransactions. The full result is kept in the transactions field and shown
 * through a new AccountStatementAdapter. The filter spinner then narrows the shown rows by
 * document type without another request. The toolbar shows three session balances, and both date
 * fields start at today.
 */
package com.lanbefen.report.accountstatement;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.AccountStatementAdapter;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.response.TransactionStatement;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.AccountStatementBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AccountStatementActivity extends AppCompatActivity implements AccountStatementView
{
    /**
     * Activity context used for the offline toast, the spinner adapter and each new
     * AccountStatementAdapter.
     */
    Context context = this;
    AccountStatementBinding binding;
    /**
     * Created once in onCreate with this activity as its view, and every search click goes through
     * it.
     */
    AccountStatementPresenterImpl presenter;
    NetworkChecker networkUtil = new NetworkChecker();
    LoadingDialog progressHelper;
    MessageHelper dialogHelper;
    TextView balanceView;
    /**
     * Holds the unfiltered list from the last non-null showTransactions and starts empty. The
     * spinner filters read from it, and because it is empty until a result arrives, the spinner
     * listener never reaches transactionAdapter before one exists.
     */
    ArrayList<TransactionStatement> transactions = new ArrayList<>();
    /**
     * Null until the first showTransactions, then rebuilt for each new result.
     */
    AccountStatementAdapter transactionAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

         binding =DataBindingUtil.setContentView(this, R.layout.activity_account_statement);
        progressHelper = new LoadingDialog(this);
        presenter =new AccountStatementPresenterImpl(this);
        balanceView = findViewById(R.id.txtToolbarBalance);
        // Each balance is printed with two decimals, one per line, so 1234.5 becomes 1234.50.
        balanceView.setText("RCH : ₹ "+String.format("%.2f",UserSession2.rechargeBalance)
        +"\nDMT : ₹ "+String.format("%.2f", UserSession2.dmtBalance)
        +"\nAEPS : ₹ "+String.format("%.2f", UserSession2.aepsBalance));
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Account Statement");

         // The title is set again as a span so its text is drawn in the white color resource.
         Spannable wordtoSpan = new SpannableString("Account Statement");
    wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(wordtoSpan);
        Drawable drawableicon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawableicon);
        TextView tv=findViewById(R.id.txtHeader);
        tv.setText("Account Statement");

        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
        binding.rvStatement.setLayoutManager(lm);
        binding.rvStatement.setItemAnimator(new DefaultItemAnimator());
        dialogHelper=new MessageHelper(this);
        // Fills both date fields before either picker can open, so a search made without picking
        // asks for today only.
        setDefaultDates();
        binding.txtToDate.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View view)
            {
                // The picker always opens on today, because the selected fields are reset from a
                // fresh Calendar on each click rather than taken from the text already in the
                // field.
                Calendar c = Calendar.getInstance();
                AccountStatementActivity.this.selectedYear = c.get(Calendar.YEAR);
                AccountStatementActivity.this.selectedMonth = c.get(Calendar.MONTH);
                AccountStatementActivity.this.selectedDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(AccountStatementActivity.this, new DatePickerDialog.OnDateSetListener()
                {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {
                        // DatePicker months are zero-based, so March arrives as 2 and is written
                        // as 03. The day is padded the same way, giving dd/MM/yyyy to match
                        // setDefaultDates.
                        String monthOfYearFormatted = AccountStatementActivity.this.padTwoDigits("" + (monthOfYear + 1));
                        String dayOfMonthFormatted = AccountStatementActivity.this.padTwoDigits("" + dayOfMonth);
                        String value = dayOfMonthFormatted + "/" + monthOfYearFormatted + "/" + year;
                        binding.txtToDate.setText(value);
                    }
                }, AccountStatementActivity.this.selectedYear, AccountStatementActivity.this.selectedMonth, AccountStatementActivity.this.selectedDay);
                dialog.show();
            }
        });

        // Same flow as the to-date picker, writing into the from-date field instead.
        binding.txtFromDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Calendar c = Calendar.getInstance();
                AccountStatementActivity.this.selectedYear = c.get(Calendar.YEAR);
                AccountStatementActivity.this.selectedMonth = c.get(Calendar.MONTH);
                AccountStatementActivity.this.selectedDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog fromdialog = new DatePickerDialog(AccountStatementActivity.this,
                        new DatePickerDialog.OnDateSetListener()
                {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {
                        String monthOfYearFormatted = AccountStatementActivity.this.padTwoDigits(""+(monthOfYear+1));
                        String dayOfMonthFormatted = AccountStatementActivity.this.padTwoDigits(""+dayOfMonth);
                        String value = dayOfMonthFormatted+"/"+monthOfYearFormatted+"/"+year;
                        binding.txtFromDate.setText(value);
                    }
                }, AccountStatementActivity.this.selectedYear, AccountStatementActivity.this.selectedMonth, AccountStatementActivity.this.selectedDay);
                fromdialog.show();
            }
        });

        // Spinner entries come from the spAccStateFilter array, and the listener below acts on
        // their positions.
        ArrayAdapter<String> a = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.spAccStateFilter));
            a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spFilter.setAdapter(a);

        // Position 0 shows all rows, 1 recharge, 2 money transfer and 3 AEPS, and any higher
        // position falls back to recharge. The mapping relies on the entry order in
        // spAccStateFilter.
        binding.spFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id)
            {
                // There is nothing to filter before a result arrives. This also covers the
                // selection event the spinner fires when it is first laid out, while
                // transactionAdapter is still null.
                if(transactions.isEmpty())
                {
                    return;
                }
                if(position == 0)
                {
                    // Puts the full list back on the current adapter without a new request.
                    transactionAdapter.setItems(transactions);
                }
                else if(position==1)
                {
                    filterRechargeTransactions();
                }
                else if(position==2)
                {
                    filterMoneyTransferTransactions();
                }
                else if(position==3)
                {
                    filterAepsTransactions();
                }
                else
                {
                    filterRechargeTransactions();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.btnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // When offline, a tap only shows a toast, so no request is made and the current
                // list stays.
                if(!networkUtil.isNetworkAvailable(context))
                {
                    Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();

                }
                else
                {
                    // The presenter checks the dates first and may return without sending
                    // anything, but the list is cleared either way. It reappears only when
                    // showTransactions attaches a new adapter, and that adapter shows all rows
                    // whatever the spinner currently shows.
                    presenter.requestStatement();
                    binding.rvStatement.setAdapter(null);
                }

            }
        });

    }
    /**
     * Writes today in dd/MM/yyyy into both fields and clears any error left on them.
     */
    private void setDefaultDates()
    {
        String localTime = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        binding.txtToDate.setText(localTime);
        binding.txtToDate.setError(null);
        binding.txtFromDate.setText(localTime);
        binding.txtFromDate.setError(null);
    }

    /**
     * Builds a new list of rows whose doc type equals RECHARGE ignoring case, so recharge and
     * Recharge also match, and hands it to the adapter. transactions itself stays whole, so a
     * later choice can still select from every row.
     */
    private void filterRechargeTransactions()
    {
        ArrayList<TransactionStatement> items = new ArrayList<>();
        for(TransactionStatement t: transactions)
        {

            if(t.getDocType().equalsIgnoreCase("RECHARGE"))
            {
                items.add(t);
            }
        }

        transactionAdapter.setItems(items);
    }

    /**
     * Same scan as filterRechargeTransactions, keeping rows with doc type MoneyTransfer in any
     * case.
     */
    private void filterMoneyTransferTransactions()
    {
        ArrayList<TransactionStatement> items = new ArrayList<>();
        for(TransactionStatement t: transactions)
        {
            if(t.getDocType().equalsIgnoreCase("MoneyTransfer"))
            {
                items.add(t);
            }
        }
        transactionAdapter.setItems(items);
    }

    /**
     * Same scan, keeping rows with doc type AEPS in any case.
     */
    private void filterAepsTransactions()
    {
        ArrayList<TransactionStatement> items = new ArrayList<>();
        for(TransactionStatement t: transactions)
        {

            if(t.getDocType().equalsIgnoreCase("AEPS"))
            {
                items.add(t);
            }
        }
        transactionAdapter.setItems(items);
    }
    /**
     * Left-pads to two characters with %2s and turns the padding spaces into zeros, so 7 gives 07
     * and 12 stays 12. Longer input keeps its own length, and any space inside it also becomes 0.
     */
    public String padTwoDigits(String number)
    {
        String padded = String.format(
                "%2s",number).
                replace(' ', '0');
        return padded;
    }
    @Override
    public void showMessage(String message)
    {
        dialogHelper.showMessage(message);
    }
    @Override
    public void hideProgress()
    {
        progressHelper.hideProgress();
    }
    @Override
    public void showProgress()
    {
        progressHelper.showProgress();
    }
    /**
     * Returns the field text as shown. The presenter treats an empty string as missing and sends
     * any other text unchanged.
     */
    @Override
    public String getFromDate()
    {
        return binding.txtFromDate.getText().toString();
    }
    @Override
    public String getToDate()
    {
        return binding.txtToDate.getText().toString();
    }

    /**
     * Shows the enterFieldFormat message with To Date filled in, then moves focus to that field.
     */
    @Override
    public void showToDateError()
    {
        dialogHelper.showMessage(String.format(ErrorMessages.enterFieldFormat,"To Date"));
        binding.txtToDate.requestFocus();
    }

    @Override
    public void showFromDateError()
    {
        dialogHelper.showMessage(String.format(ErrorMessages.enterFieldFormat,"From Date"));
        binding.txtFromDate.requestFocus();
    }

    /**
     * A null list is ignored, leaving transactions and transactionAdapter as they were. Otherwise
     * the new list replaces transactions, and a fresh adapter attaches it in full.
     */
    @Override
    public void showTransactions(ArrayList<TransactionStatement> transactionList)
    {
        if(transactionList == null)
        {
            return;
        }

        transactions=transactionList;
        transactionAdapter = new AccountStatementAdapter(context,transactionList);
        binding.rvStatement.setAdapter(transactionAdapter);
    }
    /**
     * Scratch values for the date pickers, refilled with today's date on each picker click.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * The home arrow goes back with the custom slide animation, and the event is still passed to
     * the superclass afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if(id==android.R.id.home)
        {
            super.onBackPressed();
            this.overridePendingTransition(R.anim.right_to_left,R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
