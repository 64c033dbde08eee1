/*
 * Runs the AEPS II flows from the hub that AepsJobTest opens, tapping through each screen and
 * following the activities the app starts, then checks both the screens and the server's recorded
 * state. Private helpers cover steps several tests share: picking a bank and returning its result,
 * paying, filling the eKYC form and reaching the deposit form. deposit() and ekyc() read the
 * server's latest record, so they are called again after a resend to see the new OTP. PrintSpooler
 * replaces PrintManager.print in the one test that configures it, and laidOutOnOnePage then lays
 * out the adapter it kept.
 */
package org.briradex.aepslib.aeps;

import static in.norvevio.AppHost.type;
import static org.briradex.aepslib.aeps.airtelaeps.AepsJobTest.capture;
import static org.briradex.aepslib.aeps.airtelaeps.AepsJobTest.consent;
import static org.briradex.aepslib.aeps.airtelaeps.AepsJobTest.shows;
import static org.briradex.aepslib.aeps.airtelaeps.AepsJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import in.norvevio.AppHost;

import java.io.File;
import java.nio.file.Files;

import org.briradex.aepslib.DashboardActivity;
import org.briradex.aepslib.R;
import org.briradex.aepslib.aeps.Aadharpay.AadhaarpayBankselectionActivity;
import org.briradex.aepslib.aeps.Aadharpay.AadharpayRecepitActivity;
import org.briradex.aepslib.aeps.Aadharpay.CustomerRegistrationActivity;
import org.briradex.aepslib.aeps.CashDeposite.IciciCashDepositActivity;
import org.briradex.aepslib.aeps.CashDeposite.IciciCashDepositeOtpActivity;
import org.briradex.aepslib.aeps.CashDeposite.IciciCashDepostieRecepit;
import org.briradex.aepslib.aeps.Ekyc.AadhaarPanInput;
import org.briradex.aepslib.aeps.Ekyc.CaptureEkycBIometric;
import org.briradex.aepslib.aeps.Ekyc.EnterekycOtpActivity;
import org.briradex.aepslib.aeps.airtelaeps.AepsJobTest;
import org.briradex.aepslib.aeps.airtelaeps.AirtelOtpscreenactivity;
import org.briradex.aepslib.aeps.airtelaeps.AirtelScanverifyactivity;
import org.briradex.aepslib.apiService.DataModel.GetCommonBankListModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/**
 * AEPS II from the launcher through the hub (AepsJobTest's path), against the stub server and the
 * fingerprint stand-in: Aadhaar Pay with a customer's registration, cash deposit with the
 * customer's OTP, eKYC with OTP and fingerprint, and sharing and printing the receipts.
 */
