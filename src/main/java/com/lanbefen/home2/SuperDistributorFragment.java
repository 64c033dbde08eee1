/*
 * Builds the super distributor "More" menu from the fragment_super_distributor layout. In
 * onCreateView, each entry gets a click listener that starts one screen with a plain Intent
 * carrying no extras. The menu keeps no state of its own beyond the binding and its root view.
 * Every entry is independent, so entries can be added, removed or reordered without touching the
 * others. Logout is the one entry that starts no screen here; it is handed to
 * DistributorHomeFragment's confirmLogout.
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

import com.lanbefen.HelpActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequest.BalanceReverseRequestActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.BalReverseRequestReportActivity;
import com.lanbefen.balanceTransfer.WalletToWalletTransferActivity;
import com.lanbefen.changeEmail.ChangeEmailActivity;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.changePassword.ChangePinActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.razorPay.report.RazorPayReportActivity;
import com.lanbefen.report.accountstatement.AccountStatementActivity;
import com.lanbefen.report.aepsSettlementReport.aepsSettlementReport.SettlementReportActivity;
import com.lanbefen.report.aepsSettlementReport.bankSettlementReport.BankSettlementReportActivity;
import com.lanbefen.report.aepsTransactionReport.AEPSTransactionReportActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.dayreport.DayReportActivity;
import com.lanbefen.report.dthBookingReport.DthBookingReportActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;
import com.lanbefen.report.stockReport.StockReportActivity;
import com.lanbefen.stockRequest.StockRequestActivity;
import com.lanbefen.userContent.BankDetails;
import com.lanbefen.userContent.UserProfile;

import in.norvevio.R;
import in.norvevio.databinding.HomeMenuBinding;

/**
 * "More" menu of super distributors and FOS (fragment_super_distributor): each entry opens the
 * screen its id names, and logout returns to the login screen.
 */
public class SuperDistributorFragment extends Fragment {

    /**
     * Root of the inflated binding. onCreateView returns it, and the one entry without a binding
     * field is looked up in it.
     */
    View rootView;
    /**
     * Generated binding for the menu layout. Its fields are the entry views, so renaming an id in
     * the layout changes the field names used below.
     */
    HomeMenuBinding binding;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would give the view two parents.
        binding= DataBindingUtil.inflate(inflater,R.layout.fragment_super_distributor,container,false);
        rootView=binding.getRoot();
        // Keeps the soft keyboard hidden while this menu is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The soft input mode set above applies to the whole activity window and stays in force
        // after this fragment leaves. Each listener below calls getContext(), which has a value
        // whenever these views can be clicked, since the view exists only while the fragment is
        // attached.
        binding.balanceReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like every entry here, the Intent has no extras or flags, so the screen opens
                // with nothing passed from this menu. Nothing here calls finish, so back returns
                // to this menu.
                Intent intent=new Intent(getContext(), BalanceReportActivity.class);
                startActivity(intent);
            }
        });

        // The wallet transfer has no id in the menu binding, so its entry is looked up.
        rootView.findViewById(R.id.btnWalletTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry must exist in fragment_super_distributor. If R.id.btnWalletTransfer is
                // absent, findViewById returns null and the setOnClickListener call above throws
                // while the view is created.
                Intent intent=new Intent(getContext(), WalletToWalletTransferActivity.class);
                startActivity(intent);
            }
        });

        // Each entry gets its own anonymous listener. Setting a second listener on the same view
        // replaces the first, so wiring one id twice keeps only the last target.
        binding.stockRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), StockRequestActivity.class);
                startActivity(intent);
            }
        });

        binding.stockReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), StockReportActivity.class);
                startActivity(intent);
            }
        });

        binding.dayReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), DayReportActivity.class);
                startActivity(intent);
            }
        });

        binding.searchNumberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), SearchNumberActivity.class);
                startActivity(intent);
            }
        });

        binding.balRevReqReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), BalReverseRequestReportActivity.class);
                startActivity(intent);
            }
        });

        binding.balanceReverseRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), BalanceReverseRequestActivity.class);
                startActivity(intent);
            }
        });

        binding.dthBookingReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), DthBookingReportActivity.class);
                startActivity(intent);
            }
        });

        binding.commiStructureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ComissionStructure is started the same way as the activities. startActivity
                // needs it to be an Activity declared in the manifest, or it throws
                // ActivityNotFoundException.
                Intent intent=new Intent(getContext(), ComissionStructure.class);
                startActivity(intent);
            }
        });

        binding.accountStatementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), AccountStatementActivity.class);
                startActivity(intent);
            }
        });

        // The three AEPS entries open three distinct activities: transactions, settlement and bank
        // settlement, in that order.
        binding.aepsReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), AEPSTransactionReportActivity.class);
                startActivity(intent);
            }
        });

        binding.aepsSettlementReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), SettlementReportActivity.class);
                startActivity(intent);
            }
        });

        binding.bankSettlementReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), BankSettlementReportActivity.class);
                startActivity(intent);
            }
        });

        binding.razorPayReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), RazorPayReportActivity.class);
                startActivity(intent);
            }
        });

        binding.downlineListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), DownlineListActivity.class);
                startActivity(intent);
            }
        });

        binding.bankDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // BankDetails and UserProfile are launched like the activities above and carry the
                // same rule: each must be a manifest-declared Activity, or startActivity throws
                // ActivityNotFoundException.
                Intent intent=new Intent(getContext(), BankDetails.class);
                startActivity(intent);
            }
        });

        binding.userProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), UserProfile.class);
                startActivity(intent);
            }
        });

        // The account entries from here through change email open settings screens. Like the
        // reports, they come back to this menu on back.
        binding.changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        binding.changePinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ChangePinActivity.class);
                startActivity(intent);
            }
        });

        binding.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), HelpActivity.class);
                startActivity(intent);
            }
        });

        binding.changeEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ChangeEmailActivity.class);
                startActivity(intent);
            }
        });

        // Logout asks for confirmation first, as on the distributor menu.
        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SuperDistributorFragment.this is needed because inside the anonymous listener a
                // plain this is the OnClickListener, not the fragment that confirmLogout takes.
                DistributorHomeFragment.confirmLogout(SuperDistributorFragment.this);
            }
        });

        // All listeners are set before the view is returned, so the menu responds as soon as the
        // framework attaches it.
        return rootView;
    }

}
