/*
 * Runs the screen for moving balance from the logged-in user to a downline member. The user picks
 * a balance type in the spinner, picks a member from the autocomplete list, types an amount and a
 * remark, and presses the action button. The fragment is the view for
 * BalanceTransferPresenterImpl, which reads the form back through the getters and answers through
 * the show methods. The normal path is action button, then confirmTransfer, then
 * showConfirmDialog, then showPinDialog, then submitTransfer, then a server reply shown by
 * showSuccessDialog, showToastMessage or showInvalidPinDialog. The presenter parses the balance
 * strings set by updateBalances, so a balance response must arrive before a transfer is confirmed.
 */
package com.lanbefen.balanceTransfer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.MainActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.DownlineReportAdapter;
import com.lanbefen.adapter.RecordAutoAdapter;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.downlinelist.DownlineListPresenter;
import com.lanbefen.downlinelist.DownlineListView;
import com.lanbefen.utils.MessageHelper;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.response.UserBalance;
import com.lanbefen.response.UserProfile2;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.NumberToWords;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;
import in.norvevio.databinding.SearchFormBaseBinding;

import java.util.ArrayList;

public class BalanceTransferFragment extends Fragment implements BalanceTransferView,BalanceListener,DownlineListView {
    /**
     * Both views are rebuilt by every showPinDialog call. They stay null until the first PIN
     * dialog, so getRechargePin only works after one has been shown.
     */
    Button submitButton;
    EditText pinField;
    /**
     * Holds the text of the selected spinner entry, written by the spinner listener. The presenter
     * maps it to a wallet name for its minimum-balance check.
     */
    String balanceType;
    String memberName;
    /**
     * receiverId and senderId stay empty until a member is picked in the autocomplete, and
     * resetForm empties them again. validateTransfer treats an empty receiverId as "no member
     * chosen".
     */
    String receiverId="";
    String senderId="";

    MessageHelper alertHelper;

    ArrayAdapter<String> balanceTypeAdapter;
    /**
     * Holds the full downline list from showDownlines. filterMembers builds filtered copies from
     * it and never replaces it, so clearing the filter brings every member back.
     */
    ArrayList<UserBalance> members=new ArrayList<>();
    BalanceTransferPresenter presenter;
    LoadingDialog loadingHelper;

    View rootView;

    Dialog pinDialog;
    /**
     * Holds the string form of the current balances, written by updateBalances. Both stay null
     * until the first balance response, and the presenter calls Double.parseDouble on them.
     */
    String senderOpeningBalance;
    String dmrBalance;

    SearchFormBaseBinding binding;
    BalancePresenter2 balanceLoader;

    /**
     * Stays null until showDownlines runs, which is why filterMembers checks it before pushing
     * filtered items.
     */
    DownlineReportAdapter downlineAdapter;

    NetworkChecker connectionChecker=new NetworkChecker();

    public BalanceTransferFragment() {
        balanceType="";
        memberName="";
    }

