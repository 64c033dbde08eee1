/*
 * Outcome callbacks that UserwiseOfferFetcher uses to report each result of its offer request.
 */
package com.lanbefen.userwiseOffer.callback;

public interface OfferCallback {
    void onError(String msg);
    void onSuccess(String msg);
    void onInvalidResponse(String msg);
    void onFailure(String msg);
}
