/*
 * Runs the retailer's password and mPIN screens from the More menu against the stub server. Both
 * screens share the same field and button ids, so fill drives either one. confirm clicks the
 * confirmation dialog that a valid form raises. Some checks refuse input on the screen with a
 * field error, a pattern message or a toast; the others reach the server and are checked through
 * the retailer's live record and the server's last SMS.
 */
package com.lanbefen.changePassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.lanbefen.MainActivity;
import com.lanbefen.login.LoginActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Change password and change / forgot mPIN, from the retailer's More menu against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobTest {
    private Activity home;
    private State.User retailer;
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        home = AppHost.signIn(AppHost.launch(), "retailer", "Retail@123");
        server = AppHost.server();
        retailer = server.state().userByName("retailer");
    }

    /**
     * Used for both the password and the pin screens, which use the same three field ids and the
     * same Change button.
     */
    private static void fill(Activity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.editOldPassword)).setText(old);
        ((EditText) screen.findViewById(R.id.editNewPassword)).setText(fresh);
        ((EditText) screen.findViewById(R.id.editConfirmPassword)).setText(confirm);
        screen.findViewById(R.id.btnChange).performClick();
    }

    /**
     * Clicks the button of the latest dialog, which is the confirmation raised by a valid form.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        Activity change = AppHost.openMore(home, R.id.btnChangePassword);
        fill(change, "Retail@123", "Fresh@2025", "Fresh@2025");
        confirm();

        // By the time the success dialog shows, the server's record already holds the new
        // password.
        Dialog done = AppHost.awaitDialog("Password changed successfully");
        assertEquals("Fresh@2025", retailer.password);
        // Dismissing the success dialog leads to the login screen, where only the new password is
        // then tried.
        done.findViewById(R.id.btn_dialog).performClick();
        Activity login = AppHost.follow();
        assertTrue(login instanceof LoginActivity);
        assertTrue(AppHost.signIn(login, "retailer", "Fresh@2025") instanceof MainActivity);
    }

    @Test
    public void passwordChecksStopBeforeTheServer() {
        Activity change = AppHost.openMore(home, R.id.btnChangePassword);
        // A password that fails the pattern shows the pattern error view rather than a toast.
        fill(change, "Retail@123", "weakpass", "weakpass");
        assertTrue(change.findViewById(R.id.txtPasswordPatternError).getVisibility() == View.VISIBLE);

        fill(change, "Retail@123", "Fresh@2025", "Fresh@2026");
        assertEquals("New and confirmation passwords should be same", ShadowToast.getTextOfLatestToast());

        // A wrong old password is refused at once with a toast and no confirmation dialog, so no
        // await is needed.
        fill(change, "Retail@999", "Fresh@2025", "Fresh@2025");
        assertEquals("Enter correct old password", ShadowToast.getTextOfLatestToast());

        // settle lets any pending work finish, so the unchanged password is not checked too early.
        AppHost.settle();
        assertEquals("Retail@123", retailer.password);
    }

    @Test
    public void pinIsChangedAndAForgottenPinIsSentToTheRegisteredNumber() {
        Activity pin = AppHost.openMore(home, R.id.btnChangepin);
        // 5555 is the retailer's current pin on the server.
        fill(pin, "5555", "2468", "2468");
        confirm();
        assertNotNull(AppHost.awaitDialog("Pin changed successfully"));
        assertEquals("2468", retailer.pin);

        // The forgot-pin dialog takes the registered number; the server then sets a new pin and
        // texts it.
        pin.findViewById(R.id.txtForgotPin).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.editMobileNo)).setText("9876500005");
        forgot.findViewById(R.id.btn_forget).performClick();
        assertTrue(AppHost.await(() -> server.lastSms("retailer") != null));
        // The expected text is built from retailer.pin after the reset, so the test does not fix
        // the new pin's value.
        assertEquals("Your new pin is " + retailer.pin + ". Please change it after login.", server.lastSms("retailer"));
    }

    @Test
    public void pinChecks() {
        Activity pin = AppHost.openMore(home, R.id.btnChangepin);
        // An empty old pin is marked with a field error before anything else happens.
        fill(pin, "", "2468", "2468");
        assertNotNull(((EditText) pin.findViewById(R.id.editOldPassword)).getError());
        fill(pin, "5555", "2468", "1357");
        assertEquals("New and confirmation pin should be same", ShadowToast.getTextOfLatestToast());

        fill(pin, "1111", "2468", "2468"); // another user's pin: the server refuses it
        confirm();
        assertTrue(AppHost.await(() -> "Old pin is incorrect".equals(ShadowToast.getTextOfLatestToast())));

        pin.findViewById(R.id.txtForgotPin).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.editMobileNo)).setText("9876500003");
        forgot.findViewById(R.id.btn_forget).performClick();
        assertTrue(AppHost.await(() -> "Please enter your registered mobile number".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("5555", retailer.pin);
    }
}
