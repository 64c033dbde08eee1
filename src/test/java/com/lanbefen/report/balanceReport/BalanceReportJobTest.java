/*
 * Seeds balance transfers into the server state through the public static transfer helper, which
 * other report tests also import, and drives the balance report for a distributor and a retailer.
 * The report helper opens the screen first, then seeds six transfers and sets the dates to May
 * 2024, so every search made after it sees them. Assertions count rows after each spinner or
 * member change and follow a row to its receipt. Spinner positions mean different entries for the
 * two roles.
 */
package com.lanbefen.report.balanceReport;

import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.pick;
import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.state;
import static com.lanbefen.report.dayreport.DayReportJobTest.open;
import static com.lanbefen.report.dayreport.DayReportJobTest.pickDate;
import static com.lanbefen.report.dayreport.DayReportJobTest.row;
import static com.lanbefen.report.dayreport.DayReportJobTest.rows;
import static com.lanbefen.report.dayreport.DayReportJobTest.texts;
import static com.lanbefen.report.dayreport.DayReportJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import in.norvevio.AppHost;
import in.norvevio.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/** The balance transfer/receive report lists the server's transfers of the dates and member; a row opens its receipt. */
@RunWith(RobolectricTestRunner.class)
public class BalanceReportJobTest {

    /** A transfer as the transfer jobs record it. */
    public static void transfer(int from, int to, String type, double amount, String kind, String date) {
        // Locks the shared state so that the id taken from the list size and the add happen as one
        // step.
        State s = state();
        synchronized (s) {
            State.BalanceTransfer t = new State.BalanceTransfer();
            // Ids count up from 5001 by list size, so the first transfer is 5001 with txnId
            // BT5001.
            t.id = 5001 + s.balanceTransfers.size();
            t.txnId = "BT" + t.id;
            t.fromUserId = from;
            t.toUserId = to;
            t.balanceType = type;
            t.amount = amount;
            t.kind = kind;
            t.status = "SUCCESS";
            t.remark = "stock";
            t.date = date;
            s.balanceTransfers.add(t);
        }
    }

    /**
     * Of these, user 3 sends four: the Transfer-kind ones on 3 May (1000 and 700) fall in May,
     * while the 10 May Wallet row and the 1 June row do not count as May transfers; these are the
     * two rows expected at the first show.
     */
    private static BalanceReportActivity report(String user, String password) throws Exception {
        BalanceReportActivity report = (BalanceReportActivity) open(user, password, R.id.btnBalanceReport);
        transfer(3, 5, "Recharge", 1000, "Transfer", "2024-05-03 10:00:00");
        transfer(3, 4, "DMT", 700, "Transfer", "2024-05-03 11:00:00");
        transfer(2, 3, "Recharge", 5000, "Transfer", "2024-05-04 09:00:00");
        transfer(5, 3, "Recharge", 300, "Reverse", "2024-05-05 09:00:00");
        transfer(3, 5, "Recharge", 100, "Wallet", "2024-05-05 10:00:00");
        transfer(3, 5, "Recharge", 900, "Transfer", "2024-06-01 10:00:00");
        pickDate(report.binding.txtFromDate, 2024, 5, 1);
        pickDate(report.binding.txtToDate, 2024, 5, 31);
        return report;
    }

    @Test
    public void distributorListsItsTransfersByMemberAndOpensAReceipt() throws Exception {
        BalanceReportActivity report = report("distributor", "Dist@1234");
        report.binding.btnShow.performClick();                        // Transfer, own: everything it sent in May
        assertTrue(rows(report.binding.listView, 2));
        // Of the two May transfers, only the 700 one is DMT, hence a single row after idle.
        report.binding.spSortByBalanceType.setSelection(2);             // DMT
        AppHost.idle();
        assertEquals(1, report.binding.listView.getAdapter().getItemCount());

        // Choosing the member narrows the list to transfers to user 5, of which one Transfer-kind
        // row falls in May.
        pick(report.binding.editMemberId, "Ravi");
        report.binding.btnShow.performClick();
        assertTrue(rows(report.binding.listView, 1));
        View ravi = row(report.binding.listView, 0);
        assertTrue(texts(ravi).contains("(5) Ravi Kumar"));
        ravi.findViewById(R.id.txtReceipt).performClick();
        List<String> receipt = AppHost.visibleTexts(AppHost.follow());
        assertTrue(receipt.toString(), receipt.contains("Deepak Joshi") && receipt.contains("Ravi Kumar") && receipt.contains("stock"));

        report.binding.spType.setSelection(1);                          // Receive: what Ravi received
        AppHost.idle();
        report.binding.btnShow.performClick();
        assertTrue(rows(report.binding.listView, 1));
    }

    @Test
    public void receiveAndWalletReportsAndDateChecks() throws Exception {
        BalanceReportActivity report = report("distributor", "Dist@1234");
        report.binding.spType.setSelection(1);                          // Receive, own: from its parent and the reverse
        AppHost.idle();
        report.binding.btnShow.performClick();
        assertTrue(rows(report.binding.listView, 2));

        // An empty from date is refused before any request is sent.
        report.binding.txtFromDate.setText("");
        report.binding.btnShow.performClick();
        assertTrue(toast("Please select From Date"));
        // 2 June is after the 31 May to date already chosen, so the order check fires.
        pickDate(report.binding.txtFromDate, 2024, 6, 2);               // after the to date
        report.binding.btnShow.performClick();
        assertTrue(toast("From Date must not be after To Date"));

        Activity retailer = open("retailer", "Retail@123", R.id.btnBalanceReport);
        BalanceReportActivity own = (BalanceReportActivity) retailer;
        // For the retailer the member picker is hidden, so its report covers only its own
        // transfers.
        assertEquals(View.GONE, own.binding.editMemberId.getVisibility());
        transfer(3, 5, "Recharge", 1000, "Transfer", "2024-05-03 10:00:00");
        pickDate(own.binding.txtFromDate, 2024, 5, 1);
        own.binding.btnShow.performClick();                             // Receive, the first type
        assertTrue(rows(own.binding.listView, 1));

        transfer(3, 5, "Recharge", 100, "Wallet", "2024-05-05 10:00:00");
        transfer(5, 4, "Recharge", 250, "Wallet", "2024-05-06 10:00:00");
        // For the retailer, position 1 is Wallet Report, whereas for the distributor the same
        // position is Receive.
        own.binding.spType.setSelection(1);                             // Wallet Report: the wallet transfers it got and sent
        AppHost.idle();
        own.binding.btnShow.performClick();
        assertTrue(rows(own.binding.listView, 2));
        // The second row is the 250 wallet transfer that user 5 sent to user 4.
        assertTrue(texts(row(own.binding.listView, 1)).contains("(4) Farhan Shaikh"));
    }
}
