package com.lanbefen.changeMobileNumber;

/**
 * All UI operations for change mobile number transaction
 */
public interface ChangeMobileNumberView {
    /**
     * Each of these reports one field's validation failure, and only the first failing field is
     * reported.
     */
    void showOldNumberError();
    void showNewNumberError();
    void showConfirmNumberError();
    void showError(String message); // for validation and API errors
    void showFailure(String message);
    void showConfirmDialog(); // display confirmation for input  and send request on OK
    void hideLoader();
    void showLoader();
    String getOldMobileNumber();
    String getNewMobileNumber();
    String getConfirmMobileNumber();
}
