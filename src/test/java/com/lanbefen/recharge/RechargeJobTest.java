/*
 * Exercises the retailer's Recharge tab under Robolectric against the stub server. It covers
 * picking a number from contacts, prepaid, DTH and postpaid recharges with the mPin, plans and
 * offers that fill the amount, and the transaction list with its receipt and complaint. A last
 * test covers the distributor's home list. Each test starts signed in as the retailer on the main
 * screen. Helpers switch the Recharge pager to a sub-tab, fill its form, push the confirm and mPin
 * dialogs, and hand the results of child screens back to the main screen. Assertions compare what
 * the app shows with the server's records of transactions, complaints and balances, with
 * commissions worked into the expected balances.
 */
package com.lanbefen.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.MainActivity;
import com.lanbefen.addComplaint.AddComplaintActivity;
import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.browsPlan.PlanListFragment;
import com.lanbefen.model.rOfferViewPlan.RofferActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** The retailer's Recharge tab: mobile, DTH and postpaid recharges, plans, offers, receipts and complaints. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {
    private StubServer server;
    /**
     * The server's own record of the retailer, read after each recharge for rchBalance.
     */
    private State.User retailer;
    /**
     * Reassigned by the distributor test when it signs in again.
     */
    private MainActivity main;

    /** Stands for the phone's contacts: one phone-number row, none for contact 0 (which may be asked for once), a short number for contact 2. */
    public static class Contacts extends ContentProvider {
        /**
         * Counts queries for contact 0. The count belongs to each provider instance, so every
         * setupContentProvider call starts it at zero.
         */
        private int emptyQueries;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers by the last path segment of the picked contact's uri and ignores the projection,
         * selection and sort; the only column is the phone number.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if ("0".equals(uri.getLastPathSegment())) {
                assertEquals(1, ++emptyQueries); // a second ask means the app keeps querying for a row
                return cursor;
            }
            // Contact 2 gives 1-2-3, and any other id gives the formatted +91 number, which the
            // app must reduce to its ten digits.
            cursor.addRow(new Object[]{"2".equals(uri.getLastPathSegment()) ? "1-2-3" : "+91 98123-45678"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void signIn() throws Exception {
        Activity login = AppHost.launch();
        server = AppHost.server();
        retailer = server.state().userByMobileOrName("retailer");
        main = (MainActivity) AppHost.signIn(login, "retailer", "Retail@123");
    }

    /** Opens the Recharge sub-tab at this position and gives its page. */
    private View subTab(int position) {
        // Setting the item only queues the switch; idle lets the pager create and attach the page
        // so its view exists.
        ViewPager pager = main.findViewById(R.id.viewpagerrecharge);
        pager.setCurrentItem(position);
        AppHost.idle();
        // Relies on the adapter's getItem giving back the fragment the pager shows, because a
        // newly built fragment would have no view yet.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * Spinner position 0 means no operator. A position is not the server's operator id: position 1
     * (AIRTEL) is stored as 2 in the mobile test.
     */
    private static void fill(View page, String number, int operator, String amount) {
        ((EditText) page.findViewById(R.id.editNumber)).setText(number);
        ((Spinner) page.findViewById(R.id.spOperator)).setSelection(operator);
        ((EditText) page.findViewById(R.id.editAmonut)).setText(amount);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Recharge, Yes in the confirm dialog, then the mPin. */
    private static void rechargeWithPin(View page, String pin) {
        // Three steps in order: Recharge opens a confirm dialog, its OK opens the mPin dialog, and
        // the pin is submitted there.
        page.findViewById(R.id.btnRecharge).performClick();
        latestDialog().findViewById(R.id.btn_dialog).performClick();
        enterPin(pin);
    }

    private static void enterPin(String pin) {
        // Takes the latest dialog, so this must run right after the mPin dialog opens.
        Dialog pinDialog = latestDialog();
        ((EditText) pinDialog.findViewById(R.id.editPin)).setText(pin);
        pinDialog.findViewById(R.id.btnSubmmit).performClick();
    }

    /** Waits for the server's answer in a message popup (custome_pops) and gives its text. */
    private static String awaitPopupText() {
        // The answer arrives after the request, so this waits until the latest dialog is showing
        // and has the message view.
        assertTrue(AppHost.await(() -> latestDialog().isShowing() && latestDialog().findViewById(R.id.text_dialog) != null));
        return text(latestDialog().getWindow().getDecorView(), R.id.text_dialog);
    }

    /** Lays the list out and gives its row at this position. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates rows only during layout, so the list is measured and laid out
        // large enough for all rows; without this, getChildAt gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(position);
    }

    /** Hands the result that the finished screen set back to the tab that opened it, as the phone would. */
    private void returnResult(Activity finished) {
        // Only a finishing screen has set its result for the caller.
        assertTrue(finished.isFinishing());
        // The finished screen's own starting intent is passed so that Robolectric matches it to
        // the request main made.
        shadowOf(main).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        AppHost.idle();
    }

    private List<State.Transaction> transactions() {
        return server.state().transactions;
    }

    /**
     * Picks contact 1 from the phone book, then recharges 199 on AIRTEL.
     */
    @Test
    public void mobileRechargeDebitsTheBalanceAndListsTheTransaction() {
        View page = subTab(0);
        // The provider is registered before the pick result arrives, because the app answers that
        // result by querying it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        page.findViewById(R.id.phnBook).performClick();
        Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // Stands in for the contacts app: the pick result reaches main as the answer to the
        // request the phone-book button made.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        // +91 98123-45678 comes back as 9812345678, so the country code and separators are
        // dropped.
        assertEquals("9812345678", text(page, R.id.editNumber));

        fill(page, text(page, R.id.editNumber), 1, "199"); // AIRTEL
        page.findViewById(R.id.btnRecharge).performClick();
        // The confirm dialog must state the amount before any money moves.
        assertTrue(text(latestDialog().getWindow().getDecorView(), R.id.text_dialog).contains("Amount: 199"));
        latestDialog().findViewById(R.id.btn_dialog).performClick();
        enterPin("5555");

        assertTrue(awaitPopupText().startsWith("Recharge Success"));
        // The newest transaction is the last one in the server's list.
        State.Transaction t = transactions().get(transactions().size() - 1);
        assertEquals("9812345678", t.number);
        // Spinner position 1 is sent as operator id 2.
        assertEquals(2, t.operatorId);
        assertEquals("SUCCESS", t.status);
        assertEquals(5000.00, t.openingBalance, 0.001);
        // Worked: 5000 less 199 gives 4801, and 3 % of 199 is 5.97 returned, so the balance is
        // 4806.97.
        assertEquals(4806.97, retailer.rchBalance, 0.001); // 199 less 3 % commission
        assertEquals(retailer.rchBalance, t.closingBalance, 0.001);

        latestDialog().findViewById(R.id.btn_dialog).performClick(); // OK reloads the list
        RecyclerView list = page.findViewById(R.id.listViewInPrepaid);
        // The three seeded transactions plus this one make four, and the newest is the first row.
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));
        assertEquals(t.txnId, text(row(list, 0), R.id.txtTxId));
        main.findViewById(R.id.btnRefresh).performClick();
        // Refresh must bring the header up to the new RCH balance, shown to two decimals.
        assertTrue(AppHost.await(() -> text(main.getWindow().getDecorView(), R.id.txtAccountBalance).equals("RCH : ₹ 4806.97")));
    }

    @Test
    public void aPickedContactWithNoRowLeavesTheNumberAndAShortOneIsTakenWhole() {
        View page = subTab(0);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The number is already typed, to show that an empty pick result leaves it in place.
        fill(page, "9812345678", 1, "");
        page.findViewById(R.id.phnBook).performClick();
        Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // Contact 0 gives an empty cursor, and the provider fails the test if the app queries it a
        // second time.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "0")));
        assertEquals("9812345678", text(page, R.id.editNumber));

        page.findViewById(R.id.phnBook).performClick();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "2")));
        // 1-2-3 is taken as 123 even though it is shorter than ten digits.
        assertEquals("123", text(page, R.id.editNumber));
    }

    @Test
    public void mobileRechargeRulesAndServerRefusals() {
        View page = subTab(0);
        // Counts the transactions already there, so the test can show that refusals add none.
        int before = transactions().size();

        fill(page, "98123", 1, "10"); // not 10 digits
        page.findViewById(R.id.btnRecharge).performClick();
        // A bad number is marked on the field itself, not by a toast.
        assertNotNull(((EditText) page.findViewById(R.id.editNumber)).getError());

        fill(page, "9812345678", 0, "10"); // no operator
        page.findViewById(R.id.btnRecharge).performClick();
        assertEquals("Please select operator", ShadowToast.getTextOfLatestToast());

        fill(page, "9812345678", 1, "0"); // amount not above 0
        page.findViewById(R.id.btnRecharge).performClick();
        assertNotNull(((EditText) page.findViewById(R.id.editAmonut)).getError());

        fill(page, "9812345678", 1, "10");
        rechargeWithPin(page, "1234"); // wrong mPin: the server refuses, the app asks again
        assertTrue(awaitPopupText().contains("Invalid Recharge Pin"));
        latestDialog().findViewById(R.id.btn_dialog).performClick();
        enterPin("5555"); // the retry sends the same form
        assertTrue(awaitPopupText().startsWith("Recharge Success"));
        assertEquals("9812345678", transactions().get(before).number);
        // Worked: 5000 - 10 + 0.30 commission = 4990.3; only the retry made a transaction, at
        // index before.
        assertEquals(4990.3, retailer.rchBalance, 0.001);
        latestDialog().findViewById(R.id.btn_dialog).performClick();

        retailer.rchBalance = 50; // the app still holds its balance; the server refuses
        fill(page, "9812345678", 1, "100");
        rechargeWithPin(page, "5555");
        assertTrue(awaitPopupText().startsWith("Insufficient balance"));
        assertEquals(50, retailer.rchBalance, 0.001);
        // The refused recharge leaves the balance at 50 and adds no transaction, so only the
        // single success is counted.
        assertEquals(before + 1, transactions().size());
    }

    @Test
    public void viewPlanAndROfferFillTheAmount() {
        View page = subTab(0);
        fill(page, "9812345678", 1, ""); // AIRTEL
        page.findViewById(R.id.btnViewPlan).performClick();
        Activity plans = AppHost.follow();
        assertTrue(plans instanceof BrowsePlansActivity);
        AppHost.idle();
        PlanListFragment fullTt = (PlanListFragment) ((FragmentActivity) plans).getSupportFragmentManager().getFragments().get(0);
        ListView planList = fullTt.getView().findViewById(R.id.listPlans);
        assertEquals(2, planList.getAdapter().getCount()); // AIRTEL FULLTT of the Maharashtra Goa circle
        // Builds the row view straight from the adapter rather than from a laid-out list.
        View plan = planList.getAdapter().getView(1, null, planList);
        assertEquals("500", text(plan, R.id.textAmount));
        // Tapping the card sets the result and finishes the plans screen, which returnResult then
        // hands back.
        plan.findViewById(R.id.LayCard).performClick();
        returnResult(plans);
        assertEquals("500", text(page, R.id.editAmonut));
        assertEquals("Plan: Full talktime Rs 500", text(page, R.id.txtPlanDesc));

        page.findViewById(R.id.btnROffer).performClick();
        Activity offers = AppHost.follow();
        assertTrue(offers instanceof RofferActivity);
        RecyclerView offerList = offers.findViewById(R.id.listView);
        assertEquals(2, offerList.getAdapter().getItemCount()); // the operator's offer and this number's own
        // row() lays out the offer list so that row 1 exists.
        View offer = row(offerList, 1);
        assertEquals("99", text(offer, R.id.txtAmount));
        offer.findViewById(R.id.LayCard).performClick();
        returnResult(offers);
        assertEquals("99", text(page, R.id.editAmonut));
    }

    @Test
    public void aTransactionRowOpensItsReceiptAndTakesOneComplaint() throws Exception {
        View page = subTab(0);
        RecyclerView list = page.findViewById(R.id.listViewInPrepaid);
        // Only the three seeded transactions are listed, with TXN1003 in row 0, so rows run newest
        // first.
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.txtComplaint).getVisibility()); // TXN1003 failed
        View success = row(list, 1);
        assertEquals("TXN1002", text(success, R.id.txtTxId));

        success.findViewById(R.id.imgShareImage).performClick();
        Activity receipt = AppHost.follow();
        assertTrue(receipt instanceof RechargeReceiptActivity);
        assertTrue(AppHost.visibleTexts(receipt).containsAll(List.of("JIO", "9823456789", "239.0", "SUCCESS", "TXN1002")));
        // Saving may start several screens; the loop skips ahead to the one that views the saved
        // image.
        receipt.findViewById(R.id.btnSavePdf).performClick();
        Intent image;
        do {
            image = shadowOf(receipt).getNextStartedActivity();
        } while (image != null && !Intent.ACTION_VIEW.equals(image.getAction()));
        // If no view intent was started, the loop ends on null and this line fails; the image must
        // come from a content uri with data behind it.
        assertEquals("content", image.getData().getScheme());
        assertTrue(receipt.getContentResolver().openInputStream(image.getData()).readAllBytes().length > 0);

        success.findViewById(R.id.txtComplaint).performClick();
        Activity complaint = AppHost.follow();
        assertTrue(complaint instanceof AddComplaintActivity);
        // The complaint form is sent with its prefilled values, which are checked below.
        complaint.findViewById(R.id.btnAddComplaint).performClick();
        assertTrue(AppHost.await(() -> server.state().complaints.size() == 1));
        State.Complaint k = server.state().complaints.get(0);
        assertEquals("TXN1002", k.txnId);
        assertEquals("Prepaid Complaint", k.subject);
        assertEquals("Please check recharge status", k.description);
        assertEquals(retailer.userId, k.userId);
        // The confirmation appears as an AlertDialog message, read through its shadow.
        assertTrue(AppHost.await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .startsWith("Complaint registered")));

        success.findViewById(R.id.txtComplaint).performClick(); // a second one on the same transaction
        AppHost.follow().findViewById(R.id.btnAddComplaint).performClick();
        assertTrue(AppHost.await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .contains("already open")));
        // The server refuses the duplicate, so there is still one complaint.
        assertEquals(1, server.state().complaints.size());
    }

    /** The text of a dialog's view. */
    private static String dialogText(int id) {
        return text(latestDialog().getWindow().getDecorView(), id);
    }

    @Test
    public void dthPlansInfoHeavyRefreshAndRecharge() {
        // Sub-tab 1 is DTH.
        View page = subTab(1);
        fill(page, "01234567890", 8, ""); // DISH TV
        page.findViewById(R.id.btnViewPlan).performClick();
        Activity plans = AppHost.follow();
        ListView planList = plans.findViewById(R.id.listDthPlans);
        assertEquals(2, planList.getAdapter().getCount());
        assertEquals("790", text(planList.getAdapter().getView(0, null, planList), R.id.text3MAmount));
        ListView addOns = plans.findViewById(R.id.listAddonPacks);
        View sports = addOns.getAdapter().getView(0, null, addOns);
        assertEquals("Sports Add-On", text(sports, R.id.txtPlanName));
        // Choosing an add-on pack fills the amount 69 and its description, just as a plan does.
        sports.findViewById(R.id.LayCard).performClick();
        returnResult(plans);
        assertEquals("69", text(page, R.id.editAmonut));
        assertEquals("Plan: 12 sports channels", text(page, R.id.txtPlanDesc));

        page.findViewById(R.id.btnMyInfo).performClick();
        assertTrue(AppHost.await(() -> latestDialog().isShowing() && latestDialog().findViewById(R.id.txtCustomerName) != null));
        assertEquals("Suresh Pawar", dialogText(R.id.txtCustomerName));
        // The subscriber's balance before this recharge is 120.00.
        assertEquals("120.00", dialogText(R.id.txtBalance));
        latestDialog().findViewById(R.id.btnOK).performClick();

        fill(page, "01234567890", 8, "270");
        rechargeWithPin(page, "5555");
        assertTrue(AppHost.await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .startsWith("Recharge Success")));
        State.Transaction t = transactions().get(transactions().size() - 1);
        assertEquals(2, t.serviceId);
        assertEquals(28, t.operatorId);
        // Worked: 5000 - 270 + 10.8, where 10.8 is 4 % of 270, gives 4740.8; spinner position 8 is
        // operator id 28, and DTH is service 2.
        assertEquals(5000 - 270 + 10.8, retailer.rchBalance, 0.001);

        fill(page, "01234567890", 8, ""); // Heavy Refresh shows the topped-up balance
        page.findViewById(R.id.btnHeavyRefresh).performClick();
        // Heavy Refresh shows 390.00, which is the earlier 120.00 plus the 270 just paid, so the
        // recharge reached the subscriber's record.
        assertTrue(AppHost.await(() -> latestDialog().isShowing() && latestDialog().findViewById(R.id.txtBalance) != null
                && dialogText(R.id.txtBalance).equals("390.00")));
        assertEquals("Family Pack", dialogText(R.id.txtPlanName));
        latestDialog().findViewById(R.id.btnOK).performClick();

        fill(page, "0999", 8, ""); // an unknown subscriber
        page.findViewById(R.id.btnMyInfo).performClick();
        // An unknown number brings up an alert instead of the info dialog.
        assertTrue(AppHost.await(() -> "Please check DTH Number".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
    }

    @Test
    public void postpaidRecharge() {
        // Sub-tab 3 is postpaid.
        View page = subTab(3);
        fill(page, "9898989898", 1, "450"); // AIRTEL POSTPAID
        rechargeWithPin(page, "1234"); // a wrong mPin, then the right one for the same form
        assertTrue(awaitPopupText().contains("Invalid Recharge Pin"));
        latestDialog().findViewById(R.id.btn_dialog).performClick();
        enterPin("5555");
        assertTrue(awaitPopupText().startsWith("Recharge Success"));
        State.Transaction t = transactions().get(transactions().size() - 1);
        assertEquals(4, t.serviceId);
        assertEquals(34, t.operatorId);
        assertEquals("9898989898", t.number);
        // Worked: 5000 - 450 + 4.5, where 4.5 is 1 % of 450, gives 4554.5; postpaid is service 4
        // with operator 34.
        assertEquals(5000 - 450 + 4.5, retailer.rchBalance, 0.001);
    }

    @Test
    public void distributorsHomeListsItsRetailersTransactions() throws Exception {
        // Signs in again as the distributor, replacing main.
        main = (MainActivity) AppHost.signIn(AppHost.launch(), "distributor", "Dist@1234");
        RecyclerView list = main.findViewById(R.id.listView);
        // The home list shows the three seeded transactions, and each row names its retailer.
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        assertEquals("retailer", text(row(list, 0), R.id.txtRetailer));
    }
}
