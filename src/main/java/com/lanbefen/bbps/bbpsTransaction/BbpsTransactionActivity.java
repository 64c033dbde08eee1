/*
 * Runs a bill-payment screen that walks the user from agent check to biller category, biller,
 * customer fields, fetched bill and payment. onCreate asks the presenter to check agent
 * registration. Only after showAgentDetails accepts an agent id are the categories requested. Each
 * spinner choice clears the sections below it and asks the presenter for the next list, and the
 * customer fields are built at run time from the parameter response. Selections, the fetched bill
 * and the biller list live in static fields of AgentConfig and UserSession2, which the getters
 * hand back to the presenter. findBillerId can only resolve a name after showBillersByCategory has
 * filled UserSession2.billerList.
 */
package com.lanbefen.bbps.bbpsTransaction;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.OperatorSpinnerAdapter;
import com.lanbefen.bbps.bbpsTransaction.agent.AgentDetails;
import com.lanbefen.bbps.bbpsTransaction.biller.BillerListResponse;
import com.lanbefen.bbps.bbpsTransaction.billfetch.BillFetchResponse;
import com.lanbefen.bbps.bbpsTransaction.category.CategoryItem;
import com.lanbefen.bbps.bbpsTransaction.category.CategoryListResponse;
import com.lanbefen.bbps.bbpsTransaction.params.ParamInfo;
import com.lanbefen.bbps.bbpsTransaction.params.ParamsResponse;
import com.lanbefen.bbps.registration.BBPSRegistrationActivity;
import com.lanbefen.booking.SpinnerItem;
import com.lanbefen.config.AgentConfig;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import es.dmoral.toasty.Toasty;

import in.norvevio.R;
import in.norvevio.databinding.BillerFetchBaseBinding;

import java.util.ArrayList;
import java.util.List;

public class BbpsTransactionActivity extends AppCompatActivity implements BbpsView {

    Context context = this;
    Typeface typeface;

    NetworkChecker connectionChecker;
    LoadingDialog loadingHelper;
    OperatorSpinnerAdapter categoryAdapter;

    BillerFetchBaseBinding binding;

    BbpsActions presenter;

    /**
     * Holds the most recent bill dialog, so showAmountLimitError can show it again after the user
     * dismisses the limit message.
     */
    Dialog dialog;

    int inputCounter = 100;
    /**
     * One generated field per customer parameter, in the same order as inputDetails;
     * getConsumerNumber pairs them by index to name the empty field.
     */
    ArrayList<EditText> inputFields = new ArrayList<>();
    List<ParamInfo> inputDetails = new ArrayList<>();
    /**
     * Name of the chosen biller, copied into the bill dialog's operator line.
     */
    String operatorName = "";
    /**
     * Spinner labels for the billers: index 0 is the placeholder and the rest follow the response
     * order.
     */
    ArrayList<String> billerNames = new ArrayList<>();

    /**
     * Setting the adapter again puts the category spinner back on its first entry, the id -1
     * placeholder. If categories never arrived, categoryAdapter is null and the spinner is left
     * with no adapter. The generated input fields keep their text and are only hidden.
     */
    private void resetForm(){

        binding.spBillerCategory.setAdapter(categoryAdapter);
        binding.layoutBillers.setVisibility(View.GONE);
        binding.spBillers.setSelection(0);
        binding.layoutInputs.setVisibility(View.GONE);
        binding.editCustomerMobileNumber.setText("");

    }

