/*
 * Seeds wallet transfers with BalanceReportJobTest.transfer and drives the statement screen with
 * DayReportJobTest's static helpers. It searches with the default dates, then a May range, then
 * narrows the list with the filter spinner, and finally searches July for one large amount. The
 * transfers are written into the server state after the screen opens, so only searches made
 * afterwards can see them.
 */
package com.lanbefen.report.accountstatement;

import static com.lanbefen.report.balanceReport.BalanceReportJobTest.transfer;
import static com.lanbefen.report.dayreport.DayReportJobTest.open;
import static com.lanbefen.report.dayreport.DayReportJobTest.pickDate;
import static com.lanbefen.report.dayreport.DayReportJobTest.row;
import static com.lanbefen.report.dayreport.DayReportJobTest.rows;
import static com.lanbefen.report.dayreport.DayReportJobTest.texts;
import static com.lanbefen.report.dayreport.DayReportJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.norvevio.AppHost;
import in.norvevio.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account statement lists the user's wallet movements of the dates; the filter keeps one kind. */
@RunWith(RobolectricTestRunner.class)
public class AccountStatementJobTest {

    @Test
    public void listsRechargesAndTransfersOfTheDates() throws Exception {
        AccountStatementActivity statement = (AccountStatementActivity) open("retailer", "Retail@123", R.id.btnAccountStatement);
        // Both transfers are dated in May 2024, so only a search whose range covers those dates
        // lists them.
        transfer(3, 5, "DMT", 700, "Transfer", "2024-05-03 11:00:00");
        transfer(5, 3, "Recharge", 300, "Reverse", "2024-05-04 09:00:00");
        statement.binding.btnSearch.performClick();                 // today only
        assertTrue(toast("No record found"));

        pickDate(statement.binding.txtFromDate, 2024, 5, 1);
        pickDate(statement.binding.txtToDate, 2024, 5, 31);
        statement.binding.btnSearch.performClick();
        assertTrue(rows(statement.binding.rvStatement, 4));          // two recharges (not the failed one), two transfers
        List<String> newest = texts(row(statement.binding.rvStatement, 0));
        assertTrue(newest.toString(), newest.contains("Debit") && newest.contains("RECHARGE"));

        statement.binding.spFilter.setSelection(2);                 // Money Transfer
        // The filter works on rows already loaded: after idle, the adapter count is read directly
        // with no server wait.
        AppHost.idle();
        assertEquals(1, statement.binding.rvStatement.getAdapter().getItemCount());
        assertTrue(texts(row(statement.binding.rvStatement, 0)).contains("Credit"));

        // A float keeps only about seven significant digits, so this ten-digit amount shows
        // whether any step rounds it.
        transfer(3, 5, "DMT", 12345678.91, "Transfer", "2024-07-03 11:00:00");
        pickDate(statement.binding.txtFromDate, 2024, 7, 1);
        pickDate(statement.binding.txtToDate, 2024, 7, 31);
        statement.binding.btnSearch.performClick();
        assertTrue(rows(statement.binding.rvStatement, 1));
        List<String> large = texts(row(statement.binding.rvStatement, 0));
        assertTrue(large.toString(), large.contains("12345678.91"));   // to the paisa, not 12345679.00
    }
}
