/*
 * Signs in as the distributor and adds one successful sale for user 5, stamped now, to the stub
 * server's state. It then opens the downline list from the More tab, filters the list down to one
 * row and clicks that row. The resulting toast must report that member's sales for today, built
 * from the planted sale.
 */
package com.lanbefen.downlinelist;

import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.signIn;
import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Downline list (More → Downline List) and a member's sales of today, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DownlineListJobTest {

    @Test
    public void distributorSeesItsDownlineAndARetailersSalesOfToday() throws Exception {
        MainActivity main = signIn("distributor", "Dist@1234");
        State.Transaction sale = new State.Transaction();
        sale.userId = 5;
        sale.amount = 299;
        sale.commission = 8.97;
        sale.status = "SUCCESS";
        // Stamped with the current time so the sale falls within today whenever the test runs.
        sale.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        state().transactions.add(sale);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppHost.idle();
        main.findViewById(R.id.btnDownlineList).performClick();
        DownlineListActivity list = (DownlineListActivity) AppHost.follow();

        RecyclerView rows = list.binding.listView;
        // The adapter exists only once the downline reply arrives, hence the wait; four rows is
        // the whole unfiltered downline of this user.
        assertTrue(AppHost.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4));
        list.binding.searchEdit.setText("ravi");
        // Filtering takes effect on setText itself: the count is read straight away, with no wait.
        assertEquals(1, rows.getAdapter().getItemCount());
        // An explicit measure and layout pass makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition(0) finds no holder and the click throws a
        // NullPointerException.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The member's id 5 in the toast matches sale.userId; the wait covers the sales request
        // the click sends.
        assertTrue(AppHost.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .contains("Ravi Kumar (5)")));
        // 299 with two decimals and one success come from the single planted sale; nothing failed.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Sales Rs 299.00 in 1 successful transactions, 0 failed"));
    }
}
