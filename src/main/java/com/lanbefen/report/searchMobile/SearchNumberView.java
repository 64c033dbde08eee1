package com.lanbefen.report.searchMobile;

import java.util.ArrayList;

public interface SearchNumberView {
    // pull number
    String getNumber();

    // feedback to user
    void showInvalidNumber();
    void showMessage(String message);
    void hideProgress();
    void showProgress();

    // display result
    void showResults(ArrayList<TransactionRecord> results);
}
