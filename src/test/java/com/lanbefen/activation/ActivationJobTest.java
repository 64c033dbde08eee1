/*
 * Drives the Add User form end to end under Robolectric, signing in against the stub server and
 * checking both the alerts the app shows and the state the server records. The helpers find the
 * form inside the second ViewPager page, fill every field and submit through the confirmation
 * dialog. One test creates a FOS under a distributor and then signs in as that user with the
 * password taken from the SMS. The other test checks the rules for user type, duplicate mobile
 * numbers and roles. AppHost.idle and AppHost.await give posted work and server replies time to
 * finish before the assertions run.
 */
package com.lanbefen.activation;

import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.signIn;
import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.MainActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/** Add user (Transfer tab → Add User), from the launcher against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ActivationJobTest {

    private static ActivationFragment addUserTab(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.idle();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the tab at position 1, whose child fragments hold the form.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof ActivationFragment) {
                return (ActivationFragment) page;
            }
        }
        throw new AssertionError("no add-user form");
    }

    private static void fill(ActivationFragment form, String mobile) {
        form.binding.etName.setText("Kiran Shah");
        form.binding.etShopName.setText("Shah Mobiles");
        form.binding.etAddress.setText("MG Road, Pune");
        form.binding.etPincode.setText("411001");
        form.binding.etMobile.setText(mobile);
        form.binding.etEmail.setText("kiran@retail.test");
        form.binding.etAadhaar.setText("123412341234");
        form.binding.etRechargePin.setText("4321");
    }

    private static void submit(ActivationFragment form) {
        form.binding.btnSubmit.performClick();
        // Submit first opens a custom confirmation dialog, and clicking its btn_dialog sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
    }

    private static String alertText() {
        // Gives an empty string until an alert has appeared, so a polling check keeps waiting
        // rather than failing.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? ""
                : ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void distributorAddsAFosWhoThenLogsIn() throws Exception {
        MainActivity main = signIn("distributor", "Dist@1234");
        ActivationFragment form = addUserTab(main);
        fill(form, "9876500099");
        form.binding.spinnerUserType.setSelection(2);        // FOS
        AppHost.idle();
        form.binding.cbService1.performClick();
        submit(form);

        assertTrue(AppHost.await(() -> alertText().contains("created successfully")));
        State.User fos = state().userByMobileOrName("9876500099");
        assertEquals("FOS", fos.role);
        assertEquals(3, fos.parentId);
        assertEquals("4321", fos.pin);
        assertEquals("[1, 2, 4]", state().registrations.get(0).services);
        assertEquals("Select User Type", form.binding.spinnerUserType.getSelectedItem()); // the role list is back
        String sms = AppHost.server().lastSms("9876500099");
        // Keeps the word between "password " and " and"; for example "... password Xy7 and ..."
        // yields "Xy7".
        String password = sms.replaceAll(".*password (\\S+) and.*", "$1");

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppHost.idle();
        // Logout sits on the third tab and is confirmed through the same custom dialog;
        // AppHost.follow returns the login screen it leads to.
        main.findViewById(R.id.btnLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        Activity login = AppHost.follow();
        MainActivity home = (MainActivity) AppHost.signIn(login, "9876500099", password);
        // The header shows the role in brackets, which proves that the login reached the new FOS
        // account.
        assertEquals("(FOS)", ((TextView) home.findViewById(R.id.txtUserType)).getText().toString());
    }

    @Test
    public void userTypeAndMobileRules() throws Exception {
        ActivationFragment form = addUserTab(signIn("distributor", "Dist@1234"));
        fill(form, "9876500099");
        form.binding.spinnerUserType.setSelection(0);         // no user type chosen
        AppHost.idle();
        // The missing user type is reported before any confirmation dialog, so a plain click is
        // enough here.
        form.binding.btnSubmit.performClick();
        assertEquals("Please select user type", alertText());

        form.binding.spinnerUserType.setSelection(1);         // Retailer, with a number already registered
        AppHost.idle();
        form.binding.etMobile.setText("9876500005");
        submit(form);
        assertTrue(AppHost.await(() -> alertText().contains("mobile number already exist")));
        // The form clears the rejected mobile number.
        assertEquals("", form.binding.etMobile.getText().toString());

        form = addUserTab(signIn("fos", "Fos@12345"));         // a FOS may add retailers only
        fill(form, "9876500099");
        // Sets the type field directly and skips the spinner, so a distributor request is sent
        // from a FOS login.
        form.userType = "2";                                   // a form that asks for a distributor anyway
        submit(form);
        assertTrue(AppHost.await(() -> alertText().contains("FOS can not create a Distributor")));
        // Nothing was stored for the number after the rejection.
        assertNull(state().userByMobileOrName("9876500099"));
    }
}
