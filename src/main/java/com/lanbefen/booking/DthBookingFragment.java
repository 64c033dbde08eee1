/*
 * Android screen for booking a DTH connection: it shows chained spinners for operator, set-up box
 * and package, plus a state list, collects customer details, and serves as the view that
 * DthBookingPresenter reads from and renders into. onCreateView starts the state, operator and
 * balance requests, then wires listeners. Picking an operator loads boxes, picking a box loads
 * packages, and picking a package or a state loads the price panel. The box, package and state ids
 * are cached in fields by those listeners, while the operator id and all positions are read from
 * the spinners when the presenter asks. Submitting runs the presenter's validation, then a confirm
 * dialog, then the booking request, whose reply clears the form and refreshes balances.
 */
package com.lanbefen.booking;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lanbefen.MainActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.OperatorSpinnerAdapter;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.data.DthPackage;
import com.lanbefen.data.Operator;
import com.lanbefen.data.RechargePlan;
import com.lanbefen.data.SetUpBox;
import com.lanbefen.data.State;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.utils.MessageHelper;

import in.norvevio.R;
import in.norvevio.databinding.TransferFormBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DthBookingFragment extends Fragment implements DthBookingView, BalanceListener {
    View rootView;
    DthBookingPresenter presenter;
    MessageHelper alertHelper;
    LoadingDialog loadingDialog;
    TransferFormBinding binding;
    /**
     * Day, 1-based month and year of the last date picked in the date dialog; the text sent as DOB
     * comes from infoText4 instead.
     */
    private int dobDay, dobMonth, dobYear;
    List<State> states = new ArrayList<>();
    /**
     * Ids cached by the state, box and package spinner listeners; as int fields they start at 0
     * until a row is chosen. getStateId and getPackageId return these, but getSetUpBoxId reads the
     * spinner directly.
     */
    int selectedSetUpBoxId, selectedPackageId, selectedStateId;

    /**
     * Balance request channel with this fragment as listener; its results arrive in
     * updateBalances.
     */
    BalancePresenter2 dataLoader;

    /**
     * Today's date, re-read on every tap of the date field so the dialog opens on the current day.
     */
    private int pickerYear, pickerMonth, pickerDay;

    /**
     * Consulted before the balance request in onCreateView and again before each booking attempt.
     */
    NetworkChecker networkChecker = new NetworkChecker();


    private void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void showStates(List<State> states) {
        hideLoading();
        ArrayList<SpinnerItem> items = new ArrayList<>();
        for (State s : states) {
            items.add(new SpinnerItem(s.getStateName(), s.getStateId()));
        }
        OperatorSpinnerAdapter adapter = new OperatorSpinnerAdapter(getContext(), R.layout.setupbox_spinner_layout, R.id.txt, items);
        binding.fourthSpinner.setAdapter(adapter);
    }

    @Override
    public String getAddress() {
        return binding.firstEditText.getText().toString();
    }

    @Override
    public String getConsumerNumber() {
        return binding.fourthEditText.getText().toString().trim();
    }

    @Override
    public void showCustomerNameError() {
        alertHelper.showError(String.format(ErrorMessages.enterFieldFormat, "custormer name"));
    }

    @Override
    public String getOperatorId() {
        return String.valueOf(((SpinnerItem) binding.typeSpinner.getSelectedItem()).id);
    }

    @Override
    public void showMobileError() {
        alertHelper.showError(String.format(ErrorMessages.enterFieldFormat, "customer mobile number"));
    }

    @Override
    public void showMessage(String message) {
        alertHelper.showError(message);
        clearForm();
    }

    /**
     * Tolerates a null dialog because the first requests start in onCreateView before
     * loadingDialog is assigned.
     */
    public void hideLoading() {

        if (loadingDialog != null) {
            loadingDialog.hideProgress();
        }
    }


    @Override
    public void showStateError() {
        alertHelper.showError(String.format(ErrorMessages.selectFieldFormat, "state"));
    }

    @Override
    public Integer getPackagePosition() {
        return binding.secondSpinner.getSelectedItemPosition();
    }


    /**
     * Puts the screen back to its start: the operator spinner returns to its header row, the box
     * and package spinners lose their adapters and stay empty until a new operator is chosen, and
     * the price panel is hidden. The cached id fields are not reset here.
     */
    public void clearForm() {
        binding.optionsLayout.setVisibility(View.GONE);
        binding.fifthEditText.setText("");
        binding.firstEditText.setText("");
        binding.fourthEditText.setText("");
        binding.typeSpinner.setSelection(0);
        binding.fourthSpinner.setSelection(0);
        binding.secondSpinner.setAdapter(null);
        binding.thirdSpinner.setAdapter(null);
        binding.fourthSpinner.setSelection(0);

        binding.labelText.setText("");
        binding.secondEditText.setText("");
        binding.infoText4.setText("");
        binding.thirdEditText.setText("");
        binding.fifthEditText.requestFocus();
        binding.infoText5.setText("");
        binding.sixthEditText.setText("");
        binding.infoText6.setText("");
        binding.infoText7.setText("");
        binding.infoText1.setText("");
        binding.infoText2.setText("");
        binding.infoText3.setText("");
    }

    @Override
    public void onBookingResult(String message) {
        hideLoading();
        clearForm();
        ((MainActivity) getActivity()).refreshBalances();
        alertHelper.showSuccess(message);
    }

    @Override
    public String getCustomerName() {
        return binding.fifthEditText.getText().toString();
    }

    public void showLoading() {
        loadingDialog.showProgress();
    }

    @Override
    public void showPincodeError() {
        alertHelper.showError(String.format(ErrorMessages.enterFieldFormat, "pincode"));
    }

    /**
     * "%2s" left-pads to width 2 with spaces, and these are then turned into zeros, e.g. "7"
     * becomes " 7" and then "07"; "12" is left as it is.
     */
    public String padTwoDigits(String str) {
        return String.format("%2s", str).replace(' ', '0');
    }

    @Override
    public String getDob() {
        return binding.infoText4.getText().toString().trim();
    }

    public void showNoNetworkToast() {
        Toast.makeText(getContext(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getLandmark() {
        if (binding.thirdEditText.getText().toString() != null) {
            return binding.thirdEditText.getText().toString().trim();
        } else {
            return "";
        }
    }

    @Override
    public void showSetUpBoxError() {
        alertHelper.showError(String.format(ErrorMessages.selectFieldFormat, "setUpBox"));
    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> response) {
        hideLoading();
        for (BalanceSummary summary : response) {
            try {
                UserSession2.currentBalance = summary.getCurrentBalance();
                UserSession2.dmrBalance = summary.getDmrBalance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showOperators(List<Operator> operatorsList) {
        hideLoading();
        // The header has id -1 and sits at position 0, so an operator position of 0 means no
        // operator has been chosen.
        SpinnerItem header = new SpinnerItem("Select Operator", -1);
        ArrayList<SpinnerItem> items = new ArrayList<>();
        for (Operator s : operatorsList) {
            items.add(new SpinnerItem(s.getOperatorName(), s.getOperatorId()));
        }
        items.add(0, header);
        OperatorSpinnerAdapter adapter = new OperatorSpinnerAdapter(getContext(), R.layout.setupbox_spinner_layout, R.id.txt, items);
        binding.typeSpinner.setAdapter(adapter);
    }

    @Override
    public void showPackageError() {
        alertHelper.showError(String.format(ErrorMessages.selectFieldFormat, "package"));
    }

    @Override
    public void showConfirmDialog() {

        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView tvDialog = dialog.findViewById(R.id.text_dialog);
        tvDialog.setText("Are you sure to confirm this booking?");
        Button secondBtnDialog = (Button) dialog.findViewById(R.id.btn_dialog);
        secondBtnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking is sent and the loading indicator is then shown; onBookingResult
                // hides it when the reply comes back.
                presenter.submitBooking();
                dialog.dismiss();
                showLoading();

            }
        });
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showOperatorError() {
        alertHelper.showError(String.format(ErrorMessages.selectFieldFormat, "operator"));
    }

    @Override
    public Integer getSetUpBoxId() {
        // Reads the row currently shown instead of selectedSetUpBoxId; the "Select Box" header
        // gives -1.
        SpinnerItem item = (SpinnerItem) binding.thirdSpinner.getSelectedItem();
        String code = String.valueOf(item.getId());
        return item.getId();
    }

    @Override
    public Integer getOperatorPosition() {
        return binding.typeSpinner.getSelectedItemPosition();
    }

    @Override
    public String getPincode() {
        return binding.sixthEditText.getText().toString().trim();
    }

    @Override
    public void showAddressError() {
        alertHelper.showError(String.format(ErrorMessages.enterFieldFormat, "address"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The presenter is built before loadStates and loadOperators because their replies render
        // through this fragment.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_dth_booking, container, false);
        rootView = binding.getRoot();
        presenter = new DthBookingPresenter(this);
        presenter.loadStates();
        alertHelper = new MessageHelper(getContext());
        loadingDialog = new LoadingDialog(getContext());
        dataLoader = new BalancePresenter(this);

        // The price panel stays hidden until showPriceDetails receives a price.
        binding.optionsLayout.setVisibility(View.GONE);

        // The balance is requested only when connected; otherwise a short toast is shown and the
        // screen still loads states and operators.
        if (networkChecker.isConnected(getContext())) {
            dataLoader.requestBalance();
        } else {
            showNoNetworkToast();
        }
        presenter.loadOperators();

        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                binding.optionsLayout.setVisibility(View.GONE);
                binding.thirdSpinner.setAdapter(null);
                binding.secondSpinner.setAdapter(null);
                binding.infoText5.setText("");
                binding.labelText.setText("");
                if (position > 0) {
                    presenter.loadSetUpBoxes();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.thirdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The header row carries id -1, which stops the package load; the panel is hidden
                // because any shown price belonged to the previous box's package.
                SpinnerItem item = (SpinnerItem) adapterView.getItemAtPosition(i);
                selectedSetUpBoxId = item.getId();
                String code = String.valueOf(selectedSetUpBoxId);

                binding.optionsLayout.setVisibility(View.GONE);

                if (selectedSetUpBoxId != -1) {
                    presenter.loadPackages();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select Package" header, so the method returns after hiding
                // the panel and leaves selectedPackageId unchanged.
                binding.optionsLayout.setVisibility(View.GONE);
                if (position == 0) return;
                SpinnerItem item = (SpinnerItem) parent.getItemAtPosition(position);
                String code = String.valueOf(item.getId());
                selectedPackageId = item.getId();
                presenter.loadPrice();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.fourthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a state also refreshes the price using the cached package id, which is
                // 0 if no package has been picked yet; loadPrice still refuses when no operator is
                // selected.
                SpinnerItem item = (SpinnerItem) parent.getItemAtPosition(position);
                String code = String.valueOf(item.getId());
                selectedStateId = item.getId();
                if (selectedStateId != 0) {

                    presenter.loadPrice();
                }
                return;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.infoText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.MONTH counts from 0, and DatePickerDialog uses the same convention for
                // its start month and callback.
                Calendar calendar = Calendar.getInstance();
                pickerYear = calendar.get(Calendar.YEAR);
                pickerMonth = calendar.get(Calendar.MONTH);
                pickerDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                dobDay = dayOfMonth;
                                dobMonth = monthOfYear + 1;
                                dobYear = year;
                                // Built as dd/MM/yyyy, e.g. picking 5 March 1990 gives monthOfYear
                                // 2 and the text "05/03/1990".
                                String dob = padTwoDigits("" + dayOfMonth) + "/" + padTwoDigits("" + (monthOfYear + 1)) + "/" + year;
                                binding.infoText4.setText(dob);
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });

        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first so no validation errors appear while offline; the
                // presenter then validates and opens the confirm dialog.
                if (!networkChecker.isConnected(getContext())) {
                    alertHelper.showError(String.format(ErrorMessages.noInternetMessage));
                    return;
                }
                presenter.confirmBooking();
            }
        });

        binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearForm();
            }
        });

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home triggers the activity's back handling, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // The form is cleared on every resume, so partly entered data does not survive leaving the
        // screen.
        super.onResume();
        clearForm();
    }

    @Override
    public void showSetUpBoxes(List<SetUpBox> boxList) {
        hideLoading();
        // A header with id -1 at position 0 lets the box listener and validateForm tell "no box"
        // apart from a real one.
        SpinnerItem header = new SpinnerItem("Select Box", -1);

        ArrayList<SpinnerItem> items = new ArrayList<>();
        for (SetUpBox s : boxList) {
            items.add(new SpinnerItem(s.getSetUpBoxName(), s.getSetUpBoxId()));
        }
        items.add(0, header);
        OperatorSpinnerAdapter adapter = new OperatorSpinnerAdapter(getContext(), R.layout.setupbox_spinner_layout, R.id.txt, items);
        binding.thirdSpinner.setAdapter(adapter);

    }

    @Override
    public Integer getStatePosition() {
        return binding.fourthSpinner.getSelectedItemPosition();
    }

    @Override
    public void showAlternateNumberError() {
        // Unlike the other errors, this one marks the field itself and moves focus to it instead
        // of using alertHelper.
        binding.secondEditText.setError(String.format(ErrorMessages.enterFieldFormat, "alternate mobile no."));
        binding.secondEditText.requestFocus();
    }

    @Override
    public Integer getStateId() {
        return selectedStateId;
    }


    @Override
    public void showPriceDetails(RechargePlan result) {
        String f = String.valueOf(result.getPrice());
        binding.optionsLayout.setVisibility(View.VISIBLE);
        binding.infoText6.setText(result.getPackageName());
        binding.infoText1.setText(String.format("%.02f", Float.parseFloat(String.valueOf(result.getPrice()))));
        binding.infoText2.setText(String.format("%.02f", Float.parseFloat(String.valueOf(result.getCustomerPrice()))));
        binding.infoText7.setText(result.getValidityOfPackage());
        if (result.getDescription() != null && !result.getDescription().isEmpty()) {
            binding.infoText3.setText(result.getDescription());
        } else {
            binding.infoText3.setText("Description not available");
        }
    }

    @Override
    public void showPackages(List<DthPackage> packages) {
        hideLoading();
        ArrayList<SpinnerItem> items = new ArrayList<>();
        for (DthPackage s : packages) {
            items.add(new SpinnerItem(s.getPackageName(), s.getDthPackageId()));
        }
        // The package header uses id 0 rather than -1; the package listener skips it by position.
        items.add(0, new SpinnerItem("Select Package", 0));
        OperatorSpinnerAdapter adapter = new OperatorSpinnerAdapter(getContext(), R.layout.setupbox_spinner_layout, R.id.txt, items);
        binding.secondSpinner.setAdapter(adapter);
    }

    @Override
    public String getAlternateNumber() {
        return binding.secondEditText.getText().toString().trim();
    }

    @Override
    public Integer getPackageId() {
        String s = "" + selectedPackageId;
        return selectedPackageId;
    }

    @Override
    public Integer getSetUpBoxPosition() {
        return binding.thirdSpinner.getSelectedItemPosition();
    }

    @Override
    public void showDobError() {
        alertHelper.showError(String.format(ErrorMessages.enterFieldFormat, "date of birth"));
    }

}
