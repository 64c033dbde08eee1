/*
 * Checks the ways to add money to a wallet: the add money chooser, a stock request to the company
 * or to the parent with a camera slip attached, and a top-up through the payment gateway checkout.
 * The helpers sign in on a given tab, open a screen by tapping a button and following the activity
 * it starts, and select spinner positions with idling on both sides. Each test ends by reading
 * stock requests, gateway orders and balances from the server state.
 */
package com.lanbefen.banking;

import static in.norvevio.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.lanbefen.razorPay.RazorPayPaymentActicity;
import com.lanbefen.razorPay.report.PgReportJobTest;
import com.lanbefen.stockRequest.StockRequestActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Add money: the chooser, the stock request to the parent (with a slip image) and the Razorpay top-up. */
@RunWith(RobolectricTestRunner.class)
public class WalletFundingJobTest {
    private Activity login;
    private StubServer server;

    @Before
    public void start() throws Exception {
        login = AppHost.launch();
        server = AppHost.server();
    }

    /** Signs in and opens the tab (counted from the left). */
    private Activity signIn(String user, String password, int tab) {
        // Tabs are counted from 0; these tests use indexes 1, 2 and 3.
        Activity main = AppHost.signIn(login, user, password);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(tab);
        AppHost.idle();
        return main;
    }

