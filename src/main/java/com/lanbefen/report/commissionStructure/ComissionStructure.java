/*
 * Shows the commission structure screen: on start it asks the presenter for the service list,
 * fills a spinner from it and loads commissions for a service, then reloads commissions whenever
 * the user picks another service. The presenter calls back into showServices, showCommissions,
 * showError and showLoader, and each of these updates the loader, spinner or list. The chosen
 * service ID is kept in the static UserSession2.selectedServiceId, which the spinner listener
 * writes and updateVisibility reads to pick one of three column layouts.
 */
package com.lanbefen.report.commissionStructure;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.CommissionStructureAdapter;
import com.lanbefen.adapter.OperatorSpinnerAdapter;
import com.lanbefen.booking.SpinnerItem;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.report.commissionStructure.model.ServiceInfo;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.ServicesBaseBinding;

import java.util.ArrayList;

/**
 * Acts as the CommissionView for CommissionPresenterImpl, which it creates in onCreate and passes
 * itself to.
 */
public class ComissionStructure extends AppCompatActivity implements CommissionView {

    ServicesBaseBinding binding;
    CommissionStructureAdapter commissionAdapter;
    Context context = this;
    NetworkChecker networkChecker = new NetworkChecker();
    MessageHelper errorDialog;
    LoadingDialog loader;
    CommissionPresenter presenter;
    OperatorSpinnerAdapter spinnerAdapter;
    TextView balanceView;

    @Override
    public void showServices(ArrayList<ServiceInfo> services) {
        hideLoader();
        // The loader is hidden first so a null list still ends the progress display.
        if(services == null) return;
        String.valueOf(services);
        ArrayList<SpinnerItem> resources = new ArrayList<>();
        // Each service becomes a spinner item holding its name and ID, keeping the server's order.
        for (int x=0; x < services.size(); x++)
            resources.add(new SpinnerItem(services.get(x).getServiceName(), services.get(x).getServiceId()));
        spinnerAdapter = new OperatorSpinnerAdapter(context, R.layout.customized_spinner_layout, R.id.txt, resources);
        binding.spServices.setAdapter(spinnerAdapter);
        // Commissions for service ID 1 are requested as soon as the spinner is filled.
        presenter.loadByServiceId("1");
    }

    @Override
    public void showError(String message) {
        hideLoader();
        errorDialog.show(message);
    }

    public void hideLoader() {
        if(loader == null) return;
        loader.hideProgress();
    }

    @Override
    public void showLoader() {
        if(loader != null) loader.showProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created first because the later binding calls in this method need it.
        binding = DataBindingUtil.setContentView(ComissionStructure.this, R.layout.activity_comission_structure);
        presenter = new CommissionPresenterImpl(this);
        errorDialog = new MessageHelper(this);
        loader = new LoadingDialog(this);

        balanceView = findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted to two decimals, so 12.5 shows as 12.50.
        balanceView.setText("RCH : ₹ " + String.format("%.2f", UserSession2.rchBalance) + "\nDMT : ₹ " + String.format("%.2f",UserSession2.dmtBalance) + "\nAEPS : ₹ " + String.format("%.2f" , UserSession2.aepsBalance));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(mLayoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());
        binding.listView.setAdapter(null);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // With a connection, all three column layouts are hidden until commissions arrive and the
        // service list is requested; without one, only a toast is shown.
        if(networkChecker.isConnected(context)) {
            binding.layout1.setVisibility(View.GONE);
            binding.layout2.setVisibility(View.GONE);
            binding.layout3.setVisibility(View.GONE);
            presenter.loadServices();
            showLoader();
        }else{
            Toast.makeText(context, ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Commission Structure");
        SpannableString s = new SpannableString("Commission Structure");
        // The span end of 20 is the length of "Commission Structure"; a shorter title would make
        // setSpan throw and a longer one would be only partly colored.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        TextView toolbarTextView =  findViewById(R.id.txtHeader);
        toolbarTextView.setText("Commission Structure");

        binding.spServices.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerItem spinnerItem =(SpinnerItem) adapterView.getItemAtPosition(i);
                // The chosen ID is stored in the shared session field before use, because
                // updateVisibility reads it from there rather than from the spinner.
                int id = UserSession2.selectedServiceId = spinnerItem.getId();
                String.valueOf(spinnerItem.getName());
                // An item with ID -1 sends no request and leaves the list and layouts as they are.
                if(id != -1) {
                    presenter.loadByServiceId(String.valueOf(id));
                    showLoader();
                    // The old list is cleared while the new commissions load.
                    binding.listView.setAdapter(null);
                    updateVisibility();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });



    }

    // Shows the column layout that matches the selected service
    private void updateVisibility()
    {
        // Only IDs 21, 26 and 27 choose layout2 and only 999 chooses layout3; every other ID,
        // listed in the first branch or not, shows layout1, so selecting ID 5 gives the same
        // layout as ID 1.
        if (UserSession2.selectedServiceId == 1 || UserSession2.selectedServiceId == 2 || UserSession2.selectedServiceId == 3 || UserSession2.selectedServiceId == 4 || UserSession2.selectedServiceId == 14   || UserSession2.selectedServiceId == 23 || UserSession2.selectedServiceId == 24 || UserSession2.selectedServiceId == 25)
        {
            binding.layout1.setVisibility(View.VISIBLE);
            binding.layout2.setVisibility(View.GONE);
            binding.layout3.setVisibility(View.GONE);
        }else if (UserSession2.selectedServiceId == 21 || UserSession2.selectedServiceId == 26 || UserSession2.selectedServiceId == 27)
        {
            binding.layout2.setVisibility(View.VISIBLE);
            binding.layout1.setVisibility(View.GONE);
            binding.layout3.setVisibility(View.GONE);
        }else if (UserSession2.selectedServiceId ==999)
        {
            binding.layout3.setVisibility(View.VISIBLE);
            binding.layout1.setVisibility(View.GONE);
            binding.layout2.setVisibility(View.GONE);

        }else {
            binding.layout2.setVisibility(View.GONE);
            binding.layout3.setVisibility(View.GONE);
            binding.layout1.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, with a custom slide transition.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCommissions(ArrayList<CommissionItem> response) {
        // Visibility is recomputed whenever a list arrives, including the load started from
        // showServices.
        updateVisibility();
        // A new adapter replaces the previous one on each response rather than updating it.
        commissionAdapter = new CommissionStructureAdapter(ComissionStructure.this, response);
        binding.listView.setAdapter(commissionAdapter);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
