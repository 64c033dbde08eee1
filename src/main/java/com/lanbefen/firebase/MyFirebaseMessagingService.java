/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. A message with a notification part
 * is shown as a system notification and stored through NotificationDbHelper with the current date
 * and time, and handling stops there. Only a message without a notification part is read for
 * ScrollNotification, balance and dmrBalance, which broadcastBalance relays through
 * LocalBroadcastManager. A new token is written to SharedPreferences and UserSession2, then
 * announced with a registrationComplete local broadcast.
 */
package com.lanbefen.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanbefen.notification.NotificationDbHelper;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * ScrollNotification is sent first and on its own, so it still goes out when the balances are
     * rejected. A missing balance falls back to UserSession2.rchBalance, but dmrBalance has no
     * fallback, so a missing or empty one suppresses BalanceReceive.
     */
    private void broadcastBalance(String balance, String dmrBalance, String ScrollNotification) {

        if (ScrollNotification != null && !ScrollNotification.isEmpty()) {
            Intent i = new Intent("ScrollNotification");
            i.putExtra("ScrollNotification", ScrollNotification);
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        }

        // Only null is replaced; an empty balance string is kept and ends the method on the next
        // check.
        if (balance == null) {
            balance = UserSession2.rchBalance.toString();
        }
        if (balance.isEmpty()) {
            return;
        }

        if (dmrBalance == null) {
            return;
        } else if (dmrBalance.isEmpty()) {
            return;
        }

        // Float.valueOf trims surrounding whitespace, so " 7 " passes, but "1,200" throws. The
        // original strings are broadcast, not the parsed values.
        try {
            // parse it just to make sure the balance is valid
            Float.valueOf(balance);
            Float.valueOf(dmrBalance);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Receivers get both values as String extras named balance and dmrBalance.
        Intent intent = new Intent("BalanceReceive");
        intent.putExtra("balance", balance);
        intent.putExtra("dmrBalance", dmrBalance);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sets only the in-memory copy; onNewToken calls this after saveTokenToPreferences has already
     * set the same value.
     */
    private void storeToken(String token) {
        UserSession2.fcmToken = token;
    }

    /**
     * Stores the token under FCMToken in the private ah_firebase preferences. apply() writes
     * asynchronously. Exceptions are printed and not rethrown, so UserSession2 can hold the token
     * even when saving failed.
     */
    private void saveTokenToPreferences(String token) {
        try {
            UserSession2.fcmToken = token;
            Context appContext = getApplicationContext();
            SharedPreferences.Editor preferences = appContext.getSharedPreferences("ah_firebase", MODE_PRIVATE).edit();
            preferences.putString("FCMToken", token);
            preferences.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String fromLog = "From: " + remoteMessage.getFrom();

        if (remoteMessage == null) {
            return;
        }
        // Check if message contains a notification payload.
        NotificationDbHelper notificationDbHelper = new NotificationDbHelper(this);
        if (remoteMessage.getNotification() != null) {
            String message = remoteMessage.getNotification().getBody();
            // Ids range from 0 to 8, so within any ten messages two must share an id, and notify
            // then replaces the earlier notification instead of adding one.
            int m = new Random().nextInt(9);
            // The channel id must match the one created below, or the notification has no channel
            // to post to.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, "M_CH_ID");
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            mBuilder.setContentText(message);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(message);
            mBuilder.setStyle(bigText);
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            mBuilder.setVibrate(new long[]{500, 100, 500, 100});
            mBuilder.setLights(Color.WHITE, 500, 500);
            mBuilder.setAutoCancel(true);
            mBuilder.setColor(Color.parseColor("#FF2C17A6"));
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
            // On API level O and above, the channel is created on every message before posting.
            // Creating an existing id again only updates its name and description, and the
            // description here is the current message body. Below O no channel is used and a
            // content title is set instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = "M_CH_ID";
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(message);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.WHITE);
                notificationChannel.setVibrationPattern(new long[]{500, 100, 500, 100});
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationManager.notify(m, mBuilder.build());
            } else {
                mBuilder.setContentTitle(getResources().getString(R.string.app_name));
                NotificationManagerCompat n = NotificationManagerCompat.from(this);
                n.notify(m, mBuilder.build());
            }
            // Stored after posting and only for notification messages; data-only messages are
            // never saved.
            notificationDbHelper.saveNotification(DateFormat.getDateTimeInstance().format(new Date()), message);
            return;
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // All three values may be absent; broadcastBalance handles each null separately.
            String ScrollNotification = remoteMessage.getData().get("ScrollNotification");
            broadcastBalance(remoteMessage.getData().get("balance"), remoteMessage.getData().get("dmrBalance"), ScrollNotification);
        }

    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        saveTokenToPreferences(token);
        storeToken(token);
        // Reaches only receivers registered in this process for the registrationComplete action.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }


}
