package com.lanbefen.balance;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.response.BalanceSummary;

import java.util.ArrayList;

public class BalancePresenter implements BalancePresenter2 {

    BalanceListener view;

    public BalancePresenter(BalanceListener l){
        view = l;
    }

    @Override
    public void showMessage(String msg){

    }

    @Override
    public void hideProgress(){

    }

    @Override
    public void showError(String error){
    }

    @Override
    public void parseBalanceResponse(String responseString) {

        AesCrypto crypto = new AesCrypto();
        Gson parser = new Gson();
        try {
            String decrypted = crypto.decrypt(responseString);
            ArrayList<BalanceSummary> balanceSummary = parser.fromJson(decrypted, new TypeToken<ArrayList<BalanceSummary>>(){}.getType());
            if(balanceSummary!=null) {
                view.updateBalances(balanceSummary);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestBalance() {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String dataToEncrypt = encryptor.encryptUserData();
        RechargeApiClient apiClient = new RechargeApiClient();
        apiClient.checkBalanceListener = this;
        apiClient.sendRequest("", dataToEncrypt, "CheckAvailableBalance");
    }
}
