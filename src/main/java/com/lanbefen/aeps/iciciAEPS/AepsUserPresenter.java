/*
 * Starts fetching the current user's AEPS details.
 */
package com.lanbefen.aeps.iciciAEPS;

public interface AepsUserPresenter {
    void fetchDetails();
}
