/*
 * Callbacks for recharge requests: recharge, last-transaction and operator replies arrive as raw
 * strings, alongside messages and a progress-hide signal.
 */
package com.lanbefen.recharge;

public interface RechargeCallback {
    void showMessage(String message);
    void onRechargeResponse(String response);

    void onLastTransactionsSuccess(String response);

    void onLastTransactionsFailure(String failure);

    void onOperatorsResponse(String response);

    void hideProgress();
}
