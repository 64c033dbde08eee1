/*
 * Seeds payment-gateway orders straight into the stub server's state, and for some of them what
 * the gateway holds. It then opens the retailer's gateway report from More and acts on its rows.
 * One test opens the receipt of a paid order and updates a pending order whose payment was
 * captured, which credits the DMT wallet. The other updates one order with no payment and one with
 * a failed payment, and checks that nothing is credited. Orders are added before Show is pressed
 * so that the report lists them.
 */
package com.lanbefen.razorPay.report;

import static in.norvevio.AppHost.shownList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.AppHost;
import in.norvevio.R;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Payment gateway report, from the retailer's More menu: rows, receipt of a paid order, status update of a pending one. */
@RunWith(RobolectricTestRunner.class)
public class PgReportJobTest {
    /**
     * Computed once when the class loads, in the format the receipt shows, so every order carries
     * it and the receipt's date can be matched as a whole string.
     */
    private static final String TODAY = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    private Activity main;
    private State state;
    private State.User retailer;

    @Before
    public void start() throws Exception {
        Activity login = AppHost.launch();
        state = AppHost.server().state();
        retailer = state.userByName("retailer");
        main = AppHost.signIn(login, "retailer", "Retail@123");
    }

    /** An order as the Razorpay top-up job records it. */
    private State.PgOrder order(String id, double amount, String status) {
        // Added straight to the server's list so the report sees it; the returned object is the
        // server's own, so its status can be checked after an update.
        State.PgOrder o = new State.PgOrder();
        o.orderId = id;
        o.userId = 5;
        o.amount = amount;
        o.balanceType = "DMT";
        o.status = status;
        // Only a SUCCESS order carries a transaction id; other statuses get null.
        o.transactionId = "SUCCESS".equals(status) ? "PG0000000001" : null;
        o.date = TODAY;
        state.pgOrders.add(o);
        return o;
    }

    /** What the gateway holds for the order: payment pay_<orderId>, "captured" or "failed" (only a test adds one). */
    public static void gatewayPayment(State state, String orderId, String status) {
        State.PgGatewayPayment p = new State.PgGatewayPayment();
        p.orderId = orderId;
        // The payment id is built from the order id, so order_4 gets pay_order_4, the id the
        // failure toast names.
        p.paymentId = "pay_" + orderId;
        p.status = status;
        state.pgGatewayPayments.add(p);
    }

    private static boolean toast(String start) {
        // This is null before any toast has appeared, hence the check; startsWith lets the toast
        // carry more text after the part being checked.
        String t = ShadowToast.getTextOfLatestToast();
        return t != null && t.startsWith(start);
    }

    @Test
    public void reportListsTheOrdersOpensAReceiptAndUpdatesAPendingOne() {
        order("order_1", 500, "SUCCESS");
        State.PgOrder pending = order("order_2", 250, "PENDING");
        gatewayPayment(state, "order_2", "captured");
        Activity screen = AppHost.openMore(main, R.id.btnRazorPayReport);

        screen.findViewById(R.id.btnShow).performClick();
        // Expects the report to show both seeded orders, with order_1 as the first row.
        RecyclerView list = shownList(screen, 2);
        View paid = list.getChildAt(0);
        paid.findViewById(R.id.txtReceipt).performClick();
        Activity receipt = AppHost.follow();
        assertTrue(receipt instanceof RazorPayRecieptActivity);
        assertTrue(AppHost.visibleTexts(receipt).containsAll(java.util.List.of(" ₹  500.0", "retailer", TODAY)));

        View waiting = list.getChildAt(1);
        // Check status is offered on the pending row.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.txtCheckStatus).getVisibility());
        waiting.findViewById(R.id.txtCheckStatus).performClick();
        assertTrue(AppHost.await(() -> toast("Payment received. Rs 250.00 added to your DMT wallet")));
        assertEquals("SUCCESS", pending.status);
        // Worked: the 250 captured for order_2 is credited, so the balance goes from 2500 to 2750.
        assertEquals(2750.0, retailer.dmtBalance, 0.001);
    }

    @Test
    public void aStatusUpdateWithoutACapturedPaymentCreditsNothing() {
        State.PgOrder unpaid = order("order_3", 300, "PENDING");
        State.PgOrder failed = order("order_4", 400, "PENDING");
        gatewayPayment(state, "order_4", "failed");
        Activity screen = AppHost.openMore(main, R.id.btnRazorPayReport);

        screen.findViewById(R.id.btnShow).performClick();
        RecyclerView list = shownList(screen, 2);
        // order_3 has no gateway payment at all, so its update finds nothing and it stays PENDING.
        list.getChildAt(0).findViewById(R.id.txtCheckStatus).performClick();
        assertTrue(AppHost.await(() -> toast("No payment received yet for order order_3")));
        // order_4's failed payment marks the order FAILED.
        list.getChildAt(1).findViewById(R.id.txtCheckStatus).performClick();
        assertTrue(AppHost.await(() -> toast("Payment pay_order_4 failed")));
        assertEquals("PENDING", unpaid.status);
        assertEquals("FAILED", failed.status);
        // Neither update credits anything, so the wallet stays at its starting 2500.
        assertEquals(2500.0, retailer.dmtBalance, 0.001);
    }
}
