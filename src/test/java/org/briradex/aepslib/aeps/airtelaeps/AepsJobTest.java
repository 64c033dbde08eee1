/*
 * Drives the app's AEPS screens end to end under Robolectric, with AppHost starting and following
 * activities and a StubServer answering the network. Each test signs in through openAeps, which
 * openHub extends with location, and which openService extends past the BC's OTP, the Aadhaar scan
 * and the customer's mobile. In each form, chooseBank, consent and capture fill in the bank and
 * answer the RD-service request, so the app sends its transaction to the server. Assertions then
 * read both the screens and the server's State: transactions, the retailer's AEPS balance and
 * customer accounts. capture must come after consent, because the RD request it answers only
 * appears once the consent sheet is submitted.
 */
package org.briradex.aepslib.aeps.airtelaeps;

import static in.norvevio.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.MainActivity;
import com.lanbefen.aeps.iciciAEPS.ICICI_AEPSActivity;

import in.norvevio.AppHost;

import java.time.Duration;
import java.util.List;

import org.briradex.aepslib.DashboardActivity;
import org.briradex.aepslib.R;
import org.briradex.aepslib.aeps.AirtelBankSelectionacitiy;
import org.briradex.aepslib.aeps.MobileVerifyActivity;
import org.briradex.aepslib.apiService.DataModel.AirtelAepsGetbanksModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import rdservice.RdService;
import stubserver.State;
import stubserver.StubServer;

