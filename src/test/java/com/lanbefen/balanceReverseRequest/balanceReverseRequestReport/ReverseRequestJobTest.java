/*
 * Runs the balance reverse request across two users: request signs in as the distributor and files
 * a request for an amount of the retailer's recharge balance, switchToAdmin logs out through the
 * More tab and signs in as the admin, and decide opens the report and taps a button on its one
 * row. The helpers share the current main screen through a static field and reuse the sign-in,
 * picking, pin and state helpers of BalanceTransferJobTest. The tests then read the request's
 * status and both balances from the server state.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequestReport;

import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.confirmWithPin;
import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.dialogText;
import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.pick;
import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.signIn;
import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.state;
import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.MainActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** A distributor asks for a balance reverse from its retailer; the admin accepts or rejects it with the mPin. */
@RunWith(RobolectricTestRunner.class)
public class ReverseRequestJobTest {

    /**
     * Replaced on each sign-in; openFromMore and decide act on the latest one.
     */
    private static MainActivity main;

    /**
     * Page index 2 is the More tab. Logout gives null because its confirm dialog must be answered
     * before any screen starts; every other entry gives the screen it opened.
     */
    private static Activity openFromMore(int entry) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppHost.idle();
        main.findViewById(entry).performClick();
        return entry == R.id.btnLogout ? null : AppHost.follow();
    }

    /** Logs out from the More menu and signs in as the admin. */
    private static void switchToAdmin() {
        openFromMore(R.id.btnLogout);
        // Answers the logout confirmation; the login screen it starts is then followed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        Activity login = AppHost.follow();
        main = (MainActivity) AppHost.signIn(login, "admin", "Admin@123");
    }

    /** As the distributor: asks that {@code amount} of the retailer's recharge balance come back. */
    private static void request(String amount) throws Exception {
        main = signIn("distributor", "Dist@1234");
        Activity form = openFromMore(R.id.btnBalanceReverseRequest);
        ((Spinner) form.findViewById(R.id.spType)).setSelection(1);
        AppHost.idle();
        pick(form.findViewById(R.id.editMemberId), "Ravi");
        ((EditText) form.findViewById(R.id.editAmount)).setText(amount);
        form.findViewById(R.id.btnReverse).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        // Waits until the server holds the request, so callers can read it at index 0.
        assertTrue(AppHost.await(() -> !state().reverseRequests.isEmpty()));
    }

    /** As the admin: the pending requests of today, then a tap on {@code button} of the first row. */
    private static void decide(int button) {
        BalReverseRequestReportActivity report = (BalReverseRequestReportActivity) openFromMore(R.id.btnBalRevReqReport);
        // btnShow loads the report; exactly one row is awaited, so only one request may be
        // pending.
        report.binding.btnShow.performClick();
        RecyclerView list = report.binding.listView;
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // A RecyclerView builds its view holders only when laid out; measuring and laying it out
        // with a fixed size lets findViewHolderForAdapterPosition return the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
    }

    @Test
    public void adminAcceptsAReverseRequestWithItsMpin() throws Exception {
        request("2000");
        State.ReverseRequest r = state().reverseRequests.get(0);
        assertEquals("Pending", r.status);
        // Nothing moves while the request is pending: the retailer still holds 5000.
        assertEquals(5000.0, user("retailer").rchBalance, 0.001);

        switchToAdmin();
        decide(R.id.btnAccept);
        confirmWithPin("1111");

        assertTrue(AppHost.await(() -> dialogText().contains("reversed from Ravi Kumar")));
        assertEquals("Accepted", r.status);
        // Worked numbers: 2000 from the retailer's 5000 leaves 3000, and the distributor gains the
        // same 2000, reaching 52000.
        assertEquals(3000.0, user("retailer").rchBalance, 0.001);
        assertEquals(52000.0, user("distributor").rchBalance, 0.001);
        // The balance transfer made on acceptance carries the request's id.
        assertEquals(r.requestId, state().balanceTransfers.get(0).requestId);
    }

    @Test
    public void rejectionNeedsTheAdminsMpinAndMovesNothing() throws Exception {
        request("2000");
        switchToAdmin();

        decide(R.id.btnReject);
        confirmWithPin("12");                                    // too short: stays in the app
        EditText pin = ShadowDialog.getLatestDialog().findViewById(R.id.editPin);
        // The short pin is refused on the field itself, and the pin dialog is still the latest
        // one.
        assertTrue(pin.getError() != null);
        pin.setText("9999");                                     // wrong mPin
        // Submits the same pin dialog again, now with a four-digit pin that the server refuses.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmmit).performClick();
        assertTrue(AppHost.await(() -> "Invalid Recharge Pin".equals(ShadowToast.getTextOfLatestToast())));
        // Neither failed try changed the request.
        assertEquals("Pending", state().reverseRequests.get(0).status);

        // The rejection starts over from the report row.
        decide(R.id.btnReject);
        confirmWithPin("1111");
        assertTrue(AppHost.await(() -> "Rejected".equals(state().reverseRequests.get(0).status)));
        assertEquals(5000.0, user("retailer").rchBalance, 0.001);
        // Rejecting moves no balance and records no transfer.
        assertTrue(state().balanceTransfers.isEmpty());
    }
}
