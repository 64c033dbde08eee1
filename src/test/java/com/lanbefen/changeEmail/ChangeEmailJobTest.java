/*
 * Signs in as the distributor, opens the change-email screen from the More menu, and walks its
 * checks in order. These are a malformed address, then a mismatched confirmation, then a valid
 * pair confirmed in a dialog, after which the stub server's user record must hold the new address.
 */
package com.lanbefen.changeEmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Change e-mail ID, from the distributor's More menu against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailJobTest {

    @Test
    public void newEmailIsKeptByTheServerAfterTheChecks() throws Exception {
        Activity screen = AppHost.openMore(AppHost.signIn(AppHost.launch(), "distributor", "Dist@1234"), R.id.btnChangeEmailID);
        // The server's user object is fetched once and read inside the await, so the check sees
        // the request's change to its email field.
        State.User distributor = AppHost.server().state().userByName("distributor");
        EditText fresh = screen.findViewById(R.id.editNewEmailID);
        EditText confirm = screen.findViewById(R.id.editConfirmEmailID);
        assertEquals("distributor@retail.test", ((EditText) screen.findViewById(R.id.editOldEmailID)).getText().toString());

        // An address with nothing after the @ is refused with a field error, before any request is
        // made.
        fresh.setText("deepak.joshi@");
        screen.findViewById(R.id.btnChange).performClick();
        assertNotNull(fresh.getError());

        fresh.setText("deepak.joshi@retail.test");
        confirm.setText("deepak@retail.test");
        screen.findViewById(R.id.btnChange).performClick();
        assertEquals("New and confirm email ID should be same", ShadowToast.getTextOfLatestToast());

        confirm.setText("deepak.joshi@retail.test");
        screen.findViewById(R.id.btnChange).performClick();
        // A valid pair first raises a confirmation dialog, and its button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertTrue(AppHost.await(() -> "deepak.joshi@retail.test".equals(distributor.email)));
        assertNotNull(AppHost.awaitDialog("Email ID changed successfully"));
    }
}
