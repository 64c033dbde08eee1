/*
 * Books a new DTH connection through the Utility tab's booking fragment under Robolectric, and
 * checks what the stub server stores. openDthBooking signs in, moves the home pager to index 2 and
 * finds that page's fragment by its pager tag. It then turns the fragment's inner pager to index 1
 * and keeps the DthBookingFragment's view in screen. fillCustomer uses pick, type and the date
 * picker to fill the form. lastAlert and alertShown read dialogs from Robolectric's ShadowDialog
 * records, so the message checks depend on what it has recorded as shown.
 */
package com.lanbefen.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.MainActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** The DTH booking job: retailer → Utility tab → DTH Booking, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DthBookingJobTest {
    private StubServer server;
    private MainActivity main;
    private View screen;

    @Before
    public void openDthBooking() throws Exception {
        main = (MainActivity) AppHost.signIn("retailer", "Retail@123");
        server = AppHost.server();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppHost.quiet();
        // "android:switcher:" followed by the pager id and the position is the tag
        // FragmentPagerAdapter gives its pages, so this finds page 2 of the home pager.
        Fragment utility = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
        ((ViewPager) utility.getView().findViewById(R.id.viewpagerrecharge)).setCurrentItem(1);
        AppHost.idle();
        // findFirst().get() throws if no DthBookingFragment is among the child fragments, so a
        // missing screen fails during setup.
        screen = utility.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DthBookingFragment).findFirst().get().getView();
        assertTrue(screen.isShown());
    }

    /** Waits for the spinner's list to hold the text (and for repeated loads to end), then picks it. */
    private void pick(int spinnerId, String text) {
        Spinner spinner = screen.findViewById(spinnerId);
        // The list is awaited, then settle runs, then the list is awaited again. A list that is
        // loaded more than once could otherwise be picked from an adapter that is then replaced.
        assertTrue(text, AppHost.await(() -> position(spinner, text) >= 0));
        AppHost.settle();
        assertTrue(text, AppHost.await(() -> position(spinner, text) >= 0));
        // The position is looked up again in the current adapter rather than reused from the wait.
        spinner.setSelection(position(spinner, text));
        AppHost.idle();
    }

    private static int position(Spinner spinner, String text) {
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            // Every item is cast to SpinnerItem, so this helper only suits spinners whose adapters
            // hold SpinnerItem. It returns the first match, or -1 when the adapter is null or has
            // no match.
            if (((SpinnerItem) spinner.getAdapter().getItem(i)).getName().equals(text)) {
                return i;
            }
        }
        return -1;
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void fillCustomer(String name) {
        // Each pick waits until its text appears, so a list that fills only after the previous
        // selection is still picked correctly.
        pick(R.id.spOperator, "DISH TV");
        pick(R.id.spSetupBox, "Dish TV HD Box");
        pick(R.id.spPackageName, "Dish HD Titanium");
        pick(R.id.spState, "Karnataka");
        type(R.id.editName, name);
        type(R.id.editAddress, "12 MG Road, Bengaluru");
        type(R.id.editLandmark, "Near Metro");
        type(R.id.editMobileNo, "9845012345");
        type(R.id.editAlertMobileNo, "9845054321");
        type(R.id.editPinCode, "560001");
        screen.findViewById(R.id.txtDoB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 6 is the seventh month; that is why the field is
        // checked with 07 in day/month/year order.
        picker.updateDate(1988, 6, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /**
     * Throws ClassCastException if the latest dialog is not an AlertDialog, for example while the
     * date picker is still the latest.
     */
    private static String lastAlert() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    /** Whether an alert with this text has been shown (the cleared form may raise another over it). */
    private static boolean alertShown(String text) {
        // Matches on a prefix, so the message may carry more text after the checked words.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && ((TextView) d.findViewById(android.R.id.message)).getText().toString().startsWith(text));
    }

    @Test
    public void newConnectionIsBookedAndDebited() {
        fillCustomer("Anita Rao");
        // The package details appear only after a package is picked; the amount shown there is the
        // one charged.
        assertTrue(AppHost.await(() -> screen.findViewById(R.id.layoutPackageInfo).isShown()));
        assertEquals("1990.00", ((TextView) screen.findViewById(R.id.txtAmount)).getText().toString());
        assertEquals("09/07/1988", ((TextView) screen.findViewById(R.id.txtDoB)).getText().toString());

        screen.findViewById(R.id.btnBook).performClick();
        // The Book click raises a confirmation dialog, and only its button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick(); // confirm

        assertTrue(AppHost.await(() -> server.state().dthBookings.size() == 1));
        State.DthBooking b = server.state().dthBookings.get(0);
        assertEquals("Anita Rao", b.customerName);
        assertEquals("DISH TV", b.operatorName);
        assertEquals("Dish HD Titanium", b.packageName);
        assertEquals("Karnataka", b.stateName);
        assertEquals("Near Metro", b.landmark);
        assertEquals("560001", b.pincode);
        assertEquals(5000.00, b.openingBalance, 0.001);
        // 5000.00 opening minus the 1990.00 package gives 3010.00.
        assertEquals(3010.00, b.closingBalance, 0.001);
        assertEquals(3010.00, server.state().userByMobileOrName("retailer").rchBalance, 0.001);
        assertTrue(AppHost.await(() -> alertShown("DTH booking of Dish HD Titanium")));
    }

    @Test
    public void missingDetailsAndTooLittleBalanceBookNothing() {
        // An empty name with every other field filled makes the name message the first one raised.
        fillCustomer("");
        screen.findViewById(R.id.btnBook).performClick();
        assertEquals("Please enter custormer name", lastAlert());

        type(R.id.editName, "Anita Rao");
        // "Select Box" is the header row, so the form has no box to book with and refuses with a
        // box message.
        pick(R.id.spSetupBox, "Select Box"); // back to the header: no box id to book with
        screen.findViewById(R.id.btnBook).performClick();
        assertEquals("Please select setUpBox", lastAlert());
        pick(R.id.spSetupBox, "Dish TV HD Box");
        pick(R.id.spPackageName, "Dish HD Titanium");

        // The balance is set directly on the server's user record, below the 1990.00 package. The
        // booking is refused and the balance stays at 1000.
        server.state().userByMobileOrName("retailer").rchBalance = 1000;
        screen.findViewById(R.id.btnBook).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertTrue(AppHost.await(() -> alertShown("Insufficient balance")));
        assertEquals(0, server.state().dthBookings.size());
        assertEquals(1000.00, server.state().userByMobileOrName("retailer").rchBalance, 0.001);
    }
}
