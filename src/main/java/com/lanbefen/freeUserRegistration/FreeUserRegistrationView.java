/*
 * Lists what the presenter needs from the registration screen: getters for the current form
 * values, error methods that mark individual fields, and the dialogs and messages shown around
 * submission.
 */
package com.lanbefen.freeUserRegistration;

public interface FreeUserRegistrationView {
    public void showNameError();
    public String getName();
    void showShopNameError();
    String getShopName();
    void showEmailError();
    String getEmail();
    void showAddressError();
    String getAddress();
    void showMobileError();
    String getMobile();
    void onRegistrationResponse();
    void showAlternateMobileError();
    String getAlternateMobile();
    public void showAadharError();
    String getAadhar();
    void showPanError();
    String getPanNumber();
    void showGstError();
    String getGstNumber();
    void showPincodeError();
    String getPincode();
    String getUserType();
    /**
     * Receives the decrypted server reply as its message text.
     */
    void showPopup(String s);
    void showMessage(String message);
    void showConfirmDialog();
}
