package com.lanbefen.balance;

import c.a.b.e_2;
import c.a.b.x.a_2;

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
        e_2 parser = new e_2();
        try {
            String decrypted = crypto.decrypt(responseString);
            ArrayList<BalanceSummary> balanceSummary = parser.j(decrypted, new a_2<ArrayList<BalanceSummary>>(){}.e());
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
