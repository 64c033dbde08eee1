/*
 * Tests balance transfer, balance reverse and wallet-to-wallet transfer, and offers the static
 * helpers that ReverseRequestJobTest imports: signIn, state, user, pick, confirmWithPin and
 * dialogText. Each test signs in through a fresh launch, reaches a form through the view pager or
 * the More menu, fills it through the view bindings and pick, then answers the confirm dialog and,
 * where one follows, the mPin dialog, in that order. Results are checked on screen and in the
 * server's users and balance transfer records.
 */
package com.lanbefen.balanceTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.MainActivity;
import com.lanbefen.response.UserProfile2;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Balance transfer, balance reverse and wallet transfer, from the launcher against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTransferJobTest {

    /**
     * Launches anew on every call, so a second sign-in within one test needs no logout.
     */
    public static MainActivity signIn(String user, String password) throws Exception {
        return (MainActivity) AppHost.signIn(AppHost.launch(), user, password);
    }

    /**
     * Rewraps the server's checked exception as an AssertionError, so the call fits inside await
     * lambdas and helpers with no throws clause.
     */
    public static State state() {
        try {
            return AppHost.server().state();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The user as the server has it (read under the server's lock, so never half-way through a call). */
    public static State.User user(String name) {
        State state = state();
        synchronized (state) {
            return state.userByMobileOrName(name);
        }
    }

    /** Types {@code name} into the member field and taps the first suggestion, as a person does. */
    public static void pick(AutoCompleteTextView field, String name) {
        // The member list comes from the server, so the adapter is awaited before typing.
        assertTrue("no members", AppHost.await(() -> field.getAdapter() != null));
        field.setText(name);
        ListAdapter members = field.getAdapter();
        // Filtering finishes later than setText, so the check waits until the first entry's user
        // name starts with the typed name; the message names the missing member.
        assertTrue(name + " is not in the list", AppHost.await(() -> members.getCount() > 0
                && ((UserProfile2) members.getItem(0)).getUserName().startsWith(name)));
        // A ListView made here holds the adapter, so the item-click listener gets an AdapterView
        // and reads position 0, the entry checked above.
        ListView rows = new ListView(field.getContext());
        rows.setAdapter(members);
        field.getOnItemClickListener().onItemClick(rows, null, 0, 0);
    }

    /** Answers the confirm dialog, then types the mPin. */
    public static void confirmWithPin(String pin) {
        // Order matters: once the confirm dialog is answered, the pin dialog becomes the latest
        // one, and only then can its field be filled.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(R.id.editPin)).setText(pin);
        pinDialog.findViewById(R.id.btnSubmmit).performClick();
    }

    /**
     * Gives "" when the latest dialog has no text_dialog view, so an await on its text keeps
     * polling instead of failing.
     */
    public static String dialogText() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * Page 1 holds a tab fragment under the tag FragmentPagerAdapter gives its pages,
     * "android:switcher:" plus pager id and position; the form is one of that page's child
     * fragments.
     */
    private static BalanceTransferFragment transferTab(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        AppHost.idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof BalanceTransferFragment) {
                return (BalanceTransferFragment) page;
            }
        }
        throw new AssertionError("no transfer form");
    }

    /**
     * The balance type is selected and idled before the member is picked; the amount comes last,
     * and the action button opens the confirm dialog.
     */
    private static void transfer(BalanceTransferFragment form, String member, int type, String amount) {
        form.binding.spinner.setSelection(type);
        AppHost.idle();
        pick(form.binding.autoCompleteField, member);
        form.binding.inputField.setText(amount);
        form.binding.actionButton.performClick();
    }

    @Test
    public void distributorTransfersRechargeBalanceToARetailer() throws Exception {
        BalanceTransferFragment form = transferTab(signIn("distributor", "Dist@1234"));
        RecyclerView downline = form.binding.listView;
        // The distributor's downline lists four members once loaded.
        assertTrue(AppHost.await(() -> downline.getAdapter() != null && downline.getAdapter().getItemCount() == 4));
        form.binding.thirdInputField.setText("ravi");
        // The filter narrows the list to one row at once, with no wait.
        assertEquals(1, downline.getAdapter().getItemCount());

        transfer(form, "Ravi", 1, "1500");
        // The words label is matched case-insensitively, for the 1500 typed as the amount.
        assertTrue(form.binding.firstLabel.getText().toString().matches("(?i).*thousand five hundred.*only"));
        assertTrue(dialogText().contains("Ravi Kumar"));
        confirmWithPin("3333");

        assertTrue(AppHost.await(() -> dialogText().contains("transferred to Ravi Kumar")));
        // Worked numbers: 1500 moves the distributor from 50000 to 48500 and the retailer from
        // 5000 to 6500, and the record keeps both opening balances.
        assertEquals(6500.0, user("retailer").rchBalance, 0.001);
        assertEquals(48500.0, user("distributor").rchBalance, 0.001);
        State.BalanceTransfer t = state().balanceTransfers.get(0);
        assertEquals("Transfer", t.kind);
        assertEquals(50000.0, t.fromOpeningBalance, 0.001);
        assertEquals(5000.0, t.toOpeningBalance, 0.001);
    }

    @Test
    public void transferRulesAmountMemberAndMpin() throws Exception {
        BalanceTransferFragment form = transferTab(signIn("distributor", "Dist@1234"));

        transfer(form, "Ravi", 1, "200");                   // below the 500 minimum
        assertEquals("Minimum transfer amount should be 500 ", form.binding.inputField.getError().toString());
        form.binding.inputField.setText("3000000000");      // beyond int range: no words, and no crash
        assertEquals("Amount in words", form.binding.firstLabel.getText().toString());

        // 60000 is above the distributor's 50000, so the form refuses it with a toast.
        transfer(form, "Ravi", 1, "60000");                 // above the sender's balance
        assertEquals("Insufficient balance to transfer amount", ShadowToast.getTextOfLatestToast());

        form.binding.spinner.setSelection(1);
        // Text typed into the member field without picking a suggestion doesn't count as choosing
        // a member.
        form.binding.autoCompleteField.setText("Ravi");     // typed, not picked from the list
        form.binding.inputField.setText("1000");
        form.binding.actionButton.performClick();
        assertEquals("Please select member from downline", form.binding.autoCompleteField.getError().toString());

        // Type 2 is the DMT balance; the wrong pin leaves the retailer's DMT at 2500 and records
        // no transfer.
        transfer(form, "Ravi", 2, "1000");                  // wrong mPin
        confirmWithPin("9999");
        assertTrue(AppHost.await(() -> dialogText().contains("Invalid Recharge Pin")));
        assertEquals(2500.0, user("retailer").dmtBalance, 0.001);
        assertTrue(state().balanceTransfers.isEmpty());
    }

    @Test
    public void distributorReversesBalanceFromARetailer() throws Exception {
        MainActivity main = signIn("distributor", "Dist@1234");
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppHost.idle();
        main.findViewById(R.id.btnBalanceReverse).performClick();
        BalanceReverseActivity reverse = (BalanceReverseActivity) AppHost.follow();

        // Position 1 is the recharge balance; the reverse of 1000 takes the retailer from 5000 to
        // 4000 and the distributor from 50000 to 51000.
        reverse.binding.balanceTypeSpinner.setSelection(1);
        AppHost.idle();
        pick(reverse.binding.memberAutoComplete, "Ravi");
        reverse.binding.amountEditText.setText("1000");
        reverse.binding.reverseButton.performClick();
        confirmWithPin("3333");

        assertTrue(AppHost.await(() -> user("retailer").rchBalance == 4000.0));
        assertEquals(51000.0, user("distributor").rchBalance, 0.001);
        assertEquals("Reverse", state().balanceTransfers.get(0).kind);
    }

    /** Finds the receiver by mobile number and sends the amount, confirming it. */
    private static void walletTransfer(WalletToWalletTransferActivity wallet, String mobile, String amount) {
        // The search must show the receiver's details before the amount can be entered.
        wallet.binding.mobileNumberEditText.setText(mobile);
        wallet.binding.searchButton.performClick();
        assertTrue(AppHost.await(() -> wallet.binding.transferDetailsLayout.isShown()));
        wallet.binding.amountEditText.setText(amount);
        wallet.binding.transferButton.performClick();
        // This flow answers only a confirm dialog, with no mPin step.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
    }

    @Test
    public void walletTransferFromTheMoreMenuFindsTheReceiverByMobileNumber() throws Exception {
        WalletToWalletTransferActivity wallet = (WalletToWalletTransferActivity) AppHost.openMore(signIn("distributor", "Dist@1234"), R.id.btnWalletTransfer);
        // The balance label shows the distributor's recharge balance once loaded.
        assertTrue(AppHost.await(() -> wallet.binding.balanceText.getText().toString().equals("50000.0")));

        // Five digits are refused on the field, with no lookup.
        wallet.binding.mobileNumberEditText.setText("98765");
        wallet.binding.searchButton.performClick();
        assertTrue(wallet.binding.mobileNumberEditText.getError() != null);
        // A well-formed number that matches no user gives a toast instead.
        wallet.binding.mobileNumberEditText.setText("9876500111");
        wallet.binding.searchButton.performClick();
        assertTrue(AppHost.await(() -> "No user found with this mobile number".equals(ShadowToast.getTextOfLatestToast())));

        walletTransfer(wallet, "9876500002", "700");
        // The receiver shows as name, a dash and the user id in brackets.
        assertEquals("Sunita Rao-(2)", wallet.binding.memberNameText.getText().toString());
        // Worked numbers: 700 takes the superdistributor from 200000 to 200700 and the distributor
        // from 50000 to 49300.
        assertTrue(AppHost.await(() -> user("superdist").rchBalance == 200700.0));
        assertEquals(49300.0, user("distributor").rchBalance, 0.001);
        assertEquals("Wallet", state().balanceTransfers.get(0).kind);

        // A second launch signs in as the retailer in the same test; its 400 takes the retailer
        // from 5000 to 4600 and the receiver from 10000 to 10400.
        WalletToWalletTransferActivity retailer = (WalletToWalletTransferActivity) AppHost.openMore(signIn("retailer", "Retail@123"), R.id.btnWalletTransfer);
        walletTransfer(retailer, "9876500004", "400");
        assertTrue(AppHost.await(() -> user("fos").rchBalance == 10400.0));
        assertEquals(4600.0, user("retailer").rchBalance, 0.001);
    }
}
