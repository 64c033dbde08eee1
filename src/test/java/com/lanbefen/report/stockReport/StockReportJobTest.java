/*
 * Tests the stock report using helpers from the balance transfer and day report tests. request
 * adds one pending Recharge request of 1500 from user 5 to user 3, and tap opens the report as the
 * distributor, shows requests from 1 May and taps Accept or Reject on the first row. Accepting
 * with mPin 3333 moves the balance and records a balance transfer. A wrong pin leaves the request
 * pending; the right pin marks it Rejected and records no transfer. The requester's own view shows
 * the request with no action buttons.
 */
package com.lanbefen.report.stockReport;

import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.confirmWithPin;
import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.dialogText;
import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.state;
import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.user;
import static com.lanbefen.report.dayreport.DayReportJobTest.open;
import static com.lanbefen.report.dayreport.DayReportJobTest.pickDate;
import static com.lanbefen.report.dayreport.DayReportJobTest.row;
import static com.lanbefen.report.dayreport.DayReportJobTest.rows;
import static com.lanbefen.report.dayreport.DayReportJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/** The stock (balance request) report: the asked distributor accepts or rejects a retailer's request with its mPin. */
@RunWith(RobolectricTestRunner.class)
public class StockReportJobTest {

    /** The retailer's pending request to the distributor, as the stock request job records it. */
    private static State.StockRequest request() {
        State s = state();
        // The request is added while holding the shared state's lock, like the other seeding
        // helpers.
        synchronized (s) {
            State.StockRequest r = new State.StockRequest();
            r.requestId = 7001;
            r.userId = 5;
            r.requestTo = 3;
            r.amount = 1500;
            r.payMode = "Cash";
            r.bankName = "";
            r.utrNo = "";
            r.remark = "stock";
            r.balanceType = "Recharge";
            r.type = "T";
            r.status = "Pending";
            // Dated 3 May, so the From date has to be moved back to 1 May before the request
            // shows.
            r.date = "2024-05-03 10:00:00";
            s.stockRequests.add(r);
            return r;
        }
    }

    /** As the distributor: today's pending requests from 1 May, then a tap on {@code button} of the first row. */
    private static StockReportActivity tap(int button) throws Exception {
        StockReportActivity report = (StockReportActivity) open("distributor", "Dist@1234", R.id.btnStockReport);
        // The request is added after the report opens and before Show, so the first query already
        // finds it.
        request();
        pickDate(report.fromDateText, 2024, 5, 1);
        report.findViewById(R.id.btnShow).performClick();
        assertTrue(rows(report.recyclerView, 1));
        View row = row(report.recyclerView, 0);
        // Accept must be visible before the tap, which shows that the distributor is the one asked
        // to decide.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnAccept).getVisibility());
        row.findViewById(button).performClick();
        return report;
    }

    @Test
    public void distributorAcceptsARequestWithItsMpinAndTheBalanceMoves() throws Exception {
        tap(R.id.btnAccept);
        confirmWithPin("3333");
        assertTrue(AppHost.await(() -> dialogText().contains("accepted")));
        State.StockRequest r = state().stockRequests.get(0);
        assertEquals("Accepted", r.status);
        // The distributor goes from 50000 to 48500 and the retailer from 5000 to 6500, a move of
        // exactly the 1500 requested.
        assertEquals(48500.0, user("distributor").rchBalance, 0.001);
        assertEquals(6500.0, user("retailer").rchBalance, 0.001);
        // The balance transfer record carries the request's id, 7001.
        assertEquals(r.requestId, state().balanceTransfers.get(0).requestId);
    }

    @Test
    public void rejectNeedsTheRightMpinAndTheRequesterOnlySeesItsRequest() throws Exception {
        StockReportActivity report = tap(R.id.btnReject);
        // 9999 is not the distributor's mPin, which the accept test shows is 3333.
        confirmWithPin("9999");
        assertTrue(toast("Invalid Recharge Pin"));
        assertEquals("Pending", state().stockRequests.get(0).status);

        // The same first row is tapped again, this time followed by the right pin.
        row(report.recyclerView, 0).findViewById(R.id.btnReject).performClick();
        confirmWithPin("3333");
        assertTrue(AppHost.await(() -> dialogText().contains("rejected")));
        assertEquals("Rejected", state().stockRequests.get(0).status);
        assertEquals(50000.0, user("distributor").rchBalance, 0.001);
        assertTrue(state().balanceTransfers.isEmpty());

        ((android.widget.Spinner) report.findViewById(R.id.spType)).setSelection(2);   // Rejected
        AppHost.idle();
        report.findViewById(R.id.btnShow).performClick();
        assertTrue(rows(report.recyclerView, 1));
        assertEquals(View.INVISIBLE, row(report.recyclerView, 0).findViewById(R.id.btnReject).getVisibility());

        // The retailer reaches the same activity through its Balance Request Report entry.
        StockReportActivity own = (StockReportActivity) open("retailer", "Retail@123", R.id.btnBalanceRequestReport);
        request();
        pickDate(own.fromDateText, 2024, 5, 1);
        own.findViewById(R.id.btnShow).performClick();              // its own request, not its to decide
        assertTrue(rows(own.recyclerView, 1));
        assertEquals(View.INVISIBLE, row(own.recyclerView, 0).findViewById(R.id.btnAccept).getVisibility());
    }
}
