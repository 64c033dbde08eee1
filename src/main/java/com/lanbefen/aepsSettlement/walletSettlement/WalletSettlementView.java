/*
 * Screen contract for wallet settlement. The presenter reads every input as text through the
 * getters and reports back through the show and proceed methods: validation results, receiver
 * lists, receipts and errors.
 */
package com.lanbefen.aepsSettlement.walletSettlement;

import java.util.ArrayList;

public interface WalletSettlementView {
    public String getMobileNumber();
    public String getAmount();
    public String getRemark();
    public String getReceiverId();
    public String getRechargePin();
    public String getBalanceType();
    public String getType();
    public void showBalanceTypeRequired();
    public void showReceiverRequired();
    public void showAmountRequired();
    public void showPinRequired();
    public void showMobileRequired();
    public void confirmSettlement();
    public void proceedWithUserLookup();
    public void showReceivers(ArrayList<ReceiverDetails> list);
    public void showSettlementSuccess(String receipt);
    public void showError(String error);
}
