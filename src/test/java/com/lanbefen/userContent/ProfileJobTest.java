/*
 * Each test starts the launcher (which resets the server's seeded data), signs in on its form,
 * then opens one entry of the home screen's last tab and reads the screen that entry starts. The
 * expected names, balances and accounts all come from that fresh seed. The helper text reads a
 * TextView by id as a plain string.
 */
package com.lanbefen.userContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbefen.CustomerCareNumberActivity;
import com.lanbefen.HelpActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** View profile, company bank details, help and customer care, from the More menus. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * The view is cast to TextView, so an id missing from the screen fails with a
     * NullPointerException and a non-text view with a ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheLoggedInUser() throws Exception {
        // openMore moves the pager to its last page before the click, because the entry buttons
        // live on that tab; follow then starts and quiets the profile screen.
        Activity profile = AppHost.openMore(AppHost.signIn(AppHost.launch(), "retailer", "Retail@123"), R.id.btnUserProfile);
        assertEquals("Ravi Kumar", text(profile, R.id.txtShopName));
        assertEquals("retailer", text(profile, R.id.txtUName));
        assertEquals("9876500005", text(profile, R.id.txtMobile));
        assertEquals("Retailer", text(profile, R.id.txtRole));
        assertEquals("₹ 5000.00", text(profile, R.id.txtBalance));
        assertEquals("retailer@retail.test", text(profile, R.id.txtEmailID));
        assertEquals("12 Station Road, Pune 411001", text(profile, R.id.txtWhatsappNumber));
    }

    @Test
    public void bankDetailsListTheServersCompanyAccounts() throws Exception {
        Activity bank = AppHost.openMore(AppHost.signIn(AppHost.launch(), "superdist", "Super@123"), R.id.btnBankDetails);
        Spinner banks = bank.findViewById(R.id.spBankList);
        // The spinner is filled from a server reply handled on the main looper, so the count of
        // two accounts is awaited rather than checked once.
        assertTrue(AppHost.await(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 2));

        // Index 1 is the second account; its details are filled in after the selection, so the
        // bank name is awaited before the other fields are read directly.
        banks.setSelection(1);
        assertTrue(AppHost.await(() -> text(bank, R.id.txtBankName).equals("STATE BANK OF INDIA")));
        assertEquals("DIGITAL GLOBAL SERVICES", text(bank, R.id.txtAccountName));
        assertEquals("38811122233", text(bank, R.id.txtAccountNo));
        assertEquals("SBIN0000300", text(bank, R.id.txtIFSCCode));
        assertEquals("Nariman Point", text(bank, R.id.txtBranchName));
    }

    @Test
    public void helpAndCustomerCareOpenWithTheBalances() throws Exception {
        // The home screen is kept so that both More entries are opened from the same signed-in
        // session.
        Activity home = AppHost.signIn(AppHost.launch(), "retailer", "Retail@123");
        Activity help = AppHost.openMore(home, R.id.btnHelp);
        assertTrue(help instanceof HelpActivity);
        assertEquals("Help", text(help, R.id.txtHeader));
        // Three balances joined by newlines, in this order.
        assertEquals("RCH : ₹ 5000.00\nDMT : ₹ 2500.00\nAEPS : ₹ 1200.00", text(help, R.id.txtToolbarBalance));

        Activity care = AppHost.openMore(home, R.id.btnCustomerCare);
        assertTrue(care instanceof CustomerCareNumberActivity);
        // visibleTexts gathers only texts and hints of views that are shown, so this checks the
        // entry is really on screen.
        assertTrue(AppHost.visibleTexts(care).contains("Jio customer care"));
    }
}
