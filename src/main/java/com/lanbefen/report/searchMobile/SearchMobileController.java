package com.lanbefen.report.searchMobile;

/**
 * Takes the search-number reply (tag SearchNumber) from RechargeApiClient.
 */
public interface SearchMobileController {
    void showMessage(String message);
    void hideProgress();
    void parseSingle(String encryptedResponse);
    void parseList(String encryptedResponse);
}
