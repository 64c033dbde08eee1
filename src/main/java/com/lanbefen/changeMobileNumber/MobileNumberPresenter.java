package com.lanbefen.changeMobileNumber;

/**
 * All presenter actions for change mobile number transaction
 */
public interface MobileNumberPresenter {
    void hideLoader();
    void submit(); // method to validate and display confirmation dialog
    void showError(String message);
    void sendRequest(); // send request to API
    void handleFailure(String response); // display failure message
    /**
     * Decrypts the server's success reply and shows it to the user.
     */
    void handleSuccess(String response);
}
