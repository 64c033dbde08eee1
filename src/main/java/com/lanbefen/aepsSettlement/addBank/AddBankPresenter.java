/*
 * Presenter contract for the add-bank screen: starts the load, verify and add requests and
 * receives their encrypted replies.
 */
package com.lanbefen.aepsSettlement.addBank;

public interface AddBankPresenter {

    void showError(String message);
    void loadBanks();
    void onBankNamesResponse(String s);
    void verifyBank();
    void onVerifyFailure(String s);
    boolean validateInputs();
    void onAddBankResponse(String s);
    void onAddBankFailure(String s);
    void onVerifyBankResponse(String s);
    void addBank();
}
