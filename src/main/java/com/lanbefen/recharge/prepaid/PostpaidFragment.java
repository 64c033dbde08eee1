/*
 * Runs the postpaid tab. onCreateView wires the shared prepaid layout, starts the balance and
 * last-transaction requests and sets the button handlers. A recharge passes the connectivity and
 * ten-character checks, then goes to presenter.onAmountEntered, which calls back
 * showConfirmDialog. Yes in that dialog opens the mPin dialog, whose Submit calls
 * presenter.sendRecharge, and the presenter reads the form through the getters. The reply arrives
 * as showRechargeResult or showPinError; both use one message dialog whose OK runs a follow-up
 * action.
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
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.recharge.Operator;
import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.recharge.RechargePresenter;
import com.lanbefen.recharge.RechargeView;
import com.lanbefen.report.lasttransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lasttransaction.LastTransactionView;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.response.RechargeTransaction;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.AbstractPrepaidRechargeBinding;

import java.util.ArrayList;

/**
 * Postpaid bill recharge, the "Postpaid" tab of the recharge screen (and of RechargeActivity). It
 * works like the mobile tab on the same layout, with the postpaid operators and service id 4 and
 * without plans or offers: number, operator, amount, confirm dialog, mPin dialog, then the recharge.
 */
public class PostpaidFragment extends Fragment implements RechargeView, BalanceListener, LastTransactionView {
    AbstractPrepaidRechargeBinding binding;
    RechargePresenter presenter;
    LastTransactionPresenterImpl lastTransactionPresenter;
    BalancePresenter2 balancePresenter;
    MessageHelper messageHelper;
    LoadingDialog progressHelper;
    NetworkChecker connectionChecker = new NetworkChecker();
    /**
     * Replaced on every showPinDialog call. getRechargePin reads pinInput, so showPinDialog must
     * have run first.
     */
    Dialog pinDialog;
    EditText pinInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid, container, false);
        View rootView = binding.getRoot();

        messageHelper = new MessageHelper(getActivity());
        progressHelper = new LoadingDialog(getContext());
        // All three presenters call back into this fragment. The balance and the last transactions
        // load as soon as the view is built.
        presenter = new RechargePresenter(this);
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);
        balancePresenter = new BalancePresenter(this);
        balancePresenter.requestBalance();
        lastTransactionPresenter.fetchLastTransactions();

        binding.listViewInPrepaid.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listViewInPrepaid.setItemAnimator(new DefaultItemAnimator());

        // Postpaid bills have no plans or offers.
        binding.btnROffer.setVisibility(View.GONE);
        binding.btnViewPlan.setVisibility(View.GONE);
        binding.layoutPlanDesc.setVisibility(View.GONE);
        binding.editNumber.setHint("Postpaid Mobile Number");

        // The spinner holds Operator objects, and the getters below cast the selected item back to
        // Operator.
        ArrayList<Operator> operators = new OperatorCatalog().getPostpaidOperators();
        binding.spOperator.setAdapter(new ImageTextSpinnerAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, operators));

        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before the number. The length test uses the untrimmed
                // text, so exactly ten characters are needed, and the amount is left to
                // onAmountEntered.
                if (!connectionChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else if (binding.editNumber.getText().toString().length() != 10) {
                    showMobileNumberError();
                } else {
                    presenter.onAmountEntered();
                }
            }
        });
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetForm2();
            }
        });
        binding.btnLastfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!connectionChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else {
                    // The list is cleared and the button spins at once. The fetch starts 2000 ms
                    // later, so the empty list and the animation show during the wait.
                    binding.listViewInPrepaid.setAdapter(null);
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                    binding.btnLastfive.startAnimation(animation);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lastTransactionPresenter.fetchLastTransactions();
                        }
                    }, 2000);
                }
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner stops at once. The list is replaced only when showReportList
                // receives the reply.
                binding.swipeRefresh.setRefreshing(false);
                lastTransactionPresenter.fetchLastTransactions();
            }
        });
        binding.phnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // Request code 1 is the value onActivityResult checks for a picked contact.
                    startActivityForResult(intent, 1);
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), "Number is not format" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that returns data is handled; a cancelled picker leaves the
        // number unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Cursor cursor = getActivity().getContentResolver().query(data.getData(), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Only brackets, hyphens, spaces and plus signs are removed; other characters
                // stay. "+1 (234) 567-8901" becomes "12345678901", eleven digits, and the next
                // step keeps "2345678901". A result under ten digits leaves the field unchanged.
                phoneNumber = phoneNumber.replaceAll("[()\\- +]", "");
                // The last ten digits drop a leading country code.
                if (phoneNumber.length() >= 10) {
                    binding.editNumber.setText(phoneNumber.substring(phoneNumber.length() - 10));
                }
                cursor.close();
            }
        }
    }

    /**
     * Clears the number and amount, selects the first operator and puts focus on the number.
     */
    public void resetForm2() {
        binding.editNumber.setText("");
        binding.editAmonut.setText("");
        binding.spOperator.setSelection(0);
        binding.editNumber.requestFocus();
    }

    public void showPinDialog() {
        // A new dialog is built on each call, replacing pinDialog and pinInput. Touching outside
        // it does not close it.
        pinDialog = new Dialog(getContext(), R.style.ThemeWithCorners);
        pinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        pinDialog.setContentView(R.layout.dialog_pin);
        pinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        pinDialog.setTitle("mPin");
        pinDialog.setCanceledOnTouchOutside(false);
        pinInput = (EditText) pinDialog.findViewById(R.id.editPin);
        // Numeric password input masks the mPin digits.
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button submitButton = (Button) pinDialog.findViewById(R.id.btnSubmmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The test uses the untrimmed text, so a pin of only spaces passes here and
                // getRechargePin then trims it to empty.
                if (pinInput.getText().toString().equals("")) {
                    pinInput.setError(String.format(ErrorMessages.enterFieldFormat, "mPin"));
                    pinInput.requestFocus();
                } else {
                    // The request reads the form; the form is cleared when its result is
                    // acknowledged, so a retry after "Invalid Recharge Pin" sends it again.
                    presenter.sendRecharge();
                    pinDialog.dismiss();
                }
            }
        });
        pinDialog.show();
    }

    /** Message dialog; its button runs the given action after closing it. */
    private void showResultDialog(String message, final Runnable onOk) {
        // A detached fragment has no context; the dialog is then never shown and onOk never runs.
        if (getContext() == null) {
            return;
        }
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custome_pops);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(message);
        ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon only dismisses the dialog. onOk is skipped, so after a recharge
                // result the form stays filled and the list is not reloaded.
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.btn_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onOk.run();
            }
        });
        dialog.show();
    }

    // Confirm dialog with the number and amount, shown when the amount check passes.
    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(String.format("Number: %s\nAmount: %s", getMobileNumber(), getAmount()));
        ((Button) dialog.findViewById(R.id.btn_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes goes on to the mPin, No clears the form, and the close icon keeps the form
                // as it was.
                showPinDialog();
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.btnNo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetForm2();
                dialog.dismiss();
            }
        });
        ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Recharge reply that is not a PIN error.
    @Override
    public void showRechargeResult(String message) {
        // Both reply handlers hide the progress shown for the request before they open their
        // dialog.
        hideProgress();
        showResultDialog(message, new Runnable() {
            @Override
            public void run() {
                resetForm2();
                lastTransactionPresenter.fetchLastTransactions();
            }
        });
    }

    // Recharge reply "Invalid Recharge Pin": OK asks for the mPin again.
    @Override
    public void showPinError(String message) {
        hideProgress();
        showResultDialog(message, new Runnable() {
            @Override
            public void run() {
                showPinDialog();
            }
        });
    }

    // Form getters, named as RechargePresenter reads them.
    @Override
    public String getMobileNumber() {
        return binding.editNumber.getText().toString().trim();
    }

    @Override
    public String getAmount() {
        return binding.editAmonut.getText().toString().trim();
    }

    @Override
    public String getSelectedOperatorCode() {
        // The cast holds because the spinner items are the Operator list set in onCreateView.
        return ((Operator) binding.spOperator.getSelectedItem()).getCode();
    }

    @Override
    public Integer getOperatorCode() {
        // Returns the zero-based spinner row, as getOperatorId also does. The operator's own code
        // comes from getSelectedOperatorCode.
        return binding.spOperator.getSelectedItemPosition();
    }

    @Override
    public Integer getOperatorId() {
        return binding.spOperator.getSelectedItemPosition();
    }

    @Override
    public String getOperatorName() {
        return ((Operator) binding.spOperator.getSelectedItem()).getName();
    }

    @Override
    public String getServiceId() {
        // Service id of postpaid recharges.
        return "4";
    }

    @Override
    public String getRechargePin() {
        // The trimmed mPin from the most recent pin dialog.
        return pinInput.getText().toString().trim();
    }

    // Input errors.
    @Override
    public void showMobileNumberError() {
        binding.editNumber.setError("Please enter valid mobile number");
        binding.editNumber.requestFocus();
    }

    @Override
    public void showOperatorError() {
        messageHelper.showError("Please select operator");
        binding.spOperator.requestFocus();
    }

    @Override
    public void showSelectOperatorMessage() {
        // Same text and focus as showOperatorError.
        messageHelper.showError("Please select operator");
        binding.spOperator.requestFocus();
    }

    @Override
    public void showAmountError() {
        binding.editAmonut.setError("Please enter valid amount");
        binding.editAmonut.requestFocus();
    }

    @Override
    public void showMessage(String message) {
        // Hides progress first, so showPlansReply, which delegates here, also ends any progress
        // display.
        hideProgress();
        messageHelper.showError(message);
    }

    @Override
    public void showPlansReply(String plans) {
        showMessage(plans);
    }

    // Progress shown while the recharge is sent.
    @Override
    public void showProgress() {
        progressHelper.showProgress();
    }

    @Override
    public void hideProgress() {
        progressHelper.hideProgress();
    }

    @Override
    public void showReportList(ArrayList<RechargeTransaction> reportList) {
        // Each reply replaces the adapter, so the list shows only the latest report.
        binding.listViewInPrepaid.setAdapter(new DayReportAdapter(getContext(), reportList));
    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> balances) {
        // The balance list is not used. The host is cast to MainActivity and asked to refresh, and
        // any exception, such as a failed cast under another host activity, is only printed.
        try {
            ((MainActivity) getActivity()).updateBalances();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Plan, offer and DTH-info callbacks of RechargeView; the postpaid tab starts none of them.
    @Override
    public void startHeavyRecharge() {
    }

    @Override
    public void startViewInfo() {
    }

    @Override
    public void startROffer() {
    }

    @Override
    public void startViewPlan() {
    }

    @Override
    public void showViewInfoReply(String reply) {
    }

    @Override
    public void showOperators(ArrayList<Object> transactions) {
    }

    @Override
    public void showROfferReply(String rOffers) {
    }

    @Override
    public void showHeavyRechargeReply(String reply) {
    }
}
