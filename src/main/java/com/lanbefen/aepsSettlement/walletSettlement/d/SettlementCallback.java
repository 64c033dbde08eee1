/*
 * Receives the outcome of a settlement or a receiver lookup; SUCCESS and FAILURE bodies are passed
 * on as the server sent them.
 */
package com.lanbefen.aepsSettlement.walletSettlement.d;

public interface SettlementCallback {
    public void onSettlementSuccess(String receipt);
    public void onUserSuccess(String list);
    public void onError(String message);
    public void onFailure(String message);
}
