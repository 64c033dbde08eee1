/*
 * What DownlineListPresenter needs from the screen: showing the list, toast messages and a
 * progress indicator.
 */
package com.lanbefen.downlinelist;

import com.lanbefen.response.UserBalance;

import java.util.ArrayList;

public interface DownlineListView {
    void showDownlines(ArrayList<UserBalance> downlines);

    void showToastMessage(String message);

    void hideProgress();

    void showProgress();
}
