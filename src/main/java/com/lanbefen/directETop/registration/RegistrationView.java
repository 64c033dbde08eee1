/*
 * Screen side of the registration flow: a getter for each form field, an error method for each
 * validated field, and methods that show operators, results and errors.
 */
package com.lanbefen.directETop.registration;

import com.lanbefen.operator.model.OperatorInfo;

import java.util.ArrayList;

public interface RegistrationView {

    String getMobileNumber();

    void showMobileError();


    String getSimNumber();

    void showSimError();


    String getShopName();

    void showShopNameError();


    String getDealerName();

    void showDealerNameError();


    String getPanNumber();

    void showPanError();


    String getAadharNumber();

    void showAadharError();


    String getPincode();

    void showPincodeError();


    String getAddress();


    String getEmail();

    void showEmailError();


    String getAlternateMobile();

    void showAlternateMobileError();


    /**
     * Returns -1 while no operator is selected.
     */
    int getOperatorId();

    void showOperators(ArrayList<OperatorInfo> operators);

    void submitRegistration();

    void showError(String message);

    void showSuccess(String message);
}