    private static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return AppHost.follow();
    }

    /**
     * Idling before the selection lets earlier work land first, and idling after lets the
     * selection's effects land before the next step.
     */
    private static void choose(Activity activity, int spinnerId, int position) {
        AppHost.idle();
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        AppHost.idle();
    }

    /**
     * The request button opens a confirmation dialog, which is answered next.
     */
    private static void requestAndConfirm(Activity screen) {
        screen.findViewById(R.id.btnRequest).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
    }

    @Test
    public void distributorRequestsStockFromTheCompanyWithABankSlip() {
        // The chooser opens both the gateway screen and the stock request screen; its buttons are
        // tapped again after the gateway one has opened.
        Activity addMoney = open(signIn("distributor", "Dist@1234", 2), R.id.btnBalanceRequest);
        assertTrue(addMoney instanceof AddMoneyActivity);
        assertTrue(open(addMoney, R.id.btnPaymentGetway) instanceof RazorPayPaymentActicity);
        Activity screen = open(addMoney, R.id.btnBalanceRequest);
        assertTrue(screen instanceof StockRequestActivity);

        choose(screen, R.id.spRequestBalanceTo, 0); // Digital Global Services
        choose(screen, R.id.spRequestBalanceType, 1); // Recharge
        choose(screen, R.id.spPayMode, 3); // NEFT
        Spinner banks = screen.findViewById(R.id.editBankName);
        // The bank spinner is filled from the server with three entries; position 1 is the bank
        // the request stores.
        assertTrue(AppHost.await(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 3));
        choose(screen, R.id.editBankName, 1);
        type(screen, R.id.editUTRNumber, "N24051234567");
        type(screen, R.id.editAmount, "10000");

        // The upload button offers a source dialog; choosing the camera starts an image-capture
        // intent whose output uri is under the app's own provider authority.
        screen.findViewById(R.id.btnUploadReceipt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtCamera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri slip = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("in.norvevio.provider", slip.getAuthority());
        // The camera writes to that uri, so an OK result with an empty intent is enough for the
        // screen to show the slip.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        screen.findViewById(R.id.imgReceipt).performClick(); // the preview opens the slip
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(slip, view.getData());

        requestAndConfirm(screen);
        assertTrue(AppHost.await(() -> server.state().stockRequests.size() == 1));
        State.StockRequest r = server.state().stockRequests.get(0);
        // userId 3 is the distributor who sent it; requestTo 1 is the company picked at position
        // 0.
        assertEquals(3, r.userId);
        assertEquals(1, r.requestTo);
        assertEquals(10000.0, r.amount, 0.001);
        assertEquals("NEFT", r.payMode);
        assertEquals("HDFC BANK", r.bankName);
        assertEquals("N24051234567", r.utrNo);
        assertEquals("Recharge", r.balanceType);
        assertEquals("Pending", r.status);
    }

    @Test
    public void retailerStockRequestNeedsAUtrForABankModeAndGoesToTheParent() {
        Activity screen = open(signIn("retailer", "Retail@123", 3), R.id.btnStockRequest);
        choose(screen, R.id.spRequestBalanceTo, 0);
        choose(screen, R.id.spRequestBalanceType, 2); // DMT
        choose(screen, R.id.spPayMode, 2); // Online Transfer
        Spinner banks = screen.findViewById(R.id.editBankName);
        assertTrue(AppHost.await(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 3));
        choose(screen, R.id.editBankName, 2);
        type(screen, R.id.editAmount, "2500");
        // A bank mode without a UTR is refused on the UTR field, and no request is sent.
        screen.findViewById(R.id.btnRequest).performClick();
        assertNotNull(((EditText) screen.findViewById(R.id.editUTRNumber)).getError());

        choose(screen, R.id.spRequestBalanceTo, 1); // Distributor: the parent
        choose(screen, R.id.spRequestBalanceType, 2);
        choose(screen, R.id.spPayMode, 1); // Cash
        type(screen, R.id.editAmount, "2500");
        requestAndConfirm(screen);
        assertTrue(AppHost.await(() -> server.state().stockRequests.size() == 1));
        State.StockRequest r = server.state().stockRequests.get(0);
        // requestTo 3 is the distributor's user id, the retailer's parent.
        assertEquals(3, r.requestTo);
        assertEquals("Cash", r.payMode);
        assertEquals("DMT", r.balanceType);
        // Cash needs no UTR, so none is stored.
        assertEquals("", r.utrNo);
    }

    @Test
    public void razorpayTopUpCreditsTheWalletOnlyForAReportedCapturedPayment() {
        Activity screen = open(signIn("retailer", "Retail@123", 1), R.id.btnRGetway);
        choose(screen, R.id.spType, 1); // Recharge
        type(screen, R.id.editAmount, "500");
        screen.findViewById(R.id.btnProceed).performClick();

        // A one-element array lets the lambda hand out the intent it polled, since a local it
        // captures must be effectively final.
        Intent[] started = new Intent[1];
        assertTrue(AppHost.await(() -> (started[0] = AppHost.nextStarted()) != null));
        Intent checkout = started[0];
        State.PgOrder order = server.state().pgOrders.get(0);
        // The checkout is the gateway's own activity, and its OPTIONS extra carries the order id
        // the server created.
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        assertTrue(checkout.getStringExtra("OPTIONS").contains(order.orderId));
        AppHost.settle(); // the real checkout reports no payment here: nothing is credited
        State.User retailer = server.state().userByMobileOrName("retailer");
        assertEquals(5000.0, retailer.rchBalance, 0.001);
        assertEquals("PENDING", order.status);

        ((RazorPayPaymentActicity) screen).onPaymentSuccess("pay_TEST0001"); // a payment the gateway does not hold
        assertTrue(AppHost.await(() -> ShadowToast.showedToast("No captured payment pay_TEST0001 for order " + order.orderId)));
        // A payment id the gateway does not hold gives a toast and leaves the balance and the
        // order unchanged.
        assertEquals(5000.0, retailer.rchBalance, 0.001);
        assertEquals("PENDING", order.status);

        PgReportJobTest.gatewayPayment(server.state(), order.orderId, "captured"); // only a test captures a payment
        ((RazorPayPaymentActicity) screen).onPaymentSuccess("pay_" + order.orderId);
        // Worked numbers: the captured 500 takes the recharge balance from 5000 to 5500, and the
        // order keeps SUCCESS, the payment id and that closing balance.
        assertTrue(AppHost.await(() -> retailer.rchBalance == 5500.0));
        assertEquals("SUCCESS", order.status);
        assertEquals("pay_" + order.orderId, order.paymentId);
        assertEquals(5500.0, order.closingBalance, 0.001);
    }
}
