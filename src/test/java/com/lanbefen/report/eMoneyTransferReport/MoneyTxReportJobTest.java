/*
 * Before each test, two transfers of 1000 with an 11 charge are recorded for user 5, one SUCCESS
 * and one FAILED, and the money transfer report is opened as the retailer. The fields state,
 * retailer and screen are shared by the helpers. shownList presses Show and waits for two rows,
 * and askRefund goes from the refund link through Proceed to the OTP dialog. One test refunds the
 * failed transfer with the OTP the server recorded. The other tries a wrong OTP, then a transfer
 * whose status changed to SUCCESS, and checks that the balance stays the same.
 */
package com.lanbefen.report.eMoneyTransferReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.AppHost;
import in.norvevio.R;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Money transfer report, from the retailer's More menu: the transfers the server recorded, the receipt, the refund of a failed one by OTP. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTxReportJobTest {
    /**
     * Set in start before transfer is called, since transfer appends to this state's list.
     */
    private State state;
    /**
     * The server-side user, read after each action to see how its dmtBalance changed.
     */
    private State.User retailer;
    private Activity screen;

    @Before
    public void start() throws Exception {
        Activity login = AppHost.launch();
        state = AppHost.server().state();
        retailer = state.userByName("retailer");
        // The balances chain: 2500 minus 1011 is 1489, and 1489 minus 1011 is 478.
        transfer(2001, "SUCCESS", 2500, 1489);
        transfer(2002, "FAILED", 1489, 478);
        screen = AppHost.openMore(AppHost.signIn(login, "retailer", "Retail@123"), R.id.btnMoneyTransferReport);
    }

    /** A transfer as the money transfer jobs record it (the bank failed the second one after the debit). */
    private void transfer(long id, String status, double opening, double closing) {
        State.MoneyTransfer t = new State.MoneyTransfer();
        t.id = id;
        t.provider = "Maha";
        t.userId = 5;
        t.senderMobile = "9811100001";
        t.beneficiaryName = "ARJUN VERMA";
        t.accountNumber = "50100223344";
        t.ifsc = "HDFC0000001";
        t.bankName = "HDFC BANK";
        t.amount = 1000;
        t.charge = 11;
        t.mode = "IMPS";
        t.status = status;
        // Stamped with the current time so the report's starting range includes both transfers.
        t.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        t.txnId = "DMT" + id;
        t.openingBalance = opening;
        t.closingBalance = closing;
        state.moneyTransfers.add(t);
    }

    private RecyclerView shownList() {
        screen.findViewById(R.id.btnShow).performClick();
        return AppHost.shownList(screen, 2);
    }

    /** Refund link of the failed row → Proceed → the OTP dialog. */
    private Dialog askRefund(View row) {
        row.findViewById(R.id.txtRefund).performClick();
        // btn_dialog on the latest dialog, the refund prompt, starts the OTP step; a new dialog
        // with an editOTP field then becomes the latest.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        // Polls until the latest dialog is one holding editOTP, then returns that dialog.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.editOTP) != null));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reportListsTheTransfersAndRefundsAFailedOneByOtp() {
        RecyclerView list = shownList();
        list.getChildAt(0).findViewById(R.id.txtReceipt).performClick();
        Activity receipt = AppHost.follow();
        assertTrue(receipt instanceof MoneyTxReportReceiptActivity);
        assertTrue(AppHost.visibleTexts(receipt).containsAll(java.util.List.of("ARJUN VERMA", "50100223344", "HDFC BANK", "1000.0")));

        Dialog otp = askRefund(list.getChildAt(1));
        ((EditText) otp.findViewById(R.id.editOTP)).setText(state.lastMobileOtp("9811100001"));
        otp.findViewById(R.id.btnSubmit).performClick();
        // The refund is the amount plus the charge: 1000 + 11 = 1011.00.
        assertNotNull(AppHost.awaitDialog("Refund successful. Rs 1011.00 of transaction DMT2002 returned to your DMT balance"));
        // 2500 + 1011 = 3511 in the retailer's DMT balance.
        assertEquals(3511.0, retailer.dmtBalance, 0.001);
        assertEquals("REFUNDED", state.moneyTransfers.get(1).status);
    }

    @Test
    public void aWrongOtpOrATransferNotFailedRefundsNothing() {
        RecyclerView list = shownList();
        Dialog otp = askRefund(list.getChildAt(1));
        ((EditText) otp.findViewById(R.id.editOTP)).setText("000000".equals(state.lastMobileOtp("9811100001")) ? "111111" : "000000");
        otp.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppHost.await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));

        // Only the server's record changes; the row on screen still offers the refund link, so it
        // can be tapped again.
        state.moneyTransfers.get(1).status = "SUCCESS"; // settled by the bank meanwhile
        askRefundFails(list.getChildAt(1));
        // Neither attempt moved the balance; the 3511 in the other test shows it starts at 2500.
        assertEquals(2500.0, retailer.dmtBalance, 0.001);
    }

    /**
     * The same two taps as askRefund, but the server refuses at the Proceed step, so it waits for
     * a toast naming the transaction and its status instead of an OTP dialog.
     */
    private void askRefundFails(View row) {
        row.findViewById(R.id.txtRefund).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertTrue(AppHost.await(() -> "Transaction DMT2002 is SUCCESS and can not be refunded".equals(ShadowToast.getTextOfLatestToast())));
    }
}