    /**
     * Switching on a null String throws NullPointerException, so every parameter needs a field
     * type. Any value other than NUMERIC, known or not, gets a text keyboard with the
     * visible-password variation.
     */
    private int toInputType(String fieldType) {
        switch (fieldType) {
            case "NUMERIC":
                return InputType.TYPE_CLASS_PHONE;
            case "ALPHANUMERIC":
            default:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bbps_trasnaction);

        connectionChecker = new NetworkChecker();
        loadingHelper = new LoadingDialog(context);
        // Loaded once here and applied to every generated input field in showCustomerParams.
        typeface = ResourcesCompat.getFont(context, R.font.orkney_regular);

        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("BBPS");
        // The span runs from 0 to 4, covering all four letters, so the whole title is white. This
        // title replaces the plain one set just above.
        SpannableString ss1 = new SpannableString("BBPS");
        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(ss1);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        TextView textBalance = (TextView) findViewById(R.id.txtToolbarBalance);
        // Each balance is formatted to two decimals, so 1234.5 shows as 1234.50. The value is read
        // once, so the toolbar does not follow later balance changes on this screen.
        String balance = "RCH : \u20B9 " + String.format("%.2f", UserSession2.rchBalance)
                + "\nDMT : \u20B9 " + String.format("%.2f", UserSession2.dmtBalance)
                + "\nAEPS : \u20B9 " + String.format("%.2f", UserSession2.aepsBalance);
        textBalance.setText(balance);

        TextView header = (TextView) findViewById(R.id.txtHeader);
        header.setText("BBPS");

        presenter = new BbpsPresenter(this);

        // The biller row stays hidden until showBillersByCategory has a list to put in it.
        binding.layoutBillers.setVisibility(View.GONE);

        // The agent check, and after it the categories, run only when a connection exists.
        // Otherwise the spinner stays empty until the screen is reopened.
        if (!connectionChecker.isConnected(context)) {
            Toasty.error(context,  ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT, true).show();
        } else {
            presenter.checkAgentRegistration();
            showLoading();
        }

        binding.spBillerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                // The category adapter is built only from SpinnerItem entries in
                // showBillerCategories, so this cast holds for every position.
                SpinnerItem selectedCategory = (SpinnerItem) arg0.getItemAtPosition(pos);
                int categoryId = selectedCategory.getId();
                String categoryName = String.valueOf(selectedCategory.getName());
                String categoryCode = String.valueOf(selectedCategory.getId());


                // A new category clears the biller spinner and hides the input fields, so nothing
                // from the previous category can be submitted with it.
                binding.layoutBillers.setVisibility(View.GONE);
                binding.spBillers.setAdapter(null);

                binding.layoutInputs.setVisibility(View.GONE);

                // Stored statically so getSelectedCategoryId can report it. The placeholder stores
                // "-1".
                AgentConfig.selectedCategoryId = String.valueOf(categoryId);
                AgentConfig.selectedCategoryName = selectedCategory.getName();
                // The placeholder has id -1. Choosing it only clears the sections below and
                // requests nothing.
                if (categoryId != -1) {
                    presenter.fetchBillersByCategory(String.valueOf(categoryId));
                    showLoading();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        binding.spBillers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                // The biller spinner holds plain strings from billerNames, so the label is the
                // only key available. It is turned back into an id by name.
                String name = (String) arg0.getItemAtPosition(pos);
                // The placeholder "Select Biller" matches no biller name and resolves to "-1",
                // unless a biller really carries that name.
                AgentConfig.selectedBillerId = findBillerId(name);
                String BillerID = AgentConfig.selectedBillerId;
                // For "-1" no parameters are requested, but the name is still stored below as the
                // selected biller.
                if (!AgentConfig.selectedBillerId.equalsIgnoreCase(("-1"))) {
                    presenter.fetchCustomerParams(AgentConfig.selectedBillerId);
                }
                binding.spBillers.setSelection(pos);
                AgentConfig.selectedBillerName = name;
                operatorName = name;
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        binding.btnFetchBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at click time, because it may have changed since
                // the screen opened.
                if (!connectionChecker.isConnected(context)) {
                    Toasty.error(context,  ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT, true).show();
                } else {
                    // From here the flow goes through the presenter. The activity takes part only
                    // through the BbpsView getters and callbacks it implements.
                    presenter.checkInputs();
                }
            }
        });

        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen with the custom transition. The super call still runs
        // for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBillerCategories(CategoryListResponse response) {
        hideLoading();
        if(response == null)
            return;
        String s = String.valueOf(response);
        SpinnerItem defaultCategory = new SpinnerItem("Select Biller Category", -1);

        ArrayList<SpinnerItem> categories = new ArrayList<>();
        for(CategoryItem category : response.getCategories())
            categories.add(new SpinnerItem(category.getCategoryName(), category.getCategoryId()));
        // Inserted after the loop so the placeholder comes first. Three categories give four
        // entries, with position 0 carrying id -1.
        categories.add(0, defaultCategory);
        categoryAdapter = new OperatorSpinnerAdapter(context, R.layout.setupbox_spinner_layout, R.id.txt, categories);

        binding.spBillerCategory.setAdapter(categoryAdapter);
    }

    @Override
    public void showBillersByCategory(BillerListResponse response) {
        hideLoading();
        if(response == null)
            return;
        // Kept in the session so findBillerId can map a spinner label back to an id when a biller
        // is picked.
        UserSession2.billerList = response.getBillers();
        // Cleared first so choosing categories again does not pile up names from earlier lists.
        billerNames.clear();
        for (int i = 0; i < response.getBillers().size(); i++) {
            String s = response.getBillers().get(i).getBillerName();
            billerNames.add(s);
        }
        // Billers A and B give ["Select Biller", "A", "B"]. A spinner position is one more than
        // the biller's index in the response.
        billerNames.add(0, "Select Biller");
        BillerNameAdapter dataAdapter4 = new BillerNameAdapter(context, R.layout.spinner_layout_biller, R.id.textBankName, billerNames);
        binding.layoutBillers.setVisibility(View.VISIBLE);
        binding.spBillers.setAdapter(dataAdapter4);
    }

    /**
     * Also writes the result into AgentConfig.selectedBillerId. It starts from "-1", and the first
     * biller whose name matches, ignoring case, wins. With two billers sharing a name, the later
     * one can never be chosen. A null biller name is compared as the text "null".
     */
    private String findBillerId(String billerName) {
        AgentConfig.selectedBillerId = "-1";
        for (int i = 0; i < UserSession2.billerList.size(); i++) {
            if (billerName.equalsIgnoreCase(String.valueOf(UserSession2.billerList.get(i).getBillerName()))) {
                AgentConfig.selectedBillerId = String.valueOf(UserSession2.billerList.get(i).getBillerId());
                return AgentConfig.selectedBillerId;
            }

        }
        return AgentConfig.selectedBillerId;
    }

    @Override
    public String getConsumerNumber() {
        hideLoading();
        String s = "";
        try {
            ArrayList<String> value = new ArrayList<>();
            for (EditText et : inputFields)
                value.add(et.getText().toString().trim());
            boolean error = false;
            Validator validator = new Validator();
            for (int i = 0; i < value.size(); i++) {
                if (!validator.isNonEmpty(value.get(i))) {
                    // Uses inputDetails at the same index for the parameter name in the error, so
                    // both lists must have the same size and order.
                    inputFields.get(i).setError("Please enter " + inputDetails.get(i).getName().toLowerCase());
                    inputFields.get(i).requestFocus();
                    error = true;
                    break;
                }
            }
            if (!error) {
                for (int i = 0; i < value.size(); i++) {
                    s = s.concat(value.get(i));
                    if (i != value.size() - 1)
                        s = s.concat("|");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    @Override
    public void showConsumerNumberRequired() {
        showMessage("Please enter all details.");
    }

    @Override
    public void showBillerRequired() {
        showMessage("Please select biller");
    }

    @Override
    public void proceedToPayment() {
        presenter.payBill();
        showLoading();
    }

    @Override
    public void proceedToBillFetch() {
        presenter.fetchBill();
        showLoading();
    }

    @Override
    public String getSelectedBillerId() {
        return AgentConfig.selectedBillerId;
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        final Dialog alert = new Dialog(context, R.style.transparentBackground);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setCancelable(false);
        alert.setContentView(R.layout.dialog);
        ((TextView) alert.findViewById(R.id.a)).setText(this.getResources().getString(R.string.app_name));
        ((TextView) alert.findViewById(R.id.text_dialog)).setText(message);
        ((Button) alert.findViewById(R.id.btn_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        if (alert.getWindow() != null)
            alert.getWindow().setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.show();
    }

    void showLoading(){
        loadingHelper.showProgress();
    }

    void hideLoading(){
        // Checks for null so it never fails when there is no loading helper.
        if(loadingHelper != null)
            loadingHelper.hideProgress();
    }

    @Override
    public void showValidationError(String message) {
        hideLoading();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCategoryRequired() {
        showMessage("Please select biller category");
    }

    @Override
    public void showNotRegisteredError(String error) {
        hideLoading();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        final Dialog alert = new Dialog(context, R.style.transparentBackground);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setCancelable(false);
        alert.setContentView(R.layout.dialog);
        ((TextView) alert.findViewById(R.id.a)).setText(this.getResources().getString(R.string.app_name));
        ((TextView) alert.findViewById(R.id.text_dialog)).setText(error + "Click Ok to continue registration");
        ((Button) alert.findViewById(R.id.btn_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();

                Intent intent=new Intent(context, BBPSRegistrationActivity.class);
                startActivity(intent);
            }
        });
        if (alert.getWindow() != null)
            alert.getWindow().setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.show();
    }

    @Override
    public void showAmountLimitError(String message) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        final Dialog alert = new Dialog(context, R.style.transparentBackground);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setCancelable(false);
        alert.setContentView(R.layout.dialog);
        ((TextView) alert.findViewById(R.id.a)).setText(this.getResources().getString(R.string.app_name));
        ((TextView) alert.findViewById(R.id.text_dialog)).setText(message);
        ((Button) alert.findViewById(R.id.btn_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
        if (alert.getWindow() != null)
            alert.getWindow().setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.show();
    }

    @Override
    public void showPayBillResponse(String response) {
        hideLoading();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        final Dialog alert = new Dialog(context, R.style.transparentBackground);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setCancelable(false);
        alert.setContentView(R.layout.dialog);
        ((TextView) alert.findViewById(R.id.a)).setText(this.getResources().getString(R.string.app_name));
        ((TextView) alert.findViewById(R.id.text_dialog)).setText(response);
        ((Button) alert.findViewById(R.id.btn_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();
                alert.dismiss();
            }
        });
        if (alert.getWindow() != null)
            alert.getWindow().setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        alert.show();
    }

    @Override
    public void showCustomerParams(ParamsResponse response) {
        hideLoading();
        if(response == null)
            return;
        inputFields = new ArrayList<>();
        inputDetails = response.getParams();
        binding.layoutInputs.setVisibility(View.VISIBLE);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutInputs);
        layout.removeAllViews();
        // One layout-params object is shared by every generated field. It sets a 15 px top margin
        // and a 5 px bottom margin.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.setMargins(0, 15, 0, 5);
        for (int i = 0; i < response.getParams().size(); i++) {
            String s = response.getParams().get(i).getName();
            EditText editText = new EditText(getBaseContext());
            editText.setLayoutParams(lparams);
            editText.setHint(s);
            editText.setHeight(-2);
            // The same number sets both the width in ems and the length filter. With a maxLength
            // of 10, the field holds at most 10 characters.
            editText.setMaxEms(response.getParams().get(i).getMaxLength());
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(response.getParams().get(i).getMaxLength())});
            editText.setBackgroundResource(R.drawable.table_box_white_gray_outline);
            editText.setInputType(toInputType(response.getParams().get(i).getFieldType()));
            editText.setTypeface(typeface);
            editText.setTextSize(18.0f);
            editText.setPadding(10, 10, 10, 10);
            String id = String.valueOf(inputCounter + i);
            layout.addView(editText);
            inputFields.add(editText);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showBillDetails(BillFetchResponse billResponse) {
        hideLoading();
        if(billResponse == null)
            return;
        if (new Validator().isNonEmpty(billResponse.getResponseMessage())) {
            if ((billResponse.getResponseMessage().contains("Unable to get bill details from biller")) || (billResponse.getResponseMessage().contains("Payment received for the billing period - no bill due"))) {
                showMessage(billResponse.getResponseMessage());
            } else {
                AgentConfig.billResponse = billResponse;
                showBillDialog(billResponse);
            }
        } else {
            showMessage("Unable to get bill details from biller");
        }
    }

    @SuppressLint("SetTextI18n")
    public void showBillDialog(BillFetchResponse billResponse) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        dialog = new Dialog(context, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_bbsp_paybill);
        ((TextView) dialog.findViewById(R.id.txtOperator)).setText(operatorName);

        // Prefers the first customer parameter returned by the biller. If it is empty, the locally
        // entered values are used, joined with "|", or "" if a field is empty.
        String s = (new Validator().isNonEmpty(billResponse.getCustomerParams().get(0).getValue())) ? billResponse.getCustomerParams().get(0).getValue() : getConsumerNumber();
        ((TextView) dialog.findViewById(R.id.txtConsumerNumber)).setText(s);
        ((TextView) dialog.findViewById(R.id.txtConsumerName)).setText(billResponse.getCustomerName());
        ((TextView) dialog.findViewById(R.id.txtBillNumber)).setText(billResponse.getBillNumber());
        ((TextView) dialog.findViewById(R.id.txtBillPeriod)).setText(billResponse.getBillDate());
        ((TextView) dialog.findViewById(R.id.txtDueDate)).setText(billResponse.getBillDueDate());
        ((TextView) dialog.findViewById(R.id.txtAmount)).setText(billResponse.getBillAmount());
        ((TextView) dialog.findViewById(R.id.txtTransactionId)).setText(billResponse.getTransactionId());
        ((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((Button) dialog.findViewById(R.id.btnPay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter receives the same response object that was shown, and the dialog
                // closes whatever the presenter does with it.
                presenter.validateBill(billResponse);
                dialog.dismiss();
            }
        });
        // At seven sevenths of the screen width, the bill dialog fills the whole width.
        if (dialog.getWindow() != null)
            dialog.getWindow().setLayout(7 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Override
    public void showMobileNumberRequired() {
        binding.editCustomerMobileNumber.setError("Please enter customer mobile number");
        binding.editCustomerMobileNumber.requestFocus();
    }

    @Override
    public void showAgentDetails(ArrayList<AgentDetails> agentResponse) {
        hideLoading();
        // Only the first agent entry is read, and the list must not be empty. An empty agent id
        // stops the flow before the categories are requested.
        if (!new Validator().isNonEmpty(agentResponse.get(0).getAgentId())) {
            return;
        }
        // The BBPS id is stored before categories are requested, so it is already set for the
        // later calls.
        AgentConfig.bbpsId = agentResponse.get(0).getBbpsId();
        presenter.fetchBillerCategories();
        showLoading();
    }

    @Override
    public String getSelectedCategoryId() {
        return AgentConfig.selectedCategoryId;
    }

    @Override
    public String getMobileNumber() {
        return binding.editCustomerMobileNumber.getText().toString().trim();
    }
}