    /**
     * Clears the picked member, the amount and its error, and moves the spinner back to position
     * 0, which validation reads as "no balance type". It also shows the action button again, which
     * the PIN submit hides while a request is out. Runs on every resume, after a success, after a
     * non-PIN toast, and when the confirm dialog is closed with its close icon.
     */
    private void resetForm() {
        memberName = "";
        receiverId = "";
        senderId = "";
        binding.autoCompleteField.setText("");
        binding.autoCompleteField.requestFocus();
        binding.inputField.setText("");
        binding.inputField.setError(null);

        binding.spinner.setSelection(0);
        binding.actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMinAmountError() {
        binding.inputField.setError("Minimum transfer amount should be 500 ");
        binding.inputField.requestFocus();
    }

    @Override
    public String getBalanceType() {
        return balanceType;
    }

    @Override
    public void showBalanceTypeError() {
        alertHelper.showMessage("Please select balance type");
        binding.spinner.requestFocus();
    }

    @Override
    public Integer getBalanceTypePosition() {
        return binding.spinner.getSelectedItemPosition();
    }

    @Override
    public String getParentId() {
        return "";
    }

    @Override
    public String getSenderOpeningBalance() {
        return senderOpeningBalance;
    }

    @Override
    public void showMemberError() {
        binding.autoCompleteField.setError(String.format("Please select member from downline"));
        binding.autoCompleteField.requestFocus();
    }

    @Override
    public String getReceiverId() {
        return receiverId;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @SuppressLint("NewApi")
    @Override
    public void showDownlines(ArrayList<UserBalance> members) {
        this.members=members;
        for (UserBalance member:members){
            String item= member.getMobileNumber()+member.getUserId().toString()+member.getUserName();
        }
        downlineAdapter =new DownlineReportAdapter(getActivity(),binding.listView,members);
        binding.listView.setAdapter(downlineAdapter);

    }

    /**
     * Matches the mobile number by case-sensitive substring and the user name case-insensitively.
     * For example, filter "ab" matches the name "RABI". An empty filter matches every member,
     * because contains("") is true.
     */
    void filterMembers(String filterString){
        ArrayList<UserBalance> filteredList =new ArrayList<>();
        for (UserBalance balance:members){
            if(balance.getMobileNumber().contains(filterString) || balance.getUserName().toLowerCase().contains(filterString.toLowerCase())){
                filteredList.add(balance);
            }
        }

        if (downlineAdapter != null) {
            downlineAdapter.setItems(filteredList);
        }

    }

    /**
     * Builds a new dialog on each call and rebinds pinField and submitButton to it, so
     * getRechargePin reads the newest dialog. It is opened by the confirm dialog's main button,
     * the invalid-PIN dialog's retry button, and showToastMessage for an invalid mpin.
     */
    public void showPinDialog(){
        pinDialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
        pinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        pinDialog.setContentView(R.layout.dialog_pin);
        pinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                R.mipmap.ic_launcher);
        pinDialog.setTitle("mPin");
        pinField =  pinDialog.findViewById(R.id.editPin);
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER|
                InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        submitButton =pinDialog.findViewById(R.id.btnSubmmit);
        pinDialog.show();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty PIN only marks the field and keeps the dialog open. Otherwise
                // submitTransfer runs before the dialog is dismissed, so it can still read
                // pinField.
                if(pinField.getText().toString().equals("")){
                    pinField.setError(String.format(ErrorMessages.enterFieldFormat,"mPin"));
                } else{
                    presenter.submitTransfer();
                    // Hides the action button so it cannot be pressed again while the request is
                    // pending. The reply handlers make it visible again.
                    binding.actionButton.setVisibility(View.INVISIBLE);
                    pinDialog.dismiss();
                }
            }
        });
    }
    @Override
    public String getTransferType() {
        // Sent as the Type field in both transfer and reversal requests.
        return "T";
    }

    @Override
    public void showInvalidPinDialog(String message) {
        hideProgress();
         Dialog pinErrorDialog=new Dialog(getContext());
        pinErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pinErrorDialog.setCancelable(false);
        pinErrorDialog.setContentView(R.layout.custome_pops);
        TextView txt = pinErrorDialog.findViewById(R.id.text_dialog);
        txt.setText(message);
       ImageView btnClose = pinErrorDialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.actionButton.setVisibility(View.VISIBLE);
                pinErrorDialog.dismiss();
            }
        });
        Button dialogButton = pinErrorDialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPinDialog();
                pinErrorDialog.dismiss();
            }
        });
        pinErrorDialog.show();
    }

    @Override
    public void showToastMessage(String message) {
        hideProgress();
         if(message.equalsIgnoreCase("Invalid mpin") || message.contains("Invalid mpin")) {
             Toast toast= Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
             toast.setGravity(Gravity.CENTER, 0, 0);
             toast.show();
             showPinDialog();
        } else{
             resetForm();
             Toast toast= Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
             toast.setGravity(Gravity.CENTER, 0, 0);
             toast.show();
             binding.actionButton.setVisibility(View.VISIBLE);
         }
    }


    @Override
    public void hideProgress() {
        loadingHelper.hideProgress();
    }

    @Override
    public String getRechargePin() {
        return pinField.getText().toString().trim();
    }

    @Override
    public void showSuccessDialog(String message) {
        hideProgress();
        resetForm();
        binding.actionButton.setVisibility(View.VISIBLE);

        if(getContext()!=null){
            Dialog dialog =new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custome_pops);
            TextView txt = dialog.findViewById(R.id.text_dialog);
            txt.setText(message);
            ImageView btnClose = dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button dialogButton = dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ((MainActivity) getContext()).refreshBalances();
                }
            });
            dialog.show();
        }

    }

    @Override
    public String getMobileNumber() {
        return null;
    }

    @Override
    public void showProgress() {
        loadingHelper.showProgress();
    }

    @Override
    public void showInvalidAmountError(){
        binding.inputField.setError("Please enter valid amount");
        binding.inputField.requestFocus();
    }
    @Override
    public String getAmount(){
        return binding.inputField.getText().toString();
    }


    @SuppressLint("NewApi")
    @Override
    public void showMemberList(ArrayList<UserProfile2> list) {
        loadingHelper.hideProgress();
        for (UserProfile2 userProfile:list){
            String item= userProfile.getMobileNumber()+userProfile.getUserId().toString()+userProfile.getUserName();
        }
        RecordAutoAdapter recordAdapter = new RecordAutoAdapter(getActivity(), R.layout.adapter_autocomplete_text, list);
        recordAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.autoCompleteField.setAdapter(recordAdapter);
        binding.autoCompleteField.setThreshold(1);
    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> list) {
        for (BalanceSummary balance:list){
            try{
                senderOpeningBalance = String.valueOf(balance.getCurrentBalance());
                dmrBalance=String.valueOf(balance.getDmrBalance());
                UserSession2.rechargeBalance = balance.getCurrentBalance();
                UserSession2.dmrBalance =balance.getDmrBalance();
                ((MainActivity) getActivity()).updateBalances();
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.warning_dialog);
        TextView txt = dialog.findViewById(R.id.text_dialog);
        String msg = "Name : %s\nMember ID: %s\nAmount: %s";
        msg = String.format(msg, memberName, getReceiverId(), getAmount());
        txt.setText(msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPinDialog();
                dialog.dismiss();

            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public String getDmrBalance() {
        return dmrBalance;
    }

    @Override
    public String getInsufficientBalanceMessage() {
        return "Insufficient balance to transfer amount";
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadingHelper, alertHelper and the presenter are created before any request is sent,
        // because the replies call back into them.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_balance_transfer, container, false);
        rootView = binding.getRoot();

        loadingHelper=new LoadingDialog(getContext());

        alertHelper=new MessageHelper(getContext());
        presenter = new BalanceTransferPresenterImpl(this);

        // Balances are requested whether or not the device is online. The downline loads below run
        // only when a connection is found.
        balanceLoader=new BalancePresenter(this);
        balanceLoader.requestBalance();

        if(!connectionChecker.isConnected(getContext())){
            Toast.makeText(getActivity(),ErrorMessages.noInternetMessage,Toast.LENGTH_SHORT).show();
        }else {
            // Two separate downline loads run here. The transfer presenter fills the autocomplete
            // through showMemberList, and DownlineListPresenter fills the recycler list through
            // showDownlines.
            presenter.loadDownlines();
            new DownlineListPresenter(this).loadDownlines();
        }
        // The detail area stays hidden until a member is picked while a balance type is already
        // chosen.
        binding.contentLayout.setVisibility(View.GONE);
        balanceTypeAdapter =new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spBalanceType));
        balanceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setAdapter(balanceTypeAdapter);
        // Pre-fills the field that getRemark sends as the Remark of a transfer.
        binding.secondInputField.setText("Please update balance.");

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                balanceType="";
                // Stores the label at the chosen position. Changing the type here does not show
                // the detail area; only picking a member does that.
                balanceType= getResources().getStringArray(R.array.spBalanceType)[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        TextView txtBalance = rootView.findViewById(R.id.txtToolbarBalance);

        binding.autoCompleteField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the picked member into the fields that the presenter reads. The sender is
                // always the session user from UserSession2.userId.
                UserProfile2 selectedItem= (UserProfile2) parent.getItemAtPosition(position);

                memberName = String.valueOf(selectedItem.getUserName());
                senderId = String.valueOf(UserSession2.userId);
                receiverId = selectedItem.getUserId().toString();
                String line = selectedItem.getUserName() + " - " + selectedItem.getMarsId();
                binding.thirdLabel.setText(line);
                binding.fourthLabel.setText("RCH Bal : \u20B9 "+selectedItem.getCurrentBalance());
                binding.secondLabel.setText("DMR Bal : \u20B9 "+selectedItem.getDmrBalance());

                // Position 0 means no balance type, so the detail area only opens when the type
                // was picked before the member.
                if(binding.spinner.getSelectedItemPosition()!=0){
                    binding.contentLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the connection before validation, so offline taps only show a toast.
                if(!connectionChecker.isConnected(getActivity())){
                    Toast.makeText(getActivity(),ErrorMessages.noInternetMessage,Toast.LENGTH_SHORT).show();
                }else {
                    presenter.confirmTransfer();
                }
            }
        });

        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getActivity());
        binding.listView.setLayoutManager(linearLayoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());
        // Stays without an adapter until showDownlines sets one.
        binding.listView.setAdapter(null);

        binding.thirdInputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both callbacks filter with the same text, so the list is filtered twice per
                // edit.
                filterMembers(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterMembers(editable.toString());
            }
        });

        binding.autoCompleteField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the text only hides the detail area. receiverId keeps the last picked
                // member until resetForm runs.
                if(charSequence.length()==0){
                    binding.contentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field shows the placeholder, and a lone "-" leaves the label as it is.
                // Any other text is parsed as an int; for example, "1500" shows
                // NumberToWords.toWords(1500) followed by " Only". Text such as "12.5", or a
                // number beyond the int range, throws NumberFormatException and puts the
                // placeholder back.
                if(charSequence.length()==0){
                    binding.firstLabel.setText("Amount in words");

                } else if(charSequence.toString().equalsIgnoreCase("-")){

                }else{
                    try {
                        String words = NumberToWords.toWords(Integer.parseInt(charSequence.toString()));
                        binding.firstLabel.setText(words + " Only");
                    } catch (NumberFormatException e) {
                        binding.firstLabel.setText("Amount in words");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return rootView;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home (up) button closes the whole host activity, not just this fragment.
            case android.R.id.home:
                getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the form each time the fragment resumes, including the first time it is shown
        // after onCreateView.
        resetForm();
    }

    @Override
    public void showLowBalanceDialog(String message) {
        if(getActivity()!=null){
            Dialog walletDialog =new Dialog(getContext());
            walletDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            walletDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            walletDialog.setCancelable(false);
            walletDialog.setContentView(R.layout.custome_pops);
            TextView title=walletDialog.findViewById(R.id.a);
            title.setText("Low Balance");
            TextView txt = walletDialog.findViewById(R.id.text_dialog);
            txt.setText(message);
            ImageView btnClose = walletDialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    walletDialog.dismiss();
                }
            });

            Button dialogButton = walletDialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    walletDialog.dismiss();
                }
            });
            ((MainActivity) getContext()).refreshBalances();
            walletDialog.show();
        }

        binding.inputField.setError("");
        binding.inputField.requestFocus();
    }

    @Override
    public String getRemark() {
        return binding.secondInputField.getText().toString();
    }
}
