/*
 * Each test launches the app, signs in as the retailer and opens the money transfer screen for the
 * "Maha" provider. It then works through sender search, sender registration with an OTP, adding
 * and checking a beneficiary, transfers and deletion against the stub server. Each screen opened
 * in turn is taken with AppHost.follow, and its result is passed back to the transfer screen with
 * AppHost.returnResult. Assertions read the server's state: senders, beneficiaries, recorded
 * transfers and the retailer's DMT balance, which starts at 2500.
 */
package com.lanbefen.mahagramDMT;

import static in.norvevio.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.eMoneyTransfer.MoneyTransferActivity;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.MahaAddSenderBeneficiaryActivity;
import com.lanbefen.mahagramDMT.mahaMoneyTransfer.MahaMoneyTransferActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Mahagram money transfer (Banking → Money Transfer), run from the launcher against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the beneficiary list sits below the sender's details
public class MahagramDmtTest {
    private Activity login;
    private StubServer server;
    /**
     * The retailer's record in the server, read after transfers to check the DMT balance.
     */
    private State.User retailer;

    @Before
    public void start() throws Exception {
        login = AppHost.launch();
        server = AppHost.server();
        retailer = server.state().userByMobileOrName("retailer");
    }

    /** Signs in, then Home → Banking → Money Transfer. */
    private Activity openMoneyTransfer() {
        // "Maha" picks the provider, the value LoginJobTest sees in UserSession2.dmtServices.
        Activity dmt = AppHost.openMoneyTransfer(login, "Maha");
        assertTrue(dmt instanceof MoneyTransferActivity);
        return dmt;
    }

