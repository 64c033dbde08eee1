/*
 * Tests the day report and holds the public static helpers that the other report tests import.
 * open signs in and opens a More-menu entry, rows and toast poll through AppHost.await, row forces
 * a layout pass so a view holder exists, texts gathers the text under a view, and pickDate drives
 * a DatePickerDialog. The tests themselves write the date fields directly and press show. They
 * then check the filtered rows, the receipt and complaint screens that a row opens, and the
 * complaint the server stores.
 */
package com.lanbefen.report.dayreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.addComplaint.AddComplaintActivity;
import com.lanbefen.recharge.RechargeReceiptActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** The day report lists the server's recharges of the dates; its rows open the receipt and the complaint form. */
@RunWith(RobolectricTestRunner.class)
public class DayReportJobTest {

    /** Signs in and opens the More-menu entry. */
    public static Activity open(String user, String password, int entry) throws Exception {
        // Launch, sign-in and the menu step are chained, and each step takes the activity that the
        // one before it returned.
        return AppHost.openMore(AppHost.signIn(AppHost.launch(), user, password), entry);
    }

    /** Waits until the list shows {@code n} rows. */
    public static boolean rows(RecyclerView list, int n) {
        // Returns the outcome of await instead of asserting, so callers wrap it in assertTrue; a
        // list with no adapter counts as not yet shown.
        return AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
    }

    /** The laid-out row at {@code position}. */
    public static View row(RecyclerView list, int position) {
        // Measures and lays out the list in a 1000 by 5000 box so that rows are bound; without
        // this layout pass findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a row. */
    public static List<String> texts(View view) {
        // Walks the tree depth first in child order, so texts come out in layout order; any
        // TextView subclass, such as a Button or EditText, adds its text, and other leaf views add
        // nothing.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Opens the date field's picker, sets the date and presses OK. */
    public static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's months are zero-based, so May is passed in as 5 and set as 4.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles after OK so the field shows the picked date before the caller clicks anything.
        AppHost.idle();
    }

    /**
     * Compares the whole toast text, so a toast that only starts with the text does not count.
     */
    public static boolean toast(String text) {
        return AppHost.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fills the date text views in dd/MM/yyyy form and presses the button without opening a
     * picker, and returns the same activity so calls can be chained.
     */
    private static DayReportActivity show(DayReportActivity report, String from, String to) {
        report.binding.fromDateText.setText(from);               // as the pickers leave them (see pickDate)
        report.binding.toDateText.setText(to);
        report.binding.button.performClick();
        return report;
    }

    @Test
    public void retailerListsItsRechargesOfTheDaysAndOpensReceiptAndComplaint() throws Exception {
        DayReportActivity report = (DayReportActivity) open("retailer", "Retail@123", R.id.btnDayReport);
        // Changes the stored closing balance of TXN1002 before the report is asked for, so the row
        // must show the server's value of 12345678.91.
        AppHost.server().state().transactions.stream().filter(t -> "TXN1002".equals(t.txnId))
                .findFirst().get().closingBalance = 12345678.91;
        show(report, "01/05/2024", "31/05/2024");
        RecyclerView list = report.binding.recyclerView;
        assertTrue(rows(list, 3));
        // newest first: 1003, 1002, 1001; the balance keeps all its digits
        assertTrue(texts(row(list, 1)).containsAll(List.of("TXN1002", "\u20B9 12345678.91")));

        // The count is read right after idle, without polling, so the filter must already have
        // applied to the loaded rows.
        report.binding.spinner.setSelection(2);                   // DTH
        AppHost.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("01234567890"));
        report.binding.spinner.setSelection(1);                   // Mobile
        AppHost.idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // After the Mobile filter, row 0 is the recharge to 9823456789, which the receipt check
        // below confirms.
        row(list, 0).findViewById(R.id.imgShareImage).performClick();
        Activity receipt = AppHost.follow();
        assertTrue(receipt instanceof RechargeReceiptActivity);
        assertTrue(AppHost.visibleTexts(receipt).contains("9823456789"));

        row(list, 0).findViewById(R.id.txtComplaint).performClick();
        Activity complaint = AppHost.follow();
        assertTrue(complaint instanceof AddComplaintActivity);
        // The complaint form is filled in from the tapped row: its transaction id and the amount
        // 239.0.
        assertTrue(AppHost.visibleTexts(complaint).containsAll(List.of("TXN1002", "239.0")));
        complaint.findViewById(R.id.btnAddComplaint).performClick();
        List<State.Complaint> complaints = AppHost.server().state().complaints;
        // Polls because the complaint reaches the server's list only after the form's request has
        // been handled.
        assertTrue(AppHost.await(() -> complaints.size() == 1));
        assertEquals(1002, complaints.get(0).rechargeId);
        assertEquals(239.0, complaints.get(0).amount, 0);    // the recharge's amount, as the form sent it
    }

    @Test
    public void datesAreCheckedAndADistributorSeesItsRetailers() throws Exception {
        // Each later show call reuses the same activity and changes one date, so every toast
        // belongs to exactly one change.
        DayReportActivity report = show((DayReportActivity) open("distributor", "Dist@1234", R.id.btnDayReport), "", "31/05/2024");
        assertTrue(toast("Please enter From Date"));
        show(report, "01/05/2024", "");
        assertTrue(toast("Please enter To Date"));
        show(report, "31/05/2024", "01/05/2024");
        assertTrue(toast("From Date must not be after To Date"));
        // A range of 3 to 31 May must be empty and 2 May alone must give three rows, so the
        // distributor's rows are expected to fall on 2 May.
        show(report, "03/05/2024", "31/05/2024");
        assertTrue(toast("No record found"));

        show(report, "02/05/2024", "02/05/2024");
        assertTrue(rows(report.binding.recyclerView, 3));
        // The first row must name "retailer", the user the recharge belongs to.
        assertTrue(texts(row(report.binding.recyclerView, 0)).contains("retailer"));
    }
}
