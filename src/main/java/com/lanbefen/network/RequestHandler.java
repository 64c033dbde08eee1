package com.lanbefen.network;

public interface RequestHandler {
    void ignore(String msg);
    void store(String msg);
    void fetchList(String list);
    void fetchNotifications();
    void fetchActiveProviders();
    void handleActiveProvidersFailure(String response);
    void handleActiveProviders(String response);
}
