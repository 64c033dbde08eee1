/*
 * Drives a DTH recharge screen: it builds the form, the operator spinner and the
 * recent-transactions list, and acts as the view for a recharge presenter, a balance presenter and
 * a last-transactions presenter. The presenters read the form back through getters such as
 * getMobileNumber, getAmount, getSelectedOperatorCode and getRechargePin, and they answer through
 * the show… callbacks here. A recharge goes from button validation to presenter.onAmountEntered,
 * then through a confirmation dialog and a PIN dialog to presenter.sendRecharge. Browsing plans
 * opens BrowsePlansActivity with request code 3, and onActivityResult copies the chosen plan back
 * into the form. The binding, the loading dialog, the latest PIN field and the detailsState toggle
 * are shared by these flows.
 */
package com.lanbefen.recharge.prepaid;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.MainActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.DayReportAdapter;
import com.lanbefen.adapter.ImageTextSpinnerAdapter;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.recharge.Operator;
import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.recharge.RechargePresenter;
import com.lanbefen.recharge.RechargeView;
import com.lanbefen.report.lasttransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lasttransaction.LastTransactionView;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.response.RechargeHistory;
import com.lanbefen.response.RechargeTransaction;
import com.lanbefen.response.RecordList;
import com.lanbefen.response.RecordsResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.RechargeBaseBinding2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Each presenter is created in onCreateView with this fragment as its view, so every callback
 * below assumes onCreateView has already run and binding is set.
 */
public class DthFragment extends Fragment implements RechargeView, BalanceListener, LastTransactionView{

