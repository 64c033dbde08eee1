/*
 * Shows a two-page pager inside the Utility tab. setupViewPager fills a TabPagerAdapter with the
 * electricity and DTH booking fragments, and setupWithViewPager makes one tab per page. setupTabs
 * then replaces each tab's label with a styled TextView. The calls must run in that order, since
 * the tabs exist only after the pager has its adapter and is linked.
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
import com.lanbefen.adapter.TabPagerAdapter;
import com.lanbefen.booking.DthBookingFragment;
import com.lanbefen.recharge.electricity.ElectricityFragment;

import in.norvevio.R;

/**
 * Retailer "Utility" tab: electricity bill payment and DTH booking, as two sub-tabs laid out like
 * the Recharge tab.
 */
public class UtilityFragment extends Fragment {
    View rootView;
    TabLayout tabLayout;
    /**
     * Muli font, loaded from assets in onCreateView and applied to both tab labels.
     */
    Typeface typeface;
    ViewPager viewPager;

    /**
     * Runs after setupWithViewPager; indices 0 and 1 follow the page order in setupViewPager.
     */
    private void setupTabs() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Inflated with no parent because the TextView is handed to the tab as its custom view,
        // and the tab layout attaches it.
        TextView tabOneText=(TextView) inflater.inflate(R.layout.custom_tab,null);
        tabOneText.setText("Electricity");
        tabOneText.setTypeface(typeface);
        tabOneText.setTextColor(getResources().getColor(R.color.blue));
        tabOneText.setTextSize(12);
        // getTabAt(0) is non-null only because setupWithViewPager has already built one tab per
        // adapter page.
        tabLayout.getTabAt(0).setCustomView(tabOneText);

        TextView tabTwoText=(TextView) inflater.inflate(R.layout.custom_tab,null);
        tabTwoText.setText("DTH Booking");
        tabTwoText.setTypeface(typeface);
        tabTwoText.setTextColor(getResources().getColor(R.color.blue));
        tabTwoText.setTextSize(12);
        tabLayout.getTabAt(1).setCustomView(tabTwoText);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes both pages children of this fragment, so they are torn
        // down along with it.
        TabPagerAdapter adapter=new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new ElectricityFragment(),"Electricity");
        adapter.addFragment(new DthBookingFragment(),"DTH Booking");
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the Recharge tab's layout; its pager and tab ids are read below.
        rootView=inflater.inflate(R.layout.fragment_recharge, container, false);

        // Loaded each time the view is created. createFromAsset throws if the font file is absent
        // from assets.
        typeface=Typeface.createFromAsset(getActivity().getAssets(),"font/Muli.ttf");

        viewPager=(ViewPager)rootView.findViewById(R.id.viewpagerrecharge);
        setupViewPager(viewPager);
        tabLayout=rootView.findViewById(R.id.tabs_recharge);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

        return rootView;
    }
}
