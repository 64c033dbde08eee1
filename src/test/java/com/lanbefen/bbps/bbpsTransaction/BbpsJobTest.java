/*
 * Drives the bill-payment flow through the app's real screens under Robolectric, while a stub
 * server records what reaches it. Each test signs in as the retailer in signIn and opens the
 * payment screen with openBbps. It then calls pick, fetchBill and showDialog in that order. pick
 * chooses the category and biller, fetchBill fills the fields the biller adds and taps Fetch Bill,
 * and showDialog waits for the resulting dialog and keeps it in the static shown field for the
 * next click. Assertions read the stub server's state lists and the retailer's recharge balance,
 * which starts at 5000.00 in these tests.
 */
package com.lanbefen.bbps.bbpsTransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanbefen.bbps.registration.BBPSRegistrationActivity;
import com.lanbefen.booking.SpinnerItem;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/** The BBPS bill payment job: retailer → Banking tab → BBPS, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BbpsJobTest {
    private StubServer server;
    private Activity main;

    /**
     * The property is set before sign-in, so every spinner the test creates uses the one-shot
     * selection behaviour.
     */
    @Before
    public void signIn() throws Exception {
        // As on a phone, a spinner reports a selection once, on layout (the biller list's listener
        // selects its own row again, which Robolectric's default shadow would report endlessly).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        main = AppHost.signIn("retailer", "Retail@123");
        server = AppHost.server();
    }

    /**
     * System properties are process-wide, so the property is cleared after each test to keep it
     * out of other tests run in the same JVM.
     */
    @After
    public void legacySpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Moves the home pager to index 1 before clicking the button, then returns the activity that
     * AppHost.follow reports the click started.
     */
    private Activity openBbps() {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.quiet();
        main.findViewById(R.id.btnBBPS).performClick();
        return AppHost.follow();
    }

    /** Waits for the spinner to list the text, then picks it. */
    private static void pick(Activity bbps, int spinnerId, String text) {
        Spinner spinner = bbps.findViewById(spinnerId);
        // A one-element array lets the lambda store the index, because a lambda can only capture
        // effectively final locals.
        int[] at = {-1};
        assertTrue(text, AppHost.await(() -> {
            // The adapter is null-checked on every pass because it may not be set yet while the
            // screen loads. The loop keeps the last matching row, and items that are not
            // SpinnerItem are compared with equals directly.
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                Object item = spinner.getAdapter().getItem(i);
                if (text.equals(item instanceof SpinnerItem ? ((SpinnerItem) item).getName() : item)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        }));
        // At this point at[0] is a valid index, because assertTrue fails with the text as its
        // message if the wait ends without a match.
        spinner.setSelection(at[0]);
        AppHost.idle();
    }

    /** Electricity → MSEDCL, its two customer fields, the customer's mobile, then Fetch Bill. */
    private static void fetchBill(Activity bbps, String consumerNumber, String billingUnit) {
        pick(bbps, R.id.spBillerCategory, "Electricity");
        pick(bbps, R.id.spBillers, "Maharashtra State Electricity Distribution Co Ltd");
        LinearLayout inputs = bbps.findViewById(R.id.layoutInputs);
        // Selecting the biller adds its input fields to layoutInputs; waiting for exactly two
        // children guards the getChildAt(0) and getChildAt(1) calls below.
        assertTrue(AppHost.await(() -> inputs.getChildCount() == 2));
        ((EditText) inputs.getChildAt(0)).setText(consumerNumber);
        ((EditText) inputs.getChildAt(1)).setText(billingUnit);
        ((EditText) bbps.findViewById(R.id.editCustomerMobileNumer)).setText("9822011223");
        // The bill arrives after this click returns, so callers follow it with showDialog.
        bbps.findViewById(R.id.btnFetchBill).performClick();
    }

    /** The dialog that showDialog found last. */
    private static Dialog shown;

    /** Waits for a showing dialog (the latest first) with the text in the view with this id; keeps it in {@link #shown}. */
    private static void showDialog(int textId, String text) {
        // The instanceof check comes before the cast, so dialogs that lack this id, or hold
        // another view type under it, are skipped. The label string only feeds the failure
        // message.
        shown = AppHost.awaitDialog(d -> d.findViewById(textId) instanceof TextView
                && ((TextView) d.findViewById(textId)).getText().toString().contains(text), "with \"" + text + "\"");
    }

    @Test
    public void fetchedBillIsPaidFromTheRchBalance() {
        Activity bbps = openBbps();
        fetchBill(bbps, "170012345678", "4521");
        // Both waits match the same bill dialog, first by the name field and then by the amount
        // field, so shown ends up holding the dialog whose Pay button is clicked.
        showDialog(R.id.txtConsumerName, "Prakash Jadhav");
        showDialog(R.id.txtAmount, "1450.00");

        shown.findViewById(R.id.btnPay).performClick();

        // The payment is recorded asynchronously, so the list size is awaited before element 0 is
        // read.
        assertTrue(AppHost.await(() -> server.state().bbpsPayments.size() == 1));
        State.BbpsPayment p = server.state().bbpsPayments.get(0);
        assertEquals("MSEDCL0MAH01", p.billerId);
        // The two customer field values are joined with a vertical bar into one consumer number.
        assertEquals("170012345678|4521", p.consumerNumber);
        assertEquals("9822011223", p.mobileNumber);
        assertEquals(5000.00, p.openingBalance, 0.001);
        // 5000.00 opening minus the 1450.00 bill gives 3550.00, and the user's rchBalance must
        // agree with the stored closing balance.
        assertEquals(3550.00, p.closingBalance, 0.001);
        assertEquals(3550.00, server.state().userByMobileOrName("retailer").rchBalance, 0.001);
        showDialog(R.id.text_dialog, "Bill payment of Rs 1450.00");
    }

    @Test
    public void emptyCustomerFieldAndBillAboveTheBalancePayNothing() {
        Activity bbps = openBbps();
        // With an empty second field the screen marks that field and shows a warning, and no fetch
        // request reaches the server.
        fetchBill(bbps, "170099990000", "");
        LinearLayout inputs = bbps.findViewById(R.id.layoutInputs);
        assertEquals("Please enter billing unit", ((EditText) inputs.getChildAt(1)).getError().toString());
        showDialog(R.id.text_dialog, "Please enter all details.");
        assertTrue(server.state().bbpsFetches.isEmpty());
        // The warning is dismissed before the missing field is filled and the fetch is retried.
        shown.findViewById(R.id.btn_dialog).performClick();

        ((EditText) inputs.getChildAt(1)).setText("4521"); // a bill of 7800 against 5000
        bbps.findViewById(R.id.btnFetchBill).performClick();
        showDialog(R.id.txtConsumerName, "Kavita More");
        shown.findViewById(R.id.btnPay).performClick();
        // Matching the fragment "nsufficient" with contains accepts the word with either
        // capitalisation of its first letter.
        showDialog(R.id.text_dialog, "nsufficient");
        // settle runs before the checks, so they are not made while a payment request could still
        // be on its way.
        AppHost.settle();
        assertTrue(server.state().bbpsPayments.isEmpty());
        assertEquals(5000.00, server.state().userByMobileOrName("retailer").rchBalance, 0.001);
    }

    @Test
    public void unregisteredAgentIsRegisteredFirst() {
        // With the agent list empty, the server treats the retailer as unregistered, so opening
        // the screen shows the registration prompt instead of the categories.
        server.state().bbpsAgents.clear();
        Activity bbps = openBbps();
        showDialog(R.id.text_dialog, "User not registred");
        shown.findViewById(R.id.btn_dialog).performClick();

        // Confirming the prompt starts the registration activity.
        Activity registration = AppHost.follow();
        assertTrue(registration instanceof BBPSRegistrationActivity);
        registration.findViewById(R.id.btnOK).performClick();

        // Registration is complete once its activity is finishing; the server then holds a single
        // agent at index 0, with user id 5.
        assertTrue(AppHost.await(registration::isFinishing));
        State.BbpsAgent agent = server.state().bbpsAgents.get(0);
        assertEquals(5, agent.userId);
        // follow returns the payment activity that is started after registration.
        Activity again = AppHost.follow();
        assertTrue(again instanceof BbpsTransactionActivity);
        pick(again, R.id.spBillerCategory, "Water"); // the new agent gets the categories
    }
}
