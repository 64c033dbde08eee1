/*
 * Drives the AllE money transfer flow from the launcher against the stub server. Setup launches
 * the app, keeps the server and the retailer user, and opens Money Transfer with the AllE
 * provider. Typing a sender mobile into the search fragment either opens the add screen (an
 * unknown sender, or one left without beneficiaries) or shows the sender and the beneficiary list.
 * The add, transfer and verify steps are followed with AppHost.follow, and results go back with
 * returnResult. OTPs are read from the server's state, and balances are checked on the retailer
 * object that the server changes.
 */
package com.lanbefen.search;

import static in.norvevio.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.EAddSenderBeneficiaryActivity;
import com.lanbefen.eMoneyTransfer.eMoneyTransfer.EMoneyTransferActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * AllE money transfer (Banking → Money Transfer): the AllE sender search, with the eMoneyTransfer
 * add and transfer screens it opens, run from the launcher against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the beneficiary list sits below the sender's details
public class AllEDmtTest {
    /**
     * Kept from setup so tests can read OTPs, senders, beneficiaries and transfers from its state.
     */
    private StubServer server;
    private State.User retailer;
    /**
     * The Money Transfer activity; the search field, the sender's details and the beneficiary list
     * are all looked up in it.
     */
    private Activity dmt;

    /** The server offers AllE; the retailer signs in and opens Banking → Money Transfer. */
    @Before
    public void openMoneyTransfer() throws Exception {
        Activity login = AppHost.launch();
        server = AppHost.server();
        retailer = server.state().userByMobileOrName("retailer");
        dmt = AppHost.openMoneyTransfer(login, "AllE");
    }

