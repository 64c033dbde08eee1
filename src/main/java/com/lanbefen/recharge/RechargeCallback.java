package com.lanbefen.recharge;

/**
 * Outcome hooks for a recharge, where every result, error or status arrives as a String.
 */
public interface RechargeCallback {
    void onResult(String result);
    void onError2(String error);

    void onFailure(String error);

    void onPending(String pending);

    void onStatusChanged(String txnStatus);

    void onReset();
}
