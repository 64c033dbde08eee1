/*
 * Inflates the dashboard's data-bound layout and gives each service tile a click action. The
 * Mobile, DTH and Postpaid tiles all open MoneyTransferActivity and tell it apart by a label under
 * the "btnPress" extra. The electricity tile opens ElectricityFragment with no extras. The
 * insurance, loan, FASTag, water and LPG tiles only show a short toast. Every launch applies the
 * enter/exit animation pair.
 */
package com.lanbefen.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.eMoneyTransfer.MoneyTransferActivity;
import com.lanbefen.recharge.electricity.ElectricityFragment;

import in.norvevio.R;
import in.norvevio.databinding.DashboardBinding;

public class DashboardFragment extends Fragment {
    View root;
    DashboardBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        // Keeps the soft keyboard hidden while this screen is showing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        root = binding.getRoot();

        LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        binding.mobileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get intents depending on btn pressed
                Intent intent = new Intent(getContext(), MoneyTransferActivity.class);
                Bundle bun = new Bundle();
                // The three tiles open the same activity, so this label is the only thing that
                // tells them apart.
                bun.putString("btnPress", "Mobile");
                intent.putExtras(bun);
                startActivity(intent);
                // overridePendingTransition takes effect only when called right after
                // startActivity, so it must stay after that call.
                getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);

            }
        });

        binding.dthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get intents depending on btn pressed
                Intent intent = new Intent(getContext(), MoneyTransferActivity.class);
                Bundle bun = new Bundle();
                bun.putString("btnPress", "DTH");
                intent.putExtras(bun);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });

        binding.postpaidLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get intents depending on btn pressed
                Intent intent = new Intent(getContext(), MoneyTransferActivity.class);
                Bundle bun = new Bundle();
                bun.putString("btnPress", "Postpaid");
                intent.putExtras(bun);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);

            }
        });

        binding.insuranceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile opens nothing and only shows the toast.
                Toast.makeText(getActivity(), "Comming soon..!", Toast.LENGTH_SHORT).show();

            }
        });

        binding.loanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Comming soon..!", Toast.LENGTH_SHORT).show();

            }
        });

        binding.electricityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This launch passes no Bundle, unlike the money-transfer tiles.
                Intent intent = new Intent(getContext(), ElectricityFragment.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);

            }
        });

        binding.fastagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Comming soon..!", Toast.LENGTH_SHORT).show();

            }
        });

        binding.waterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Comming soon..!", Toast.LENGTH_SHORT).show();

            }
        });

        binding.lpgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Comming soon..!", Toast.LENGTH_SHORT).show();

            }
        });


        // All listeners are attached before the view is returned, so every tile responds as soon
        // as it appears.
        return root;
    }
}
