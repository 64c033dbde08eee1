package com.lanbefen.recharge.electricity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** The electricity bill job: retailer → Utility tab → Electricity, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ElectricityJobTest {
    private StubServer server;
    private MainActivity main;
    private View screen;

    @Before
    public void openElectricity() throws Exception {
        main = (MainActivity) AppHost.signIn("retailer", "Retail@123");
        server = AppHost.server();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppHost.idle();
        Fragment utility = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
        Fragment electricity = utility.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ElectricityFragment).findFirst().get();
        screen = electricity.getView();
        assertTrue(screen.isShown());
    }

    private EditText field(int id) {
        return screen.findViewById(id);
    }

    private void fetch(int operatorPosition, String consumerNo) {
        ((Spinner) screen.findViewById(R.id.spSelectOp)).setSelection(operatorPosition);
        field(R.id.editConsumerNo).setText(consumerNo);
        screen.findViewById(R.id.btnView).performClick();
    }

    /** Pay → confirm → mPin. */
    private void pay(String pin) {
        screen.findViewById(R.id.btnPay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(R.id.editPin)).setText(pin);
        pinDialog.findViewById(R.id.btnSubmmit).performClick();
    }

    private State.User retailer() {
        return server.state().userByMobileOrName("retailer");
    }

    private long electricityPayments() {
        return server.state().transactions.stream().filter(t -> t.serviceId == 14).count();
    }

    @Test
    public void fetchedBillIsPaidWithTheMpinAndTheBalanceRefreshes() {
        fetch(1, "112233445"); // WBSEDCL
        assertTrue(AppHost.await(() -> "Sourav Ghosh".equals(field(R.id.txtConsName).getText().toString())));
        assertEquals("1240.50", field(R.id.edtAmount).getText().toString());
        assertEquals("25/05/2024", field(R.id.txtDueDate).getText().toString());
        field(R.id.edtMobileNumber).setText("9830012345");

        pay("5555");

        assertTrue(AppHost.await(() -> electricityPayments() == 1));
        State.Transaction t = server.state().transactions.get(server.state().transactions.size() - 1);
        assertEquals(49, t.operatorId);
        assertEquals("112233445", t.number);
        assertEquals(5000.00, t.openingBalance, 0.001);
        assertEquals(3759.50, t.closingBalance, 0.001);
        assertEquals(3759.50, retailer().rchBalance, 0.001);
        assertTrue(server.state().electricityBills.get(0).paid);
        assertTrue(AppHost.await(() -> ((TextView) main.findViewById(R.id.txtAccountBalance)).getText().toString().equals("RCH : ₹ 3759.50")));
    }

    @Test
    public void consumerNumberMpinAndBalanceAreChecked() {
        // No consumer number: the field is marked and nothing is sent.
        fetch(1, "");
        assertNotNull(field(R.id.editConsumerNo).getError());

        // An unknown consumer: the bill is filled in by hand.
        fetch(2, "999000111"); // CESC
        AppHost.awaitDialog("Fill Details Manually").findViewById(R.id.btn_dialog).performClick();
        assertTrue(screen.findViewById(R.id.btnPay).isShown());
        field(R.id.txtConsName).setText("Arup Das");
        field(R.id.txtDueDate).setText("30/05/2024");
        field(R.id.edtMobileNumber).setText("9830011111");

        // A wrong mPin is refused and offers another try.
        field(R.id.edtAmount).setText("500");
        pay("1234");
        AppHost.awaitDialog("Invalid Recharge Pin").findViewById(R.id.btn_dialog).performClick();

        // More than the balance is refused by the server.
        field(R.id.edtAmount).setText("5000.01");
        pay("5555");
        assertTrue(AppHost.await(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, electricityPayments());
        assertEquals(5000.00, retailer().rchBalance, 0.001);
    }
}
