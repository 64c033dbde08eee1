/*
 * Writes settlements straight into the stub server's state, then opens the settlement reports from
 * the More menu, chooses spinner entries, shows the list and opens a row's receipt. The wallet and
 * instant cash test checks balances and sender names on rows. The bank test checks the status
 * filter and the bank fields on the receipt. Rows dated TODAY fall in the report's default range,
 * while the row dated 2024-05-03 is expected not to appear.
 */
package com.lanbefen.report.aepsSettlementReport;

import static in.norvevio.AppHost.shownList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.report.aepsSettlementReport.aepsSettlementReport.SettlementReceiptActivity;
import com.lanbefen.report.aepsSettlementReport.bankSettlementReport.BankSettlementReceiptActivity;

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

/** AEPS settlement report (wallet, instant cash) and bank settlement report, from the retailer's More menu. */
@RunWith(RobolectricTestRunner.class)
public class SettlementReportJobTest {
    /**
     * Formatted once, when the class loads, from the local clock, using the same yyyy-MM-dd
     * HH:mm:ss shape as the fixed dates passed to settlement.
     */
    private static final String TODAY = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    private Activity main;
    /**
     * The live server state; settlement adds to its list in place, so the rows exist before the
     * report is requested.
     */
    private State state;

    @Before
    public void start() throws Exception {
        // The app is launched first so the server exists before its state is read, and sign-in
        // comes after.
        Activity login = AppHost.launch();
        state = AppHost.server().state();
        main = AppHost.signIn(login, "retailer", "Retail@123");
    }

    /** A settlement as the settlement jobs record it. */
    private State.Settlement settlement(long id, String type, int sender, int receiver, double amount, String date) {
        State.Settlement s = new State.Settlement();
        s.id = id;
        s.type = type;
        s.senderId = sender;
        s.receiverId = receiver;
        s.amount = amount;
        s.balanceType = "DMT";
        s.remark = "report test";
        s.status = "SUCCESS";
        s.date = date;
        s.senderOpeningBalance = 1200;
        s.senderClosingBalance = 1200 - amount;
        s.receiverOpeningBalance = 100;
        s.receiverClosingBalance = 100 + amount;
        state.settlements.add(s);
        return s;
    }

    /**
     * setSelection only queues the selection listener, and idle runs it so the spinner's effect is
     * in place before the next click.
     */
    private static void choose(Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        AppHost.idle();
    }

    @Test
    public void walletAndInstantCashSettlementReportsListTheRowsAndOpenTheirReceipts() {
        // Four rows: a wallet settlement from user 5 to itself, two instant cash settlements (one
        // sent by 5 and one received by 5 from 7), and an older wallet row outside today.
        settlement(5001, "WalletSettlement", 5, 5, 200, TODAY);
        settlement(5002, "InstantCashSettlement", 5, 3, 300, TODAY);
        settlement(5003, "InstantCashSettlement", 7, 5, 150, TODAY);
        settlement(5004, "WalletSettlement", 5, 5, 400, "2024-05-03 10:00:00");
        Activity screen = AppHost.openMore(main, R.id.btnAEPSSettlementReport);

        choose(screen, R.id.spReportType, 1); // WalletSettlement
        screen.findViewById(R.id.btnShow).performClick();
        RecyclerView list = shownList(screen, 1);
        // 1200 − 200 = 1000, the sender's closing balance for settlement 5001.
        assertTrue(AppHost.visibleTexts(screen).contains("Cl: ₹ 1000.00"));
        list.getChildAt(0).findViewById(R.id.txtReceipt).performClick();
        Activity receipt = AppHost.follow();
        assertTrue(receipt instanceof SettlementReceiptActivity);
        // The amount text " ₹  200" is matched exactly, including its spaces.
        assertTrue(AppHost.visibleTexts(receipt).containsAll(java.util.List.of("5001", "Wallet Settlement", " ₹  200", "DMT")));

        choose(screen, R.id.spReportType, 2); // InstantCashSettlement
        // With Receive chosen, the row expected is 5003, the one user 7 sent to user 5, so its
        // sender column names user 7.
        choose(screen, R.id.spType, 1); // Receive
        screen.findViewById(R.id.btnShow).performClick();
        list = shownList(screen, 1);
        assertEquals("Omkar Desai 9876500007", ((TextView) list.getChildAt(0).findViewById(R.id.txtSender)).getText().toString());
    }

    @Test
    public void bankSettlementReportListsTheChosenStatusAndOpensTheReceipt() {
        State.Settlement s = settlement(5005, "BankSettlement", 5, 5, 500, TODAY);
        // The status is replaced after settlement sets SUCCESS, so the row only shows under the
        // Accepted filter.
        s.status = "Accepted";
        s.charge = 5;
        s.bankName = "STATE BANK OF INDIA";
        s.accountNumber = "30012345678";
        s.utrNo = "123456789012";
        Activity screen = AppHost.openMore(main, R.id.btnBankSettlementReport);

        // The status spinner starts on Pending, which matches no row, so the first search must end
        // in a toast.
        screen.findViewById(R.id.btnShow).performClick(); // Pending
        assertTrue(AppHost.await(() -> "No record found".equals(ShadowToast.getTextOfLatestToast())));
        choose(screen, R.id.spStatusType, 1); // Accepted
        screen.findViewById(R.id.btnShow).performClick();
        RecyclerView list = shownList(screen, 1);
        list.getChildAt(0).findViewById(R.id.txtReceipt).performClick();
        Activity receipt = AppHost.follow();
        assertTrue(receipt instanceof BankSettlementReceiptActivity);
        assertTrue(AppHost.visibleTexts(receipt).containsAll(java.util.List.of("5005", "30012345678", "123456789012")));
    }
}
