/*
 * Loads the bank list from the gateway once, when the screen opens. It stores the list in the
 * CommonBankList singleton as both the full list and the temp list, and shows it in a ListView
 * with a text filter. The first TOP_BANKS entries also appear in a horizontal RecyclerView. A tap
 * in either list returns RESULT_OK with the bank through returnBank, while the close button and
 * back both return RESULT_CANCELED through closeActivity.
 */
package org.briradex.aepslib.aeps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.briradex.aepslib.R;
import org.briradex.aepslib.apiService.DataModel.GetCommonBankListModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.CommonBankList;
import org.briradex.aepslib.other.RecyclerViewClickListener;
import org.briradex.aepslib.other.TopUsesBankAdaptor;
import org.briradex.aepslib.other.util;

/**
 * Bank picker of the ICICI services (AEPSBankList). The list can be filtered by name, and the first
 * banks of the list are also offered as icons. The pick is returned as "BankName", "BankIIN" and
 * "BankImageUrl".
 */
public class BankSelectionActivity extends AppCompatActivity {

    /**
     * With 3 banks in the reply all 3 are shown as icons; with 40, only the first 5.
     */
    private static final int TOP_BANKS = 5;

    private Context context = this;
    private ListView listView;
    private RecyclerView rv_topBanks;
    private RelativeLayout ParentLayout;
    private EditText filterEditText;
    /**
     * Both stay null until the list arrives, which is why the filter watcher checks them before
     * filtering.
     */
    private BankListCommonAdaptor bankListCommonAdaptor;
    private ArrayList<GetCommonBankListModel> bankList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_selection);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        listView = findViewById(R.id.listView);
        rv_topBanks = findViewById(R.id.rv_topBanks);
        ParentLayout = findViewById(R.id.ParentLayout);
        filterEditText = findViewById(R.id.filterEditTexts);
        findViewById(R.id.crosss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        // The dialog is dismissed by whichever callback runs.
        getCommonBankList(new util().showDialog(context));

        filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text typed before the list loads is not applied later; the filter runs only on
                // text changes made after the adapter exists.
                if (bankListCommonAdaptor != null && bankList != null && !bankList.isEmpty()) {
                    bankListCommonAdaptor.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row is read from CommonBankList's temp list, not from the adapter, so
                // that list has to hold the same rows, in the same order, as the ListView shows,
                // filtered or not.
                returnBank(CommonBankList.getInstance().getTempList().get(i));
            }
        });
    }

    private void getCommonBankList(final Dialog dialog) {
        RetroClient.getApiService("http://uat.paygate.example/AEPS/").getBankListCommonApi().enqueue(new Callback<ArrayList<GetCommonBankListModel>>() {
            @Override
            public void onResponse(Call<ArrayList<GetCommonBankListModel>> call, Response<ArrayList<GetCommonBankListModel>> response) {
                dialog.dismiss();
                // A non-200 status and an empty reply get different snackbars; in both cases the
                // screen stays open with no list.
                if (response.code() != 200) {
                    new util().snackBar(ParentLayout, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);
                } else if (response.body() == null || response.body().isEmpty()) {
                    new util().snackBar(ParentLayout, "Bank list not found!", AllString.SnackBarBackGroundColor);
                } else {
                    // The same list object is stored as both the bank list data and the temp list,
                    // and it backs the adapter.
                    bankList = response.body();
                    CommonBankList.getInstance().setBankListData(bankList);
                    CommonBankList.getInstance().setTempList(bankList);
                    bankListCommonAdaptor = new BankListCommonAdaptor(context, bankList);
                    listView.setAdapter(bankListCommonAdaptor);
                    // Math.min keeps the end of the sublist inside a short list, and the copy
                    // gives the icons their own list of at most five entries.
                    final ArrayList<GetCommonBankListModel> topBanks = new ArrayList<>(bankList.subList(0, Math.min(TOP_BANKS, bankList.size())));
                    rv_topBanks.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    rv_topBanks.setAdapter(new TopUsesBankAdaptor(context, topBanks, new RecyclerViewClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // A negative position is ignored rather than passed to get, which
                            // would throw.
                            if (position >= 0) {
                                returnBank(topBanks.get(position));
                            }
                        }
                    }));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<GetCommonBankListModel>> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(ParentLayout, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);
            }
        });
    }

    private void returnBank(GetCommonBankListModel bank) {
        Intent intent = new Intent();
        intent.putExtra("BankName", bank.getNAME());
        // The IIN is turned into text with "" +, so a null IIN comes back as "null".
        intent.putExtra("BankIIN", "" + bank.getIIN());
        intent.putExtra("BankImageUrl", bank.getUrl());
        // setResult has to come before finish for the caller to receive the pick.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void closeActivity() {
        // The keyboard is hidden first, while the filter field is still on screen.
        new util().hideKeyBoard(filterEditText, this);
        // A cancel carries an empty intent, so the caller finds none of the bank extras.
        setResult(RESULT_CANCELED, new Intent());
        Toast.makeText(context, AllString.BackPressBankSelection, Toast.LENGTH_SHORT).show();
        finish();
        // Called after finish, where it sets the animation for this screen's closing.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the close button, so both report RESULT_CANCELED.
        closeActivity();
    }
}
