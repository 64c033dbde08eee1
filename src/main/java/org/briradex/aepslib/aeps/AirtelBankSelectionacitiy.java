/*
 * Bank picker for the Airtel flow. onCreate shows a progress dialog and starts an asynchronous
 * request for the bank list. On status "000" the list fills the ListView through an adapter and is
 * stored in the AirtelCommonBankList singleton as both the full list and the temp list. Typing
 * filters through the adapter's filter. A tap returns the bank name and IIN from the singleton's
 * temp list with RESULT_OK, while back press or the cross returns RESULT_CANCELED.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.briradex.aepslib.DashboardActivity;
import org.briradex.aepslib.R;
import org.briradex.aepslib.aeps.airtelaeps.BankListCommonAdaptorAirtel;
import org.briradex.aepslib.apiService.Body.AirtelAepsGetbanksBody;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsGetbanksModel;
import org.briradex.aepslib.apiService.RetroClient;
import org.briradex.aepslib.other.AirtelCommonBankList;
import org.briradex.aepslib.other.AllString;
import org.briradex.aepslib.other.AuthorizedSingleton;
import org.briradex.aepslib.other.util;

@SuppressWarnings("ALL")
public class AirtelBankSelectionacitiy extends AppCompatActivity {
    private Context context=this;
    private ListView listView;
    private ArrayList<AirtelAepsGetbanksModel.Datum> bankList=null;
    private BankListCommonAdaptorAirtel bankListCommonAdaptor;
    private RelativeLayout ParentLayout;
    private EditText filterEditText;
    private View cross;


    /**
     * Hides the keyboard before finishing and reports RESULT_CANCELED, so the caller knows no bank
     * was chosen.
     */
    private void closeActivity() {
        new util().hideKeyBoard(filterEditText, AirtelBankSelectionacitiy.this);
        Intent intent1 = new Intent();
        setResult(RESULT_CANCELED, intent1);
        Toast.makeText(context, AllString.BackPressBankSelection, Toast.LENGTH_SHORT).show();
        this.finish();
        AirtelBankSelectionacitiy.this.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
    /**
     * dialog is the progress dialog shown in onCreate; both callbacks dismiss it first, so a
     * success, an error status or a network failure all clear it.
     */
    public void getCommonBankList(final Dialog dialog) {

        AirtelAepsGetbanksBody model = new AirtelAepsGetbanksBody();
        // The request body carries the BC id and the token stored in a static field of
        // DashboardActivity; the empty-string prefix turns a null token into the text "null".
        model.setBcId(AuthorizedSingleton.getInstance().getBcId());

        model.setAccesstoken(""+DashboardActivity.accesstokenAirtel);


        // The secret and salt keys are sent as arguments separate from the body. enqueue runs the
        // call asynchronously, and on Android the callbacks arrive on the main thread, so they can
        // update views.
        Call<AirtelAepsGetbanksModel> model1 = RetroClient.getApiService("https://203.0.113.10/Airtel/AePS_Gateway/").getAirtelAepsGetbanks(
                ""+AuthorizedSingleton.getInstance().getSecretkey(),
                ""+AuthorizedSingleton.getInstance().getSaltkey(),
                model);

        model1.enqueue(new Callback<AirtelAepsGetbanksModel>() {
            @Override
            public void onResponse(Call<AirtelAepsGetbanksModel> call, Response<AirtelAepsGetbanksModel> response) {
                dialog.dismiss();
                // Only HTTP 200 is read; any other code shows a server error. A 200 whose status
                // code is not "000" means no banks were found.
                if (response.code() == 200) {
                    // The catch also handles a null body or a null status code, such as a 200
                    // response that could not be parsed, and shows a generic message.
                    try {
                        if (!response.body().getStatuscode().equals("000")) {
                            new util().snackBar(ParentLayout, "Bank list not found!", AllString.SnackBarBackGroundColor);
                        } else {

                            bankList = response.body().getData();
                            bankListCommonAdaptor = new BankListCommonAdaptorAirtel(context, response.body().getData());
                            listView.setAdapter(bankListCommonAdaptor);
                            // The full list and the temp list start out as the same data. Item
                            // clicks index the temp list by row position, so it has to stay in
                            // step with the rows the adapter shows, including after filtering.
                            AirtelCommonBankList.getInstance().setBankListData(response.body().getData());
                            AirtelCommonBankList.getInstance().setTempList(response.body().getData());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        new util().snackBar(ParentLayout, "Something went wrong.Please try again later.", AllString.SnackBarBackGroundColor);
                    }
                } else {
                    new util().snackBar(ParentLayout, "Server Error.Please try again later", AllString.SnackBarBackGroundColor);

                }


            }

            @Override
            public void onFailure(Call<AirtelAepsGetbanksModel> call, Throwable t) {
                dialog.dismiss();
                new util().snackBar(ParentLayout, "Connection Problem.Please try again later.", AllString.SnackBarBackGroundColor);

            }
        });

    }



    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_bank_selectionacitiy);
        // The action bar is hidden; the layout's cross view serves as the close control instead.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }
        listView= (ListView) findViewById(R.id.listView);
        ParentLayout= (RelativeLayout) findViewById(R.id.ParentLayout);
        filterEditText= (EditText) findViewById(R.id.filterEditTexts);
        cross=  findViewById(R.id.crosss);
        Dialog dialog=new util().showDialog(context);
        getCommonBankList(dialog);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering is skipped until a non-empty list has loaded, because the adapter
                // exists only after a successful response.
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
                Intent intent = new Intent();
                // Position i is looked up in the singleton's temp list, not in bankList. After
                // filtering, row 0 is the first matching bank only if that list was updated to the
                // filtered result.
                intent.putExtra("BankName", AirtelCommonBankList.getInstance().getTempList().get(i).getBankname());
                // The IIN is converted to a string by the empty-string prefix, so the caller can
                // always read it with getString.
                intent.putExtra("BankIIN", "" + AirtelCommonBankList.getInstance().getTempList().get(i).getIin());

                setResult(RESULT_OK,intent);
                finish();


            }
        });

    }
}
