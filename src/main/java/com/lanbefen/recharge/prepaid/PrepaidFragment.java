/*
 * Runs the prepaid mobile recharge screen: it reads the number, amount and operator from the form,
 * shows a confirm dialog and an mPin dialog, and hands the recharge to RechargePresenter, which
 * calls back through the RechargeView methods here. onCreateView builds the presenters and the
 * loading dialog, fills the operator spinner, starts the balance and last-transaction requests and
 * wires every button. The plan and R-offer screens and the contact picker are started for a
 * result; onActivityResult writes the chosen amount, plan description or number back into the
 * form. The binding, progressHelper and pinField are shared by the callbacks, so onCreateView must
 * run before any callback, and showPinDialog must run before getRechargePin.
 */
package com.lanbefen.recharge.prepaid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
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

import com.lanbefen.MainActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.DayReportAdapter;
import com.lanbefen.adapter.ImageTextSpinnerAdapter;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.model.rOfferViewPlan.RofferActivity;
import com.lanbefen.recharge.Operator;
import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.recharge.RechargePresenter;
import com.lanbefen.recharge.RechargeView;
import com.lanbefen.report.lasttransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lasttransaction.LastTransactionView;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.response.RechargeTransaction;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.AbstractPrepaidRechargeBinding;

import java.util.ArrayList;

/**
 * Serves as the view for three presenters: recharge requests, balance requests and
 * last-transaction history.
 */
public class PrepaidFragment extends Fragment implements RechargeView, BalanceListener, LastTransactionView {
    View rootView;
    RechargePresenter prepaidPresenter;
    LastTransactionPresenterImpl lastTransactionPresenter;
    MessageHelper toaster;
    AbstractPrepaidRechargeBinding binding;
    LoadingDialog progressHelper;
    /**
     * Set by showPinDialog to the field of the newest mPin dialog and read by getRechargePin, so
     * it is null until that dialog is first shown.
     */
    EditText pinField;
    Button submitButton;
    Dialog pinDialog;

    /**
     * Balance request results come back through updateBalances.
     */
    BalancePresenter2 pinPresenter;
    NetworkChecker connectivityChecker = new NetworkChecker();
    /**
     * Holds the last name computed by getOperatorName.
     */
    String operatorName = "";

