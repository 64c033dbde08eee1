/*
 * Actions the recharge presenter implements: input checks, operator and number fetches, recharge.
 */
package com.lanbefen.directETop;

public  interface RechargeContract {
    void validateAndProceed();
    void fetchOperatorList();
    void recharge();
    void requestMobileNumber();
    void verifyOperatorThenRequestMobile();
}
