/*
 * Presents the distributor dashboard as a grid of menu entries. onCreateView inflates the
 * data-bound layout and shows or hides some entries by comparing the session role in UserSession2
 * with the constants in UserRoles. It then gives each entry a click listener that opens one
 * report, settings or wallet activity with no extras attached. Logout runs through the static
 * confirmLogout, which takes any Fragment and uses that fragment's context and host activity, so
 * it keeps no state beyond the dialog it builds.
 */
package com.lanbefen.home2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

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
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.login.LoginActivity;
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
import com.lanbefen.report.searchMobile.SearchNumberActivity;
import com.lanbefen.report.stockReport.StockReportActivity;
import com.lanbefen.userContent.BankDetails;
import com.lanbefen.userContent.UserProfile;
import com.lanbefen.userContent.UserRoles;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userwiseOffer.UserwiseOfferActivity;

import in.norvevio.R;
import in.norvevio.databinding.DashboardBaseBinding;

public class DistributorHomeFragment extends Fragment {

    View rootView;
    DashboardBaseBinding binding;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

         binding= DataBindingUtil.inflate(inflater,R.layout.fragment_distributor,container,false);
         rootView=binding.getRoot();
        // Set on the host activity's window, so the mode stays in force for that window and not
        // only while this fragment's view is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Roles are compared case-insensitively, and userRole must be non-null because
        // equalsIgnoreCase is called on it. For a distributor, only menuLayout19 (wallet
        // settlement) of the rows 17 to 20 stays visible.
        if(UserSession2.userRole.equalsIgnoreCase(UserRoles.distributorRole)){
            binding.menuLayout17.setVisibility(View.GONE);
            binding.menuLayout18.setVisibility(View.GONE);
            binding.menuLayout19.setVisibility(View.VISIBLE);
            binding.menuLayout20.setVisibility(View.GONE);
        }

        // This check is separate from the one above, so a role that matches neither keeps the
        // layout's default visibility. An admin gains rows 10 and 15 and loses rows 16 and 5.
        if(UserSession2.userRole.equalsIgnoreCase(UserRoles.adminRole)){
            binding.menuLayout16.setVisibility(View.GONE);
            binding.menuLayout5.setVisibility(View.GONE);
            binding.menuLayout10.setVisibility(View.VISIBLE);
            binding.menuLayout15.setVisibility(View.VISIBLE);
        }

        // Listeners go either on an icon (menuIconN) or on a whole row (menuLayoutN). For icon
        // entries the tap area is the icon, and for row entries it is the whole row, so moving a
        // listener changes what the user has to tap.
        binding.menuIcon11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ComplaintReportActivity.class);
                startActivity(intent);
            }
        });

        binding.menuLayout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(),StockReportActivity.class);
                startActivity(intent);
            }
        });

        binding.menuIcon9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), RazorPayReportActivity.class);
                startActivity(intent);
            }
        });

        binding.menuIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), AddMoneyActivity.class);
                startActivity(intent);
            }
        });

        binding.menuLayout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), DayReportActivity.class);
                startActivity(intent);
            }
        });

        binding.menuIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), AccountStatementActivity.class);
                startActivity(intent);
            }
        });

        binding.menuIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), BalanceReverseActivity.class);
                startActivity(intent);
            }
        });

        binding.menuLayout4.setOnClickListener(new View.OnClickListener() {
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

        binding.menuIcon6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ComissionStructure.class);
                startActivity(intent);
            }
        });

        binding.menuLayout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getContext(), SearchNumberActivity.class);
                startActivity(intent);

            }
        });

        binding.menuIcon8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), HelpActivity.class);
                startActivity(intent);
            }
        });

        binding.menuLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), BalReverseRequestReportActivity.class);
                startActivity(intent);
            }
        });

        binding.menuIcon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        binding.menuIcon10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getContext(), UserProfile.class);
                startActivity(intent);
            }
        });

        binding.menuLayout14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), UserwiseOfferActivity.class);
                startActivity(intent);
            }
        });


        binding.menuIcon7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), DownlineListActivity.class);
                startActivity(intent);
            }
        });

        binding.menuLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), BankDetails.class);
                startActivity(intent);

            }
        });

        binding.menuIcon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ChangePinActivity.class);
                startActivity(intent);



            }
        });

        // Admins cannot reach this listener, because menuLayout5 is set to GONE for that role
        // above; other roles open the balance reverse request form here.
        binding.menuLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                   Intent intent=new Intent(getContext(),BalanceReverseRequestActivity.class);
                   startActivity(intent);
            }
        });

        binding.menuLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getContext(),BankSettlementReportActivity.class);
                startActivity(intent);
            }
        });

        // Row 10 is forced visible only for admins; for every other role its visibility comes from
        // the layout.
        binding.menuLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(),DthBookingReportActivity.class);
                startActivity(intent);


            }
        });

        binding.menuLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(),SettlementReportActivity.class);
                startActivity(intent);

            }
        });

        binding.menuLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), ChangeEmailActivity.class);
                startActivity(intent);
            }
        });

        binding.menuLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getContext(),AEPSTransactionReportActivity.class);
                startActivity(intent);
            }
        });

        // Like row 10, this row is shown explicitly only for admins.
        binding.menuLayout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(),BBPSReportActivity.class);
                startActivity(intent);
            }
        });

        // Uses getActivity instead of getContext; for an attached fragment both give the host
        // activity, so either one starts the settlement screen.
        binding.menuLayout19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),WalletSettlementActivity.class);
                startActivity(intent);
            }
        });

        // Logout asks for confirmation first (confirmLogout).
        binding.menuLayout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing this fragment lets confirmLogout build the dialog on its context and
                // finish its activity.
                confirmLogout(DistributorHomeFragment.this);
            }
        });

        // The root comes from the binding, so every listener above is attached to views in the
        // returned hierarchy.
        return rootView;
    }

    /**
     * Logout asks for confirmation first; the More menus of every role use it. Because the dialog
     * is not cancelable, Back and outside taps do nothing, and only Yes, No or the close icon
     * dismiss it.
     */
    static void confirmLogout(final Fragment fragment) {

        // The transparentBackground style and FEATURE_NO_TITLE leave only the confirm_dialog
        // layout visible. requestWindowFeature has to be called before setContentView.
        final Dialog dialog = new Dialog(fragment.getContext(),R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.confirm_dialog);

        // The shared confirm_dialog layout is relabelled here: text_dialog gets the question, and
        // btn_dialog and btncancel become Yes and No.
        final TextView textView=dialog.findViewById(R.id.text_dialog);
        textView.setText("             Are you sure to logout?              ");
        Button yesbtn= (Button) dialog.findViewById(R.id.btn_dialog);
        yesbtn.setText("Yes");

        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LoginActivity is started in a new task with the home category, and the host
                // activity is finished right after. This removes the dashboard from the back stack
                // once login shows.
                Intent a = new Intent(fragment.getContext(), LoginActivity.class);
                a.addCategory(Intent.CATEGORY_HOME);
                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(a);

                // fragment.getActivity() is dereferenced here, so the fragment has to still be
                // attached when Yes is tapped.
                fragment.getActivity().finish();
                dialog.dismiss();
            }
        });

        // No and the close icon only dismiss the dialog, leaving the session and the screen as
        // they were.
        Button nobtn= (Button) dialog.findViewById(R.id.btncancel);
        nobtn.setText("No");
        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ImageView btnCancel=(ImageView)dialog.findViewById(R.id.btnClose);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // show() returns at once; the choice is handled only by the three listeners above.
        dialog.show();
    }

}
