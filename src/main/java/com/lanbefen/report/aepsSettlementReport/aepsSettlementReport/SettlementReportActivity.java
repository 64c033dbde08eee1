/*
 * Runs the settlement report screen, where two date fields that default to today, a
 * settlement-type spinner and a second type spinner hold the filters. The Show button asks the
 * presenter to validate them, and on success the presenter calls back into fetchReport.
 * fetchReport picks one of two presenter requests by the chosen type and shows the loader. The
 * presenter answers through showReport, which installs a fresh SettlementReportAdapter, or through
 * showError, which hides the loader and shows a message. The spinner listeners write
 * settlementType and balanceType, and the getters hand those fields to the presenter, so each
 * request carries the latest selection.
 */
package com.lanbefen.report.aepsSettlementReport.aepsSettlementReport;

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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.NetworkChecker;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.report.aepsSettlementReport.aepsSettlementReport.model.SettlementRecord;
import com.lanbefen.userContent.DropdownOptions;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.ReportFilterBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SettlementReportActivity extends AppCompatActivity implements SettlementReportView {
    Context context;
    NetworkChecker connectivity;
    TextView balanceText;
    ReportFilterBinding binding;
    LoadingDialog loadingDialog;
    SettlementReportPresenter presenter;

    /**
     * Start values for the date pickers, shared by both date fields; each click resets them to the
     * current date before a picker opens.
     */
    private int year, month, day;

    /**
     * Both start empty until a spinner fires onItemSelected; validateAndFetch rejects an empty
     * settlementType.
     */
    String settlementType = "", balanceType = "";
    MessageHelper messageDialog;

    ArrayAdapter<String> typeAdapter, balanceTypeAdapter;

    /**
     * Stores the activity itself as the context used later by toasts, adapters and connectivity
     * checks; the one NetworkChecker serves both connectivity checks.
     */
    public SettlementReportActivity(){
        context = this;
        connectivity = new NetworkChecker();
    }

    /**
     * Writes today's date in dd/MM/yyyy, the same layout the pickers produce, into both fields and
     * clears earlier field errors, so today's report can be requested without picking a date.
     */
    private void setTodayDates(){
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String dateNow =df.format(new Date());
        binding.toDateText.setText(dateNow);
        binding.toDateText.setError(null);
        binding.fromDateText.setText(dateNow);
        binding.fromDateText.setError(null);
    }
    /**
     * Returns the second spinner's choice (balanceType), which fetchSettlementReportWithType sends
     * as "SettlementType"; getType returns the first spinner's choice.
     */
    @Override
    public String getSettlementType() {
        return balanceType;
    }

    @Override
    public void showSettlementTypeError() {
        messageDialog.showMessage("Please select settlement type.");
    }

    /**
     * Left-pads to two characters with zeros: "%2s" turns "5" into " 5", and the replace turns
     * that into "05"; two-digit values pass through unchanged.
     */
    public String padTwoDigits(String value){
        return String.format("%2s",value).replace(' ','0');
    }

    @Override
    public String getType() {
        return settlementType;
    }

    /**
     * Hides the loader first, so a failed request does not leave the progress dialog on screen.
     */
    @Override
    public void showError(String errorMessage) {
        hideLoader();
        messageDialog.showMessage(errorMessage);
    }

    /**
     * The null check lets this run even before onCreate has created the dialog.
     */
    public void hideLoader(){
        if(loadingDialog!=null) {
            loadingDialog.hideProgress();
        }
    }

    public void showLoader(){
        loadingDialog.showProgress();
    }

    @Override
    public String getFromDate() {
        return binding.fromDateText.getText().toString();
    }

    /**
     * Builds a new adapter for each result instead of updating the old one, and passes the current
     * settlementType so receipts opened from the rows carry it.
     */
    @Override
    public void showReport(ArrayList<SettlementRecord> dataList) {
        hideLoader();
        SettlementReportAdapter adapter = new SettlementReportAdapter(context, dataList, settlementType);
        binding.listView.setAdapter(adapter);
    }

    @Override
    public String getToDate() {
        return binding.toDateText.getText().toString();
    }

    /**
     * Moves focus to the empty field after the message; showFromDateError below does the same for
     * its field.
     */
    @Override
    public void showToDateError() {
        messageDialog.showMessage(String.format(ErrorMessages.enterFieldFormat,"To Date"));
        binding.toDateText.requestFocus();
    }

    @Override
    public void showFromDateError() {
        messageDialog.showMessage(String.format(ErrorMessages.enterFieldFormat,"From Date"));
        binding.fromDateText.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set here, before setTodayDates and the listeners below touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settlement_report);
        loadingDialog = new LoadingDialog(this);
        presenter = new SettlementReportPresenter(this);
        messageDialog= new MessageHelper(this);
        balanceText = findViewById(R.id.txtToolbarBalance);
        // Shows three balances from UserSession2 in the toolbar, each with two decimals, read once
        // when the screen is created.
        balanceText.setText("RCH : \u20B9 "+String.format("%.2f", UserSession2.rchBalance)+
                "\nDMT : \u20B9 "+String.format("%.2f", UserSession2.dmtBalance)+
                "\nAEPS : \u20B9 "+String.format("%.2f", UserSession2.aepsBalance));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Settlement Report");
        SpannableString title;
        title = new SpannableString("Settlement Report");
        // The span runs from character 0 to 17, the whole 17-character title, so all of it is
        // drawn white.
        title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0,17,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
        Drawable upArrow =getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        ((TextView) findViewById(R.id.txtHeader)).setText("Settlement Report");
        final RecyclerView listView = binding.listView;
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(this.getApplicationContext());
        listView.setLayoutManager(layoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        // Called after the binding exists, so both date fields start with today's date.
        setTodayDates();

        typeAdapter=new ArrayAdapter<String >(context, android.R.layout.simple_spinner_item, DropdownOptions.settlementTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.reportTypeSpinner.setAdapter(typeAdapter);
        binding.reportTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same array the adapter displays, so the stored value is
                // the shown text; choosing "InstantCashSettlement" makes the second type spinner's
                // layout visible.
                settlementType = DropdownOptions.settlementTypes[position];
                if(settlementType.equalsIgnoreCase("InstantCashSettlement")) {
                    binding.layoutType.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        balanceTypeAdapter=new ArrayAdapter<String >(context, android.R.layout.simple_spinner_item, DropdownOptions.transferReceiveTypes);
        balanceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.typeSpinner.setAdapter(balanceTypeAdapter);
        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Read back through getSettlementType and sent only by the with-type request.
                balanceType = DropdownOptions.transferReceiveTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on the current date, not on the date already in the
                // field.
                Calendar cal = Calendar.getInstance();
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DATE);
                DatePickerDialog dialog = new DatePickerDialog(SettlementReportActivity.this, new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker picker, int year_, int month_, int date) {
                        // onDateSet gives a zero-based month, hence the +1; for example day 5 and
                        // month index 2 become "05/03/" followed by the year.
                        String dateFinal = padTwoDigits(""+date)+"/"+
                                padTwoDigits(""+(month_+1))+"/"+year_;
                        binding.toDateText.setText(dateFinal);
                    }
                }, year, month, day);
                dialog.show();
            }
        });
        binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DATE);
                DatePickerDialog dialog = new DatePickerDialog(SettlementReportActivity.this, new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker picker, int year_, int month_, int date) {
                        String dateFinal = padTwoDigits(""+date)+"/"+
                                padTwoDigits(""+(month_+1))+"/"+year_;
                        binding.fromDateText.setText(dateFinal);
                    }
                }, year, month, day);
                dialog.show();
            }
        });

        // Checks connectivity before validating, so when offline only a toast shows and no
        // validation message appears; fetchReport repeats the check.
        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!connectivity.isConnected(context)) {
                    Toast.makeText(context, ErrorMessages.noInternetMessage,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.validateAndFetch();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes back with a custom slide animation, and the item is still
        // passed on to super afterwards.
        if (item.getItemId()==android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reached only through validateAndFetch, after the dates and type have passed validation.
     */
    @Override
    public void fetchReport() {
        if (!connectivity.isConnected(context)) {
            Toast.makeText(context, ErrorMessages.noInternetMessage,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing the adapter removes the previous results while the new request runs.
        binding.listView.setAdapter(null);
        // Wallet settlements are requested without the settlement type filter
        if(getType().equalsIgnoreCase("WalletSettlement")) {
            presenter.fetchSettlementReport();
        }else{
            presenter.fetchSettlementReportWithType();
        }
        // Shown after the request starts; showReport and showError both call hideLoader to close
        // it.
        showLoader();
    }
}
