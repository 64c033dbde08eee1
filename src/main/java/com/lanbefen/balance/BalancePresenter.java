/*
 * Fetches and applies the user's wallet balances. requestBalance sends an encrypted
 * CheckAvailableBalance request through RechargeApiClient with this presenter attached as its
 * controller. parseBalanceResponse decrypts a reply, parses it into BalanceSummary records, copies
 * the balances into static UserSession2 fields and passes the list to the BalanceListener given to
 * the constructor. The message, progress and error hooks are empty.
 */
package com.lanbefen.balance;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.userContent.UserSession2;

import java.util.ArrayList;

public class BalancePresenter implements BalancePresenter2 {

    /**
     * The listener from the constructor; it receives the parsed list at the end of
     * parseBalanceResponse.
     */
    BalanceListener view;

    public BalancePresenter(BalanceListener l){
        view = l;
    }

    /**
     * The message, progress and error hooks required by BalancePresenter2 have empty bodies here.
     */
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
            // The TypeToken keeps the element type at runtime, so Gson builds BalanceSummary
            // objects rather than generic maps.
            ArrayList<BalanceSummary> balanceSummary = parser.fromJson(decrypted, new TypeToken<ArrayList<BalanceSummary>>(){}.getType());
            // Gson returns null for an empty body; in that case neither the session nor the view
            // is touched.
            if(balanceSummary!=null) {
                // The session keeps each balance under all the names its readers use.
                for (BalanceSummary summary : balanceSummary) {
                    UserSession2.rchBalance = UserSession2.rechargeBalance = UserSession2.currentBalance = summary.getCurrentBalance();
                    UserSession2.dmtBalance = UserSession2.dmrBalance = summary.getDmrBalance();
                    UserSession2.aepsBalance = summary.getAepsBalance();
                }
                // The loop writes every entry over the same fields, so with several summaries the
                // last one's balances stay in UserSession2.
                view.updateBalances(balanceSummary);
            }
        } catch (Exception e) {
            // A decrypt or parse failure is only printed, and the view gets no update.
            e.printStackTrace();
        }

    }

    @Override
    public void requestBalance() {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String keyData = encryptor.encryptUserData();
        RechargeApiClient apiClient = new RechargeApiClient();
        // The client keeps this presenter as its callback target.
        apiClient.checkBalanceController = this;
        apiClient.sendRequest("", keyData, "CheckAvailableBalance");
    }
}
