/*
 * Callbacks from AepsUserPresenterImpl: the parsed BC details, an error text, or a
 * registration-needed notice.
 */
package com.lanbefen.aeps.iciciAEPS;

import com.lanbefen.aeps.iciciAEPS.model.BcDetails;

import java.util.ArrayList;

public interface AepsUserView {
    void showAepsDetails(ArrayList<BcDetails> list);
    void showError(String error);
    void showRegistrationNote(String result);
}
