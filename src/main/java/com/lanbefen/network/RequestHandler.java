/*
 * Contract pairing two fetch calls, for notifications and for active providers, with the handlers
 * that receive their success or failure responses as strings.
 */
package com.lanbefen.network;

public interface RequestHandler {
    void ignore(String msg);
    void handleNotificationFailure(String response);
    void handleNotificationList(String response);
    void fetchNotifications();
    void fetchActiveProviders();
    void handleActiveProvidersFailure(String response);
    void handleActiveProviders(String response);
}
