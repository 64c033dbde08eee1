/*
 * Screen contract the registration presenter relies on. Getters return the text of each form
 * field, and focus methods are called for the field that failed validation. showError, showSuccess
 * and proceedToSubmit report outcomes. The presenter expects every getter to return a non-null
 * string.
 */
package com.lanbefen.activation;

public interface RegistrationView {

    void focusZipcode();
    void focusMobile();

    String getAadhaar();

    String getUserType();

    String getRechargePin();

    String getParentId();

    void focusWhatsApp();

    void focusUserType();

    String getPanNo();

    void focusEmail();

    String getZipcode();

    void focusAddress();

    String getUserTypeId();

    String getEmail();

    void showError(String errorMessage);

    String getAddress();

    void showSuccess(String decryptedResponse);

    String getShopName();

    String getWhatsAppMobile();

    String getMobileNo();

    String getName();

    void proceedToSubmit();

    String getServices();

    void focusPan();

    void focusAadhaar();

    void focusName();

    String getGst();

    void focusGst();

    void focusShopName();
}
