/*
 * Inflates the retailer menu through data binding and attaches one click listener to each entry
 * before returning the root view. Every listener except logout starts its screen with a plain
 * explicit intent built on the fragment's context. Each new screen therefore stacks on top of the
 * host activity. Logout is handed to DistributorHomeFragment.confirmLogout along with this
 * fragment. The only fields are the binding and its root view, both set again on each
 * onCreateView, and two entries are reached by findViewById on that root.
 */
package com.lanbefen.home2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lanbefen.CustomerCareNumberActivity;
import com.lanbefen.HelpActivity;
import com.lanbefen.balanceTransfer.WalletToWalletTransferActivity;
import com.lanbefen.changeEmail.ChangeEmailActivity;
import com.lanbefen.changeMobileNumber.ChangeMobileNumberActivity;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.changePassword.ChangePinActivity;
import com.lanbefen.directETop.registration.DirectETopRegistrationActivity;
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

import in.norvevio.R;
import in.norvevio.databinding.AbstractMainMenuBinding;

/**
 * Retailer "More" menu (fragment_retailer): each entry opens the screen its id names, and logout
 * returns to the login screen.
 */
public class RetailerFragment extends Fragment {

    /**
     * The inflated root is kept because two entries below are reached through findViewById rather
     * than the binding.
     */
    View rootView;
    /**
     * Menu entries are read from this binding by field name; it is replaced on every onCreateView.
     */
    AbstractMainMenuBinding binding;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        binding= DataBindingUtil.inflate(inflater,R.layout.fragment_retailer,container,false);
        rootView=binding.getRoot();
        // Keeps the soft keyboard hidden while this menu is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Every entry follows one pattern: a new explicit intent for a fixed class, started with
        // no extras or flags, so each press opens a fresh copy of that screen.
        binding.btnSearchNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getContext() is the host activity while the fragment is attached, which is the
                // only time its views can be clicked.
                Intent intent=new Intent(getContext(), SearchNumberActivity.class);
                startActivity(intent);
            }
        });

        // The balance report, like the wallet transfer below, gets no balance passed in; each
        // screen finds its own data.
        binding.btnBalanceReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), BalanceReportActivity.class);
                startActivity(intent);
            }
        });

        // The wallet transfer has no id in the menu binding, so its entry is looked up.
        rootView.findViewById(R.id.btnWalletTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), WalletToWalletTransferActivity.class);
                startActivity(intent);
            }
        });

        // The day report and the later account statement are separate screens from the report
        // package.
        binding.btnDayReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), DayReportActivity.class);
                startActivity(intent);
            }
        });

        // The commission entry opens ComissionStructure, which has no Activity suffix but is
        // started the same way.
        binding.btnCommiStructure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ComissionStructure.class);
                startActivity(intent);
            }
        });

        binding.btnStockRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), StockRequestActivity.class);
                startActivity(intent);
            }
        });

        // Despite its btnBalanceRequestReport id, this entry opens StockReportActivity, the report
        // paired with the stock request entry above.
        binding.btnBalanceRequestReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), StockReportActivity.class);
                startActivity(intent);
            }
        });

        binding.btnComplaintReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ComplaintReportActivity.class);
                startActivity(intent);
            }
        });

        // btnMoneyTransferReport opens MoneyTxReportActivity from the eMoneyTransferReport
        // package.
        binding.btnMoneyTransferReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), MoneyTxReportActivity.class);
                startActivity(intent);
            }
        });

        // UserwiseOfferActivity and CustomerCareNumberActivity below get no extras, so whatever
        // they show does not come from this menu.
        binding.btnUserwiseOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), UserwiseOfferActivity.class);
                startActivity(intent);
            }
        });

        binding.btnCustomerCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), CustomerCareNumberActivity.class);
                startActivity(intent);
            }
        });

        binding.btnDthBookingReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), DthBookingReportActivity.class);
                startActivity(intent);
            }
        });

        // The AEPS settlement and bank settlement entries open two different screens that share
        // the aepsSettlementReport package.
        binding.btnAEPSSettlementReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), SettlementReportActivity.class);
                startActivity(intent);
            }
        });

        binding.btnBankSettlementReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), BankSettlementReportActivity.class);
                startActivity(intent);
            }
        });

        // btnAEPSReport opens the AEPS transaction report, which is separate from the two
        // settlement reports above.
        binding.btnAEPSReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), AEPSTransactionReportActivity.class);
                startActivity(intent);
            }
        });

        // The BBPS report entry and the DirectETop registration entry are bound through
        // layout-named fields rather than btn ones.
        binding.layoutBBPSReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), BBPSReportActivity.class);
                startActivity(intent);
            }
        });

        binding.layoutDirectETopRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), DirectETopRegistrationActivity.class);
                startActivity(intent);
            }
        });

        // RazorPayReportActivity comes from the razorPay package, not the report package like its
        // neighbours.
        binding.btnRazorPayReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), RazorPayReportActivity.class);
                startActivity(intent);
            }
        });

        binding.btnAccountStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), AccountStatementActivity.class);
                startActivity(intent);
            }
        });

        // BankDetails and UserProfile, from userContent, are started like the others, so both must
        // be declared activities.
        binding.btnBankDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), BankDetails.class);
                startActivity(intent);
            }
        });

        // Password and PIN changes are separate screens from the same changePassword package.
        binding.btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        binding.btnChangepin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ChangePinActivity.class);
                startActivity(intent);
            }
        });

        // ChangeEmailActivity sets its own window to show the keyboard, which leaves the hidden
        // mode set on this host's window unchanged.
        binding.btnChangeEmailID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ChangeEmailActivity.class);
                startActivity(intent);
            }
        });

        // The mobile number change has no id in the menu binding, so its entry is looked up.
        rootView.findViewById(R.id.btnChangeMobileNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ChangeMobileNumberActivity.class);
                startActivity(intent);
            }
        });

        binding.btnUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), UserProfile.class);
                startActivity(intent);
            }
        });

        binding.btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), HelpActivity.class);
                startActivity(intent);
            }
        });

        // Logout asks for confirmation first, as on the distributor menu.
        binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the fragment itself; the confirmation dialog and what follows on OK are
                // left to confirmLogout.
                DistributorHomeFragment.confirmLogout(RetailerFragment.this);
            }
        });

        // Returns the same root that was inflated, with every listener already attached.
        return rootView;
    }

}
