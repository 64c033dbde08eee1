/*
 * Before each test, opens the registration form from the login screen and fills every field with
 * valid values and the Distributor type, so each test changes only the fields it checks.
 * Submitting first shows a confirmation dialog that echoes the name. Confirming it sends the
 * sign-up to the stub server, whose answer comes in a second dialog. One test follows a good
 * sign-up back to the login screen. The other walks the field checks, a missing user type and a
 * mobile number the server already has, and ends with no sign-up stored.
 */
package com.lanbefen.freeUserRegistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanbefen.login.LoginActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/** Free user registration from the login screen's "Register here", against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FreeUserRegistrationJobTest {
    /**
     * The screen opened in open(); type and submit act on it.
     */
    private Activity form;

    @Before
    public void open() throws Exception {
        AppHost.launch().findViewById(R.id.txtUserRegistration).performClick();
        form = AppHost.follow();
        type(R.id.editName, "Meena Shah");
        type(R.id.editShopName, "Shah Mobiles");
        type(R.id.editAddress, "4 MG Road, Pune");
        type(R.id.editPinCode, "411002");
        type(R.id.editMobileNo, "9876500111");
        type(R.id.editAadharNumber, "123412341234");
        type(R.id.editEmailID, "meena@shop.test");
        type(R.id.editPanNumber, "ABCDE1234F");
        ((Spinner) form.findViewById(R.id.spUserType)).setSelection(2); // Distributor
        // Spinner selection callbacks are posted, so idle lets the chosen type take effect before
        // a test submits.
        AppHost.idle();
    }

    /**
     * Returns the field so a caller can read its error after submitting.
     */
    private EditText type(int id, String text) {
        EditText field = form.findViewById(id);
        field.setText(text);
        return field;
    }

    private void submit() {
        form.findViewById(R.id.btnActivate).performClick();
    }

    @Test
    public void signUpIsRecordedAndThePopupLeadsBackToLogin() throws Exception {
        submit();
        // Only the confirmation dialog's button sends the request to the server.
        AppHost.awaitDialog("Name: Meena Shah").findViewById(R.id.btn_dialog).performClick();

        // On a fresh stub server this is sign-up number 1, the same entry that signUps.get(0)
        // reads.
        Dialog reply = AppHost.awaitDialog("Your registration no. 1 is received");
        State.SignUp signUp = AppHost.server().state().signUps.get(0);
        assertEquals("9876500111", signUp.mobileNo);
        assertEquals("ABCDE1234F", signUp.panNo);
        assertEquals("Distributor", signUp.userType);
        reply.findViewById(R.id.btn_dialog).performClick();
        // The reply dialog's button leads back to a LoginActivity.
        assertTrue(AppHost.follow() instanceof LoginActivity);
    }

    @Test
    public void formChecksAndARegisteredNumber() throws Exception {
        // Each check breaks one field, submits, expects an error on that field, then restores a
        // valid value so the next check fails only on its own field.
        EditText name = type(R.id.editName, "");
        submit();
        assertNotNull(name.getError());
        type(R.id.editName, "Meena Shah");

        EditText email = type(R.id.editEmailID, "meena@");
        submit();
        assertNotNull(email.getError());
        type(R.id.editEmailID, "meena@shop.test");

        // One letter short of the valid PAN typed in open().
        EditText pan = type(R.id.editPanNumber, "ABCD1234F");
        submit();
        assertNotNull(pan.getError());
        // The PAN is left empty and the next submit still reaches the confirmation dialog, so an
        // empty PAN passes the form's checks.
        type(R.id.editPanNumber, "");

        ((Spinner) form.findViewById(R.id.spUserType)).setSelection(0); // "Select User Type"
        AppHost.idle();
        submit();
        AppHost.awaitDialog("Name: Meena Shah").findViewById(R.id.btn_dialog).performClick();
        // The missing user type is reported in a dialog after confirmation, not as a field error.
        AppHost.awaitDialog("Please select the user type").findViewById(R.id.btnClose).performClick();

        ((Spinner) form.findViewById(R.id.spUserType)).setSelection(1);
        AppHost.idle();
        // LoginJobTest shows this number as the retailer's, so the server refuses it as already
        // registered.
        type(R.id.editMobileNo, "9876500005");
        submit();
        AppHost.awaitDialog("Name: Meena Shah").findViewById(R.id.btn_dialog).performClick();
        assertNotNull(AppHost.awaitDialog("Mobile number 9876500005 is already registered"));
        // Neither refused attempt left a sign-up in the server's state.
        assertTrue(AppHost.server().state().signUps.isEmpty());
    }
}
