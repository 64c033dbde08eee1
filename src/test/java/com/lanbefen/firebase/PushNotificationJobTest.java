/*
 * Calls MyFirebaseMessagingService directly with hand-built RemoteMessage bundles and a new-token
 * callback, then checks each effect. A notification message must post a system notification and
 * add a row to the local NotificationHistory table. A data message must update the balances and
 * scrolling text on an open home screen. A new token must reach the stub server with the next
 * login and the one after it. JUnit builds a fresh test instance for each test, so each test gets
 * its own service.
 */
package com.lanbefen.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.lanbefen.notification.NotificationDbHelper;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages handed to MyFirebaseMessagingService as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationJobTest {
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    /**
     * Reads a TextView's text by id on the given screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationIsShownAndStored() {
        Bundle message = new Bundle();
        // "gcm.n.e" set to "1" marks the bundle as a notification message in Firebase's wire
        // format, so gcm.n.body is read as the notification body.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Recharge service will be down 1-2 AM");
        service.onMessageReceived(new RemoteMessage(message));

        Context app = RuntimeEnvironment.getApplication();
        // get(0) expects the service to have posted exactly this notification first.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Recharge service will be down 1-2 AM", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The cursor is closed by try-with-resources; the first stored row must hold the same
        // body.
        try (Cursor stored = new NotificationDbHelper(app).getReadableDatabase()
                .rawQuery("select NotificationMessage from NotificationHistory", null)) {
            assertTrue(stored.moveToFirst());
            assertEquals("Recharge service will be down 1-2 AM", stored.getString(0));
        }
    }

    @Test
    public void dataMessageUpdatesTheOpenHomeScreen() throws Exception {
        Activity home = AppHost.signIn(AppHost.launch(), "retailer", "Retail@123");
        // Waiting for the server's 5000.00 first makes sure the home screen has loaded before the
        // push replaces it.
        assertTrue(AppHost.await(() -> text(home, R.id.txtAccountBalance).equals("RCH : ₹ 5000.00")));

        Bundle message = new Bundle();
        // No "gcm.n.e" here, so these keys arrive as a data-only message.
        message.putString("balance", "4321.5");
        message.putString("dmrBalance", "2100");
        message.putString("ScrollNotification", "Cashback on DTH today");
        service.onMessageReceived(new RemoteMessage(message));
        // Lets the UI updates the service posted run before the views are read.
        AppHost.idle();

        // The pushed values are shown as parsed numbers, not in the two-decimal form of the login
        // path: "4321.5" stays as sent and "2100" becomes "2100.0".
        assertEquals("RCH : ₹ 4321.5", text(home, R.id.txtAccountBalance));
        assertEquals("DMT : ₹ 2100.0", text(home, R.id.txtDMRBalance));
        assertTrue(text(home, R.id.txtNotification).contains("Cashback on DTH today"));
    }

    @Test
    public void newTokenGoesWithTheNextLogin() throws Exception {
        Activity login = AppHost.launch();
        // The token arrives while the login screen is open, before any sign-in.
        service.onNewToken("fcm-token-1");
        AppHost.signIn(login, "retailer", "Retail@123");
        // The server keeps tokens by user id; the retailer's token sits under key 5.
        assertEquals("fcm-token-1", AppHost.server().state().pushTokens.get(5));

        UserSession2.fcmToken = null; // a new process: the login screen reads the kept token
        // The static field is now null, so the same token can only reach this second login from
        // what was stored earlier.
        AppHost.signIn(AppHost.launch(), "retailer", "Retail@123");
        assertEquals("fcm-token-1", AppHost.server().state().pushTokens.get(5));
    }
}
