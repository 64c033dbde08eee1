/*
 * Opens the retailer's change-mobile-number screen and checks both outcomes against the stub
 * server's user record. A mismatched pair is refused locally with a toast. A matching pair raises
 * a confirmation dialog whose button sends the request, after which the server either stores the
 * number or rejects it as taken.
 */
package com.lanbefen.changeMobileNumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Change mobile number, from the retailer's More menu against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobileNumberJobTest {
    private Activity screen;
    private State.User retailer;

    @Before
    public void open() throws Exception {
        // Each test starts on the change-number screen, with the retailer's live server record
        // kept in retailer for later checks.
        screen = AppHost.openMore(AppHost.signIn(AppHost.launch(), "retailer", "Retail@123"), R.id.btnChangeMobileNo);
        retailer = AppHost.server().state().userByName("retailer");
    }

    /**
     * Fills both fields and clicks Change; what happens next depends on whether the two values
     * match.
     */
    private void change(String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.editNewMobilNo)).setText(fresh);
        ((EditText) screen.findViewById(R.id.editConfirmMobilNo)).setText(confirm);
        screen.findViewById(R.id.btnChange).performClick();
    }

    @Test
    public void newNumberIsKeptByTheServer() {
        // The old-number field shows the retailer's current number from the server.
        assertEquals("9876500005", ((TextView) screen.findViewById(R.id.editOldMobilNo)).getText().toString());
        change("9876500099", "9876500099");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();

        assertTrue(AppHost.await(() -> "9876500099".equals(retailer.mobile)));
        assertNotNull(AppHost.awaitDialog("Mobile number changed successfully to 9876500099"));
    }

    @Test
    public void mismatchIsRefusedAndATakenNumberByTheServer() {
        change("9876500099", "9876500098");
        assertEquals("New and confirm mobile number should be same", ShadowToast.getTextOfLatestToast());

        // The server already has this number registered, so the reply is a toast, awaited because
        // it arrives asynchronously; the retailer's number stays unchanged.
        change("9876500003", "9876500003");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertTrue(AppHost.await(() -> "Mobile number is already registered".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("9876500005", retailer.mobile);
    }
}
