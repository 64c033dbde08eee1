/*
 * A single action that checks the screen's input and starts the offer request.
 */
package com.lanbefen.userwiseOffer;

public interface OfferValidator {
    void validate();
}
