/*
 * Seeds DTH bookings for user 5 into the stub server's state, signs in as the retailer, opens the
 * DTH booking report and presses Show. The first test checks that the range the screen starts with
 * shows only the booking dated now, and that moving From back to 1 May adds the 5 May booking. The
 * second checks the status colours of a SUCCESS row and a PENDING row. In both tests the bookings
 * are added after launch and before sign-in.
 */
package com.lanbefen.report.dthBookingReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.norvevio.AppHost;
import in.norvevio.R;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/** DTH booking report, from the retailer's More menu: the bookings the server recorded in the date range. */
@RunWith(RobolectricTestRunner.class)
public class DthBookingReportJobTest {

    @Test
    public void reportListsTheBookingsOfTheRange() throws Exception {
        Activity login = AppHost.launch();
        State state = AppHost.server().state();
        // One booking is stamped with the current time in yyyy-MM-dd HH:mm:ss form and the other
        // with 5 May 2024, so only the first falls in the range the screen starts with.
        for (String date : new String[] {LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "2024-05-05 10:00:00"}) {
            State.DthBooking b = new State.DthBooking(); // as the DTH booking job records it
            b.userId = 5;
            b.operatorName = "DISH TV";
            b.setUpBoxName = "Dish TV HD Box";
            b.packageName = "Dish HD Titanium";
            b.consumerNumber = "9812300009";
            b.amount = 1990;
            b.openingBalance = 5000;
            b.closingBalance = 3010;
            b.status = "SUCCESS";
            b.date = date;
            state.dthBookings.add(b);
        }
        Activity main = AppHost.signIn(login, "retailer", "Retail@123");
        Activity screen = AppHost.openMore(main, R.id.btnDthBookingReport);

        screen.findViewById(R.id.btnShow).performClick();
        // shownList waits for one row; the second check polls the same list object until it holds
        // two.
        RecyclerView list = AppHost.shownList(screen, 1);
        // Amounts are shown with two decimals, and the closing balance has a leading space and the
        // rupee sign, so 3010 becomes " ₹ 3010.00".
        assertTrue(AppHost.visibleTexts(screen).containsAll(java.util.List.of("DISH TV", "Dish HD Titanium", "1990.00", " ₹ 3010.00")));

        ((TextView) screen.findViewById(R.id.txtFromDate)).setText("01/05/2024");
        // Only From was changed; To stays as the screen set it, so the range now spans 1 May to
        // today.
        screen.findViewById(R.id.btnShow).performClick();
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aRowWithAnUnlistedStatusIsGreyNotTheGreenOfTheSuccessRow() throws Exception {
        Activity login = AppHost.launch();
        State state = AppHost.server().state();
        for (String status : new String[] {"SUCCESS", "PENDING"}) {
            State.DthBooking b = new State.DthBooking();
            b.userId = 5;
            b.operatorName = "DISH TV";
            b.amount = 1990;
            b.status = status;
            // Both bookings are stamped now so both show in the starting range; SUCCESS is added
            // first and PENDING second.
            b.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            state.dthBookings.add(b);
        }
        Activity main = AppHost.signIn(login, "retailer", "Retail@123");
        Activity screen = AppHost.openMore(main, R.id.btnDthBookingReport);

        screen.findViewById(R.id.btnShow).performClick();
        RecyclerView list = AppHost.shownList(screen, 2);
        // Child 1 of the laid-out list is the second row, which the assertion below requires to be
        // PENDING.
        View row = list.getChildAt(1);
        TextView status = row.findViewById(R.id.txtStatus);
        int grey = screen.getResources().getColor(R.color.bhartgray);
        assertEquals("PENDING", status.getText().toString());
        // The status badge's background must be a GradientDrawable filled with the bhartgray
        // colour, and the amount text must use the same colour.
        assertEquals(grey, ((GradientDrawable) status.getBackground()).getColor().getDefaultColor());
        assertEquals(grey, ((TextView) row.findViewById(R.id.txtAmount)).getCurrentTextColor());
        // The SUCCESS row's badge uses newgreen, so the grey belongs only to the row whose status
        // is not listed.
        assertEquals(screen.getResources().getColor(R.color.newgreen), ((GradientDrawable) list.getChildAt(0).findViewById(R.id.txtStatus).getBackground()).getColor().getDefaultColor());
    }
}