    private RecyclerView beneficiaryList(int rows) {
        RecyclerView list = dmt.findViewById(R.id.listView);
        // Counts the children the RecyclerView has laid out, not the adapter's items, so the rows
        // must fit on the configured screen to be counted.
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getChildCount() == rows));
        return list;
    }

    /** Fills the beneficiary part of the add screen and taps Add. */
    private static void addBeneficiary(Activity add, String name, String bank, String account) {
        type(add, R.id.editBenifName, name);
        // The bank is chosen from the field's suggestions instead of only typed, as in "STATE BANK
        // OF INDIA".
        AppHost.pickSuggestion(add.findViewById(R.id.editBankName), bank);
        type(add, R.id.editAccNo, account);
        add.findViewById(R.id.btnAdd).performClick();
    }

    /** Types the OTP the sender got into the add screen's OTP dialog and submits it. */
    private void submitOtp(String mobile) {
        // Finds the OTP dialog by its Submit text, then enters the last OTP the server recorded
        // for that mobile.
        Dialog otp = AppHost.awaitDialog("Submit");
        ((EditText) otp.findViewById(R.id.editOTP)).setText(server.state().lastMobileOtp(mobile));
        otp.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void newSenderIsRegisteredWithBeneficiariesAndSendsMoney() {
        // The activity's first fragment must be the sender search.
        assertTrue(((FragmentActivity) dmt).getSupportFragmentManager().getFragments().get(0) instanceof SearchNumberFragment);
        // No button is pressed after typing; the follow below expects typing alone to have led to
        // the add-sender screen.
        type(dmt, R.id.editSearchNumber, "9844400001");

        Activity addSender = AppHost.follow(); // "Sender not found"
        assertTrue(addSender instanceof EAddSenderBeneficiaryActivity);
        type(addSender, R.id.editSenderName, "Asha Kale");
        type(addSender, R.id.editSenderPinCode, "411046");
        addBeneficiary(addSender, "MEENA SHARMA", "STATE BANK OF INDIA", "30112233445");
        // A single OTP confirms both the new sender and the first beneficiary.
        submitOtp("9844400001");
        // Hands the add screen's result back to the Money Transfer activity, which then shows the
        // sender; the await polls until its texts appear.
        AppHost.returnResult(addSender, dmt);
        assertTrue(AppHost.await(() -> AppHost.visibleTexts(dmt).containsAll(List.of("Asha Kale", "₹ 25000.00", "MEENA SHARMA"))));

        dmt.findViewById(R.id.txtAddBeneficiary).performClick();
        Activity addBeneficiary = AppHost.follow();
        assertTrue(addBeneficiary instanceof EAddSenderBeneficiaryActivity);
        addBeneficiary(addBeneficiary, "ARJUN VERMA", "HDFC BANK", "50100223344");
        submitOtp("9844400001");
        AppHost.returnResult(addBeneficiary, dmt);

        // After the second add, row 1 of the two is ARJUN VERMA, which the stored transfer's
        // beneficiary name confirms.
        beneficiaryList(2).getChildAt(1).findViewById(R.id.btnTransfer).performClick();
        Activity transfer = AppHost.follow();
        assertTrue(transfer instanceof EMoneyTransferActivity);
        type(transfer, R.id.edtAmount, "1000");
        transfer.findViewById(R.id.btnTransfer).performClick();
        // Confirm comes first, then the mPin dialog, whose submit button id is btnSubmmit.
        AppHost.awaitDialog("Confirm Transfer").findViewById(R.id.btnYes).performClick();
        Dialog pin = AppHost.awaitDialog("Submit");
        ((EditText) pin.findViewById(R.id.editPin)).setText("5555");
        pin.findViewById(R.id.btnSubmmit).performClick();
        AppHost.awaitDialog("Transaction successful").findViewById(R.id.btn_dialog).performClick();
        AppHost.returnResult(transfer, dmt);

        State.MoneyTransfer sent = server.state().moneyTransfers.get(0);
        assertEquals("AllE", sent.provider);
        assertEquals("9844400001", sent.senderMobile);
        assertEquals("ARJUN VERMA", sent.beneficiaryName);
        assertEquals("IMPS", sent.mode);
        assertEquals(1000, sent.amount, 0);
        assertEquals(1490, retailer.dmtBalance, 0.001); // 2500 - 1000 - 10 charge
        // The amount shown drops by the 1000 sent, from 25000.00 to 24000.00.
        assertTrue(AppHost.await(() -> AppHost.visibleTexts(dmt).contains("₹ 24000.00")));
    }

    @Test
    public void aWrongRegistrationOtpRegistersNothingAndTheResentOtpDoes() {
        type(dmt, R.id.editSearchNumber, "9844400002");
        Activity addSender = AppHost.follow();
        type(addSender, R.id.editSenderName, "Ravi Shinde");
        type(addSender, R.id.editSenderPinCode, "4110");
        addBeneficiary(addSender, "MEENA SHARMA", "STATE BANK OF INDIA", "30112233445");
        // The four-digit pincode is marked on the field itself when Add is pressed; the six-digit
        // one is typed next and Add is pressed again.
        assertEquals("Please enter valid pincode", ((TextView) addSender.findViewById(R.id.editSenderPinCode)).getError().toString());
        type(addSender, R.id.editSenderPinCode, "411046");
        addSender.findViewById(R.id.btnAdd).performClick();

        Dialog otp = AppHost.awaitDialog("Submit");
        ((EditText) otp.findViewById(R.id.editOTP)).setText("000000");
        otp.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppHost.await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));
        // After the wrong OTP, the server holds the sender's record but it is not active.
        assertTrue(!server.state().sender("AllE", "9844400002").active);

        addSender.findViewById(R.id.btnAdd).performClick(); // asks again: the unconfirmed request is replaced
        Dialog again = AppHost.awaitDialog("Submit");
        String first = server.state().lastMobileOtp("9844400002");
        // Moves the main looper's clock forward instead of sleeping, so the delayed task runs at
        // once.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS); // Resend shows after 30 s
        again.findViewById(R.id.btnResend).performClick();
        assertTrue(AppHost.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("OTP sent again")));
        // The resent OTP must differ from the first one, and only the newest one is entered.
        assertTrue(!first.equals(server.state().lastMobileOtp("9844400002")));
        ((EditText) again.findViewById(R.id.editOTP)).setText(server.state().lastMobileOtp("9844400002"));
        again.findViewById(R.id.btnSubmit).performClick();
        AppHost.returnResult(addSender, dmt);
        assertTrue(AppHost.await(() -> AppHost.visibleTexts(dmt).containsAll(List.of("Ravi Shinde", "MEENA SHARMA"))));
        // Add was pressed twice, yet the sender ends up with exactly one beneficiary.
        assertEquals(1, server.state().beneficiariesOf(server.state().sender("AllE", "9844400002")).size());
    }

    @Test
    public void theAccountIsVerifiedWithTheSendersOtpAndTheBeneficiaryDeleted() {
        type(dmt, R.id.editSearchNumber, "9811100003"); // Mohan Gupta, with KAVITA NAIR not yet verified
        beneficiaryList(1).getChildAt(0).findViewById(R.id.imageVerify).performClick();
        Dialog otp = AppHost.awaitDialog("Submit");
        ((EditText) otp.findViewById(R.id.editOTP)).setText("123456");
        otp.findViewById(R.id.btnSubmit).performClick();
        AppHost.awaitDialog("OTP not requested").findViewById(R.id.btn_dialog).performClick(); // sends one
        submitOtp("9811100003");
        AppHost.awaitDialog("Beneficiary Name :- KAVITA NAIR").findViewById(R.id.btn_dialog).performClick();
        assertTrue(AppHost.await(() -> AppHost.visibleTexts(dmt).contains("Verified")));
        // 2500 - 3 = 2497, and the charge is stored as a money transfer with mode VERIFY.
        assertEquals(2497, retailer.dmtBalance, 0.001); // the verification charge
        assertEquals("VERIFY", server.state().moneyTransfers.get(0).mode);

        beneficiaryList(1).getChildAt(0).findViewById(R.id.btnDelete).performClick();
        AppHost.awaitDialog("Are you sure").findViewById(R.id.btn_dialog).performClick();
        AppHost.awaitDialog("deleted successfully").findViewById(R.id.btn_dialog).performClick();
        // Deleting the only beneficiary takes the screen to the add screen.
        assertTrue(AppHost.follow() instanceof EAddSenderBeneficiaryActivity); // "No Beneficiary found"
        assertTrue(server.state().beneficiariesOf(server.state().sender("AllE", "9811100003")).isEmpty());
    }

    @Test
    public void theTransferAsksForEnoughBalanceAndTheRightMpin() {
        type(dmt, R.id.editSearchNumber, "9811100003");
        beneficiaryList(1).getChildAt(0).findViewById(R.id.btnTransfer).performClick();
        Activity transfer = AppHost.follow();
        type(transfer, R.id.edtAmount, "0.5"); // a decimal amount is checked, not a crash
        transfer.findViewById(R.id.btnTransfer).performClick();
        // 0.5 is below the allowed range, and 2600 is more than the 2500 balance, so each gets its
        // own dialog before any confirm.
        AppHost.awaitDialog("Please enter amount between").findViewById(R.id.btn_dialog).performClick();
        type(transfer, R.id.edtAmount, "2600");
        transfer.findViewById(R.id.btnTransfer).performClick();
        AppHost.awaitDialog("Insufficient balance to pay").findViewById(R.id.btn_dialog).performClick();

        type(transfer, R.id.edtAmount, "500");
        transfer.findViewById(R.id.btnTransfer).performClick();
        AppHost.awaitDialog("Confirm Transfer").findViewById(R.id.btnYes).performClick();
        Dialog pin = AppHost.awaitDialog("Submit");
        ((EditText) pin.findViewById(R.id.editPin)).setText("1234");
        pin.findViewById(R.id.btnSubmmit).performClick();
        // A wrong pin records no transfer and leaves the same pin dialog open, so the right pin is
        // typed into it.
        AppHost.awaitDialog("Invalid Recharge Pin").findViewById(R.id.btn_dialog).performClick();
        assertTrue(server.state().moneyTransfers.isEmpty());
        ((EditText) pin.findViewById(R.id.editPin)).setText("5555");
        pin.findViewById(R.id.btnSubmmit).performClick();
        AppHost.awaitDialog("Transaction successful");
        assertEquals(1990, retailer.dmtBalance, 0.001); // 2500 - 500 - 10 charge
    }
}
