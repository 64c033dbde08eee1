/*
 * Drives the AEPS settlement screens end to end under Robolectric against the in-process stub
 * server, and checks both what the screens show and what the server's state records. Each test
 * launches the app afresh in start, then goes through openSettlement, which signs in as the
 * retailer on first use, taps an option in the settlement chooser dialog and follows the screen
 * that starts. The helpers fill each form in a fixed order: spinner, typed fields, send, confirm
 * dialog. Balances are read from the retailer's user object in the server state after the screen's
 * request has been handled.
 */
package com.lanbefen.aepsSettlement;

import static in.norvevio.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanbefen.aepsSettlement.addBank.AddBankActivity;
import com.lanbefen.aepsSettlement.bankSettlement.BankSettlementActivity;
import com.lanbefen.aepsSettlement.walletSettlement.InstantCashSettlementActivity;
import com.lanbefen.aepsSettlement.walletSettlement.WalletSettlementActivity;
import com.lanbefen.allEDMT.aAddSenderBeneficiary.model.BankItem;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** AEPS settlement (wallet, instant cash, bank) and add bank, from the retailer's Banking tab. */
@RunWith(RobolectricTestRunner.class)
public class SettlementJobTest {
    /**
     * The launcher screen from start; signIn logs in from it.
     */
    private Activity login;
    private StubServer server;
    /**
     * The retailer's record in the server state; tests read its balance fields after the app's
     * calls to see what the server did.
     */
    private State.User retailer;
    /**
     * Null until the first openSettlement signs in; later calls reuse it, so a second option is
     * opened from the same main screen.
     */
    private Activity main;

    @Before
    public void start() throws Exception {
        login = AppHost.launch();
        server = AppHost.server();
        retailer = server.state().userByMobileOrName("retailer");
    }

    /**
     * Page index 1 of the view pager is the Banking tab, where the settlement button sits.
     */
    private void signIn() {
        main = AppHost.signIn(login, "retailer", "Retail@123");
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.quiet();
    }

    /** Banking → Settlement → the option; once the active types have come, the screen it opens. */
    private Activity openSettlement(int option) {
        // Signing in only here lets a test change server state, such as turning a settlement type
        // off, before the app signs in.
        if (main == null) {
            signIn();
        }
        main.findViewById(R.id.btnAEPSSettlement).performClick();
        // The chooser dialog the button opens, taken once, outside the awaited condition.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The option is tapped again on every check of the condition, so a tap made before the
        // active types have arrived is simply repeated until one queues an activity start; follow
        // then returns that started screen.
        assertTrue(AppHost.await(() -> {
            dialog.findViewById(option).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }));
        return AppHost.follow();
    }

    /**
     * Idles after selecting so the spinner's selection listener has run before the caller types
     * into the form.
     */
    private static void choose(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        AppHost.idle();
    }

