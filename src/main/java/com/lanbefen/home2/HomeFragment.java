/*
 * Shows the home screen: a title with recharge and money-transfer balances, and a list of recent
 * transactions. onCreateView creates BalancePresenter and LastTransactionPresenterImpl with this
 * fragment as their listener and starts both requests. Their answers come back through
 * updateBalances and showReportList, which rewrite the title and install a new DayReportAdapter.
 * Each part has its own refresh target that blanks it, spins the tapped view and repeats the
 * request two seconds later.
 */
package com.lanbefen.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.DayReportAdapter;
import com.lanbefen.balance.BalanceListener;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalancePresenter2;
import com.lanbefen.dialog.LoadingDialog;
import com.lanbefen.report.lasttransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lasttransaction.LastTransactionView;
import com.lanbefen.response.BalanceSummary;
import com.lanbefen.response.RechargeTransaction;
import com.lanbefen.userContent.ErrorMessages;

import in.norvevio.R;
import in.norvevio.databinding.ImageListBaseBinding;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements BalanceListener,LastTransactionView {

    View rootView;
    ImageListBaseBinding binding;
    BalancePresenter2 presenter;
    LastTransactionPresenterImpl transactionPresenter;
    LoadingDialog loader ;
    DayReportAdapter adapter;
    Animation rotateAnimation;
    /**
     * Both start as "0.00", so the title has numbers before the first balance reply.
     */
    String dmtBalance="0.00",rchBalance="0.00";

    NetworkChecker networkChecker=new NetworkChecker();


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateBalances(ArrayList<BalanceSummary> balanceSummary) {

        loader.hideProgress();
        // Each summary overwrites both balances and the title, so only the last entry shows, and
        // an empty list leaves the title as it was. An exception on one entry is printed, and the
        // loop goes on with the next entry.
        for(BalanceSummary summary : balanceSummary){
            try{


                rchBalance = String.valueOf(summary.getCurrentBalance());
                dmtBalance = String.valueOf(summary.getDmrBalance());

                // For a summary with current balance 120.5 and transfer balance 30.0, the title
                // reads "  RCH ₹ 120.5/-" with "  DMT ₹ 30.0/-" on the next line.
                binding.titleText.setText("  RCH ₹ "+rchBalance+"/-\n  DMT ₹ "+dmtBalance+"/-");

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showReportList(ArrayList<RechargeTransaction> reportList) {

        // A new adapter is built for every result, which also replaces the null adapter set by the
        // refresh button.
        adapter=new DayReportAdapter(getContext(),reportList);

        binding.listView.setAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getContext() is the host activity here. hideKeyboard needs an Activity and only prints
        // the exception otherwise.
        hideKeyboard(getContext());


         binding= DataBindingUtil.inflate(inflater,R.layout.fragment_home,container,false);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        rootView=binding.getRoot();

        presenter=new BalancePresenter(this);
        loader=new LoadingDialog(getActivity());

        presenter.requestBalance();

        transactionPresenter=new LastTransactionPresenterImpl(this);
        transactionPresenter.fetchLastTransactions();


        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getContext());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        binding.titleText.setText("  RCH ₹ "+rchBalance+"/-\n  DMT ₹ "+dmtBalance+"/-");


        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.titleText.setText("");
                rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                binding.imageView.startAnimation(rotateAnimation);

                Handler handler=new Handler();
                Runnable runnable=new Runnable() {
                    @Override
                    public void run() {
                        presenter.requestBalance();
                    }
                };
                handler.postDelayed(runnable,2000 );

            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the transactions refresh checks connectivity; the balance refresh above
                // sends its request regardless.
                if (!networkChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Clearing the adapter empties the list at once, until showReportList fills it
                // again.
                binding.listView.setAdapter(null);
                rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                binding.actionButton.startAnimation(rotateAnimation);

                Handler handler=new Handler();
                Runnable runnable=new Runnable() {
                    @Override
                    public void run() {
                        transactionPresenter.fetchLastTransactions();
                    }
                };
                handler.postDelayed(runnable,2000 );

            }
        });

        return rootView;
    }


    /**
     * Sets the window's input mode and, when a focused view has a window token, asks
     * InputMethodManager to close the keyboard. A context that is not an Activity throws
     * ClassCastException, which is caught and printed.
     */
    public static void hideKeyboard(Context context) {

        try {
            ((Activity) context).getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            if (((Activity) context).getCurrentFocus() != null
                    && ((Activity) context).getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
                        .getWindowToken(), 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
