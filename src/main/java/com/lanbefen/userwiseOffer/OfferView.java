/*
 * The screen contract the presenter relies on: it reads the two date strings and gets back
 * missing-field reports, offers or popup messages.
 */
package com.lanbefen.userwiseOffer;

import com.lanbefen.userwiseOffer.model.UserwiseOfferMessage;

import java.util.ArrayList;

public interface OfferView {
    void showOffers(ArrayList<UserwiseOfferMessage> offerData);

    void showPopup(String s);

    String getToDate();

    void reportMissingFromDate();

    String getFromDate();

    void reportMissingToDate();

    void showPopupMessage(String s);
}
