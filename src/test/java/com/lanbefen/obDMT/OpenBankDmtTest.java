/*
 * Drives the OpenBank money-transfer screens end to end under Robolectric, and each test starts
 * signed in on the Money Transfer screen for the OpenBank provider. The first test registers an
 * unknown sender, adds a beneficiary, verifies it by OTP and sends money. The second takes a
 * seeded sender through the transfer refusals, OTP verification and deletion. The helpers find the
 * first beneficiary row and push its buttons. The tests read OTPs, transfers and the retailer's
 * balance straight from the stub server's state to check what the app did.
 */
package com.lanbefen.obDMT;

import static in.norvevio.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.obDMT.obAddSenderBeneficiary.OBAddSenderBeneficiaryActivity;
import com.lanbefen.obDMT.obGetSenderDetails.OBGetSenderDetailsFragment;
import com.lanbefen.obDMT.obMoneyTransfer.OBMoneyTransferActivity;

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

/** OpenBank money transfer (Banking → Money Transfer), run from the launcher against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the beneficiary list sits below the sender's details
public class OpenBankDmtTest {
    private StubServer server;
    /**
     * The server's own record of the retailer: the assertions read its dmtBalance after each
     * action, so it shows the balance the server holds at that moment.
     */
    private State.User retailer;
    /**
     * The Money Transfer screen opened in setup; the add and transfer screens hand their results
     * back to it.
     */
    private Activity dmt;

    /** The server offers OpenBank; the retailer signs in and opens Banking → Money Transfer. */
    @Before
    public void openMoneyTransfer() throws Exception {
        Activity login = AppHost.launch();
        server = AppHost.server();
        retailer = server.state().userByMobileOrName("retailer");
        dmt = AppHost.openMoneyTransfer(login, "OpenBank");
    }

    private RecyclerView beneficiaryList() {
        RecyclerView list = dmt.findViewById(R.id.listView);
        // The list fills only after a server reply, so this waits until an adapter is set and at
        // least one row is laid out; otherwise getChildAt(0) in the callers would give null.
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getChildCount() > 0));
        return list;
    }

    /** Verify on the first row, with this OTP. */
    private void verifyFirstBeneficiary(String otp) {
        // The list is looked up again on each call, so this still works after the screen has
        // reloaded it.
        beneficiaryList().getChildAt(0).findViewById(R.id.imageVerify).performClick();
        // The dialog is picked by its OTP field rather than by its text.
        Dialog otpDialog = AppHost.awaitDialog(d -> d.findViewById(R.id.editOTP) != null, "with an OTP field");
        ((EditText) otpDialog.findViewById(R.id.editOTP)).setText(otp);
        otpDialog.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void newSenderIsRegisteredAddsAndVerifiesABeneficiaryAndSendsMoney() {
        // The screen must open on the sender search fragment, because typing a number there drives
        // the rest of the flow.
        assertTrue(((androidx.fragment.app.FragmentActivity) dmt).getSupportFragmentManager().getFragments().get(0) instanceof OBGetSenderDetailsFragment);
        // 9833300001 is unknown to the server, so the app moves on to the add-sender screen.
        type(dmt, R.id.editSearchNumber, "9833300001");

        Activity addSender = AppHost.follow(); // "Sender not found"
        assertTrue(addSender instanceof OBAddSenderBeneficiaryActivity);
        type(addSender, R.id.editSenderName, "Asha Kale");
        type(addSender, R.id.editSenderPincode, "411046");
        // The first Add sends the name and pincode, and the OTP field must then appear on the same
        // screen.
        addSender.findViewById(R.id.btnAdd).performClick();
        assertTrue(AppHost.await(() -> addSender.findViewById(R.id.editSenderOTP).isShown()));
        // The OTP is read from the stub server's record of what it sent to this mobile, because no
        // phone receives it.
        type(addSender, R.id.editSenderOTP, server.state().lastMobileOtp("9833300001"));
        // The second press of the same Add button submits the OTP.
        addSender.findViewById(R.id.btnAdd).performClick();
        AppHost.awaitDialog("Sender registered successfully").findViewById(R.id.btn_dialog).performClick();
        // Hands the finished screen's result back to Money Transfer, which then goes on with the
        // now-registered sender.
        AppHost.returnResult(addSender, dmt);

        Activity addBeneficiary = AppHost.follow(); // "No Beneficiary found"
        assertTrue(addBeneficiary instanceof OBAddSenderBeneficiaryActivity);
        type(addBeneficiary, R.id.editBenifName, "KAVITA NAIR");
        // Picking the bank from the suggestions fills the IFSC, so the test checks that field
        // instead of typing it.
        AppHost.pickSuggestion(addBeneficiary.findViewById(R.id.editBankName), "ICICI BANK");
        assertEquals("ICIC0000001", ((TextView) addBeneficiary.findViewById(R.id.editIFSC)).getText().toString());
        type(addBeneficiary, R.id.editAccNo, "00120034005");
        addBeneficiary.findViewById(R.id.btnAdd).performClick();
        AppHost.awaitDialog("KAVITA NAIR added").findViewById(R.id.btn_dialog).performClick();
        AppHost.returnResult(addBeneficiary, dmt);

        // Back on the main screen, it must show the sender name, the amount ₹ 25000.00, the new
        // beneficiary and a Verify label on that beneficiary's row.
        assertTrue(AppHost.await(() -> AppHost.visibleTexts(dmt).containsAll(List.of("Asha Kale", "₹ 25000.00", "KAVITA NAIR", "Verify"))));
        // The beneficiary OTP goes to the same sender mobile, so the latest OTP for 9833300001 is
        // read again.
        verifyFirstBeneficiary(server.state().lastMobileOtp("9833300001"));
        AppHost.awaitDialog("verified successfully").findViewById(R.id.btn_dialog).performClick();
        // Waits for the reloaded list and for the Verified label that replaces Verify.
        assertTrue(AppHost.await(() -> dmt.findViewById(R.id.listView).isShown()
                && AppHost.visibleTexts(dmt).contains("Verified")));

        beneficiaryList().getChildAt(0).findViewById(R.id.btnTransfer).performClick();
        Activity transfer = AppHost.follow();
        assertTrue(transfer instanceof OBMoneyTransferActivity);
        type(transfer, R.id.edtAmount, "1000");
        type(transfer, R.id.edtMPin, "5555");
        transfer.findViewById(R.id.btnTransfer).performClick();
        // The transfer is sent only after Yes in the confirm dialog.
        AppHost.awaitDialog("Confirm Transfer").findViewById(R.id.btnYes).performClick();
        AppHost.awaitDialog("is successful").findViewById(R.id.btn_dialog).performClick();

        // get(0) relies on the server state holding no earlier transfer, so this is the one just
        // made.
        State.MoneyTransfer sent = server.state().moneyTransfers.get(0);
        assertEquals("OpenBank", sent.provider);
        assertEquals("9833300001", sent.senderMobile);
        assertEquals("KAVITA NAIR", sent.beneficiaryName);
        assertEquals(1000, sent.amount, 0);
        assertEquals(1490, retailer.dmtBalance, 0.001); // 2500 - 1000 - 10 charge
        // The closing balance recorded on the transfer must equal the wallet, so the 10 charge is
        // part of the same debit.
        assertEquals(sent.closingBalance, retailer.dmtBalance, 0);
    }

    /** Transfer from the first row: amount and mPin, confirmed; returns the screen. */
    private Activity transferFromFirstRow(String amount, String mPin) {
        beneficiaryList().getChildAt(0).findViewById(R.id.btnTransfer).performClick();
        Activity transfer = AppHost.follow();
        type(transfer, R.id.edtAmount, amount);
        type(transfer, R.id.edtMPin, mPin);
        // Returns without confirming, so the caller decides what follows; an out-of-range amount
        // is refused by a toast before any confirm dialog appears.
        transfer.findViewById(R.id.btnTransfer).performClick();
        return transfer;
    }

    /**
     * Uses the seeded sender 9811100002, whose first row is the unverified beneficiary KAVITA NAIR
     * (B0502), and checks that each refusal leaves no transfer and the balance untouched.
     */
    @Test
    public void transferNeedsTheRightMPinAndAVerifiedBeneficiaryWhichTheOtpVerifiesAndABeneficiaryCanBeDeleted() {
        type(dmt, R.id.editSearchNumber, "9811100002");
        Activity transfer = transferFromFirstRow("1", "5555");
        // An amount of 1 is below the lower bound of 2, so only a toast appears and the same
        // screen stays open for the retry.
        assertEquals("Please enter amount between ₹ 2 and ₹ 25000", ShadowToast.getTextOfLatestToast());
        type(transfer, R.id.edtAmount, "100");
        // With 100 the amount passes, and the wrong mPin 0000 reaches the server, which refuses
        // it.
        type(transfer, R.id.edtMPin, "0000");
        transfer.findViewById(R.id.btnTransfer).performClick();
        AppHost.awaitDialog("Confirm Transfer").findViewById(R.id.btnYes).performClick();
        AppHost.awaitDialog("Invalid mPin").findViewById(R.id.btn_dialog).performClick();
        AppHost.returnResult(transfer, dmt);

        // A fresh transfer with a valid amount and mPin is still refused, this time because the
        // beneficiary is not verified.
        Activity again = transferFromFirstRow("100", "5555");
        AppHost.awaitDialog("Confirm Transfer").findViewById(R.id.btnYes).performClick();
        AppHost.awaitDialog("Please verify the beneficiary first").findViewById(R.id.btn_dialog).performClick();
        AppHost.returnResult(again, dmt);
        assertTrue(server.state().moneyTransfers.isEmpty());
        assertEquals(2500, retailer.dmtBalance, 0);

        verifyFirstBeneficiary("123456"); // no OTP sent yet
        AppHost.awaitDialog("Please request a new OTP").findViewById(R.id.btn_dialog).performClick(); // sends one
        // The OTP is sent after the OK, so the test waits until the server holds one for this
        // mobile.
        assertTrue(AppHost.await(() -> server.state().lastMobileOtp("9811100002") != null));
        // A new OTP dialog then appears and takes the real code.
        Dialog otpDialog = AppHost.awaitDialog(d -> d.findViewById(R.id.editOTP) != null, "with an OTP field");
        ((EditText) otpDialog.findViewById(R.id.editOTP)).setText(server.state().lastMobileOtp("9811100002"));
        otpDialog.findViewById(R.id.btnSubmit).performClick();
        AppHost.awaitDialog("KAVITA NAIR verified successfully").findViewById(R.id.btn_dialog).performClick();
        // Checks the verified flag on the server's own beneficiary record, not only on the screen.
        assertTrue(server.state().beneficiaries.stream().anyMatch(b -> b.beneficiaryId.equals("B0502") && b.verified));

        assertTrue(AppHost.await(() -> AppHost.visibleTexts(dmt).contains("Verified")));
        beneficiaryList().getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Delete asks for confirmation first: the first OK confirms, and the second closes the
        // success message.
        AppHost.awaitDialog("delete this beneficiary").findViewById(R.id.btn_dialog).performClick();
        AppHost.awaitDialog("KAVITA NAIR deleted successfully").findViewById(R.id.btn_dialog).performClick();
        assertTrue(AppHost.follow() instanceof OBAddSenderBeneficiaryActivity); // no beneficiary left
    }
}
