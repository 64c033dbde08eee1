/*
 * Builds the banking tab, which sends taps to the AEPS, money transfer, BBPS and payment gateway
 * screens and opens a dialog of AEPS settlement choices. On view creation it asks
 * BeneficiaryService for the active settlements, with this fragment as the callback.
 * onActiveSettlementsLoaded decrypts, validates and parses the reply, then turns on one
 * availability flag per active settlement type. The dialog checks those flags before opening a
 * settlement screen and shows a "service down" toast otherwise. Choosing bank settlement also
 * requests the provider id, which onSettlementProviderLoaded stores in UserSession2. Each request
 * shows the shared loader, and every callback hides it again.
 */
package com.lanbefen.banking;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.aeps.iciciAEPS.ICICI_AEPSActivity;
import com.lanbefen.aepsSettlement.addBank.AddBankActivity;
import com.lanbefen.aepsSettlement.bankSettlement.BankSettlementActivity;
import com.lanbefen.aepsSettlement.walletSettlement.InstantCashSettlementActivity;
import com.lanbefen.aepsSettlement.walletSettlement.WalletSettlementActivity;
import com.lanbefen.bbps.bbpsTransaction.BbpsTransactionActivity;
import com.lanbefen.beneficiary.BeneficiaryCallback;
import com.lanbefen.beneficiary.BeneficiaryService;
import com.lanbefen.beneficiary.settlement.AepsProvider;
import com.lanbefen.beneficiary.settlement.AepsSettlement;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.eMoneyTransfer.MoneyTransferActivity;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.razorPay.RazorPayPaymentActicity;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import in.norvevio.R;
import in.norvevio.databinding.BankingBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BankingFragment extends Fragment implements BeneficiaryCallback{


    /*--------------------------------------------------
       View Related items
     */
    View rootView;
    /**
     * Inflated in onCreateView; all button listeners are attached through it.
     */
    BankingBinding binding;


    // Loader Variables
    LoadingDialog loader;


    // Class Variables
    Boolean walletSettlementAvailable=false;
    /**
     * All three flags start false, and only updateSettlementAvailability changes them, always to
     * true. Once a settlement type is seen as active it stays available for the life of this
     * fragment instance.
     */
    Boolean instantCashAvailable = false;
    Boolean bankSettlementAvailable = false;




    /*--Methods to be used in the class --------------------*/
    private void fetchBankSettlementProvider(){
        // The bank settlement click handler checks this flag too, so this return only guards other
        // callers.
        if (!bankSettlementAvailable) {
            return;
        }

        try {
            BeneficiaryService beneficiaryService = new BeneficiaryService();
            // The callback is set before the request is sent, so the reply reaches
            // onSettlementProviderLoaded, or showFailure or showMessage.
            beneficiaryService.callback = BankingFragment.this;
            UserDataEncryptor userDataEncryptor = new UserDataEncryptor();

            String strEncryptedData = userDataEncryptor.encryptUserData();

            beneficiaryService.fetchBankSettlementProvider(strEncryptedData,"");
            // The loader is shown only after the request call returns. If encrypting the user data
            // throws, the catch block runs and the loader never appears.
            showLoader();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Runs once per view creation. The result arrives in onActiveSettlementsLoaded, or in
     * showFailure or showMessage.
     */
    private void fetchSettlementStatus(){
        try {
            BeneficiaryService beneficiaryService = new BeneficiaryService();
            beneficiaryService.callback = BankingFragment.this;
            UserDataEncryptor userDataEncryptor = new UserDataEncryptor();

            String strEncryptedData = userDataEncryptor.encryptUserData();

            beneficiaryService.fetchActiveSettlements(strEncryptedData,"");
            showLoader();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void hideLoader(){
        // loader is created in onCreateView, so a callback arriving before that finds it null.
        // showLoader has no such check and relies on onCreateView having run first.
        if (loader!=null) {
            loader.hideProgress();
        }
    }




    private void showLoader(){
        loader.showProgress();
    }

    // Marks each settlement type as available when its operator status is 1
    private void updateSettlementAvailability(ArrayList<AepsSettlement> aepsSettlements){
        // A null list leaves all flags as they were.
        if (aepsSettlements == null) {
            return;
        }

        for (int i=0;i<aepsSettlements.size();i++){
            // Names are compared ignoring case, so "Wallet Settlement" matches. Entries with any
            // other name are skipped.
            String strActionName = aepsSettlements.get(i).getSettlementName();

            if (strActionName.equalsIgnoreCase("WALLET SETTLEMENT")){
                Integer intOperatorStatus = aepsSettlements.get(i).getActive();

                // Only a status of exactly 1 turns a flag on. With duplicate entries, any one with
                // status 1 is enough, and a later entry with another status does not clear it.
                if (intOperatorStatus == 1) {
                    walletSettlementAvailable=true;
                }
            }

            if (strActionName.equalsIgnoreCase("INSTANT CASH SETTLEMENT")){
                Integer intOperatorStatus = aepsSettlements.get(i).getActive();

                if (intOperatorStatus == 1) {
                    instantCashAvailable=true;
                }
            }

            if (strActionName.equalsIgnoreCase("BANK SETTLEMENT")){
                Integer intOperatorStatus = aepsSettlements.get(i).getActive();

                if (intOperatorStatus == 1) {
                    bankSettlementAvailable=true;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_banking,container,false);
        // Keeps the soft keyboard hidden in the host activity's window while this tab is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        rootView = binding.getRoot();
        // The loader must exist before fetchSettlementStatus below calls showLoader.
        loader = new LoadingDialog(getContext());
        getContext();





        binding.aepsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ICICI_AEPSActivity.class);
                startActivity(intent);
            }
        });

        binding.moneyTransferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoneyTransferActivity.class);
                startActivity(intent);
            }
        });



        binding.bbpsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BbpsTransactionActivity.class);
                startActivity(intent);
            }
        });

        binding.paymentGatewayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RazorPayPaymentActicity.class);
                startActivity(intent);
            }
        });




        // AEPS Settlement dialog box
        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        // The window feature has to be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_settlement);

        // Until this reply arrives, all flags are false, so every settlement option in the dialog
        // shows its "service down" toast.
        fetchSettlementStatus();

        binding.settlementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The screen width sizes the dialog to 6/7 of it with integer division. For
                // example, 1080 px gives 6480 / 7 = 925 px.
                DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                int width = displayMetrics.widthPixels;

                // The dialog is built once per view, but these listeners are set again on each tap
                // of the settlement button, and each new listener replaces the last one.
                LinearLayout layoutWalletSettlement = dialog.findViewById(R.id.layoutWalletSettlement);
                layoutWalletSettlement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (!walletSettlementAvailable){
                            String strMessage = "Wallet Settlement service is down. Please try after sometime or contact to Admin.";
                            Toast.makeText(getContext(), strMessage, Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent intent = new Intent(getActivity(),WalletSettlementActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });


                LinearLayout layoutCashSettlement = dialog.findViewById(R.id.layoutCashSettlement);
                layoutCashSettlement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (!instantCashAvailable){
                            String strMessage = "Instant Cash Settlement service is down.Please try after sometime or contact to Admin.";
                            Toast.makeText(getContext(), strMessage, Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent intent = new Intent(getActivity(),InstantCashSettlementActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });


                LinearLayout layoutBankSettlement = dialog.findViewById(R.id.layoutBankSettlement);
                layoutBankSettlement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (!bankSettlementAvailable){
                            String strMessage = "Bank Settlement service is down. Please try after sometime or contact to Admin.";
                            Toast.makeText(getContext(), strMessage, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The provider request is sent and BankSettlementActivity starts at once,
                        // without waiting. The id reaches UserSession2 only later, when
                        // onSettlementProviderLoaded runs.
                        fetchBankSettlementProvider();
                        Intent intent = new Intent(getActivity(),BankSettlementActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });


                LinearLayout layoutAddBank = dialog.findViewById(R.id.layoutAddBank);
                layoutAddBank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(getActivity(), AddBankActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

                // getWindow can be null, so the size is applied only when a window exists.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setLayout((6 * width) / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                dialog.show();
            }
        });




        binding.unavailableServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Placeholder for services that are not offered yet; it shows a short toast.
                Toast.makeText(getContext(),ErrorMessages.comingSoonMessage, Toast.LENGTH_SHORT).show();
            }
        });








        binding.secondUnavailableServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same coming-soon text as the first placeholder, shown as a long toast.
                Toast.makeText(getActivity(),ErrorMessages.comingSoonMessage, Toast.LENGTH_LONG).show();
            }
        });

        return rootView;
    }



    @Override
    public void showMessage(String message) {
        // The message text is not displayed. Each error path that calls this with the generic
        // message only hides the loader, and the user sees nothing.
        hideLoader();
        return;
    }


    // The banking tab sends no beneficiary verify or register request; like every other callback
    // these only hide the loader.
    @Override
    public void onRegisterSuccess(String body) {
        hideLoader();
    }

    @Override
    public void onVerifySuccess(String body) {
        hideLoader();
    }




    @Override
    public void showFailure(String response) {
        hideLoader();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            // Failure bodies arrive encrypted. The decrypted text itself is shown to the user as
            // the toast.
            String strResponse = aesCrypto.decrypt(response);
            new RequestValidator().validate("SelectActiveSettlementFail",strResponse);

            // Empty decrypted text falls through to showMessage, which only hides the loader.
            if (! new Validator().isNonEmpty(strResponse)) {
                showMessage(ErrorMessages.genericErrorMessage);
                return;
            }


            Toast.makeText(getContext(), strResponse, Toast.LENGTH_LONG).show();
            return;
        }catch (Exception e){
            // An exception from decrypting or validating ends in the same silent generic path.
            e.printStackTrace();
            showMessage(ErrorMessages.genericErrorMessage);
        }
    }




    @Override
    public void onActiveSettlementsLoaded(String response) {
        hideLoader();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String strResponse = aesCrypto.decrypt(response);
            new RequestValidator().validate("SelectActiveSettlement",strResponse);

            if (! new Validator().isNonEmpty(strResponse)) {
                showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            Gson gson = new Gson();
            // Because of type erasure, Gson needs a TypeToken to know that the list holds
            // AepsSettlement objects rather than generic maps.
            Type type = new TypeToken<ArrayList<AepsSettlement>>() {}.getType();
            ArrayList<AepsSettlement> aepsSettlements = gson.fromJson(strResponse,type);

            // Gson returns null for an empty reply or the JSON literal null; that case is treated
            // like a failed reply.
            if (aepsSettlements == null) {
                showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            // A reply that parses correctly only ever sets flags to true and shows no message.
            updateSettlementAvailability(aepsSettlements);
            return;
        }catch (Exception e){
            e.printStackTrace();
            showMessage(ErrorMessages.genericErrorMessage);
        }
    }




    @Override
    public void onSettlementProviderLoaded(String response) {
        hideLoader();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String strResponse = aesCrypto.decrypt(response);
            // The provider reply is validated under the same tag as the active settlements reply.
            new RequestValidator().validate("SelectActiveSettlement",strResponse);

            if (! new Validator().isNonEmpty(strResponse)){
                showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            Gson gson = new Gson();
            Type type = new TypeToken<AepsProvider>() {}.getType();
            // The reply is a single JSON object, not a list, so it is parsed straight into
            // AepsProvider.
            AepsProvider aepsProvider = gson.fromJson(strResponse,type);

            if (aepsProvider == null) {
                showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            // Falls back to provider 3 when the received id is not valid
            UserSession2.bankSettlementProviderId = !(new Validator().isValidId(aepsProvider.getProviderId())) ? 3 : aepsProvider.getProviderId();
            // The stored id, either the received one or the fallback 3, is validated as text, so 3
            // becomes "3".
            new RequestValidator().validate("AEPSBankSettlementProviderID",String.valueOf(UserSession2.bankSettlementProviderId));
        }catch (Exception e){
            e.printStackTrace();
            showMessage(ErrorMessages.genericErrorMessage);
        }
    }
}
