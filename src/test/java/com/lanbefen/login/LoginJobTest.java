/*
 * Each test launches the app through AppHost, keeps the login activity and the stub server, and
 * drives the login screen by typing and clicking, waiting on server replies, toasts and dialogs.
 * Helpers then read the home screen: tab titles from each tab's custom view, the More page as the
 * pager adapter's last item, and each tab's fragment by the tag FragmentPagerAdapter gives it. The
 * tests cover role-specific homes, local field checks, a server-refused password and an OTP step.
 * They also cover forgotten password, a forced first-login password change, remember-me, a minimum
 * app version and logout.
 */
package com.lanbefen.login;

import static in.norvevio.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanbefen.MainActivity;
import com.lanbefen.changePassword.ChangeInitialPassword;
import com.lanbefen.home2.DistributorHomeFragment;
import com.lanbefen.home2.RetailerFragment;
import com.lanbefen.home2.SuperDistributorFragment;
import com.lanbefen.userContent.ApiUrls;
import com.lanbefen.userContent.UserSession2;

import java.util.ArrayList;
import java.util.List;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The login job, run from the launcher against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private Activity login;
    private StubServer server;

    @Before
    public void openLauncher() throws Exception {
        // A fresh launch per test; tests that sign in a second time reassign login to a new
        // launch.
        login = AppHost.launch();
        server = AppHost.server();
    }

    /**
     * Only types and clicks, with no wait and no check of the outcome, so tests of refused input
     * call it directly.
     */
    private void signIn(String user, String password) {
        type(login, R.id.editUserName, user);
        type(login, R.id.editPassword, password);
        login.findViewById(R.id.btnSignIn).performClick();
    }

    private MainActivity signInToHome(String user, String password) {
        signIn(user, password);
        // The message names the failure when the server or the form keeps the user on the login
        // screen.
        assertTrue("login did not finish", AppHost.await(login::isFinishing));
        return (MainActivity) AppHost.follow();
    }

    private static List<String> tabTitles(Activity main) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Every tab must carry a TextView custom view; the cast and getText read its title.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        return titles;
    }

    private static Object morePage(Activity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // getItem gives the fragment for the last position, the More page; only its class is
        // checked.
        return adapter.getItem(adapter.getCount() - 1);
    }

    /** Opens every tab and checks that its page shows. */
    private static void openEveryTab(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            AppHost.idle();
            // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so
            // tab i's fragment is found by that tag once the page is current and idle has run.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
            assertTrue("tab " + i, page.getView().isShown());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensTheLoginForm() {
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.editUserName).isShown());
        assertTrue(login.findViewById(R.id.editPassword).isShown());
        assertTrue(login.findViewById(R.id.btnSignIn).isShown());
    }

    @Test
    public void retailerReachesItsHomeWithTheServersBalances() {
        // Set in the server before sign-in, so the home screen's RCH figure must come from the
        // server's reply; it is shown with two decimals as 4321.50.
        server.state().userByMobileOrName("retailer").rchBalance = 4321.5;

        MainActivity main = signInToHome("retailer", "Retail@123");

        assertEquals(List.of("Recharge", "Banking", "Utility", "More"), tabTitles(main));
        assertTrue(morePage(main) instanceof RetailerFragment);
        assertEquals("retailer", text(main, R.id.txtUserName));
        assertEquals("(Retailer)", text(main, R.id.txtUserType));
        assertEquals("9876500005", text(main, R.id.txtMobileNo));
        assertEquals("RCH : ₹ 4321.50", text(main, R.id.txtAccountBalance));
        assertEquals("DMT : ₹ 2500.00", text(main, R.id.txtDMRBalance));
        assertEquals("AEPS : ₹ 1200.00", text(main, R.id.txtAEPSBalance));
        // The scrolling notification text comes from a later request, hence the wait.
        assertTrue(AppHost.await(() -> text(main, R.id.txtNotification).contains("DTH recharges")));
        server.state().userByMobileOrName("retailer").aepsBalance = 99; // the refresh (CheckAvailableBalance) shows it
        assertTrue(AppHost.await(() -> text(main, R.id.txtAEPSBalance).equals("AEPS : ₹ 99.00")));
        // The static dmtServices is filled from a server reply; "Maha" is the provider
        // MahagramDmtTest opens.
        assertTrue(AppHost.await(() -> "Maha".equals(UserSession2.dmtServices)));
        openEveryTab(main);
    }

    @Test
    public void distributorAndSuperDistributorGetTheirOwnMoreMenus() throws Exception {
        MainActivity main = signInToHome("distributor", "Dist@1234");
        assertEquals(List.of("Home", "Transfer", "More"), tabTitles(main));
        assertTrue(morePage(main) instanceof DistributorHomeFragment);
        openEveryTab(main);

        // A second launch in the same test; login is replaced so that signInToHome drives the new
        // screen.
        login = AppHost.launch();
        main = signInToHome("superdist", "Super@123");
        assertEquals(List.of("Home", "Transfer", "More"), tabTitles(main));
        assertTrue(morePage(main) instanceof SuperDistributorFragment);
        openEveryTab(main);
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        // Each empty field is refused with an error on that field.
        signIn("", "Retail@123");
        assertNotNull(((EditText) login.findViewById(R.id.editUserName)).getError());

        signIn("retailer", "");
        assertNotNull(((EditText) login.findViewById(R.id.editPassword)).getError());

        // Once everything has settled, no activity has been started, so neither refusal got past
        // the login screen.
        AppHost.settle();
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void wrongPasswordShowsTheServersAnswerAndStaysOnLogin() {
        signIn("retailer", "nope");

        // The toast shows the server's own message, matched exactly; the login screen stays open.
        assertTrue(AppHost.await(() -> "Invalid Password".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void otpStepAcceptsOnlySixDigitsThenTheServersOtp() {
        // This user's login needs an OTP; the server records the one it sends, read back with
        // lastOtp.
        signIn("otpretailer", "Otp@12345");
        assertTrue(AppHost.await(() -> server.lastOtp("otpretailer") != null));
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        EditText otpInput = otp.findViewById(R.id.edtOTP);

        // Five digits are refused in the dialog with a field error, before any request.
        otpInput.setText("12345");
        otp.findViewById(R.id.btn_dialog).performClick();
        assertNotNull(otpInput.getError());

        // The server's own OTP completes the login, and the launcher finishes into MainActivity.
        otpInput.setText(server.lastOtp("otpretailer"));
        otp.findViewById(R.id.btn_dialog).performClick();
        assertTrue(AppHost.await(login::isFinishing));
        assertTrue(AppHost.follow() instanceof MainActivity);
    }

    @Test
    public void forgotPasswordSendsANewPasswordAfterTheOtp() {
        login.findViewById(R.id.txtForgotPass).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        EditText mobile = forgot.findViewById(R.id.editMobileNo);
        // A five-digit number gets a field error, and no new dialog opens: the latest dialog is
        // still the forgot dialog.
        mobile.setText("98765");
        forgot.findViewById(R.id.btn_forget).performClick();
        assertNotNull(mobile.getError());
        assertTrue(ShadowDialog.getLatestDialog() == forgot);

        mobile.setText("9876500005");
        forgot.findViewById(R.id.btn_forget).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick(); // "reset password?"
        // The OTP field appears in the same dialog once the server has answered.
        assertTrue(AppHost.await(() -> forgot.findViewById(R.id.editForgetPassOTP).isShown()));

        EditText otpInput = forgot.findViewById(R.id.editForgetPassOTP);
        // Three digits are refused locally.
        otpInput.setText("123");
        forgot.findViewById(R.id.btnSubmitForgetOTP).performClick();
        assertNotNull(otpInput.getError());

        otpInput.setText(server.lastOtp("9876500005"));
        forgot.findViewById(R.id.btnSubmitForgetOTP).performClick();
        // The server texts a new password and replaces the stored one, so the old password no
        // longer matches.
        assertTrue(AppHost.await(() -> server.lastSms("9876500005").startsWith("Your new password")));
        assertNotEquals("Retail@123", server.state().userByMobileOrName("retailer").password);
    }

    @Test
    public void firstLoginMustChangeThePasswordBeforeHome() {
        // This user's sign-in leads to ChangeInitialPassword rather than the home screen.
        signIn("newretailer", "Welcome@1");
        Activity change = AppHost.follow();
        assertTrue(change instanceof ChangeInitialPassword);

        type(change, R.id.editOldPassword, "Welcome@1");
        type(change, R.id.editNewPassword, "Fresh@2024");
        type(change, R.id.editConfirmPassword, "Fresh@2024");
        change.findViewById(R.id.btnChange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick(); // confirm

        // The new password is stored only after the confirmation dialog, hence the wait.
        assertTrue(AppHost.await(() -> "Fresh@2024".equals(server.state().userByMobileOrName("newretailer").password)));
    }

    @Test
    public void rememberMeFillsTheFormOnTheNextStart() throws Exception {
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        // Signs in with the box checked so that both fields are kept.
        signInToHome("retailer", "Retail@123");

        // The next launch must show both kept values in the form.
        login = AppHost.launch();
        assertEquals("retailer", text(login, R.id.editUserName));
        assertEquals("Retail@123", text(login, R.id.editPassword));
    }

    @Test
    public void olderAppIsSentToTheStoreToUpdate() {
        // A minimum version the app does not meet makes sign-in stop at an update dialog.
        server.state().settings.minAndroidVersion = "2.0";
        signIn("retailer", "Retail@123");
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(R.id.text_dialog)).getText().toString().contains("Update"));

        update.findViewById(R.id.btn_dialog).performClick();
        Intent store;
        // Other activities may have been started first; the loop skips them until an ACTION_VIEW
        // intent, or ends with null when none is left.
        do {
            store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (store != null && !Intent.ACTION_VIEW.equals(store.getAction()));
        // The store URL comes from ApiUrls, and the login screen stays open behind it.
        assertEquals(ApiUrls.playStoreUrl, store.getDataString());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void logoutFromTheMoreMenuReturnsToLogin() {
        MainActivity main = signInToHome("retailer", "Retail@123");
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppHost.idle();

        // Page 3 is the retailer's More page, which holds the logout button.
        main.findViewById(R.id.btnLogout).performClick();
        // Logout happens only after its confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();

        assertTrue(main.isFinishing());
        assertTrue(AppHost.follow() instanceof LoginActivity);
    }
}
