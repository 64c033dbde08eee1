package com.lanbefen.network;

public interface RequestHandler {
    void ignore(String msg);
    void store(String msg);
    void fetchList(String list);
    void fetchNotifications();
    void fetchProfile();
    void storeResponse(String response);
    void loadUserDetails(String response);
}
