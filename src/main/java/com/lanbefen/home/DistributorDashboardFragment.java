/*
 * Shows the distributor dashboard and acts as the screen that BalanceReportPresenter reads from
 * and reports to. Two image tiles open the balance transfer and user activation screens, and the
 * third layout is hidden for the fosRole user. Both date fields start as today's date in
 * dd/MM/yyyy, and tapping either one opens a date picker that writes the chosen date back. The
 * button clears the list and, when online, calls presenter.validate(). The presenter then pulls
 * the type and dates through the getters and calls back through the progress and message methods.
 */
package com.lanbefen.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.NetworkChecker;
import com.lanbefen.activation.ActivationFragment;
import com.lanbefen.balanceTransfer.BalanceTransferFragment;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.report.balanceReport.BalanceReportPresenter;
import com.lanbefen.report.balanceReport.BalanceReportScreen;
import com.lanbefen.report.balanceReport.BalanceReportView;
import com.lanbefen.response.LedgerEntry;
import com.lanbefen.response.UserProfile2;
import com.lanbefen.userContent.DropdownOptions;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserRoles;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.ServiceListBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The getters and show methods below are the contract the presenter uses.
 */
public class DistributorDashboardFragment extends Fragment implements BalanceReportScreen {

    NetworkChecker networkChecker = new NetworkChecker();
    BalanceReportView presenter;
    MessageHelper alertHelper;
    LoadingDialog progressHelper;
    RecyclerView recyclerView;
    ArrayAdapter<String> typeAdapter;
    /**
     * Stays empty until the spinner reports a selection, and getReportType returns it as it
     * stands.
     */
    String selectedType = "";
    View root;
    ServiceListBinding binding;

    private void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public String getReportType() {
        return selectedType;
    }


    @Override
    public String getReceiverId() {
        // Always returns null because this screen offers no receiver choice.
        return null;
    }


    @Override
    public void showToastMessage(String message) {
        alertHelper.showMessage(message);
    }


    @Override
    public void hideProgress() {
        progressHelper.hideProgress();
    }


    @Override
    public void showProgress() {
        progressHelper.showProgress();
    }


    // Left-pads the value with zeros to two characters
    public String padTwoDigits(String value) {
        // "%2s" right-aligns the value to width two with spaces, and the replace turns those
        // spaces into zeros. For example, "7" becomes " 7" and then "07". "12" passes through
        // unchanged, and longer values are not cut.
        return String.format("%2s", value).replace(' ', '0');
    }

    @Override
    public String getFromDate() {
        // Returns the field's text as shown, normally dd/MM/yyyy from the picker or from the
        // default today value.
        return binding.firstText.getText().toString();
    }


    @Override
    public void showFromDateError() {
        // Fills the field name into the shared selectFieldFormat template.
        alertHelper.showMessage(
                String.format(ErrorMessages.selectFieldFormat, "From Date"));
    }


    @Override
    public String getToDate() {
        return binding.secondText.getText().toString();
    }


    @Override
    public void showToDateError() {
        alertHelper.showMessage(
                String.format(ErrorMessages.selectFieldFormat, "To Date"));
    }


    @Override
    public void showDownlineMembers(ArrayList<UserProfile2> profiles) {

    }

    @Override
    public void showReportBodies(ArrayList<LedgerEntry> list) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_distributor_admin_dashboard, container, false);
        // Keeps the soft keyboard hidden while this screen is showing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        root = binding.getRoot();
        progressHelper = new LoadingDialog(getActivity());
        // equals is called on the session role, so the role must already be set before this view
        // is created.
        if (UserSession2.userRole.equals(UserRoles.fosRole)) {
            binding.thirdLayout.setVisibility(View.GONE);
        }


        binding.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get intents depending on btn pressed
                Intent intent = new Intent(getContext(), BalanceTransferFragment.class);
                Bundle bun = new Bundle();
                bun.putString("btnPress", "BalanceTransfer");
                intent.putExtras(bun);
                startActivity(intent);

            }
        });
        binding.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get intents depending on btn pressed
                Intent intent = new Intent(getContext(), ActivationFragment.class);
                Bundle bun = new Bundle();
                bun.putString("btnPress", "UserActivation");
                intent.putExtras(bun);
                startActivity(intent);

            }
        });


        // Looked up from the root view rather than through the binding.
        recyclerView = (RecyclerView) root.findViewById(R.id.listv);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // No adapter is set, so the list starts empty.
        recyclerView.setAdapter(null);

        // The spinner shows the entries of DropdownOptions.transferReceiveTypes, and the selection
        // listener indexes the same array.
        typeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, DropdownOptions.transferReceiveTypes);
        typeAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        binding.spinner.setAdapter(typeAdapter);
        // rootLayout is hidden when the view is created.
        binding.rootLayout.setVisibility(View.GONE);


        alertHelper = new MessageHelper(getActivity());
        progressHelper = new LoadingDialog(getActivity());
        // The presenter gets this fragment as its screen, so the helpers above must exist before
        // it calls showProgress or showToastMessage.
        presenter = new BalanceReportPresenter(this);
        resetDateFields();
        binding.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog;
                dialog = new Dialog(getActivity(), R.style.transparentBackground);
                dialog.setContentView(R.layout.datepickerview);
                dialog.setTitle("");
                DatePicker mDatePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
                // Both pickers open on the current date.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                // monthOfYear is zero-based, so day 7 with monthOfYear 0 becomes "07/01/" followed
                // by the year.
                mDatePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String dayStr = padTwoDigits("" + dayOfMonth);
                        String monthStr = padTwoDigits("" + (monthOfYear + 1));
                        String date = dayStr + "/" + monthStr + "/" + year;
                        binding.secondText.setText(date);
                        // The dialog closes on the first date change, so each change of day, month
                        // or year ends the pick.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog;
                dialog = new Dialog(getActivity(), R.style.transparentBackground);
                dialog.setContentView(R.layout.datepickerview);
                dialog.setTitle("");
                DatePicker mDatePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());

                mDatePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String dayStr = padTwoDigits("" + dayOfMonth);
                        String monthStr = padTwoDigits("" + (monthOfYear + 1));
                        String date = dayStr + "/" + monthStr + "/" + year;
                        binding.firstText.setText(date);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears earlier results before each new search, even when the device turns out to
                // be offline.
                recyclerView.setAdapter(null);
                // When offline, only a toast is shown and the presenter is not called.
                if (!networkChecker.isOnline(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else {
                    presenter.validate();
                }
            }
        });


        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i lines up with the array because the adapter was built from that same
                // array.
                selectedType = DropdownOptions.transferReceiveTypes[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Sets both date fields to today again after the listeners are attached.
        initDateFields();
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home button is handled, and every item is still passed to the superclass.
        switch (id) {
            case android.R.id.home:
                goBack();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void initDateFields() {

        // SimpleDateFormat uses the device's default locale and time zone to format today's date.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String toDate = formatter.format(date);
        binding.secondText.setText(toDate);
        binding.secondText.setError(null);
        // The from date equals the to date, so the default range covers today only.
        String fromDate = toDate;
        binding.firstText.setText(fromDate);
        binding.firstText.setError(null);
    }

    private void resetDateFields() {

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String toDate = formatter.format(date);
        binding.secondText.setText(toDate);
        binding.secondText.setError(null);
        String fromDate = toDate;
        binding.firstText.setText(fromDate);
        binding.firstText.setError(null);
    }
}