    /** The text of the view with this id, or "" where there is none (a loader on top, say). */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Clicks the confirm button of the app's latest own dialog (warning/confirm/success layouts). */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
    }

    /**
     * Null when no toast has been shown, which counts as not containing the text; only the latest
     * toast is checked, so a later message hides an earlier one.
     */
    private static boolean toastContains(String part) {
        String toast = ShadowToast.getTextOfLatestToast();
        return toast != null && toast.contains(part);
    }

    /** Wallet settlement form: balance type, amount, mPin, then send and confirm. */
    private void settleToWallet(Activity screen, int balanceType, String amount, String pin) {
        // In these tests spinner position 1 is Recharge and 2 is DMT; confirm answers the dialog
        // that btnSend opens, so it must come after the click.
        choose(screen, R.id.spBalanceType, balanceType);
        type(screen, R.id.editAmount, amount);
        type(screen, R.id.editMpin, pin);
        screen.findViewById(R.id.btnSend).performClick();
        confirm();
    }

    @Test
    public void walletSettlementMovesAepsToTheChosenWallet() {
        Activity screen = openSettlement(R.id.layoutWalletSettlement);
        assertTrue(screen instanceof WalletSettlementActivity);

        // Worked numbers: 200 moves AEPS from 1200 to 1000 and DMT up to 2700, so the DMT wallet
        // held 2500 before.
        settleToWallet(screen, 2, "200", "5555"); // DMT
        // The success text is read from the latest dialog's window; text gives "" while the view
        // is absent, so the await keeps polling instead of failing.
        assertTrue(AppHost.await(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_dialog)
                .startsWith("Settlement successful")));
        assertEquals(1000.0, retailer.aepsBalance, 0.001);
        assertEquals(2700.0, retailer.dmtBalance, 0.001);
        // The record keeps the AEPS balance before the move (1200) as the sender's opening and the
        // DMT balance after it (2700) as the receiver's closing.
        State.Settlement s = server.state().settlements.get(0);
        assertEquals("WalletSettlement", s.type);
        assertEquals("DMT", s.balanceType);
        assertEquals(1200.0, s.senderOpeningBalance, 0.001);
        assertEquals(2700.0, s.receiverClosingBalance, 0.001);
    }

    @Test
    public void instantCashSettlementCreditsTheReceiverFoundByMobile() {
        Activity screen = openSettlement(R.id.layoutCashSettlement);
        assertTrue(screen instanceof InstantCashSettlementActivity);

        // The receiver is looked up by mobile number; its details layout shows only once the
        // server has answered, with name and number on one line.
        type(screen, R.id.editMemberId, "9876500003");
        screen.findViewById(R.id.btnViewUser).performClick();
        assertTrue(AppHost.await(() -> screen.findViewById(R.id.layoutReceiverDetails).isShown()));
        assertTrue(text(screen.getWindow().getDecorView(), R.id.txtRecieverName).startsWith("Deepak Joshi - 9876500003"));

        // 300 goes to the found user's Recharge wallet: the retailer's AEPS drops from 1200 to
        // 900, and receiverId 3 is the distributor's user id.
        settleToWallet(screen, 1, "300", "5555"); // Recharge
        State.User distributor = server.state().userByMobileOrName("distributor");
        assertTrue(AppHost.await(() -> distributor.rchBalance == 50300.0));
        assertEquals(900.0, retailer.aepsBalance, 0.001);
        assertEquals(3, server.state().settlements.get(0).receiverId);
    }

    @Test
    public void walletSettlementRefusesMoreThanTheAepsBalanceAndAWrongPin() {
        Activity screen = openSettlement(R.id.layoutWalletSettlement);

        // 1500 is above the 1200 AEPS balance, so the server refuses before the pin matters; the
        // next try has a valid amount but a wrong pin.
        settleToWallet(screen, 1, "1500", "5555");
        assertTrue(AppHost.await(() -> toastContains("Insufficient AEPS balance")));
        settleToWallet(screen, 1, "100", "1234");
        assertTrue(AppHost.await(() -> toastContains("Invalid Recharge Pin")));
        // The words label keeps its default text, while the request still goes out and the server
        // refuses it as too large.
        settleToWallet(screen, 1, "99999999999", "5555"); // beyond int: no words, no crash
        assertEquals("Amount in words", text(screen.getWindow().getDecorView(), R.id.txtBalanceTxAmountInWords));
        assertTrue(AppHost.await(() -> toastContains("Insufficient AEPS balance")));

        // None of the three attempts moved money: both balances are as seeded and no settlement is
        // recorded.
        assertEquals(1200.0, retailer.aepsBalance, 0.001);
        assertEquals(5000.0, retailer.rchBalance, 0.001);
        assertTrue(server.state().settlements.isEmpty());
    }

    @Test
    public void anInactiveSettlementTypeSaysTheServiceIsDown() {
        // Changed before sign-in, so the types the app loads already mark wallet settlement
        // inactive.
        server.state().settlementTypes.get(0).active = false; // WALLET SETTLEMENT
        // Opening the cash option first proves the types have arrived, so the wallet tap below is
        // made after they are in.
        assertTrue(openSettlement(R.id.layoutCashSettlement) instanceof InstantCashSettlementActivity); // the types came
        // Tapped once, with no await: an inactive type must give the toast and start no screen.
        main.findViewById(R.id.btnAEPSSettlement).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutWalletSettlement).performClick();

        assertTrue(toastContains("Wallet Settlement service is down"));
        assertNull(AppHost.nextStarted());
    }

    /** Bank settlement form up to the OTP dialog: account 1, IMPS, amount, mPin, confirm. */
    private Dialog bankSettlementUpToOtp(Activity screen, String amount) {
        // Two entries: the "Select Bank Account" placeholder at position 0 and the retailer's one
        // saved account at position 1.
        Spinner banks = screen.findViewById(R.id.spBankList);
        assertTrue(AppHost.await(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 2));
        choose(screen, R.id.spBankList, 1);
        choose(screen, R.id.spTransferType, 1); // IMPS
        type(screen, R.id.editAmount, amount);
        type(screen, R.id.editMpin, "5555");
        screen.findViewById(R.id.btnSend).performClick();
        confirm();
        // The OTP dialog appears only after the server answers the send; the await holds until the
        // latest dialog has the OTP field, and that dialog is handed back.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.editOTP) != null));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bankSettlementPaysTheSavedAccountWithTheChargeAfterTheOtp() {
        Activity screen = openSettlement(R.id.layoutBankSettlement);
        assertTrue(screen instanceof BankSettlementActivity);

        Dialog otp = bankSettlementUpToOtp(screen, "500");
        // The charge label shows 5.00 for an amount of 500.
        assertTrue(AppHost.await(() -> text(screen.getWindow().getDecorView(), R.id.txtSettlementCharge)
                .equals("Settlement Charge:  ₹  5.00")));
        // Types the OTP the stub server last issued to the retailer, then submits it.
        type2(otp, server.lastOtp("retailer"));
        otp.findViewById(R.id.btnSubmit).performClick();

        // Worked numbers: 1200 less the 500 amount and the 5 charge leaves 695.
        assertTrue(AppHost.await(() -> retailer.aepsBalance == 695.0));
        State.Settlement s = server.state().settlements.get(0);
        assertEquals("BankSettlement", s.type);
        assertEquals("30012345678", s.accountNumber);
        assertEquals("IMPS", s.payMode);
        assertEquals(5.0, s.charge, 0.001);
        assertEquals(2, s.providerId);
        assertEquals(12, s.utrNo.length());
    }

    /**
     * Sets the OTP field of the dialog itself, since that field lives in the dialog's window and
     * not in the screen's.
     */
    private static void type2(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.editOTP)).setText(text);
    }

    @Test
    public void bankSettlementRefusesNoAccountChosenAWrongOtpAndHasNoSavedAccount() {
        Activity screen = openSettlement(R.id.layoutBankSettlement);
        Spinner banks = screen.findViewById(R.id.spBankList);
        // Only the adapter is awaited here, not its count, since the send below is expected to
        // stop at the placeholder check.
        assertTrue(AppHost.await(() -> banks.getAdapter() != null));
        screen.findViewById(R.id.btnSend).performClick(); // "Select Bank Account" still chosen
        assertTrue(toastContains("Please select bank."));
        Dialog otp = bankSettlementUpToOtp(screen, "500");
        // Chooses a code that can't match: "111111" when the server's OTP is "000000", otherwise
        // "000000".
        type2(otp, "000000".equals(server.lastOtp("retailer")) ? "111111" : "000000");
        otp.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppHost.await(() -> toastContains("Invalid OTP")));
        assertTrue(otp.isShowing()); // shown again for another try
        assertEquals(1200.0, retailer.aepsBalance, 0.001);

        // With the retailer's saved accounts gone, the next opening finds none: the screen shows
        // the toast and stays open.
        server.state().savedBankAccounts.removeIf(a -> a.userId == retailer.userId);
        Activity empty = openSettlement(R.id.layoutBankSettlement);
        assertTrue(AppHost.await(() -> toastContains("No bank account found")));
        assertTrue(!empty.isFinishing());
    }

    @Test
    public void addedBankAccountIsVerifiedSavedAndOfferedForSettlement() {
        Activity screen = openSettlement(R.id.layoutAddBank);
        assertTrue(screen instanceof AddBankActivity);
        AutoCompleteTextView bankName = screen.findViewById(R.id.editBankName);
        assertTrue(AppHost.await(() -> bankName.getAdapter() != null));
        bankName.setText("hdfc"); // the suggestions narrow to HDFC BANK, which the user picks
        assertTrue(AppHost.await(() -> bankName.getAdapter().getCount() == 1));
        // A ListView made here holds the filtered adapter, so the item-click listener gets an
        // AdapterView to read position 0 from, as a tap on the suggestion would give it.
        ListView suggestions = new ListView(screen);
        suggestions.setAdapter(bankName.getAdapter());
        assertEquals("HDFC BANK", ((BankItem) suggestions.getItemAtPosition(0)).getBankName());
        bankName.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        type(screen, R.id.editAccountNo, "50100987654321");
        type(screen, R.id.editIFSCCode, "HDFC0004321");
        // Verify asks the server for the account holder's name, fills it in and reveals the add
        // button.
        screen.findViewById(R.id.btnVerify).performClick();
        assertTrue(AppHost.await(() -> screen.findViewById(R.id.btnAddBank).isShown()));
        assertEquals("RAVI KUMAR", text(screen.getWindow().getDecorView(), R.id.editAccountName));
        type(screen, R.id.editBranchName, "Bandra West");
        screen.findViewById(R.id.btnAddBank).performClick();
        confirm();

        // Three accounts were seeded across users, so the new one is the fourth, at index 3, and
        // is approved straight away.
        assertTrue(AppHost.await(() -> server.state().savedBankAccounts.size() == 4));
        State.SavedBankAccount added = server.state().savedBankAccounts.get(3);
        assertEquals("APPROVED", added.status);
        assertEquals("HDFC0004321", added.ifscCode);
        assertTrue(AppHost.await(() -> !screen.findViewById(R.id.btnAddBank).isShown()
                && screen.findViewById(R.id.btnVerify).isShown())); // the next account needs its own verification
        // The settlement spinner now offers the placeholder and two accounts, three entries.
        Spinner banks = openSettlement(R.id.layoutBankSettlement).findViewById(R.id.spBankList);
        assertTrue(AppHost.await(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 3));
    }
}
