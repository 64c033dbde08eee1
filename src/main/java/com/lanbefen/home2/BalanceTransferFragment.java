/*
 * Shows a two-page tabbed screen for balance transfer and adding a user. onCreateView inflates the
 * shared recharge layout, loads the Muli font from assets, fills the ViewPager through
 * setupViewPager, binds the TabLayout to it and then calls setupTabs to replace each tab's plain
 * title with a styled TextView. That order is required: setupWithViewPager builds the tabs from
 * the pager adapter, so getTabAt in setupTabs finds no tab before it runs.
 */
package com.lanbefen.home2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanbefen.activation.ActivationFragment;
import com.lanbefen.adapter.TabPagerAdapter;

import in.norvevio.R;

public class BalanceTransferFragment extends Fragment {
    View rootView;
    TabLayout tabLayout;
    Typeface typeface;
    ViewPager viewPager;



    private void setupTabs() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        TextView tabOneText=(TextView) inflater.inflate(R.layout.custom_tab,null);
        tabOneText.setText("Balance Transfer");
        tabOneText.setTypeface(typeface);
        tabOneText.setTextColor(getResources().getColor(R.color.blue));
        tabOneText.setTextSize(12);
        // Index 0 is the page added first in setupViewPager, so the visible label reads "Balance
        // Transfer" although the adapter title is "Transfer".
        tabLayout.getTabAt(0).setCustomView(tabOneText);



        LayoutInflater inflater1 = LayoutInflater.from(getContext());

        TextView tabTwoText=(TextView) inflater1.inflate(R.layout.custom_tab,null);
        tabTwoText.setText("Add User");
        tabTwoText.setTypeface(typeface);
        tabTwoText.setTextColor(getResources().getColor(R.color.blue));
        tabTwoText.setTextSize(12);
        tabLayout.getTabAt(1).setCustomView(tabTwoText);



    }


    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter=new TabPagerAdapter(getChildFragmentManager());
        // Written fully qualified because the page class has the same simple name as this
        // fragment.
        adapter.addFragment(new com.lanbefen.balanceTransfer.BalanceTransferFragment(),"Transfer");
        adapter.addFragment(new ActivationFragment(),"Add User");
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_recharge, container, false);


        typeface=Typeface.createFromAsset(getActivity().getAssets(),"font/Muli.ttf");

        viewPager=(ViewPager)rootView.findViewById(R.id.viewpagerrecharge);
        setupViewPager(viewPager);
        tabLayout=rootView.findViewById(R.id.tabs_recharge);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

        return rootView;
    }
}
