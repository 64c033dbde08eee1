/*
 * Checks the More menu of each of the three user types: it signs in, moves the pager to its last
 * page and clicks each listed entry in turn, then checks which activity that click started.
 * checkMenu takes the entries as one flat varargs array of alternating view id and expected
 * activity class, so each test is only a sign-in and a table. A wrong target fails with the
 * entry's resource name as the message, so the failing menu item can be read directly. Some ids
 * are checked against activities whose names differ from their own: btnBalanceRequestReport opens
 * StockReportActivity for the retailer, and btnBalanceRequest opens AddMoneyActivity for the
 * distributor.
 */
package com.lanbefen.home2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.lanbefen.CustomerCareNumberActivity;
import com.lanbefen.HelpActivity;
import com.lanbefen.aepsSettlement.walletSettlement.WalletSettlementActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequest.BalanceReverseRequestActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.BalReverseRequestReportActivity;
import com.lanbefen.balanceTransfer.BalanceReverseActivity;
import com.lanbefen.balanceTransfer.WalletToWalletTransferActivity;
import com.lanbefen.banking.AddMoneyActivity;
import com.lanbefen.changeEmail.ChangeEmailActivity;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.changePassword.ChangePinActivity;
import com.lanbefen.directETop.registration.DirectETopRegistrationActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.razorPay.report.RazorPayReportActivity;
import com.lanbefen.report.accountstatement.AccountStatementActivity;
import com.lanbefen.report.aepsSettlementReport.aepsSettlementReport.SettlementReportActivity;
import com.lanbefen.report.aepsSettlementReport.bankSettlementReport.BankSettlementReportActivity;
import com.lanbefen.report.aepsTransactionReport.AEPSTransactionReportActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.bbpsReport.BBPSReportActivity;
import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.complaintReport.ComplaintReportActivity;
import com.lanbefen.report.dayreport.DayReportActivity;
import com.lanbefen.report.dthBookingReport.DthBookingReportActivity;
import com.lanbefen.report.eMoneyTransferReport.MoneyTxReportActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;
import com.lanbefen.report.stockReport.StockReportActivity;
import com.lanbefen.stockRequest.StockRequestActivity;
import com.lanbefen.userContent.BankDetails;
import com.lanbefen.userContent.UserProfile;
import com.lanbefen.userwiseOffer.UserwiseOfferActivity;

