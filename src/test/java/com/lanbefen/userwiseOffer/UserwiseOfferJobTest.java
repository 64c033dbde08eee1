/*
 * Signs the retailer in, opens the userwise-offer screen and runs two searches: the default dates
 * give the empty-result dialog, and a month with seeded offers lists two rows. The screen is cast
 * to UserwiseOfferActivity to reach its view binding directly.
 */
package com.lanbefen.userwiseOffer;

import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.dialogText;
import static com.lanbefen.report.dayreport.DayReportJobTest.open;
import static com.lanbefen.report.dayreport.DayReportJobTest.pickDate;
import static com.lanbefen.report.dayreport.DayReportJobTest.row;
import static com.lanbefen.report.dayreport.DayReportJobTest.rows;
import static com.lanbefen.report.dayreport.DayReportJobTest.texts;
import static org.junit.Assert.assertTrue;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Userwise offer: the offers for the user and for everyone in the dates. */
@RunWith(RobolectricTestRunner.class)
public class UserwiseOfferJobTest {

    @Test
    public void listsTheUsersOffersOfTheDates() throws Exception {
        UserwiseOfferActivity offers = (UserwiseOfferActivity) open("retailer", "Retail@123", R.id.btnUserwiseOffer);
        // The server has no offers for the default dates, so the app answers with a dialog; its
        // reply comes on the looper, hence the await.
        offers.binding.showButton.performClick();                   // today: none
        assertTrue(AppHost.await(() -> dialogText().equals("No offer found for these dates")));

        // Both ends of the range are set, the 1st to the 31st, before searching again.
        pickDate(offers.binding.fromDateText, 2024, 5, 1);
        pickDate(offers.binding.toDateText, 2024, 5, 31);
        offers.binding.showButton.performClick();
        // Two rows are expected; row index 1 is the second, carrying the retailer's own offer
        // text.
        assertTrue(rows(offers.binding.recyclerView, 2));           // everyone's and Ravi's, not Deepak's
        assertTrue(texts(row(offers.binding.recyclerView, 1)).contains("Ravi, recharge Rs 50000 this month for a Rs 500 bonus."));
    }
}