@RunWith(RobolectricTestRunner.class)
public class AepsTwoJobTest {
    /**
     * The customer's Aadhaar number for Aadhaar Pay, eKYC and the first BC verification try; the
     * seeded accounts are looked up by it together with a bank code.
     */
    private static final String AADHAAR = "234567890129";
    /**
     * Used only for its setUp and openHub, which bring the app to the AEPS hub.
     */
    private final AepsJobTest airtel = new AepsJobTest();
    /**
     * Taken from AppHost.server(), the one server of the run, so tests read its state directly.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // AepsJobTest's own setup runs first; the server reference is taken after it.
        airtel.setUp();
        server = AppHost.server();
    }

    /** Picks the bank in BankSelectionActivity and hands its answer back, as the phone would. */
    private static void chooseBank(Activity form, String bankName) {
        // Tapping the bank row asks for BankSelectionActivity; follow starts it, since the host
        // does not do so by itself.
        form.findViewById(R.id.BankLayout).performClick();
        Activity banks = AppHost.follow();
        assertTrue(banks instanceof BankSelectionActivity);
        ListView list = banks.findViewById(R.id.listView);
        // The bank list comes from the server on the main looper, so the adapter is awaited before
        // it is searched.
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        // Walks the list by index until a name equals bankName exactly; a name not in the list
        // runs past the last item and getItem throws, failing the test.
        int i = 0;
        while (!bankName.equals(((GetCommonBankListModel) list.getAdapter().getItem(i)).getNAME())) {
            i++;
        }
        // performItemClick needs a row view, so the adapter builds one; the click sets the
        // picker's result and finishes it.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        assertTrue(banks.isFinishing());
        // The request intent names BankSelectionActivity so the shadow can match it to the form's
        // pending request; the picker's result code and data then reach the form as on a device.
        shadowOf(form).receiveResult(new Intent(form, BankSelectionActivity.class),
                shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
    }

    /** Aadhaar Pay of 500 from the customer's account at this bank, with consent and fingerprint. */
    private static void payFrom(Activity pay, String bankName) {
        // Aadhaar, then bank, then amount, and only then proceed, followed by the consent and
        // fingerprint steps from AepsJobTest.
        type(pay, R.id.AadharNumberEditText, AADHAAR);
        chooseBank(pay, bankName);
        type(pay, R.id.edit_amount, "500");
        pay.findViewById(R.id.btn_proceed).performClick();
        consent();
        capture(pay);
    }

    /** Fills the eKYC form (the customer's mobile and Aadhaar, this PAN), consents and asks. */
    private static void askEkyc(Activity input, String pan) {
        // Every field is filled and consent ticked before the single tap, so a message shown
        // afterwards points to the PAN or the checkbox alone.
        type(input, R.id.EditText_Mobile_Number, "9812300001");
        type(input, R.id.EditText_Aadhar_Number, AADHAAR);
        type(input, R.id.EditText_Pan_Number, pan);
        ((CheckBox) input.findViewById(R.id.consentPermission)).setChecked(true);
        input.findViewById(R.id.btn_scan_verify).performClick();
    }

    /** Hub → cash deposit: the depositor's mobile number, then the deposit form. */
    private static Activity depositFor(DashboardActivity hub, String mobile) {
        // Two screens: the depositor lookup by mobile, which must be MobileVerifyActivity, and
        // then whatever the lookup opens; callers check its type.
        hub.findViewById(R.id.btn_cash_deposit).performClick();
        Activity lookup = AppHost.follow();
        assertTrue(lookup instanceof MobileVerifyActivity);
        type(lookup, R.id.edit_mobile_verify, mobile);
        lookup.findViewById(R.id.btn_proceed).performClick();
        return AppHost.follow();
    }

    /**
     * The last deposit request on the server is the current one; called before any request, the
     * empty list throws.
     */
    private State.AepsCashDeposit deposit() {
        return server.state().aepsCashDeposits.get(server.state().aepsCashDeposits.size() - 1);
    }

    /**
     * The latest eKYC request; its OTP and status change after a resend or a submit, so it is read
     * anew each time.
     */
    private State.AepsEkyc ekyc() {
        return server.state().aepsEkycs.get(server.state().aepsEkycs.size() - 1);
    }

    /** The chooser the app started last offers a PNG of the receipt (the cache file behind the provider's URI). */
    private static void sharedImage() throws Exception {
        // Takes the next started intent from the application's queue, expected to be the chooser
        // the receipt started.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was shared", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT; its stream URI must belong to the
        // app's provider.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("in.norvevio.provider", uri.getAuthority());
        // The URI's last path segment is taken as the file name in the cache directory.
        byte[] png = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getLastPathSegment()).toPath());
        // Bytes 1 to 3 of every PNG file read "PNG" in ASCII, so this checks the file really is a
        // PNG.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
    }

    /** Stands for the phone's print service: keeps the job that PrintManager.print hands it. */
    @Implements(PrintManager.class)
    public static class PrintSpooler {
        /**
         * Static so the test body can read what the shadowed instance stored.
         */
        static String job;
        static PrintDocumentAdapter adapter;

        /**
         * Replaces PrintManager.print while the shadow is configured: nothing is spooled, only the
         * job name and adapter are kept.
         */
        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            job = printJobName;
            adapter = documentAdapter;
            return null;
        }
    }

    /**
     * Lays the print job out as the spooler would: one page. (Writing it needs PdfDocument's native
     * part, which the host lacks.)
     */
    private static boolean laidOutOnOnePage() {
        assertNotNull("nothing was printed", PrintSpooler.adapter);
        // A4 at 300 dpi with no margins; the page count the adapter reports depends on these
        // attributes.
        PrintAttributes a4 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("r", "300", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        boolean[] one = new boolean[1];
        // oldAttributes is null as on a first layout; one[0] is set only if the adapter calls back
        // before onLayout returns, otherwise the check reads false.
        PrintSpooler.adapter.onLayout(null, a4, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                // Both the page count and the document name must match.
                one[0] = info.getPageCount() == 1 && "aeps_receipt.pdf".equals(info.getName());
            }
        }, null);
        return one[0];
    }

    @Test
    public void aadhaarPayRegistersTheNewCustomerPaysTheBcAndSharesTheReceipt() throws Exception {
        // The mobile lookup sends an unknown number to registration; after registering, the same
        // number is entered again to reach the payment form.
        DashboardActivity hub = airtel.openHub();
        hub.findViewById(R.id.btn_aadhaar_pay).performClick();
        Activity mobile = AppHost.follow();
        assertTrue(mobile instanceof CustomerRegistrationActivity);
        type(mobile, R.id.edit_mobile_verify, "9812300002");
        mobile.findViewById(R.id.btn_proceed).performClick();
        Activity register = AppHost.follow();
        assertTrue(register instanceof CustomerRegisterActivity);
        type(register, R.id.edit_customer_name, "Kiran Patil");
        register.findViewById(R.id.btn_register).performClick();
        Activity again = AppHost.follow();
        assertTrue(again instanceof CustomerRegistrationActivity);
        type(again, R.id.edit_mobile_verify, "9812300002");
        again.findViewById(R.id.btn_proceed).performClick();

        Activity pay = AppHost.follow();
        assertTrue(pay instanceof AadhaarpayBankselectionActivity);
        assertEquals("Kiran Patil", text(pay, R.id.tv_customerName));
        payFrom(pay, "STATE BANK OF INDIA");

        Activity receipt = AppHost.follow();
        assertTrue(receipt instanceof AadharpayRecepitActivity);
        State.AepsTransaction t = server.state().aepsTransactions.get(0);
        assertEquals("AP", t.type);
        assertEquals("9812300002", t.customerMobile);
        assertEquals("Successfully paid", text(receipt, R.id.txtsuccssorfailed));
        assertEquals("500.00", text(receipt, R.id.txtamount));
        assertEquals(t.rrn, text(receipt, R.id.txtrrn));
        assertEquals("STATE BANK OF INDIA", text(receipt, R.id.txtbankname));
        // The BC's AEPS balance is 1200 in the seed (as the last deposit test shows) and rises by
        // the 500 paid: 1200 + 500 = 1700.
        assertEquals(1700, server.state().userByName("retailer").aepsBalance, 0.001);
        assertEquals(7950.75, server.state().aepsAccount(AADHAAR, "607094").balance, 0.001);

        // The share is tapped only after the write permission is granted; sharedImage then checks
        // the chooser and the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        receipt.findViewById(R.id.btnshare).performClick();
        sharedImage();
    }

    /**
     * Only this test installs PrintSpooler, so the print tap reaches the shadow.
     */
    @Test
    @Config(shadows = PrintSpooler.class)
    public void cashDepositWithTheCustomersOtpCreditsTheAccountAndPrintsTheReceipt() throws Exception {
        DashboardActivity hub = airtel.openHub();
        Activity form = depositFor(hub, "9812300001");
        assertTrue(form instanceof IciciCashDepositActivity);
        assertEquals("Welcome Meena Sharma !", text(form, R.id.tv_customerName_depoit));
        type(form, R.id.edit_mobile, "9812300001");
        type(form, R.id.account_edit, "001201556789");
        // Two taps of btn_one leave 1000 in the amount field, which the deposit then uses.
        form.findViewById(R.id.btn_one).performClick();
        form.findViewById(R.id.btn_one).performClick();
        assertEquals("1000", text(form, R.id.ammount_edit));
        form.findViewById(R.id.btn_scan_cashdeposite).performClick();

        Activity otp = AppHost.follow();
        assertTrue(otp instanceof IciciCashDepositeOtpActivity);
        // The first OTP is typed, then a resend replaces it on the server; the label's countdown
        // shows the resend went through, and the new OTP is read from the latest record.
        String first = deposit().otp;
        type(otp, R.id.otp_view_one, first);
        otp.findViewById(R.id.text_resned_otp).performClick();
        assertTrue(AppHost.await(() -> text(otp, R.id.text_resned_otp).startsWith("RESEND IN")));
        assertNotEquals(first, deposit().otp);
        type(otp, R.id.otp_view_one, deposit().otp);
        otp.findViewById(R.id.Next_btn_otp).performClick();

        Activity receipt = AppHost.follow();
        assertTrue(receipt instanceof IciciCashDepostieRecepit);
        assertEquals("Cash Deposit Success", text(receipt, R.id.tv_transactionStatus));
        assertEquals("MEENA SHARMA", text(receipt, R.id.BalanceTextView));
        State.AepsTransaction t = server.state().aepsTransactions.get(0);
        assertEquals("CD", t.type);
        assertEquals("DONE", deposit().status);
        assertEquals(t.rrn, text(receipt, R.id.RRNTextView));
        // The deposit takes 1000 from the BC, 1200 − 1000 = 200, while the depositor's account
        // rises 2500 + 1000 = 3500.
        assertEquals(200, server.state().userByName("retailer").aepsBalance, 0.001);
        assertEquals(3500, server.state().aepsDepositAccounts.get(0).balance, 0.001);

        receipt.findViewById(R.id.iv_printer).performClick();
        // Only the ending of the kept job name is checked.
        assertTrue(PrintSpooler.job.endsWith(" Document"));
        assertTrue(laidOutOnOnePage());
    }

    @Test
    public void ekycSendsAnOtpThenTakesTheFingerprintAndReturnsToTheHub() throws Exception {
        DashboardActivity hub = airtel.openHub();
        hub.findViewById(R.id.btn_ekyc).performClick();
        Activity input = AppHost.follow();
        assertTrue(input instanceof AadhaarPanInput);
        // A PAN of the accepted form, which the server records on the eKYC.
        askEkyc(input, "ABCPS1234K");

        Activity otp = AppHost.follow();
        assertTrue(otp instanceof EnterekycOtpActivity);
        String first = ekyc().otp;
        otp.findViewById(R.id.text_resned).performClick();
        assertTrue(AppHost.await(() -> text(otp, R.id.text_resned).startsWith("RESEND IN")));
        assertNotEquals(first, ekyc().otp);
        type(otp, R.id.otp_view_, ekyc().otp);
        otp.findViewById(R.id.btn_submit).performClick();

        Activity capture = AppHost.follow();
        assertTrue(capture instanceof CaptureEkycBIometric);
        capture.findViewById(R.id.btn_submit_aadhar).performClick();
        capture(capture);
        // The success dialog is awaited by its title; the latest dialog may lack tv_title, hence
        // the null checks.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && "Success".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString())));
        assertEquals("DONE", ekyc().status);
        assertEquals("ABCPS1234K", ekyc().pan);
        // The dialog's button starts the hub again and finishes the capture screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_verify).performClick();
        Intent back = AppHost.nextStarted();
        assertEquals(DashboardActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(capture.isFinishing());
    }

    @Test
    public void bcVerificationTakesAFreshOtpAndTheBcsFingerprintAndKeepsTheAccessToken() throws Exception {
        // Balance enquiry first needs BC verification: an OTP screen, then the BC's fingerprint.
        DashboardActivity hub = airtel.openHub();
        hub.findViewById(R.id.btn_balance_enquiry).performClick();
        Activity otp = AppHost.follow();
        assertTrue(otp instanceof AirtelOtpscreenactivity);
        // The OTP sent on opening is awaited on the server, then a resend must change it.
        assertTrue(AppHost.await(() -> server.lastOtp("retailer") != null));
        String first = server.lastOtp("retailer");
        // An empty OTP is refused with a message.
        otp.findViewById(R.id.Next_btn).performClick();
        assertTrue(shows(otp, "Please Fill OTP First!"));
        otp.findViewById(R.id.text_resned).performClick();
        assertTrue(AppHost.await(() -> text(otp, R.id.text_resned).startsWith("RESEND IN")));
        assertNotEquals(first, server.lastOtp("retailer"));
        type(otp, R.id.otp_view, server.lastOtp("retailer"));
        otp.findViewById(R.id.Next_btn).performClick();

        Activity scan = AppHost.follow();
        assertTrue(scan instanceof AirtelScanverifyactivity);
        type(scan, R.id.EditText_Aadhar_Number, AADHAAR);
        scan.findViewById(R.id.btn_scan_verify).performClick();
        consent();
        capture(scan);
        // A wrong Aadhaar is refused and no access token is stored.
        assertTrue(shows(scan, "Aadhaar number does not match the BC's"));
        assertEquals("", DashboardActivity.accesstokenAirtel);
        // With the BC's own Aadhaar the token is stored and the app moves on to the customer
        // lookup.
        type(scan, R.id.EditText_Aadhar_Number, "345678901238");
        scan.findViewById(R.id.btn_scan_verify).performClick();
        consent();
        capture(scan);
        assertTrue(AppHost.follow() instanceof MobileVerifyActivity);
        assertNotEquals("", DashboardActivity.accesstokenAirtel);

        // With the token kept, cash withdrawal skips the OTP and fingerprint and opens the
        // customer lookup at once.
        hub.findViewById(R.id.btn_cash_withdrawal).performClick();
        assertTrue(AppHost.follow() instanceof MobileVerifyActivity);
    }

    @Test
    public void aShortMobileAnEmptyOrWrongOtpAndAShortBalanceMoveNoMoney() throws Exception {
        DashboardActivity hub = airtel.openHub();
        hub.findViewById(R.id.btn_aadhaar_pay).performClick();
        Activity mobile = AppHost.follow();
        // Nine digits are refused and no screen is started.
        type(mobile, R.id.edit_mobile_verify, "981230000");
        mobile.findViewById(R.id.btn_proceed).performClick();
        assertTrue(shows(mobile, "Please enter customer's 10 digit mobile number!"));
        assertEquals(null, AppHost.nextStarted());
        // The customer's bank account holds less than the payment: a failed receipt, nothing moves.
        type(mobile, R.id.edit_mobile_verify, "9812300001");
        mobile.findViewById(R.id.btn_proceed).performClick();
        Activity pay = AppHost.follow();
        // The seeded HDFC account holds 300, less than the 500 asked, so the receipt reports
        // failure and the balance stays 300.
        payFrom(pay, "HDFC BANK");
        Activity failed = AppHost.follow();
        assertEquals("Transaction Failed", text(failed, R.id.txtsuccssorfailed));
        assertEquals(300, server.state().aepsAccount(AADHAAR, "607152").balance, 0.001);

        Activity form = depositFor(hub, "9812300001");
        // Ten characters but only nine digits, refused like a short number.
        type(form, R.id.edit_mobile, "98123 0001");
        type(form, R.id.account_edit, "001201556789");
        type(form, R.id.ammount_edit, "1500");
        form.findViewById(R.id.btn_scan_cashdeposite).performClick();
        assertTrue(shows(form, "Please enter customer's 10 digit mobile number!"));
        type(form, R.id.edit_mobile, "9812300001");
        form.findViewById(R.id.btn_scan_cashdeposite).performClick();
        Activity otp = AppHost.follow();
        otp.findViewById(R.id.Next_btn_otp).performClick();
        assertTrue(shows(otp, "Please Fill OTP First!"));
        // Picks a code sure to differ from the server's OTP.
        type(otp, R.id.otp_view_one, "000000".equals(deposit().otp) ? "111111" : "000000");
        otp.findViewById(R.id.Next_btn_otp).performClick();
        assertTrue(shows(otp, "Invalid OTP"));
        // The right OTP, but the BC's AEPS balance (1200) cannot pay in 1500.
        type(otp, R.id.otp_view_one, deposit().otp);
        otp.findViewById(R.id.Next_btn_otp).performClick();
        assertTrue(shows(otp, "Insufficient AEPS balance"));
        // After all the refusals neither the BC's 1200 nor the account's 2500 has changed.
        assertEquals(null, AppHost.nextStarted());
        assertEquals(1200, server.state().userByName("retailer").aepsBalance, 0.001);
        assertEquals(2500, server.state().aepsDepositAccounts.get(0).balance, 0.001);
    }

    @Test
    public void ekycNeedsAPanOfTheRightPatternConsentAndTheRightOtp() throws Exception {
        DashboardActivity hub = airtel.openHub();
        hub.findViewById(R.id.btn_ekyc).performClick();
        Activity input = AppHost.follow();
        // The last character is a digit, unlike the accepted "ABCPS1234K", so the PAN is refused.
        askEkyc(input, "ABCPS12345");
        assertTrue(shows(input, "Please Enter Valid Pan Number"));
        type(input, R.id.EditText_Pan_Number, "ABCPS1234K");
        ((CheckBox) input.findViewById(R.id.consentPermission)).setChecked(false);
        input.findViewById(R.id.btn_scan_verify).performClick();
        assertTrue(shows(input, "Please Enable the checkbox"));
        // No eKYC request reached the server while the form was refused.
        assertTrue(server.state().aepsEkycs.isEmpty());

        ((CheckBox) input.findViewById(R.id.consentPermission)).setChecked(true);
        input.findViewById(R.id.btn_scan_verify).performClick();
        Activity otp = AppHost.follow();
        // A code chosen to differ from the server's; it leaves the record at OTP_SENT and starts
        // nothing.
        type(otp, R.id.otp_view_, "0000000".equals(ekyc().otp) ? "1111111" : "0000000");
        otp.findViewById(R.id.btn_submit).performClick();
        assertTrue(shows(otp, "Invalid OTP"));
        assertEquals(null, AppHost.nextStarted());
        assertEquals("OTP_SENT", ekyc().status);
    }
}
