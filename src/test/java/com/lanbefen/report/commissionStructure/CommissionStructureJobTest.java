/*
 * Opens the commission structure for a retailer and a distributor and compares the list with the
 * operators in the server state. The services spinner must have one entry per distinct service id,
 * and each list shows as many rows as there are operators for the service selected. The retailer
 * and distributor see the same operators but different commission values.
 */
package com.lanbefen.report.commissionStructure;

import static com.lanbefen.balanceTransfer.BalanceTransferJobTest.state;
import static com.lanbefen.report.dayreport.DayReportJobTest.open;
import static com.lanbefen.report.dayreport.DayReportJobTest.row;
import static com.lanbefen.report.dayreport.DayReportJobTest.rows;
import static com.lanbefen.report.dayreport.DayReportJobTest.texts;
import static org.junit.Assert.assertTrue;

import in.norvevio.AppHost;
import in.norvevio.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Commission structure: the services, then each operator's commission for the user's role. */
@RunWith(RobolectricTestRunner.class)
public class CommissionStructureJobTest {

    private static int operators(int serviceId) {
        // Counts operators in the server state whose serviceId matches, giving the row count the
        // list must reach.
        return (int) state().operators.stream().filter(o -> o.serviceId == serviceId).count();
    }

    @Test
    public void listsTheServicesAndEachOperatorsCommission() throws Exception {
        ComissionStructure screen = (ComissionStructure) open("retailer", "Retail@123", R.id.btnCommiStructure);
        // Waits for the services spinner to load, then checks it has one entry per distinct
        // serviceId among the operators.
        assertTrue(AppHost.await(() -> screen.binding.spServices.getAdapter() != null
                && screen.binding.spServices.getAdapter().getCount() == state().operators.stream().map(o -> o.serviceId).distinct().count()));
        assertTrue(rows(screen.binding.listView, operators(1)));               // the mobile operators
        List<String> airtel = texts(row(screen.binding.listView, 0));
        assertTrue(airtel.toString(), airtel.contains("AIRTEL") && airtel.contains("3.00") && airtel.contains("%"));

        // Spinner position 1 is paired with serviceId 2 in the row count below.
        screen.binding.spServices.setSelection(1);                             // DTH
        AppHost.idle();
        assertTrue(rows(screen.binding.listView, operators(2)));

        ComissionStructure dist = (ComissionStructure) open("distributor", "Dist@1234", R.id.btnCommiStructure);
        // The distributor's list has the same operator count for service 1; only the commission
        // figures differ.
        assertTrue(rows(dist.binding.listView, operators(1)));
        assertTrue(texts(row(dist.binding.listView, 0)).contains("0.50"));      // the distributor's share on AIRTEL
    }
}
