/*
 * Seeds two complaints into the stub server's shared state, opens the complaint report as the
 * distributor, and drives its date fields, status spinner and action button. Each click is
 * followed by a wait on a toast or on the list's row count, so each assertion sees the reply to
 * that click and not the screen left by the previous one. The date picks build on each other: From
 * stays at 1 May, and later To is moved before it.
 */
package com.lanbefen.report.complaintReport;

import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.state;
import static com.lanbefen.report.dayreport.DayReportJobTest.open;
import static com.lanbefen.report.dayreport.DayReportJobTest.pickDate;
import static com.lanbefen.report.dayreport.DayReportJobTest.row;
import static com.lanbefen.report.dayreport.DayReportJobTest.rows;
import static com.lanbefen.report.dayreport.DayReportJobTest.texts;
import static com.lanbefen.report.dayreport.DayReportJobTest.toast;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/** The complaint report lists the server's complaints of the dates and status. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintReportJobTest {

    /**
     * Adds a complaint for user 5 dated 3 May 2024, so a range of today only leaves it out and a
     * range from 1 May includes it; the transaction id is "TXN" plus the recharge id, so 1001
     * gives TXN1001.
     */
    private static void complaint(long id, long rechargeId, String number, String status) {
        State s = state();
        // The append runs while holding the state object's lock, so it cannot interleave with
        // other code that synchronizes on the same object.
        synchronized (s) {
            State.Complaint k = new State.Complaint();
            k.id = id;
            k.userId = 5;
            k.rechargeId = rechargeId;
            k.txnId = "TXN" + rechargeId;
            k.customerNumber = number;
            k.amount = 199;
            k.complaintType = "Auto";
            k.status = status;
            k.date = "2024-05-03 10:00:00";
            s.complaints.add(k);
        }
    }

    @Test
    public void listsComplaintsOfTheDatesByStatus() throws Exception {
        ComplaintReportActivity report = (ComplaintReportActivity) open("distributor", "Dist@1234", R.id.btnViewCompliant);
        complaint(1, 1001, "9812345678", "Pending");
        complaint(2, 1002, "9823456789", "Solved");
        RecyclerView list = report.findViewById(R.id.listView);

        // With both dates still at today, the 3 May complaints fall outside the range, which gives
        // the no-record toast.
        report.binding.actionButton.performClick();                // today only
        assertTrue(toast("No record found"));
        pickDate(report.binding.firstInputField, 2024, 5, 1);
        report.binding.actionButton.performClick();                // Unresolved
        assertTrue(rows(list, 1));
        assertTrue(texts(row(list, 0)).contains("9812345678"));

        // The idle call lets the spinner's new selection be handled before the next click sends
        // the request.
        report.binding.spinner.setSelection(1);                    // Solved
        AppHost.idle();
        report.binding.actionButton.performClick();
        assertTrue(rows(list, 1));
        assertTrue(texts(row(list, 0)).contains("9823456789"));

        // A To date of 30 April is one day before the From date of 1 May, so the range check fails
        // instead of a list being shown.
        pickDate(report.binding.secondInputField, 2024, 4, 30);
        report.binding.actionButton.performClick();
        assertTrue(toast("From Date must not be after To Date"));
    }
}
