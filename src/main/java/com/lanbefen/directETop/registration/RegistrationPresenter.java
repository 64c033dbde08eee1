/*
 * Actions the registration screen asks of its presenter: load, validate, send.
 */
package com.lanbefen.directETop.registration;

public interface RegistrationPresenter {


    void fetchOperators();

    void sendRegistration();

    void onSubmitClicked();


}
