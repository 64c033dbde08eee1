/*
 * Tests direct e-top-up against the stub server in two parts: a recharge on the Recharge tab's
 * page at index 2, and dealer registration opened from the More menu. signIn keeps the retailer's
 * live server record, so balances can be read after each request. The recharge helpers follow the
 * app's dialog chain: the Recharge button raises a confirmation, its button raises the pin dialog,
 * and awaitPopupText waits for the server's answer, each taken as ShadowDialog's latest dialog.
 */
package com.lanbefen.directETop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.directETop.registration.DirectETopRegistrationActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** Direct e-top-up: the Recharge tab's "Direct E Top" page and the dealer registration of the More menu. */
@RunWith(RobolectricTestRunner.class)
public class DirectEtopJobTest {
    private StubServer server;
    private State.User retailer;
    private Activity main;

    @Before
    public void signIn() throws Exception {
        // The server and the retailer's record are taken after launch and before sign-in. The
        // record is the live object, so rchBalance reflects each later request.
        Activity login = AppHost.launch();
        server = AppHost.server();
        retailer = server.state().userByMobileOrName("retailer");
        main = AppHost.signIn(login, "retailer", "Retail@123");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    /** Waits for the server's answer in a message popup and gives its text. */
    private static String awaitPopupText() {
        // Waits until the latest dialog both shows and holds the message view, so an earlier pin
        // or confirmation dialog is not read by mistake.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog) != null));
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_dialog);
    }

    /**
     * Each step uses whichever dialog is latest at that moment: first the confirmation, then the
     * pin dialog.
     */
    private static void rechargeWithPin(View page, String pin) {
        page.findViewById(R.id.btnRecharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick(); // confirm
        enterPin(pin);
    }

    private static void enterPin(String pin) {
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(R.id.editPin)).setText(pin);
        pinDialog.findViewById(R.id.btnSubmmit).performClick();
    }

    @Test
    public void rechargeOnTheRegisteredDealerNumberWithItsCommission() {
        ViewPager pager = main.findViewById(R.id.viewpagerrecharge);
        pager.setCurrentItem(2);
        AppHost.idle();
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView();
        Spinner operators = page.findViewById(R.id.spOperator);
        // The list is awaited until it holds four entries, so the indexes 1 and 2 used in these
        // tests exist.
        assertTrue(AppHost.await(() -> operators.getAdapter() != null && operators.getAdapter().getCount() == 4));

        // Selecting this operator fills the number field with the retailer's registered dealer
        // number.
        operators.setSelection(1); // AIRTEL E-TOPUP, registered for this retailer
        assertTrue(AppHost.await(() -> text(page, R.id.editNumber).equals("9700000101")));
        type(page, R.id.editAmount, "200");
        assertEquals("Commission 5.0", text(page, R.id.txtCommission)); // 2.5 % of 200

        rechargeWithPin(page, "1234"); // a wrong mPin, then the right one for the same form
        assertTrue(awaitPopupText().contains("Invalid Recharge Pin"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        // Only the pin is entered again; the form is not resubmitted.
        enterPin("5555");
        assertTrue(awaitPopupText().startsWith("Recharge Success"));
        // The last transaction in the server's list is the recharge just made.
        State.Transaction t = server.state().transactions.get(server.state().transactions.size() - 1);
        assertEquals(28, t.serviceId);
        assertEquals(101, t.operatorId);
        assertEquals("9700000101", t.number);
        // 5000 minus the 200 recharge plus the 5.0 commission gives 4805.
        assertEquals(5000 - 200 + 5, retailer.rchBalance, 0.001);

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        // Reselecting the operator refills the dealer's number, which is then overwritten with an
        // unregistered one.
        operators.setSelection(1);
        AppHost.settle();
        type(page, R.id.editNumber, "9700000999"); // not the dealer's number
        type(page, R.id.editAmount, "50");
        rechargeWithPin(page, "5555");
        assertTrue(awaitPopupText().startsWith("Mobile number is not registered"));
        // The balance stays at 4805, so the refused recharge debited nothing.
        assertEquals(4805, retailer.rchBalance, 0.001);
    }

    @Test
    public void dealerRegistrationFromTheMoreMenu() {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppHost.idle();
        main.findViewById(R.id.layoutDirectETopRegistration).performClick();
        Activity form = AppHost.follow();
        assertTrue(form instanceof DirectETopRegistrationActivity);
        Spinner operators = form.findViewById(R.id.spOperator);
        assertTrue(AppHost.await(() -> operators.getAdapter() != null && operators.getAdapter().getCount() == 4));
        operators.setSelection(2); // JIO E-TOPUP
        AppHost.idle();
        View root = form.getWindow().getDecorView();
        type(root, R.id.editMobileNumber, "9700000102");
        type(root, R.id.editSimNumber, "8991000102");
        type(root, R.id.editShopName, "Ravi Mobile Shop");
        type(root, R.id.editDealerName, "Ravi Kumar");
        type(root, R.id.editDealerPanNo, "ABCDE1234F");
        type(root, R.id.editDealerAdharNumber, "12341234123");
        type(root, R.id.editPinCode, "411001");
        type(root, R.id.editEmailID, "ravi@retail.test");
        type(root, R.id.editAlternateMobileNumber, "9876500005");
        form.findViewById(R.id.btnSubmit).performClick();
        // An 11-digit Aadhaar value is refused on the form with a field error, before any request
        // is made.
        assertTrue(((EditText) form.findViewById(R.id.editDealerAdharNumber)).getError() != null); // 11 digits

        type(root, R.id.editDealerAdharNumber, "123412341234");
        form.findViewById(R.id.btnSubmit).performClick();
        // The server already holds one dealer, so the new registration is the second entry, at
        // index 1.
        assertTrue(AppHost.await(() -> server.state().eTopUpDealers.size() == 2));
        State.ETopUpDealer d = server.state().eTopUpDealers.get(1);
        assertEquals(retailer.userId, d.userId);
        assertEquals(102, d.operatorId);
        assertEquals("9700000102", d.mobileNo);
        // The success message is read through the shadow of the latest alert dialog and matched on
        // its prefix.
        assertTrue(AppHost.await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .startsWith("Direct E-TopUp registration successful")));
    }
}
