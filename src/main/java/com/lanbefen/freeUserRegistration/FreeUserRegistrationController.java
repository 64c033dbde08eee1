package com.lanbefen.freeUserRegistration;

/**
 * Checks the sign-up form (tag FreeUserRegistration) and takes its reply from RechargeApiClient.
 */
public interface FreeUserRegistrationController {
    void showMessage(String message);
    void onRegistrationResponse();
    void onSubmitClicked();
    void handleResponseBody(String bodyText);
    void submitRegistration();
}
