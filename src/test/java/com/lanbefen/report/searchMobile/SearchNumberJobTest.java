/*
 * Uses the day report test's helpers to open Search mobile as the distributor and presses the
 * button three times. A three-digit entry is rejected as invalid. Four digits with no match give a
 * toast that names them. 98234, a part of 9823456789, lists exactly one recharge, TXN1002.
 */
package com.lanbefen.report.searchMobile;

import static com.lanbefen.report.dayreport.DayReportJobTest.open;
import static com.lanbefen.report.dayreport.DayReportJobTest.row;
import static com.lanbefen.report.dayreport.DayReportJobTest.rows;
import static com.lanbefen.report.dayreport.DayReportJobTest.texts;
import static com.lanbefen.report.dayreport.DayReportJobTest.toast;
import static org.junit.Assert.assertTrue;

import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search mobile: the server's recharges on numbers holding the digits typed. */
@RunWith(RobolectricTestRunner.class)
public class SearchNumberJobTest {

    @Test
    public void findsTheRechargesOfANumber() throws Exception {
        SearchNumberActivity search = (SearchNumberActivity) open("distributor", "Dist@1234", R.id.btnSearchNumber);
        search.binding.editText.setText("123");
        search.binding.button.performClick();
        // Three digits are rejected before any search, while four digits do reach the search.
        assertTrue(toast("Please enter valid number"));
        search.binding.editText.setText("5555");
        search.binding.button.performClick();
        assertTrue(toast("No recharge found for 5555"));

        search.binding.editText.setText("98234");
        search.binding.button.performClick();
        // Exactly one row must match, so no other recharge's number may contain 98234.
        assertTrue(rows(search.binding.recyclerView, 1));
        assertTrue(texts(row(search.binding.recyclerView, 0)).contains("TXN1002"));
    }
}
