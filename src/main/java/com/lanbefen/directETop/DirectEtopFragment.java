/*
 * Drives a top-up screen: the user picks an operator, has a mobile number filled in from the
 * server, enters an amount, confirms, enters an mPin, and then sees the result and a refreshed
 * list of recent transactions. onCreateView builds three presenters with this fragment as their
 * view and starts the balance, recent-transaction and operator requests. It also wires up the
 * spinner, the amount watcher and the buttons. The presenters talk back through the RechargeView,
 * BalanceListener and LastTransactionView methods implemented here. State shared between callbacks
 * is the selected operator id, the commission type and rate from the mobile-number reply, and the
 * current pin dialog with its field.
 */
package com.lanbefen.directETop;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbefen.MainActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.DayReportAdapter;
import com.lanbefen.adapter.ImageTextSpinnerAdapter;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.operator.model.OperatorInfo;
import com.lanbefen.operator.model.TopUpMobileResponse;
import com.lanbefen.recharge.Operator;
import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.report.lasttransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lasttransaction.LastTransactionView;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.response.RechargeTransaction;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.DirectEtopBinding;

import java.util.ArrayList;

public class DirectEtopFragment extends Fragment implements RechargeView, BalanceListener, LastTransactionView {


    View rootView;
    DirectEtopBinding binding;
    LoadingDialog loadingDialog;
    Button pinSubmitButton;
    EditText pinEdit;

    LastTransactionPresenterImpl lastTransactionPresenter;
    BalancePresenter2 balancePresenter;
    RechargeContract etopPresenter;
    MessageHelper alertHelper;
    NetworkChecker networkUtil = new NetworkChecker();
    Dialog pinDialog;
    /**
     * Parsed from the chosen spinner item's code on every selection, including -1 for the
     * placeholder, and returned as is by getOperatorId.
     */
    int selectedOperatorId = 0;
    /**
     * Set only by showMobileNumber. The amount watcher computes a commission only when the type is
     * P (any case), so until a reply arrives the empty type keeps the shown commission at 0.0.
     */
    Double commissionRate = 0.0;
    String commissionType = "";
    ImageTextSpinnerAdapter operatorAdapter;
    /**
     * Holds the last icon resource returned by getOperatorIcon.
     */
    int operatorIcon = -1;

    /**
     * Each delivered list gets a brand new adapter; the refresh button sets the adapter to null
     * first so the list stays empty during its delay.
     */
    @Override
    public void showReportList(ArrayList<RechargeTransaction> orders) {

        DayReportAdapter orderAdapter = new DayReportAdapter(getContext(), orders);
        binding.transactionList.setAdapter(orderAdapter);
    }


    /**
     * Both getters trim, so input of only spaces reads as empty; proceedWithRecharge also uses
     * them to build the confirmation text.
     */
    @Override
    public String getConsumerNo() {
        return binding.mobileNumberInput.getText().toString().trim();
    }

    @Override
    public String getAmount() {
        String text = binding.amountInput.getText().toString().trim();
        return text;
    }

    /**
     * pinEdit is assigned only in showPinDialog, so this must not run before the pin dialog has
     * been shown at least once.
     */
    @Override
    public String getRechargePin() {
        return pinEdit.getText().toString().trim();
    }

    @Override
    public int getOperatorId() {
        return selectedOperatorId;
    }

    /**
     * The fixed value matches the service id that showOperators filters on, so the spinner lists
     * only operators for the service this screen submits.
     */
    @Override
    public String getServiceId() {
        return "28";
    }

