/*
 * Adds one AEPS cash withdrawal to the stub server's state before sign-in, opens the AEPS report
 * from the More menu, and checks the listed row and then the receipt it opens.
 */
package com.lanbefen.report.aepsTransactionReport;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/** AEPS transaction report, from the retailer's More menu: the BC's transactions the server recorded, and the receipt. */
@RunWith(RobolectricTestRunner.class)
public class AepsTransactionReportJobTest {

    @Test
    public void reportListsTheTransactionsAndOpensTheReceipt() throws Exception {
        Activity login = AppHost.launch();
        State state = AppHost.server().state();
        // Added before signIn, so the data is in place before the report screen can ask for it.
        State.AepsTransaction t = new State.AepsTransaction(); // as the cash withdrawal job records it
        t.id = 5001;
        t.userId = 5;
        t.bcId = "BC00005";
        t.type = "CW";
        t.bankName = "STATE BANK OF INDIA";
        t.aadhaar = "XXXXXXXX0129";
        t.amount = 1000;
        t.status = "SUCCESS";
        t.stan = "123456";
        // Unlike the other stubs, this date uses dd/MM/yyyy HH:mm:ss, and it is the current time
        // so the row falls in the report's default range.
        t.date = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new java.util.Date());
        t.openingBalance = 1200;
        t.closingBalance = 2204.5;
        state.aepsTransactions.add(t);
        Activity main = AppHost.signIn(login, "retailer", "Retail@123");
        Activity screen = AppHost.openMore(main, R.id.btnAEPSReport);

        screen.findViewById(R.id.btnShow).performClick();
        RecyclerView list = AppHost.shownList(screen, 1);
        // 2204.50 − 1200 − 1000 = 4.50, the difference the row must show beside the closing
        // balance.
        assertTrue(AppHost.visibleTexts(screen).containsAll(java.util.List.of("BC00005", "123456", "4.50", "Cl: ₹ 2204.50")));
        list.getChildAt(0).findViewById(R.id.txtReceipt).performClick();
        Activity receipt = AppHost.follow();
        assertTrue(receipt instanceof TransactionReceiptActivity);
        assertTrue(AppHost.visibleTexts(receipt).containsAll(java.util.List.of("5001", "XXXXXXXX0129", "STATE BANK OF INDIA")));
    }
}
