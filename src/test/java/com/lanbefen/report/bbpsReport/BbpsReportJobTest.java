/*
 * Seeds BBPS payments into the server state before sign-in, opens the report from the More menu,
 * and checks the list count, the status filter, a receipt, and the empty result. Two payments are
 * dated today and one is in May 2024, so only the two of today are expected at the first show.
 */
package com.lanbefen.report.bbpsReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.AppHost;
import in.norvevio.R;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** BBPS report, from the retailer's More menu: the bill payments the server recorded, the status filter, the receipt. */
@RunWith(RobolectricTestRunner.class)
public class BbpsReportJobTest {
    /**
     * The current local time, formatted to match the fixed date strings, so rows dated with it
     * fall in the default range.
     */
    private static final String TODAY = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

    /** A payment as the BBPS bill payment job records it. */
    private static void payment(State state, long id, double amount, String status, String date) {
        State.BbpsPayment p = new State.BbpsPayment();
        p.id = id;
        p.userId = 5;
        p.userName = "retailer";
        p.billerId = "MSEDCL0MAH01";
        p.billerName = "Maharashtra State Electricity Distribution Co Ltd";
        p.consumerNumber = "170012345678|4521";
        p.amount = amount;
        p.openingBalance = 5000;
        p.closingBalance = "SUCCESS".equals(status) ? 5000 - amount : 5000;
        p.status = status;
        p.date = date;
        p.txnId = "BBPS" + id;
        state.bbpsPayments.add(p);
    }

    @Test
    public void reportListsThePaymentsFiltersByStatusAndOpensTheReceipt() throws Exception {
        Activity login = AppHost.launch();
        State state = AppHost.server().state();
        payment(state, 1, 1450, "SUCCESS", TODAY);
        payment(state, 2, 320, "FAILURE", TODAY);
        payment(state, 3, 999, "SUCCESS", "2024-05-05 10:00:00");
        Activity main = AppHost.signIn(login, "retailer", "Retail@123");
        Activity screen = AppHost.openMore(main, R.id.layoutBBPSReport);

        screen.findViewById(R.id.btnShow).performClick();
        RecyclerView list = screen.findViewById(R.id.listView);
        // The adapter is null until the server's reply arrives, so the wait checks for it before
        // counting rows.
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        ((Spinner) screen.findViewById(R.id.spSortBy)).setSelection(2); // Failed
        AppHost.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring with a zero (UNSPECIFIED) spec and laying out at 1080×4000 px makes the
        // RecyclerView create its row views, so getChildAt(0) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).findViewById(R.id.txtReceipt).performClick();
        Activity receipt = AppHost.follow();
        assertTrue(receipt instanceof BBPSTransactionReceiptActivity);
        assertTrue(AppHost.visibleTexts(receipt).containsAll(java.util.List.of("BBPS2", " ₹  320.00", "FAILURE", "170012345678|4521")));

        // Emptying the server's list makes the next show return nothing, which the screen reports
        // with a toast.
        state.bbpsPayments.clear();
        screen.findViewById(R.id.btnShow).performClick();
        assertTrue(AppHost.await(() -> "Data not found".equals(ShadowToast.getTextOfLatestToast())));
    }
}