    /**
     * Removes parentheses, dashes, spaces and plus signs and keeps every other character, so "+91
     * (123) 456-7890" becomes "911234567890". If a replace throws, the partly cleaned value is
     * returned.
     */
    private String cleanPhoneNumber(String originalNumber) {
        try {
            originalNumber = originalNumber.replace("(", "");
            originalNumber = originalNumber.replace(")", "");
            originalNumber = originalNumber.replace("-", "");
            originalNumber = originalNumber.replace(" ", "");
            originalNumber = originalNumber.replace("+", "");
            return originalNumber;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return originalNumber;
    }

    @Override
    public void showReportList(final ArrayList<RechargeTransaction> transactions) {
        DayReportAdapter adapter = new DayReportAdapter(getContext(), transactions);
        binding.listViewInPrepaid.setAdapter(adapter);
    }

    @Override
    public void showPlansReply(String plans) {
        if (progressHelper != null)
            progressHelper.hideProgress();
        Intent intent = new Intent(getContext(), BrowsePlansActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("plansResponse", plans);
        bundle.putString("btnClick", "Mobile");
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    @Override
    public void showAmountError() {
        binding.editAmonut.setError("Please enter valid amount");
        binding.editAmonut.requestFocus();
    }

    @Override
    public void showROfferReply(String rOffers) {
        if (progressHelper != null)
            progressHelper.hideProgress();
        Intent intent = new Intent(getContext(), RofferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("rofferPojos", rOffers);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    @Override
    public String getAmount() {
        return binding.editAmonut.getText().toString().trim();
    }

    @Override
    public void startHeavyRecharge() {

    }

    @Override
    public void startROffer() {
        // The plan description area is shown before the offer request starts; showRechargeResult hides it
        // again.
        binding.layoutPlanDesc.setVisibility(View.VISIBLE);
        progressHelper.showProgress();
        prepaidPresenter.requestROffer();
    }

    /**
     * Clears the number and amount, selects the first spinner entry and focuses the number field.
     * The Clear button, the No button of the confirm dialog and the acknowledged recharge result
     * all use it; the plan description text is left as it is.
     */
    public void resetForm3() {
        binding.editNumber.setText("");
        binding.editAmonut.setText("");
        binding.spOperator.setSelection(0);
        binding.editNumber.requestFocus();
    }

    @Override
    public String getMobileNumber() {
        return binding.editNumber.getText().toString().trim();
    }

    @Override
    public String getSelectedOperatorCode() {
        // The spinner adapter is built from Operator objects, so the selected item can be cast to
        // Operator.
        return ((Operator) binding.spOperator.getSelectedItem()).getCode();
    }

    public void onServiceTypeSet(String serviceType) {

    }

    @Override
    public Integer getOperatorId() {
        return binding.spOperator.getSelectedItemPosition();
    }

    /**
     * Reloads the history list; the new list arrives through showReportList.
     */
    public void refreshHistory() {
        lastTransactionPresenter.fetchLastTransactions();
    }

    @Override
    public void showOperatorError() {
        toaster.showMessage("Please select operator");
        binding.spOperator.requestFocus();
    }

    /**
     * Builds a new dialog on each call and points pinField and submitButton at its views, so
     * getRechargePin reads the newest dialog. The back button cancels it, but a tap outside does
     * not.
     */
    public void showPinDialog() {
        pinDialog = new Dialog(getContext(), R.style.ThemeWithCorners);
        pinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        pinDialog.setContentView(R.layout.dialog_pin);
        pinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        pinDialog.setTitle("mPin");
        pinDialog.setCanceledOnTouchOutside(false);
        pinDialog.setCancelable(true);
        pinField = (EditText) pinDialog.findViewById(R.id.editPin);
        // Numeric password input masks the digits as they are typed.
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        submitButton = (Button) pinDialog.findViewById(R.id.btnSubmmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty mPin keeps the dialog open and marks the field with an error instead of
                // sending.
                if (pinField.getText().toString().equals("")) {
                    pinField.setError(String.format(ErrorMessages.enterFieldFormat, "mPin"));
                    pinField.requestFocus();
                } else {
                    // sendRecharge reads the number and amount fields; they are cleared when the
                    // result is acknowledged, so a retry after a wrong mPin sends them again. The
                    // progress dialog is shown until a result callback hides it.
                    prepaidPresenter.sendRecharge();
                    pinDialog.dismiss();
                    showProgress();
                }
            }
        });
        pinDialog.show();
    }

    // Maps the selected operator entry to the operator name used for plan lookups
    @Override
    public String getOperatorName() {
        Operator selectedOperator = (Operator) binding.spOperator.getSelectedItem();
        String selectedOption = binding.spOperator.getSelectedItem().toString();
        // Each branch folds one or two spinner names into a single name used for plan lookups. Any
        // other name passes through unchanged, so a new spinner entry needs a branch here only if
        // its lookup name differs from its spinner name.
        if (selectedOperator.getName().equals("BSNL STV") || selectedOperator.getName().equals("BSNL TOPUP")) {

            operatorName = "BSNL";
        } else if (selectedOperator.getName().equals("TATA DOCOMO") || selectedOperator.getName().equals("DOCOMO SPECIAL")) {

            operatorName = "Tata Docomo";
        } else if (selectedOperator.getName().equals("TELENOR TOPUP") || selectedOperator.getName().equals("TELENOR STV")) {

            operatorName = "Telenor";
        } else if (selectedOperator.getName().equals("INDICOM/VIRGIN/T24") || selectedOperator.getName().equals("MTNL MUMBAI")) {

            operatorName = "Tata Indicome";
        } else if (selectedOperator.getName().equals("VODAFONE")) {
            operatorName = "Vodafone";

        } else if (selectedOperator.getName().equals("AIRTEL")) {

            operatorName = "Airtel";
        } else if (selectedOperator.getName().equals("IDEA")) {

            operatorName = "Idea";
        } else {
            operatorName = selectedOperator.getName();
        }
        // Also written to the shared static UserSession2.operatorName, which each call overwrites.
        UserSession2.operatorName = (operatorName);
        return operatorName;

    }

    @Override
    public void showPinError(String message) {
        hideProgress();
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custome_pops);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(message);

        ImageView closeButton = (ImageView) dialog.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrepaidFragment.this.showPinDialog();
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    @Override
    public void showMobileNumberError() {
        binding.editNumber.setError("Please enter valid mobile number");
        binding.editNumber.requestFocus();
    }

    @Override
    public void showMessage(String message) {
        hideProgress();
        toaster.showMessage(message);
    }

    @Override
    public void startViewInfo() {
    }

    @Override
    public void hideProgress() {
        progressHelper.hideProgress();
    }

    @Override
    public String getRechargePin() {
        return pinField.getText().toString().trim();
    }

    @Override
    public void showRechargeResult(String message) {
        // Hides the plan description that startROffer and startViewPlan made visible.
        binding.layoutPlanDesc.setVisibility(View.GONE);
        // The popup is shown only while the fragment is attached to a context; otherwise the
        // result is not displayed, though the plan area is still hidden.
        if (getContext() != null) {
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custome_pops);
            TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
            text.setText(message);

            ImageView closeButton = (ImageView) dialog.findViewById(R.id.btnClose);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acknowledging the result clears the form and reloads the history; the close
                    // icon dismisses the popup but keeps the form filled.
                    dialog.dismiss();
                    resetForm3();
                    refreshHistory();
                }
            });
            dialog.show();
        }

    }

    @Override
    public void showProgress() {
        progressHelper.showProgress();

    }

    @Override
    public void showHeavyRechargeReply(String reply) {

    }

    @Override
    public void showViewInfoReply(String reply) {

    }

    @Override
    public void showOperators(ArrayList<Object> operators) {
        OperatorCatalog.operators = operators;
        onServiceTypeSet("Mobile");
    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> balances) {
        for (BalanceSummary balanceSummary : balances) {
            try {
                UserSession2.currentBalance = balanceSummary.getCurrentBalance();
                UserSession2.dmrBalance = balanceSummary.getDmrBalance();
                UserSession2.aepsBalance = balanceSummary.getAepsBalance();
                ((MainActivity) getActivity()).updateBalances();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        String message = String.format("Number: %s\nAmount: %s", getMobileNumber(), getAmount());
        text.setText(message);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton = (Button) dialog.findViewById(R.id.btnNo);
        ImageView close = (ImageView) dialog.findViewById(R.id.btnClose);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPinDialog();
                dialog.dismiss();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetForm3();
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void startViewPlan() {
        binding.layoutPlanDesc.setVisibility(View.VISIBLE);
        progressHelper.showProgress();
        prepaidPresenter.requestViewPlan();
    }

    @Override
    public void showSelectOperatorMessage() {
        toaster.showMessage(String.format("Please select operator"));
    }

    @Override
    public Integer getOperatorCode() {
        return binding.spOperator.getSelectedItemPosition();
    }

    @Override
    public String getServiceId() {
        return "1";
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // A result code of 0 is Activity.RESULT_CANCELED, so backing out of the picker or a plan
        // screen changes nothing.
        if (resultCode == 0) {
            return;
        } else {

            switch (reqCode) {

                case 1:
                    if (resultCode == Activity.RESULT_OK) {
                        // Reads the picked phone row; managedQuery leaves the cursor's lifecycle
                        // to the activity.
                        Cursor cursor = getActivity().managedQuery(data.getData(), null, null, null, null);
                        // a picked contact with no readable row leaves the number as it is
                        if (!cursor.moveToFirst()) {
                            break;
                        }
                        // getColumnIndexOrThrow throws if the row has no phone number column.
                        String phoneNumber = (cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                        phoneNumber = cleanPhoneNumber(phoneNumber);
                        // Keeps only the last ten digits, which drops a leading country code: "+91
                        // 12345 67890" cleans to "911234567890" and becomes "1234567890". A
                        // shorter number is kept whole.
                        phoneNumber = phoneNumber.substring(Math.max(0, phoneNumber.length() - 10));
                        binding.editNumber.setText(phoneNumber);
                    }
                    break;
                case 2:
                    // This branch does not check for RESULT_OK, so any non-zero result code fills
                    // the amount and the plan description from the extras.
                    if (!data.equals(null)) {
                        String amount = data.getStringExtra("amount");
                        String desc = data.getStringExtra("desc");
                        binding.editAmonut.setText(amount);
                        binding.txtPlanDesc.setText("Plan: " + desc);
                    }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid, container, false);
        rootView = binding.getRoot();

        toaster = new MessageHelper(getActivity());
        prepaidPresenter = new RechargePresenter(this);
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);
        pinPresenter = new BalancePresenter(this);
        // The balance reply arrives through updateBalances, which writes the static session
        // balances.
        pinPresenter.requestBalance();
        lastTransactionPresenter.fetchLastTransactions();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.listViewInPrepaid.setLayoutManager(linearLayoutManager);
        binding.listViewInPrepaid.setItemAnimator(new DefaultItemAnimator());
        progressHelper = new LoadingDialog(getContext());
        // The spinner lists the static mobile operator list, so position 0 is its first entry, the
        // entry resetForm3 selects.
        ArrayList<Operator> MobileOperatorList = OperatorCatalog.getMobileOperators();


        binding.layoutPlanDesc.setVisibility(View.GONE);

        ImageTextSpinnerAdapter flightOperatorList = new ImageTextSpinnerAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, MobileOperatorList);
        binding.spOperator.setAdapter(flightOperatorList);
        binding.btnROffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no connection, a toast is shown and no request is made; the View Plan and
                // history buttons use the same check.
                if (!connectivityChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else {
                    prepaidPresenter.onROfferClicked();
                }
            }
        });
        binding.btnViewPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!connectivityChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else {
                    prepaidPresenter.onViewPlanClicked();
                }

            }
        });
        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the raw text length is checked here: exactly ten characters passes,
                // anything else shows the number error. The amount and operator go to the
                // presenter through onAmountEntered.
                if (binding.editNumber.getText().toString().length() != 10) {
                    showMobileNumberError();
                } else {
                    prepaidPresenter.onAmountEntered();
                }
            }
        });
        binding.btnLastfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!connectivityChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else {
                    // Empties the list at once so the reload is visible, fetches the history now,
                    // and fetches again after 2000 ms while the icon rotates.
                    binding.listViewInPrepaid.setAdapter(null);
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                    binding.btnLastfive.startAnimation(anim);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lastTransactionPresenter.fetchLastTransactions();
                        }
                    }, 2000);
                    lastTransactionPresenter.fetchLastTransactions();

                }
            }
        });

        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetForm3();
            }
        });
        // The refresh indicator cycles through these four colors.
        binding.swipeRefresh.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        binding.swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Keeps the indicator spinning for 3000 ms, then hides it and reloads the
                        // history, so the fetch starts only after the delay.
                        binding.swipeRefresh.setRefreshing(true);
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.swipeRefresh.setRefreshing(false);
                                lastTransactionPresenter.fetchLastTransactions();
                            }
                        }, 3000);
                    }
                });

        binding.phnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the contact picker on phone numbers; the pick returns through
                    // onActivityResult with request code 1.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(intent, 1);
                } catch (Exception ex) {
                    // If no activity can handle the pick, startActivityForResult throws and the
                    // message is shown as a toast.
                    Toast.makeText(getActivity(), "Number is not format" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Sets the host activity's window to resize for the keyboard; the setting stays on that
        // window after this fragment is gone.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return rootView;
    }
}