/**
 * AEPS I, run from the launcher against the stub server and the fingerprint stand-in: Banking →
 * AEPS → location → the hub, the BC's OTP and fingerprint verification, the customer's mobile, and
 * then balance inquiry, mini statement and cash withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class AepsJobTest {
    /**
     * The customer's Aadhaar below is also the key that account() uses, together with a bank IIN,
     * to look up the customer's account in the server state.
     */
    private static final String CUSTOMER_MOBILE = "9812300001";
    private static final String CUSTOMER_AADHAAR = "234567890129";
    private static final String BC_AADHAAR = "345678901238";
    /**
     * Set in each setUp; every helper and assertion on server state goes through this instance.
     */
    private StubServer server;
    /**
     * Set by openHub and read later by the wrong-OTP test, which hands the hub's result back to
     * this activity.
     */
    private ICICI_AEPSActivity aeps;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        // The token is a static field, so clearing it keeps one test's token from carrying into
        // the next.
        DashboardActivity.accesstokenAirtel = "";
        RdService.install();
    }

    /**
     * The cast to TextView also covers EditText and Button, which extend it.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in as the retailer (after arranging the fresh server state) and opens Banking → AEPS. */
    private ICICI_AEPSActivity openAeps(Runnable arrange) throws Exception {
        Activity login = AppHost.launch();
        // Runs after launch but before sign-in, so changes to the server state are already in
        // place when the login request is answered.
        arrange.run();
        type(login, in.norvevio.R.id.editUserName, "retailer");
        type(login, in.norvevio.R.id.editPassword, "Retail@123");
        login.findViewById(in.norvevio.R.id.btnSignIn).performClick();
        assertTrue(AppHost.await(login::isFinishing));
        MainActivity main = (MainActivity) AppHost.follow();
        ((ViewPager) main.findViewById(in.norvevio.R.id.viewpager)).setCurrentItem(1);
        AppHost.quiet();
        main.findViewById(in.norvevio.R.id.btnAEPS).performClick();
        return (ICICI_AEPSActivity) AppHost.follow();
    }

    private static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The phone's side before the app asks: location allowed and switched on with GPS. */
    private static void givePosition() {
        // Permissions and location settings are set before the button is pressed, so the app's
        // checks pass and it goes on to request a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locations()).setLocationEnabled(true);
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The GPS fix that answers the app's location request. */
    private static void simulatePosition() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.0760);
        here.setLongitude(72.8777);
        here.setTime(System.currentTimeMillis());
        // Only delivered once the app has asked for location, which is why openHub calls this
        // after the click.
        shadowOf(locations()).simulateLocation(here);
        AppHost.idle();
    }

    /** The hub, with its services shown once the gateway has authorised the BC. */
    public DashboardActivity openHub() throws Exception {
        aeps = openAeps(() -> { });
        givePosition();
        // Clicked after givePosition and before simulatePosition, so the app asks for location
        // while it is allowed, and the fix answers that request.
        aeps.findViewById(in.norvevio.R.id.btnICICIAEPSTransaction).performClick();
        simulatePosition();
        DashboardActivity hub = (DashboardActivity) AppHost.follow();
        // Waits for the services layout to show; the hub shows it only after the BC is authorised.
        assertTrue(AppHost.await(() -> hub.findViewById(R.id.layoutServices).isShown()));
        return hub;
    }

    /** Ticks the consent sheet and goes on to the fingerprint capture. */
    public static void consent() {
        // Waits until the latest dialog is the consent sheet, identified by its checkbox, because
        // a different dialog may still be the latest one.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.consentPermission) != null));
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.consentPermission)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.consentSubmitButton).performClick();
    }

    /** The next RD-service request (INFO or CAPTURE) the activity made, or null. */
    public static Intent rdRequest(Activity activity) {
        ShadowActivity.IntentForResult next;
        // Each call takes entries off the started-for-result queue, so intents that are skipped or
        // returned are gone. A later call therefore never sees the same request twice, and null
        // means no RD request is waiting.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.intent.getAction() != null && next.intent.getAction().startsWith("in.gov.uidai.rdservice.fp.")) {
                return next.intent;
            }
        }
        return null;
    }

    /** The finger on the reader: the stand-in answers the capture the activity asked for. */
    public static void capture(Activity activity) {
        Intent request = rdRequest(activity);
        assertNotNull("no capture was asked for", request);
        // Checks that the request names RdService's package before RdService answers it, and that
        // answer comes back as RESULT_OK.
        assertEquals(RdService.PACKAGE, request.getComponent().getPackageName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, RdService.answer(request));
    }

    /** From the hub button through the BC's OTP and fingerprint and the customer's mobile to the service. */
    private Activity openService(DashboardActivity hub, int button) {
        hub.findViewById(button).performClick();
        Activity otp = AppHost.follow();
        assertTrue(otp instanceof AirtelOtpscreenactivity);
        // The OTP is read from the server once it has been issued for "retailer" and typed in
        // unchanged, so this path always takes the correct code.
        assertTrue(AppHost.await(() -> server.lastOtp("retailer") != null));
        ((EditText) otp.findViewById(R.id.otp_view)).setText(server.lastOtp("retailer"));
        otp.findViewById(R.id.Next_btn).performClick();
        Activity scan = AppHost.follow();
        assertTrue(scan instanceof AirtelScanverifyactivity);
        type(scan, R.id.EditText_Aadhar_Number, BC_AADHAAR);
        scan.findViewById(R.id.btn_scan_verify).performClick();
        consent();
        capture(scan);
        Activity mobile = AppHost.follow();
        assertTrue(mobile instanceof MobileVerifyActivity);
        type(mobile, R.id.edit_mobile_verify, CUSTOMER_MOBILE);
        mobile.findViewById(R.id.btn_proceed).performClick();
        // Whichever form follows the mobile step is returned; callers check its type.
        return AppHost.follow();
    }

    /** Picks the bank in AirtelBankSelectionacitiy and hands its answer back, as the phone would. */
    private static void chooseBank(Activity form, String bankName) {
        form.findViewById(R.id.BankLayout).performClick();
        Activity banks = AppHost.follow();
        assertTrue(banks instanceof AirtelBankSelectionacitiy);
        ListView list = banks.findViewById(R.id.listView);
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        int i = 0;
        // Scans the adapter from position 0 for a row whose bank name matches exactly.
        while (!bankName.equals(((AirtelAepsGetbanksModel.Datum) list.getAdapter().getItem(i)).getBankname())) {
            i++;
        }
        // Clicks the row's view with position i and id i, as a real tap would, and the picker then
        // finishes.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        assertTrue(banks.isFinishing());
        // Robolectric does not return results by itself, so the picker's result code and data are
        // passed to the form as if the picker had returned.
        shadowOf(form).receiveResult(new Intent(form, AirtelBankSelectionacitiy.class),
                shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
    }

    private static State.AepsAccount account(StubServer server, String iin) {
        return server.state().aepsAccount(CUSTOMER_AADHAAR, iin);
    }

    @Test
    public void balanceInquiryShowsTheCustomersBankBalance() throws Exception {
        DashboardActivity hub = openHub();
        assertEquals("BC BC00005 : 9876500005", text(hub, R.id.tv_bcDetails));

        Activity inquiry = openService(hub, R.id.btn_balance_enquiry);
        assertTrue(inquiry instanceof Airtelbalanceinquiryactivity);
        assertEquals("Welcome Meena Sharma !", text(inquiry, R.id.tv_customerName));
        type(inquiry, R.id.AadharNumberEditText, CUSTOMER_AADHAAR);
        chooseBank(inquiry, "STATE BANK OF INDIA");
        assertTrue(inquiry.findViewById(R.id.btn_inquiry_submit_airtel).isClickable());
        inquiry.findViewById(R.id.btn_inquiry_submit_airtel).performClick();
        consent();
        capture(inquiry);

        Activity receipt = AppHost.follow();
        assertTrue(receipt instanceof AirtelAepsReceipt);
        assertEquals("Balance Inquiry Success", text(receipt, R.id.tv_transactionStatus));
        // The amount shown on the receipt is the customer account's balance from the server.
        assertEquals("₹8450.75", text(receipt, R.id.BalanceTextView));
        // Only the last four digits of CUSTOMER_AADHAAR (0129) stay visible; the other eight are
        // shown as X.
        assertEquals("XXXXXXXX0129", text(receipt, R.id.AdharNumberTextView));
        // The server keeps transactions in a list, and index 0 is the only one this test makes.
        State.AepsTransaction t = server.state().aepsTransactions.get(0);
        assertEquals("BE", t.type);
        assertEquals(t.rrn, text(receipt, R.id.RRNTextView));
        // A balance inquiry leaves the retailer's AEPS balance unchanged at 1200.
        assertEquals(1200, server.state().userByName("retailer").aepsBalance, 0.001);
    }

    @Test
    public void miniStatementShowsTheAccountsLastRows() throws Exception {
        Activity statement = openService(openHub(), R.id.btn_mini_statement);
        assertEquals("Mini Statement", text(statement, R.id.btn_airtel_text));
        type(statement, R.id.AadharNumberEditText, CUSTOMER_AADHAAR);
        chooseBank(statement, "STATE BANK OF INDIA");
        statement.findViewById(R.id.btn_inquiry_submit_airtel).performClick();
        consent();
        capture(statement);

        Activity rows = AppHost.follow();
        assertTrue(rows instanceof AirtelMiniStatement);
        assertEquals("₹8450.75", text(rows, R.id.BalanceTextView));
        assertEquals("BC00005", text(rows, R.id.tv_bcCode));
        assertEquals("Due to : Success (00)", text(rows, R.id.RemarksTextView));
        RecyclerView list = rows.findViewById(R.id.rcministatement);
        // Measure and layout make the RecyclerView bind its rows; without them it has no child
        // views for visibleTexts to read. A spec of 0 is MeasureSpec.UNSPECIFIED.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> texts = AppHost.visibleTexts(rows);
        assertTrue(texts.toString(), texts.contains("On [30/04/2024, DR, 2049.25]"));
        // The statement has three rows, and the 30/04/2024 debit checked above is one of them.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("MS", server.state().aepsTransactions.get(0).type);
    }

    @Test
    public void cashWithdrawalCreditsTheAepsBalanceAndShowsTheReceipt() throws Exception {
        Activity cash = openService(openHub(), R.id.btn_cash_withdrawal);
        assertTrue(cash instanceof Airtelcashwithdrawlactivity);
        type(cash, R.id.AadharNumberEditText_airtel, CUSTOMER_AADHAAR);
        chooseBank(cash, "STATE BANK OF INDIA");
        cash.findViewById(R.id.addDenomination2).performClick();
        cash.findViewById(R.id.addDenomination1).performClick();
        // The two denomination taps together put 1500 in the amount field.
        assertEquals("1500", text(cash, R.id.edit_amount_airtel));
        cash.findViewById(R.id.btn_cash_submit_airtel).performClick();
        consent();
        capture(cash);

        Activity receipt = AppHost.follow();
        assertTrue(receipt instanceof AirtelAepsReceipt);
        assertEquals("Cash Withdrawal Success", text(receipt, R.id.tv_transactionStatus));
        assertEquals("₹1500.00", text(receipt, R.id.TxnAmountTextView));
        // 6950.75 is the 8450.75 that the balance inquiry reports, less the 1500 withdrawn.
        assertEquals("₹6950.75", text(receipt, R.id.RemBalanceTextView));
        // The retailer's AEPS balance rises from 1200 to 2700, exactly the 1500 paid out, matching
        // the opening and closing balances checked below.
        assertEquals(2700, server.state().userByName("retailer").aepsBalance, 0.001);
        assertEquals(6950.75, account(server, "607094").balance, 0.001);
        State.AepsTransaction t = server.state().aepsTransactions.get(0);
        assertEquals("CW", t.type);
        assertEquals(1200, t.openingBalance, 0.001);
        assertEquals(2700, t.closingBalance, 0.001);
        assertEquals(t.stan, text(receipt, R.id.StanTextView));
    }

    /**
     * Whether the activity comes to show the text (a snackbar), turning the clock in larger steps than AppHost.await.
     * Once shown, the clock turns on until that snackbar has timed out, so that the next one is shown at once and not
     * queued, weakly held, behind it (and lost).
     */
    public static boolean shows(Activity activity, String text) {
        // The deadline is ten seconds of real time, while each round moves the main looper's clock
        // on by 50 ms.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < deadline) {
            if (AppHost.visibleTexts(activity).contains(text)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt is treated as the text never showing.
                return false;
            }
        }
        return false;
    }

    private static String alertText() {
        // Returns an empty string when there is no dialog or no message view, so callers can
        // compare without a null check.
        TextView message = ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void aepsNeedsTheBcIdFromLoginAndABcRegisteredWithTheServer() throws Exception {
        // Clearing the retailer's bcId before sign-in should make the AEPS screen show its alert
        // instead of the transaction button.
        ICICI_AEPSActivity noBc = openAeps(() -> server.state().userByName("retailer").bcId = "");
        assertEquals("You are authorized to use this service. Please contact to Admin", alertText());
        // The button gets no click listener at all, so it cannot be pressed.
        assertFalse(noBc.findViewById(in.norvevio.R.id.btnICICIAEPSTransaction).hasOnClickListeners());

        // With no agents registered, the server refuses the BC once location is given, and no hub
        // is started.
        ICICI_AEPSActivity unregistered = openAeps(() -> server.state().aepsAgents.clear());
        givePosition();
        unregistered.findViewById(in.norvevio.R.id.btnICICIAEPSTransaction).performClick();
        simulatePosition();
        assertTrue(AppHost.await(() -> alertText().startsWith("You are not registered for AEPS yet")));
        assertEquals(null, AppHost.nextStarted());
    }

    @Test
    public void aWrongBcOtpIsRefusedAndTheHubAnswersTheAepsScreen() throws Exception {
        DashboardActivity hub = openHub();
        hub.findViewById(R.id.btn_cash_withdrawal).performClick();
        Activity otp = AppHost.follow();
        assertTrue(AppHost.await(() -> server.lastOtp("retailer") != null));
        ((EditText) otp.findViewById(R.id.otp_view)).setText("000000".equals(server.lastOtp("retailer")) ? "111111" : "000000");
        otp.findViewById(R.id.Next_btn).performClick();
        assertTrue(shows(otp, "Invalid OTP"));
        // A refused OTP starts no next screen.
        assertEquals(null, AppHost.nextStarted());

        // The cross closes the hub. Its result is then handed to the AEPS activity that openHub
        // stored, and that activity shows the authorisation dialog.
        hub.findViewById(R.id.cross).performClick();
        assertTrue(hub.isFinishing());
        shadowOf(aeps).receiveResult(new Intent(aeps, DashboardActivity.class), shadowOf(hub).getResultCode(),
                shadowOf(hub).getResultIntent());
        assertEquals("Client authorised : 000",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(in.norvevio.R.id.text_dialog)).getText().toString());
    }

    @Test
    public void formsRefuseAnInvalidAadhaarNoBankAndAmountsOutsideTheLimits() throws Exception {
        DashboardActivity hub = openHub();
        Activity cash = openService(hub, R.id.btn_cash_withdrawal);
        View submit = cash.findViewById(R.id.btn_cash_submit_airtel);
        // This number differs from CUSTOMER_AADHAAR only in its last digit, and the form rejects
        // it on submit.
        type(cash, R.id.AadharNumberEditText_airtel, "234567890120");
        type(cash, R.id.edit_amount_airtel, "1500");
        // With Aadhaar and amount filled in but no bank chosen, submit stays unclickable.
        assertFalse(submit.isClickable());
        chooseBank(cash, "STATE BANK OF INDIA");
        assertTrue(submit.isClickable());
        submit.performClick();
        assertTrue(shows(cash, "Please enter valid Aadhar Number!"));
        type(cash, R.id.AadharNumberEditText_airtel, CUSTOMER_AADHAAR);
        // 50 is below the 100 minimum; 20000 below is above the 10000 maximum.
        type(cash, R.id.edit_amount_airtel, "50");
        submit.performClick();
        assertTrue(shows(cash, "Amount should be more than ₹100.00!"));
        type(cash, R.id.edit_amount_airtel, "20000");
        submit.performClick();
        assertTrue(shows(cash, "Amount should be less than ₹10000.00!"));
        // A bank pick that is cancelled leaves only the placeholder label and no IIN: no bank.
        cash.findViewById(R.id.BankLayout).performClick();
        assertTrue(AppHost.follow() instanceof AirtelBankSelectionacitiy);
        shadowOf(cash).receiveResult(new Intent(cash, AirtelBankSelectionacitiy.class), Activity.RESULT_CANCELED, null);
        assertFalse(submit.isClickable());

        // The verified BC goes straight to the customer's mobile number.
        hub.findViewById(R.id.btn_balance_enquiry).performClick();
        Activity mobile = AppHost.follow();
        type(mobile, R.id.edit_mobile_verify, CUSTOMER_MOBILE);
        mobile.findViewById(R.id.btn_proceed).performClick();
        Activity inquiry = AppHost.follow();
        assertTrue(inquiry instanceof Airtelbalanceinquiryactivity);
        type(inquiry, R.id.AadharNumberEditText, "234567890120");
        assertFalse(inquiry.findViewById(R.id.btn_inquiry_submit_airtel).isClickable());
        chooseBank(inquiry, "HDFC BANK");
        inquiry.findViewById(R.id.btn_inquiry_submit_airtel).performClick();
        assertTrue(shows(inquiry, "Please enter valid Aadhar Number!"));

        // Since none of the attempts got past validation, no RD request was started and the server
        // recorded nothing.
        assertEquals(null, rdRequest(cash));
        assertEquals(null, rdRequest(inquiry));
        assertTrue(server.state().aepsTransactions.isEmpty());
    }

    @Test
    public void withoutAGoodCaptureOrEnoughMoneyNothingIsPaidOut() throws Exception {
        Activity cash = openService(openHub(), R.id.btn_cash_withdrawal);
        type(cash, R.id.AadharNumberEditText_airtel, CUSTOMER_AADHAAR);
        type(cash, R.id.edit_amount_airtel, "500");
        chooseBank(cash, "HDFC BANK");
        cash.findViewById(R.id.btn_cash_submit_airtel).performClick();
        consent();
        // A cancelled capture produces no transaction.
        shadowOf(cash).receiveResult(rdRequest(cash), Activity.RESULT_CANCELED, null);
        AppHost.settle();
        assertTrue(server.state().aepsTransactions.isEmpty());

        cash.findViewById(R.id.btn_cash_submit_airtel).performClick();
        consent();
        Intent request = rdRequest(cash);
        Intent forged = RdService.answer(request);
        // Inserts extra characters at the start of the Data element, so the PID block no longer
        // matches what RdService produced. The app then rejects the capture before anything
        // reaches the transaction list.
        forged.putExtra("PID_DATA", forged.getStringExtra("PID_DATA").replace("<Data type=\"X\">", "<Data type=\"X\">AAAA"));
        shadowOf(cash).receiveResult(request, Activity.RESULT_OK, forged);
        // Must come right after receiveResult, while the latest dialog is still the progress
        // dialog sent with the capture.
        answered();
        assertTrue(server.state().aepsTransactions.isEmpty());
        assertTrue(shows(cash, "Fingerprint not captured. Please scan again"));

        cash.findViewById(R.id.btn_cash_submit_airtel).performClick();
        consent();
        capture(cash);
        answered();
        // The third attempt reaches the server but fails: the account with IIN 607152 holds 300,
        // less than the 500 asked. So the retailer stays at 1200 and the form stays open.
        assertEquals("FAILED", server.state().aepsTransactions.get(0).status);
        assertEquals(1200, server.state().userByName("retailer").aepsBalance, 0.001);
        assertEquals(300, account(server, "607152").balance, 0.001);
        assertFalse(cash.isFinishing());
        assertTrue(shows(cash, "Insufficient balance in the customer's account"));
    }

    /** Waits until the gateway has answered the request that the capture sent (the app then drops its progress dialog). */
    private static void answered() {
        // Taken right after the capture result arrives, so this is the progress dialog whose
        // closing marks the gateway's answer.
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.await(() -> !sending.isShowing()));
    }
}
