/*
 * Callback through which a parsed list of notification messages is delivered.
 */
package com.lanbefen.network;

import com.lanbefen.response.NotificationMessage;

import java.util.ArrayList;

public interface ListCallback {
    void onListLoaded(ArrayList<NotificationMessage> listOfNotifications);
}
