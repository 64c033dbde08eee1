package com.lanbefen.report.dthBookingReport;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
        RecyclerView list = AppHost.shownList(screen, 1);
        assertTrue(AppHost.visibleTexts(screen).containsAll(java.util.List.of("DISH TV", "Dish HD Titanium", "1990.00", " ₹ 3010.00")));

        ((TextView) screen.findViewById(R.id.txtFromDate)).setText("01/05/2024");
        screen.findViewById(R.id.btnShow).performClick();
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    }
}
