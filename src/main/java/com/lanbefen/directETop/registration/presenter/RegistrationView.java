/*
 * Callbacks through which RegistrationPresenter reports each request outcome to the screen.
 */
package com.lanbefen.directETop.registration.presenter;

public interface RegistrationView {
    void showRegistered(String message);

    void showFailure(String message);

    void showError(String message);

    void showDetails(String message);
}