import in.norvevio.AppHost;
import in.norvevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each entry of the three More menus opens the screen its id names. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    /** Signs in, opens the More tab and clicks each entry: (id, expected screen) pairs. */
    private void checkMenu(String user, String password, Object... entries) throws Exception {
        Activity main = AppHost.signIn(AppHost.launch(), user, password);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The last page, index count − 1, is the More page for every user type (four tabs for the
        // retailer, three for the others, as LoginJobTest shows), so no fixed index is needed.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppHost.quiet();                                        // the tabs beside More load from the server
        // The loop steps by 2: entries[i] is a view id and entries[i + 1] its expected class; an
        // odd-length array throws ArrayIndexOutOfBoundsException on the last id.
        for (int i = 0; i < entries.length; i += 2) {
            // R.id values arrive boxed as Integer in the Object varargs, hence the cast.
            int id = (Integer) entries[i];
            main.findViewById(id).performClick();
            // Lets the click's start request run before the started intent is read.
            AppHost.idle();
            Intent next = AppHost.nextStarted();
            // The message is the id's resource entry name, such as "btnHelp". Class names are
            // compared because an intent carries only the component name. A click that starts
            // nothing yields null here, so the assertion fails with the entry's name rather than a
            // NullPointerException.
            assertEquals(main.getResources().getResourceEntryName(id),
                    ((Class<?>) entries[i + 1]).getName(), next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void retailerMenu() throws Exception {
        // Twenty-five entries of the retailer's More page, a RetailerFragment; layoutBBPSReport
        // and layoutDirectETopRegistration are clicked like the buttons.
        checkMenu("retailer", "Retail@123",
                R.id.btnSearchNumber, SearchNumberActivity.class,
                R.id.btnBalanceReport, BalanceReportActivity.class,
                R.id.btnWalletTransfer, WalletToWalletTransferActivity.class,
                R.id.btnDayReport, DayReportActivity.class,
                R.id.btnCommiStructure, ComissionStructure.class,
                R.id.btnStockRequest, StockRequestActivity.class,
                R.id.btnBalanceRequestReport, StockReportActivity.class,
                R.id.btnComplaintReport, ComplaintReportActivity.class,
                R.id.btnMoneyTransferReport, MoneyTxReportActivity.class,
                R.id.btnUserwiseOffer, UserwiseOfferActivity.class,
                R.id.btnDthBookingReport, DthBookingReportActivity.class,
                R.id.btnAEPSSettlementReport, SettlementReportActivity.class,
                R.id.btnBankSettlementReport, BankSettlementReportActivity.class,
                R.id.btnAEPSReport, AEPSTransactionReportActivity.class,
                R.id.layoutBBPSReport, BBPSReportActivity.class,
                R.id.layoutDirectETopRegistration, DirectETopRegistrationActivity.class,
                R.id.btnRazorPayReport, RazorPayReportActivity.class,
                R.id.btnAccountStatement, AccountStatementActivity.class,
                R.id.btnBankDetails, BankDetails.class,
                R.id.btnChangePassword, ChangePasswordActivity.class,
                R.id.btnChangepin, ChangePinActivity.class,
                R.id.btnChangeEmailID, ChangeEmailActivity.class,
                R.id.btnUserProfile, UserProfile.class,
                R.id.btnCustomerCare, CustomerCareNumberActivity.class,
                R.id.btnHelp, HelpActivity.class);
    }

    @Test
    public void distributorMenu() throws Exception {
        // Twenty-five entries of the distributor's DistributorHomeFragment page. It includes
        // btnDownlineList, the entry DownlineListJobTest uses, and layoutWalletSettlement, which
        // opens WalletSettlementActivity.
        checkMenu("distributor", "Dist@1234",
                R.id.btnViewCompliant, ComplaintReportActivity.class,
                R.id.btnStockReport, StockReportActivity.class,
                R.id.btnRazorPayReport, RazorPayReportActivity.class,
                R.id.btnBalanceRequest, AddMoneyActivity.class,
                R.id.btnDayReport, DayReportActivity.class,
                R.id.btnAccountStatement, AccountStatementActivity.class,
                R.id.btnBalanceReverse, BalanceReverseActivity.class,
                R.id.btnBalanceReport, BalanceReportActivity.class,
                R.id.btnWalletTransfer, WalletToWalletTransferActivity.class,
                R.id.btnCommiStructure, ComissionStructure.class,
                R.id.btnSearchNumber, SearchNumberActivity.class,
                R.id.btnHelp, HelpActivity.class,
                R.id.btnBalRevReqReport, BalReverseRequestReportActivity.class,
                R.id.btnChangePassword, ChangePasswordActivity.class,
                R.id.btnUserProfile, UserProfile.class,
                R.id.btnUserwiseOffer, UserwiseOfferActivity.class,
                R.id.btnDownlineList, DownlineListActivity.class,
                R.id.btnBankDetails, BankDetails.class,
                R.id.btnChangepin, ChangePinActivity.class,
                R.id.btnBalanceReverseRequest, BalanceReverseRequestActivity.class,
                R.id.btnChangeEmailID, ChangeEmailActivity.class,
                R.id.btnBankSettlementReport, BankSettlementReportActivity.class,
                R.id.btnAEPSSettlementReport, SettlementReportActivity.class,
                R.id.btnAEPSReport, AEPSTransactionReportActivity.class,
                R.id.layoutWalletSettlement, WalletSettlementActivity.class);
    }

    @Test
    public void superDistributorMenu() throws Exception {
        // Twenty-two entries of the super distributor's SuperDistributorFragment page, sharing
        // many ids with the other two menus; each click is checked against this user's expected
        // class.
        checkMenu("superdist", "Super@123",
                R.id.btnBalanceReport, BalanceReportActivity.class,
                R.id.btnWalletTransfer, WalletToWalletTransferActivity.class,
                R.id.btnStockRequest, StockRequestActivity.class,
                R.id.btnStockReport, StockReportActivity.class,
                R.id.btnDayReport, DayReportActivity.class,
                R.id.btnSearchNumber, SearchNumberActivity.class,
                R.id.btnBalRevReqReport, BalReverseRequestReportActivity.class,
                R.id.btnBalanceReverseRequest, BalanceReverseRequestActivity.class,
                R.id.btnDthBookingReport, DthBookingReportActivity.class,
                R.id.btnCommiStructure, ComissionStructure.class,
                R.id.btnAccountStatement, AccountStatementActivity.class,
                R.id.btnAEPSReport, AEPSTransactionReportActivity.class,
                R.id.btnAEPSSettlementReport, SettlementReportActivity.class,
                R.id.btnBankSettlementReport, BankSettlementReportActivity.class,
                R.id.btnRazorPayReport, RazorPayReportActivity.class,
                R.id.btnDownlineList, DownlineListActivity.class,
                R.id.btnBankDetails, BankDetails.class,
                R.id.btnUserProfile, UserProfile.class,
                R.id.btnChangePassword, ChangePasswordActivity.class,
                R.id.btnChangepin, ChangePinActivity.class,
                R.id.btnHelp, HelpActivity.class,
                R.id.btnChangeEmailID, ChangeEmailActivity.class);
    }
}
