/*
 * Wraps a single notification string that Gson reads from the NotificationText key; it is null if
 * the key is missing.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationMessage {

    @SerializedName("NotificationText")
    @Expose
    private String notificationText;

    public String getNotificationText() {
        return notificationText;
    }
}
