package com.lanbefen.beneficiary;

/**
 * Beneficiary call results. showFailure carries the server's FAILURE message, and showMessage
 * carries generic or unknown-status text.
 */
public interface BeneficiaryCallback {
    void showMessage(String message);

    void showFailure(String message);

    void onRegisterSuccess(String body);

    void onVerifySuccess(String body);

    // AEPS settlement lookups (fetchActiveSettlements, fetchBankSettlementProvider): the SUCCESS body
    void onActiveSettlementsLoaded(String body);

    void onSettlementProviderLoaded(String body);
}