    @Override
    public void showReportList(ArrayList<RechargeTransaction> rechargeTransactions) {
        // A new adapter is built for each reply and replaces the whole list, so an empty reply
        // shows an empty list.
        DayReportAdapter adapter   =  new DayReportAdapter(getContext(), rechargeTransactions);
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void showPlansReply(String response) {
        // The null check only matters if a reply arrives before onCreateView has created the
        // loading dialog.
        if(progressHelper!=null)
            progressHelper.hideProgress();
        Intent i = new Intent(getContext(), BrowsePlansActivity.class);
        Bundle b = new Bundle();
        b.putString("plansResponse", response);
        b.putString("btnClick", "DTH");
        i.putExtras(b);
        // Request code 3 is the one onActivityResult checks before copying the chosen plan's
        // amount and description into the form.
        startActivityForResult(i, 3);
    }

    View rootView;
    RechargePresenter presenter;
    MessageHelper messageHelper;
    LoadingDialog progressHelper;
    LastTransactionPresenterImpl lastTransactionPresenter;
    RechargeBaseBinding2 binding;

    BalancePresenter2 refreshHelper;
    NetworkChecker connectionChecker = new NetworkChecker();

    @Override
    public void showAmountError() {
        binding.editAmount.setError("Please enter valid amount");
        binding.editAmount.requestFocus();


    }

    @Override
    public void showROfferReply(String rOffers) {

    }

    @Override
    public String getAmount() {
        return binding.editAmount.getText().toString().trim();
    }

    @Override
    public void startHeavyRecharge() {
        // The progress shown here is hidden again in showHeavyRechargeReply.
        progressHelper.showProgress();
        presenter.requestHeavyRecharge();
    }

    @Override
    public void startROffer() {

    }



    @Override
    public String getMobileNumber() {
        return binding.editNumber.getText().toString().trim();
    }

    @Override
    public void showOperatorError() {
        messageHelper.showError("Please select operator");
        binding.spOperator.requestFocus();
    }

    public void resetForm2() {
        // Position 0 is the spinner entry that the Recharge button treats as no operator chosen,
        // so a reset form fails validation until an operator is picked again.
        binding.editNumber.setText("");
        binding.editAmount.setText("");
        binding.spOperator.setSelection(0);
        binding.editNumber.requestFocus();
    }

    @Override
    public void showSelectOperatorMessage() {
        messageHelper.showError(String.format("Please select operator"));
        binding.spOperator.requestFocus();
    }

    @Override
    public String getSelectedOperatorCode() {
        // The cast relies on the spinner being filled with Operator objects from getDthOperators
        // in onCreateView.
        Operator obj = (Operator)binding.spOperator.getSelectedItem();
        return obj.getCode();
    }

    public void openPlanType(String planType) {}


    @Override
    public Integer getOperatorCode() {
        // Returns the spinner position and not a code stored on the Operator, so its meaning
        // depends on the order of getDthOperators.
        return binding.spOperator.getSelectedItemPosition();
    }

    @Override
    public void showOperators(ArrayList<Object> myOperators) {
        // The list is stored in a static field on OperatorCatalog, so it outlives this fragment
        // and is visible to any other user of that class; openPlanType has an empty body here.
        OperatorCatalog.operators = myOperators;
        openPlanType("Dth");
    }


    @Override
    public Integer getOperatorId() {
        // Same spinner position as getOperatorCode; 0 means the placeholder entry is still
        // selected.
        return binding.spOperator.getSelectedItemPosition();
    }

    @Override
    public String getServiceId() {
        // Fixed service id returned for every request made from this screen.
        return "2";
    }

    public void refreshLastTransactions() {
        lastTransactionPresenter.fetchLastTransactions();
    }


    @Override
    public void startViewPlan() {
        // The description area is shown before the plans arrive, so the "Plan: …" text set in
        // onActivityResult is visible.
        binding.layoutPlanDesc.setVisibility(View.VISIBLE);
        progressHelper.showProgress();
        presenter.requestDthPlans();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 is Activity.RESULT_CANCELED, so a cancelled plan browser leaves the form
        // unchanged.
        if(resultCode == 0) {
        }
        else {
            if (requestCode == 3) {
                if (data != null) {
                    // For example, extras amount "299" and desc "Monthly" put 299 in the amount
                    // field and "Plan: Monthly" in the description.
                    String amount = data.getStringExtra("amount");
                    String desc = data.getStringExtra("desc");
                    binding.editAmount.setText(amount);
                    binding.txtPlanDesc.setText("Plan: " + desc);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment manager
        // attaches the returned root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dth, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        rootView = binding.getRoot();
        presenter = new RechargePresenter(this);
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);
        messageHelper = new MessageHelper(getContext());
        progressHelper = new LoadingDialog(getContext());
        // The context is kept for showInfoDialog, which reads the screen width from it.
        context = getContext();
        refreshHelper = new BalancePresenter(this);
        // Both requests start on every view creation; their results come back through
        // showReportList and updateBalances.
        lastTransactionPresenter.fetchLastTransactions();
        refreshHelper.requestBalance();
        // The plan description stays hidden until startViewPlan makes it visible, and showRechargeResult
        // hides it again.
        binding.layoutPlanDesc.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.listView.setLayoutManager(linearLayoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        ArrayList<Operator> objects = new OperatorCatalog().getDthOperators();
        ImageTextSpinnerAdapter customAdapter = new ImageTextSpinnerAdapter(
                getActivity(), R.layout.spinner_layout_dth, R.id.txt, objects

        );
        // The spinner adapter is set before any listener can call getSelectedItem, which the
        // Operator casts depend on.
        binding.spOperator.setAdapter(customAdapter);

        binding.btnViewPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each network button checks connectivity first and only shows a toast when
                // offline, so the presenter is never called without a connection.
                if(!connectionChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                }
                else
                    presenter.onViewPlanClicked();
            }
        });

        binding.btnMyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!connectionChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                }
                else
                    presenter.onViewInfoClicked();
            }
        });

        binding.btnHeavyRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!connectionChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                }
                else
                    presenter.onHeavyRechargeClicked();
            }
        });

        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!connectionChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                }
                else {
                    // Checks run in order: number, then operator, then amount, and only the first
                    // failure is reported. A number like "12" fails the length rule and "123"
                    // passes. The amount is only checked for being non-empty, not for its numeric
                    // value.
                    if (binding.editNumber.getText().toString().trim().isEmpty()
                            || binding.editNumber.getText().toString().trim().length()<3) {
                        showMobileNumberError();
                    } else if (binding.spOperator.getSelectedItemPosition() == 0) {
                        showSelectOperatorMessage();
                    } else {
                        if (binding.editAmount.getText().toString().trim().isEmpty()
                                || binding.editAmount.getText().toString().trim().length() <= 0) {
                            showAmountError();
                        } else {
                            // Only a fully valid form reaches the presenter.
                            presenter.onAmountEntered();
                        }
                    }
                }
            }
        });

        binding.swipeRefresh.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // The indicator stays on for a fixed 3 seconds, and the fetch starts only after it
                // has been cleared.
                binding.swipeRefresh.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override public void run() {
                        // The fetch result arrives later through showReportList, after the refresh
                        // indicator is already gone.
                        binding.swipeRefresh.setRefreshing(false);
                        lastTransactionPresenter.fetchLastTransactions();
                    }

                }, 3000);
            }
        });

        binding.btnLastfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!connectionChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                }
                else {
                    // The list is cleared at once while the button spins, and the refetch runs 2
                    // seconds later.
                    binding.listView.setAdapter(null);
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                    binding.btnLastfive.startAnimation(animation);
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            lastTransactionPresenter.fetchLastTransactions();
                        }
                    }, 2000);
                }
            }
        });

        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the form fields only; the plan description layout keeps its current
                // visibility.
                resetForm2();
            }
        });
        return rootView;
    }

    Context context;
    Dialog  pinDialog;
    /**
     * 0 means the next tap on the info dialog's link shows the plan name, 1 means it hides it. The
     * value is shared by all info dialogs and is reset only by their OK button.
     */
    int detailsState = 0;


    public void showPinDialog() {
        // A new dialog is built on each call and pinInput is replaced, so getRechargePin always reads
        // the most recent PIN dialog.
        pinDialog = new Dialog(getContext(), R.style.ThemeWithCorners);
        // Android requires window features to be requested before setContentView, which is why
        // this call comes first.
        pinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        pinDialog.setContentView(R.layout.dialog_pin);
        pinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                R.mipmap.ic_launcher);
        pinDialog.setTitle("mPin");

        pinInput = (EditText) pinDialog.findViewById(R.id.editPin);
        // The numeric password variation masks the digits as they are typed.
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        submitPinButton = (Button) pinDialog.findViewById(R.id.btnSubmmit);
        pinDialog.show();
        submitPinButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only an empty field is rejected here; getRechargePin trims the text, so spaces
                // around the digits are dropped when it is read.
                if (pinInput.getText().toString().equals("")) {
                    pinInput.setError(String.format(ErrorMessages.enterFieldFormat, "mPin"));
                    pinInput.requestFocus();
                } else {

                    // The request is sent before the dialog closes; showProgress then only shows
                    // the progress indicator.
                    presenter.sendRecharge();
                    pinDialog.dismiss();
                    showProgress();
                }
            }
        });
    }

    /**
     * Stays null until showPinDialog has run once, so getRechargePin needs the PIN dialog to have
     * been shown first.
     */
    EditText pinInput;
    Button submitPinButton;


    @Override
    public String getRechargePin() {
        return pinInput.getText().toString().trim();
    }

    @Override
    public String getOperatorName() {
        // "Videocon D2H" (exact match) becomes "Videocon" and "ZING TV" (any case) becomes
        // "Dishtv"; any other name passes through unchanged.
        Operator myOperator  =(Operator) binding.spOperator.getSelectedItem();
        String dth_operator = "";
        if(myOperator.getName().equals("Videocon D2H")) {
            dth_operator = "Videocon";
        } else if(myOperator.getName().equalsIgnoreCase("ZING TV")) {
            dth_operator = "Dishtv";
        }
        else
            dth_operator = myOperator.getName();


        // Each call also stores the mapped name in the static UserSession2.dthOperator as a side
        // effect.
        UserSession2.dthOperator = dth_operator;

        return dth_operator;
    }

    @Override
    public void showRechargeResult(String message) {
        // Hides the plan description shown by startViewPlan, then resets the form and reloads the
        // list at once.
        binding.layoutPlanDesc.setVisibility(View.GONE);
        messageHelper.showSuccess(message);
        resetForm2();
        refreshLastTransactions();
        Handler handler = new Handler();

        Runnable runnableCode = new Runnable() {
            @Override
            public void run() {
                refreshLastTransactions();
            }
        };

        // Refresh the last transactions once more after 30 seconds
        handler.postDelayed(runnableCode, 30000);
    }

    @Override
    public void showPinError(String message) {
        // Hides the progress started by the PIN submit. The popup cannot be cancelled by back or
        // an outside touch: the close icon just dismisses it, and btn_dialog opens a fresh PIN
        // dialog for a retry.
        hideProgress();

        final Dialog popup = new Dialog(getContext());
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setCancelable(false);
        popup.setContentView(R.layout.custome_pops);

        ImageView btnClose = (ImageView) popup.findViewById(R.id.btnClose);
        TextView dialogText = (TextView) popup.findViewById(R.id.text_dialog);
        dialogText.setText(message);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                let_dismiss(popup);
            }
        });

        Button btnNo = (Button) popup.findViewById(R.id.btn_dialog);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showPinDialog builds a new dialog and replaces pinInput, so the retry PIN is the
                // one getRechargePin will read.
                showPinDialog();
                popup.dismiss();
            }
        });

        popup.show();

    }

    private void let_dismiss(Dialog popup) {
        popup.dismiss();
    }

    @Override
    public void showMobileNumberError() {
        binding.editNumber.setError("Please enter valid DTH number");
        binding.editNumber.requestFocus();
    }

    @Override
    public void showMessage(String message) {
        // Error replies end the progress that was started before the request.
        hideProgress();
        messageHelper.showError(message);
    }

    @Override
    public void startViewInfo() {
        progressHelper.showProgress();
        presenter.requestViewInfo();
    }

    @Override
    public void hideProgress() {
        progressHelper.hideProgress();
    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> listBalance) {
        // Each summary overwrites the static balances, so with several entries the last one wins.
        // If the host is not a MainActivity, the cast throws; the catch only logs, and the
        // balances for that entry are already stored.
        for(BalanceSummary balanceSummary : listBalance) {
            try{
                UserSession2.currentBalance = balanceSummary.getCurrentBalance();
                UserSession2.dmrBalance = balanceSummary.getDmrBalance();
                MainActivity activity = (MainActivity) getActivity();

                activity.updateBalances();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showConfirmDialog() {
        // The text shows the current form values, e.g. "Number: 12345\nAmount: 300". Yes moves on
        // to the PIN dialog, No resets the form, and the close icon only dismisses, keeping the
        // form.
        final Dialog confirmDialog = new Dialog(getContext(), R.style.transparentBackground);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.warning_dialog);

        TextView dialogText = (TextView) confirmDialog.findViewById(R.id.text_dialog);
        dialogText.setText(String.format("Number: %s\nAmount: %s", getMobileNumber(), getAmount()));

        Button btnYes = (Button) confirmDialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) confirmDialog.findViewById(R.id.btnNo);
        ImageView btnClose = (ImageView) confirmDialog.findViewById(R.id.btnClose);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPinDialog();
                confirmDialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetForm2();
                confirmDialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    @Override
    public void showProgress() {
        progressHelper.showProgress();
    }

    @Override
    public void showViewInfoReply(String result) {
        // Same guard as in showPlansReply, in case the reply arrives before the loading dialog
        // exists.
        if(progressHelper!=null)
            progressHelper.hideProgress();

        Gson parser = new Gson();
        RecordsResponse record = parser.fromJson(result, RecordsResponse.class);

        // A missing or zero status is treated as an unknown DTH number; any other status shows the
        // record in the info dialog.
        if(record.getStatus() == null || record.getStatus() == 0) {
            messageHelper.showError("Please check DTH Number");
        }
        else {
            RecordList info = record.getRecords();
            showInfoDialog(info.getCustomerName(), info.getStatus(), info.getPlanName(), info.getBalance(),
                    info.getMonthlyRecharge(), info.getNextRechargeDate());
        }
    }

    @Override
    public void showHeavyRechargeReply(String reply) {
        if (progressHelper != null)
            progressHelper.hideProgress();

        Gson parser = new Gson();
        Type type = new TypeToken<ArrayList<RechargeHistory>>() {
        }.getType();
        // Only the first entry and its first record are used. An empty list or an empty record
        // list shows the DTH number error.
        List<RechargeHistory> changePasswordResponses = parser.fromJson(reply, type);
        if (changePasswordResponses == null || changePasswordResponses.isEmpty()
                || changePasswordResponses.get(0).getRecords() == null
                || changePasswordResponses.get(0).getRecords().isEmpty()) {
            messageHelper.showError("Please check DTH Number");
            return;
        }

        List<RechargeHistory.HistoryRecord> historyRecords = changePasswordResponses.get(0).getRecords();
            // && binds tighter than ||, so the error shows when the operator is null with status
            // 0, or when the first record has no customer name and a null status. For example,
            // operator "X" with status 1, and a record with name "" and status null, still shows
            // the error.
            if (changePasswordResponses.get(0).getOperator() == null
                    && changePasswordResponses.get(0).getStatus() == 0
                    || (historyRecords.get(0).getCustomerName() == null
                    || historyRecords.get(0).getCustomerName().equals(""))
                        && historyRecords.get(0).getStatus()==null) {
                messageHelper.showError("Please check DTH Number");
            } else {
                String resultset = historyRecords.toString();
                // Only the first history record is shown.
                showInfoDialog(historyRecords.get(0).getCustomerName(), historyRecords.get(0).getStatus(),
                        historyRecords.get(0).getPlanName(), historyRecords.get(0).getBalance(),
                        historyRecords.get(0).getMonthlyRecharge(), historyRecords.get(0).getNextRechargeDate());
            }
    }

    /** The subscriber's info (My Info, Heavy Refresh) in custominfo_dialog; its link shows the plan name. */
    private void showInfoDialog(String customerName, String status, String planName, String balance,
                                String monthlyRecharge, String nextRechargeDate) {
        // The dialog cannot be cancelled, so OK is the only way to close it, and OK also resets
        // detailsState.
        Dialog d = new Dialog(getContext(), R.style.transparentBackground);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.setContentView(R.layout.custominfo_dialog);
        // The dialog is later sized to 6/7 of this width with integer maths; e.g. 1080 px gives
        // 6480 / 7 = 925 px.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        TextView txtCustomerName = (TextView) d.findViewById(R.id.txtCustomerName);
        TextView txtStatus = (TextView) d.findViewById(R.id.txtStatus);
        TextView txtPlanName = (TextView) d.findViewById(R.id.txtPlanName);
        TextView txtBalance = (TextView) d.findViewById(R.id.txtBalance);
        TextView txtMonthlyRechargePack = (TextView) d.findViewById(R.id.txtMonthlyRechargePack);
        TextView txtNextRechargeDate = (TextView) d.findViewById(R.id.txtNextRechargeDate);
        TextView txtIconClickMe = (TextView) d.findViewById(R.id.txtIconClickMe);

        Button btnOk = (Button) d.findViewById(R.id.btnOK);

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Resetting here makes the first link tap in the next info dialog show the plan
                // name.
                detailsState = 0;
                d.dismiss();
            }
        });

        // Toggles the visibility of the plan name
        txtIconClickMe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (detailsState == 0) {
                    detailsState = 1;
                    txtPlanName.setVisibility(View.VISIBLE);
                } else {
                    detailsState = 0;
                    txtPlanName.setVisibility(View.GONE);

                }
            }
        });

        // If a view is missing from the layout, the exception is caught and only logged, and the
        // dialog still opens with whichever fields were set before it.
        try {
            txtCustomerName.setText(customerName);
            txtBalance.setText(balance);
            txtNextRechargeDate.setText(nextRechargeDate);
            txtPlanName.setText(planName);
            txtStatus.setText(planName);
            txtMonthlyRechargePack.setText(monthlyRecharge);
            txtStatus.setText(status);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout is applied after setContentView and only when the dialog has a window;
        // otherwise the dialog keeps its default size.
        if (d.getWindow() != null) {
            d.getWindow().setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        d.show();
    }
}