    /**
     * Index 0 is always the placeholder that showOperators inserts; emptying the amount makes the
     * watcher reset the commission label.
     */
    private void clearForm() {

        binding.operatorSpinner.setSelection(0);
        binding.mobileNumberInput.setText("");
        binding.amountInput.setText("");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_direct_etop, container, false);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        rootView = binding.getRoot();
        alertHelper = new MessageHelper(getActivity());
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);
        balancePresenter = new BalancePresenter(this);
        etopPresenter = new RechargePresenter(this);
        // These requests start before loadingDialog is created below, which is why hideLoading
        // checks it for null.
        balancePresenter.requestBalance();
        lastTransactionPresenter.fetchLastTransactions();
        etopPresenter.fetchOperatorList();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.transactionList.setLayoutManager(layoutManager);
        binding.transactionList.setItemAnimator(new DefaultItemAnimator());
        loadingDialog = new LoadingDialog(getContext());
        binding.operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Operator selectedOperator = (Operator) adapterView.getItemAtPosition(i);
                // parseInt would throw on a non-numeric code; the codes built in showOperators are
                // "-1" or an operator id turned into text, so they parse.
                int operatorId = Integer.parseInt(selectedOperator.getCode());
                // Stored even for the placeholder, so after choosing it getOperatorId returns -1
                // and no operator check is made.
                selectedOperatorId = Integer.parseInt(selectedOperator.getCode());
                // "-1" is the "Select Operator" placeholder entry
                if (operatorId != -1) {
                    etopPresenter.verifyOperatorThenRequestMobile();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    binding.commissionText.setText("Commission: 0.00");
                } else {
                    // A lone minus sign is an unfinished number; returning keeps the previous
                    // label instead of parsing it.
                    if (charSequence.toString().equalsIgnoreCase("-")) {
                        return;
                    }
                    Double amount = 0.0;
                    // Unparseable text such as "1.2.3" leaves amount at 0.0, giving a commission
                    // of 0.0.
                    try {
                        amount = Double.parseDouble(binding.amountInput.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Double commissionAmount = 0.0;
                    // only percentage-based commission is shown
                    if (commissionType.equalsIgnoreCase("P")) {
                        if (amount != 0) {
                            // Example: rate 2.5 and amount 200 give 2.5 * 200 / 100 = 5.0, shown
                            // as "Commission 5.0"; a type other than P or a zero amount leaves
                            // 0.0.
                            commissionAmount = (commissionRate * amount) / 100;
                        }
                    }
                    binding.commissionText.setText("Commission " + commissionAmount);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation and the next step are left to the presenter.
                etopPresenter.validateAndProceed();


            }
        });

        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no connection only a toast is shown and the list is left untouched.
                if (!networkUtil.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else {
                    binding.transactionList.setAdapter(null);
                    Animation myRotation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                    binding.refreshButton.startAnimation(myRotation);
                    // The Handler is created on the main thread, so the fetch runs there two
                    // seconds later while the rotation plays.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            lastTransactionPresenter.fetchLastTransactions();
                        }
                    }, 2000);
                }
            }
        });

        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearForm();
            }
        });

        binding.swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator stays for three seconds and is hidden before the fetch
                // starts, so it does not wait for the new list.
                binding.swipeRefreshLayout.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        binding.swipeRefreshLayout.setRefreshing(false);
                        lastTransactionPresenter.fetchLastTransactions();
                    }
                }, 3000);
            }
        });
        return rootView;

    }


    /**
     * Builds the spinner list from the operators whose service id is 28, the same value
     * getServiceId returns; a null list only hides the loader and keeps the old adapter. The
     * placeholder ("Select Operator", code "-1") is added at index 0 after the loop, so it is
     * always first. For example, replies with service ids 28, 5, 28 give the placeholder plus two
     * operators. Each kept operator takes its icon from OperatorCatalog, overwriting operatorIcon
     * each time.
     */
    @Override
    public void showOperators(ArrayList<OperatorInfo> operatorInfo) {

        hideLoading();
        if (operatorInfo == null) {
            return;
        }
        OperatorCatalog operatorCatalog = new OperatorCatalog();
        operatorIcon = operatorCatalog.getOperatorIcon(-1);
        ArrayList<Operator> operators = new ArrayList<>();
        Operator newOp1 = new Operator("Select Operator", "-1", operatorIcon);
        for (int i = 0; i < operatorInfo.size(); i++) {
            int serviceId = operatorInfo.get(i).getServiceId();
            if (serviceId == 28) {
                operatorIcon = operatorCatalog.getOperatorIcon(operatorInfo.get(i).getOperatorId());
                Operator newOp = new Operator(operatorInfo.get(i).getOperatorName(), String.valueOf(operatorInfo.get(i).getOperatorId()), operatorIcon);
                operators.add(newOp);
            }
        }
        operators.add(0, newOp1);
        operatorAdapter = new ImageTextSpinnerAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, operators);
        binding.operatorSpinner.setAdapter(operatorAdapter);
    }


    @Override
    public void showOperatorError() {
        hideLoading();
        alertHelper.showAlert("Please select operator");
    }

    @Override
    public void showConsumerNoError() {
        binding.mobileNumberInput.setError("Please enter valid mobile number");
        binding.mobileNumberInput.requestFocus();
    }

    @Override
    public void showAmountError() {
        binding.amountInput.setError("Please enter valid amount");
        binding.amountInput.requestFocus();
    }

    /**
     * The presenter is asked for the number and then the loader is shown; showMobileNumber hides
     * it again.
     */
    @Override
    public void startMobileNumberFetch() {
        etopPresenter.requestMobileNumber();
        showLoading();
    }

    /**
     * A null reply only hides the loader. Otherwise the commission type and rate are stored for
     * the amount watcher, which applies them on the next change to the amount, and the number
     * field is overwritten with the returned number.
     */
    @Override
    public void showMobileNumber(TopUpMobileResponse topUpMobileResponse) {
        hideLoading();
        if (topUpMobileResponse == null) {
            return;
        }
        this.commissionType = topUpMobileResponse.getCommissionType();
        this.commissionRate = topUpMobileResponse.getCommission();
        binding.mobileNumberInput.setText(topUpMobileResponse.getMobileNumber());

    }


    /**
     * Shows a non-cancellable confirmation with the trimmed number and amount, such as "Number:
     * 9876543210\nAmount: 100". Confirm opens the pin dialog, the cancel button clears the form,
     * and the close icon only dismisses it, keeping the inputs.
     */
    @Override
    public void proceedWithRecharge() {
        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView message = (TextView) dialog.findViewById(R.id.text_dialog);
        message.setText(String.format("Number: %s\nAmount: %s", getConsumerNo(), getAmount()));
        Button confirm = (Button) dialog.findViewById(R.id.btn_dialog);
        Button cancel = (Button) dialog.findViewById(R.id.btnNo);
        ImageView dia_cancel = (ImageView) dialog.findViewById(R.id.btnClose);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPinDialog();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearForm();
                dialog.dismiss();
            }
        });
        dia_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });


        dialog.show();
    }

    /**
     * A new Dialog and pinEdit replace the earlier ones on each call, so getRechargePin reads the
     * field of the latest dialog. Back can cancel it, but a touch outside cannot.
     */
    public void showPinDialog() {

        pinDialog = new Dialog(getContext(), R.style.ThemeWithCorners);
        pinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        pinDialog.setContentView(R.layout.dialog_pin);
        pinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        pinDialog.setTitle("mPin");
        pinDialog.setCanceledOnTouchOutside(false);
        pinDialog.setCancelable(true);
        pinEdit = (EditText) pinDialog.findViewById(R.id.editPin);
        // Numeric keypad with the digits masked.
        pinEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pinSubmitButton = (Button) pinDialog.findViewById(R.id.btnSubmmit);
        pinSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty entry keeps the dialog open and shows a field error instead of
                // submitting.
                if (pinEdit.getText().toString().equals("")) {
                    pinEdit.setError(String.format(ErrorMessages.enterFieldFormat, "mPin"));
                    pinEdit.requestFocus();
                } else {

                    // recharge() reads the entered number and amount; the form is cleared when
                    // the result is acknowledged, so a retry after a wrong mPin sends them again.
                    etopPresenter.recharge();
                    pinDialog.dismiss();
                    showLoading();

                }
            }
        });

        pinDialog.show();
    }

    /**
     * The result is shown only while the fragment still has a context; otherwise only the loader
     * is hidden. OK clears the form and fetches recent transactions again, while the close icon
     * only dismisses.
     */
    @Override
    public void showRechargeResult(String message) {

        hideLoading();

        if (!(getContext() == null)) {
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custome_pops);
            TextView msg = (TextView) dialog.findViewById(R.id.text_dialog);
            msg.setText(message);
            ImageView dia_cancel = (ImageView) dialog.findViewById(R.id.btnClose);
            dia_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });
            Button ok = (Button) dialog.findViewById(R.id.btn_dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    clearForm();
                    refreshTransactions();
                }
            });
            dialog.show();

        }
    }

    /**
     * Each summary overwrites the shared UserSession2 balances and asks MainActivity to redraw
     * them, so with several summaries the last one wins, and an empty list changes nothing. An
     * exception, for example when the host is null or not a MainActivity, is printed and the loop
     * goes on.
     */
    @Override
    public void updateBalances(ArrayList<BalanceSummary> summaries) {

        for (BalanceSummary summary : summaries) {
            try {
                UserSession2.currentBalance = summary.getCurrentBalance();
                UserSession2.dmrBalance = summary.getDmrBalance();
                ((MainActivity) getActivity()).updateBalances();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Uses the same popup layout as showRechargeResult, but OK opens a fresh pin dialog so the
     * mPin can be entered again; the close icon just dismisses.
     */
    @Override
    public void showPinError(String message) {
        hideLoading();
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custome_pops);
        TextView msg = (TextView) dialog.findViewById(R.id.text_dialog);
        msg.setText(message);
        ImageView dia_cancel = (ImageView) dialog.findViewById(R.id.btnClose);
        dia_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        Button ok = (Button) dialog.findViewById(R.id.btn_dialog);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showPinDialog();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Called after a result is acknowledged, to reload the recent transactions.
     */
    public void refreshTransactions() {
        lastTransactionPresenter.fetchLastTransactions();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        alertHelper.showAlert(message);
    }


    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hideProgress();
        }

    }

    /**
     * Unlike hideLoading this has no null check, so it relies on onCreateView having created
     * loadingDialog.
     */
    public void showLoading() {
        loadingDialog.showProgress();
    }


}
