/*
 * Operations the registration screen calls on its presenter, from form submit to handling the
 * server reply.
 */
package com.lanbefen.activation;

public interface RegistrationActions {

    void showError(String errorMessage);

    void onStart();

    void submitForm();

    void onSubmitResponse(String bodyTextJson);

    void submitRegistration();
}