    private static RecyclerView beneficiaryList(Activity dmt) {
        RecyclerView list = dmt.findViewById(R.id.listView);
        // Rows exist only after the server answers a sender search, and at least one must be laid
        // out before a row can be clicked.
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getChildCount() > 0));
        return list;
    }

    /** Searches a new sender's number and registers the sender with the OTP sent to it. */
    private void registerSender(Activity dmt, String mobile, String name) {
        // A full ten-digit number starts the search as it is typed; an unknown sender opens the
        // add-sender screen.
        type(dmt, R.id.editSearchNumber, mobile);
        Activity addSender = AppHost.follow(); // "Sender not found"
        assertTrue(addSender instanceof MahaAddSenderBeneficiaryActivity);
        assertEquals(mobile, ((TextView) addSender.findViewById(R.id.editSenderMobileNumber)).getText().toString());
        type(addSender, R.id.editSenderName, name);
        type(addSender, R.id.editSenderPincode, "411045");
        // The first click sends the sender's details and asks for an OTP; the second, once the OTP
        // field shows, submits it.
        addSender.findViewById(R.id.btnAdd).performClick();
        assertTrue(AppHost.await(() -> addSender.findViewById(R.id.editSenderOTP).isShown()));
        // The OTP is the one the server recorded for this mobile.
        type(addSender, R.id.editSenderOTP, server.state().lastMobileOtp(mobile));
        addSender.findViewById(R.id.btnAdd).performClick();
        AppHost.awaitDialog("Sender Registration successfully").findViewById(R.id.btn_dialog).performClick();
        AppHost.returnResult(addSender, dmt);
    }

    @Test
    public void newSenderIsRegisteredGetsABeneficiaryAndSendsMoney() {
        Activity dmt = openMoneyTransfer();
        registerSender(dmt, "9822200001", "Mohan Lal");

        Activity addBeneficiary = AppHost.follow(); // the sender has no beneficiary yet
        assertEquals("Add Beneficiary", ((TextView) addBeneficiary.findViewById(R.id.txtHeader)).getText().toString());
        type(addBeneficiary, R.id.editBenifName, "Meena");
        // Picking the bank from the suggestions fills the IFSC field.
        AppHost.pickSuggestion(addBeneficiary.findViewById(R.id.editBankName), "STATE BANK OF INDIA");
        assertEquals("SBIN0000001", ((TextView) addBeneficiary.findViewById(R.id.editIFSC)).getText().toString());
        type(addBeneficiary, R.id.editAccNo, "30112233445");
        // The account check returns the holder's name, which replaces the typed name once its
        // dialog is accepted.
        addBeneficiary.findViewById(R.id.txtVerifyAccount).performClick();
        AppHost.awaitDialog("MEENA SHARMA").findViewById(R.id.btn_dialog).performClick();
        assertEquals("MEENA SHARMA", ((TextView) addBeneficiary.findViewById(R.id.editBenifName)).getText().toString());
        addBeneficiary.findViewById(R.id.btnAdd).performClick();
        AppHost.awaitDialog("added successfully").findViewById(R.id.btn_dialog).performClick();
        AppHost.returnResult(addBeneficiary, dmt);

        RecyclerView list = beneficiaryList(dmt);
        assertTrue(AppHost.visibleTexts(dmt).containsAll(List.of("Mohan Lal", "MEENA SHARMA", "30112233445")));
        // Row 0 is the sender's only beneficiary.
        list.getChildAt(0).findViewById(R.id.btnTransfer).performClick();
        Activity transfer = AppHost.follow();
        assertTrue(transfer instanceof MahaMoneyTransferActivity);
        type(transfer, R.id.edtAmount, "1000");
        transfer.findViewById(R.id.btnTransfer).performClick();
        AppHost.awaitDialog("Confirm Transfer").findViewById(R.id.btnYes).performClick();
        // The result dialog names the IMPS mode and success.
        AppHost.awaitDialog("IMPS SUCCESS");

        State.MoneyTransfer sent = server.state().moneyTransfers.get(server.state().moneyTransfers.size() - 1);
        assertEquals("Maha", sent.provider);
        assertEquals("9822200001", sent.senderMobile);
        assertEquals("30112233445", sent.accountNumber);
        assertEquals(1000, sent.amount, 0);
        assertEquals("IMPS", sent.mode);
        // 2500 - 3 for the account check - 1000 - 10 charge
        assertEquals(1487, retailer.dmtBalance, 0.001);
        // The closing balance recorded with the transfer equals the retailer's balance after it.
        assertEquals(sent.closingBalance, retailer.dmtBalance, 0);

        registerSender(dmt, "9822200003", "Ravi Rao"); // a second new sender: its screen asks for its own OTP
        // Registering the second sender must leave a sender record in the server.
        assertNotNull(server.state().sender("Maha", "9822200003"));
    }

    @Test
    public void senderNumberMustHaveTenDigitsAndRegistrationTheRightOtp() {
        Activity dmt = openMoneyTransfer();
        // Five digits start no search; the search click sets this error text on the field.
        type(dmt, R.id.editSearchNumber, "98222");
        dmt.findViewById(R.id.txtSearch).performClick();
        assertEquals("Please enter sender number", ((EditText) dmt.findViewById(R.id.editSearchNumber)).getError());

        type(dmt, R.id.editSearchNumber, "9822200002");
        Activity addSender = AppHost.follow();
        type(addSender, R.id.editSenderName, "Ravi Rao");
        // A five-digit pincode is refused locally.
        type(addSender, R.id.editSenderPincode, "41104");
        addSender.findViewById(R.id.btnAdd).performClick();
        assertNotNull(((EditText) addSender.findViewById(R.id.editSenderPincode)).getError());
        type(addSender, R.id.editSenderPincode, "411045");
        addSender.findViewById(R.id.btnAdd).performClick();
        assertTrue(AppHost.await(() -> addSender.findViewById(R.id.editSenderOTP).isShown()));
        String otp = server.state().lastMobileOtp("9822200002");
        // Enters whichever of two fixed codes differs from the sent OTP, so the code is always
        // wrong.
        type(addSender, R.id.editSenderOTP, otp.equals("111111") ? "222222" : "111111");
        addSender.findViewById(R.id.btnAdd).performClick();
        assertTrue(AppHost.await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong OTP leaves the sender unregistered.
        assertNull(server.state().sender("Maha", "9822200002"));
    }

    @Test
    public void transferKeepsToTheAmountRangeTheSendersMonthlyLimitAndTheBalanceAndABeneficiaryCanBeDeleted() {
        // Lowers the seeded sender's remaining monthly limit before the screen opens, so the list
        // shows "₹ 1000.00".
        server.state().sender("Maha", "9811100001").monthlyLimit = 1000;
        Activity dmt = openMoneyTransfer();
        type(dmt, R.id.editSearchNumber, "9811100001");
        RecyclerView list = beneficiaryList(dmt);
        assertTrue(AppHost.visibleTexts(dmt).containsAll(List.of("Suresh", "₹ 1000.00", "₹ 0.00", "ARJUN VERMA")));

        list.getChildAt(0).findViewById(R.id.btnTransfer).performClick();
        Activity transfer = AppHost.follow();
        // 4 is below the 10 minimum, so a toast gives the allowed range.
        type(transfer, R.id.edtAmount, "4");
        transfer.findViewById(R.id.btnTransfer).performClick();
        assertEquals("Please enter amount between ₹ 10 and ₹ 25000", ShadowToast.getTextOfLatestToast());
        type(transfer, R.id.edtAmount, "."); // a decimal field takes a lone point: an amount error, no crash
        transfer.findViewById(R.id.btnTransfer).performClick();
        assertNotNull(((EditText) transfer.findViewById(R.id.edtAmount)).getError());
        type(transfer, R.id.edtAmount, "1500");
        transfer.findViewById(R.id.btnTransfer).performClick();
        AppHost.awaitDialog("Confirm Transfer").findViewById(R.id.btnClose).performClick();
        assertTrue(transfer.findViewById(R.id.btnTransfer).isShown()); // closing the confirmation lets the user submit again
        transfer.findViewById(R.id.btnTransfer).performClick();
        AppHost.awaitDialog("Confirm Transfer").findViewById(R.id.btnYes).performClick();
        // 1500 exceeds the remaining 1000, so the server refuses after confirmation.
        AppHost.awaitDialog("remaining monthly limit of ₹ 1000.00").findViewById(R.id.btn_dialog).performClick();
        AppHost.returnResult(transfer, dmt);

        // Raising the limit makes the balance the only bar to the next transfer.
        server.state().sender("Maha", "9811100001").monthlyLimit = 25000;
        beneficiaryList(dmt).getChildAt(0).findViewById(R.id.btnTransfer).performClick();
        Activity again = AppHost.follow();
        type(again, R.id.edtAmount, "2495"); // within the 2500 the app knows, but not with the charge
        // 2495 plus any charge above 5 exceeds 2500; the first test's 1000 cost 10.
        again.findViewById(R.id.btnTransfer).performClick();
        AppHost.awaitDialog("Confirm Transfer").findViewById(R.id.btnYes).performClick();
        AppHost.awaitDialog("Insufficient DMT balance").findViewById(R.id.btn_dialog).performClick();
        // The refused transfer leaves the balance at 2500 and records nothing.
        assertEquals(2500, retailer.dmtBalance, 0);
        assertTrue(server.state().moneyTransfers.isEmpty());
        AppHost.returnResult(again, dmt);

        // Deleting needs two dialogs: a confirmation, then the success message.
        beneficiaryList(dmt).getChildAt(0).findViewById(R.id.btnDelete).performClick();
        AppHost.awaitDialog("delete this beneficiary").findViewById(R.id.btn_dialog).performClick();
        AppHost.awaitDialog("ARJUN VERMA deleted successfully").findViewById(R.id.btn_dialog).performClick();
        assertTrue(server.state().beneficiariesOf(server.state().sender("Maha", "9811100001")).isEmpty());
        assertTrue(AppHost.follow() instanceof MahaAddSenderBeneficiaryActivity); // no beneficiary left
    }
}
