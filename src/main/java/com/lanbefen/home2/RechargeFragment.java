/*
 * Shows a four-page tabbed recharge screen for mobile, DTH, direct e-top and postpaid.
 * onCreateView inflates the layout and loads the Muli font. It then fills the ViewPager in
 * setupViewPager and binds the TabLayout with setupWithViewPager. Only after that does it call
 * setupTabs, because the tabs it looks up by index exist only once that binding is done.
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
import com.lanbefen.directETop.DirectEtopFragment;
import com.lanbefen.recharge.prepaid.DthFragment;
import com.lanbefen.recharge.prepaid.PostpaidFragment;
import com.lanbefen.recharge.prepaid.PrepaidFragment;

import in.norvevio.R;

public class RechargeFragment extends Fragment {

    View rootView;
    ViewPager viewPager;
    TabLayout tabLayout;
    Typeface typeface;

    private void setupTabs() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        TextView tabOneText=(TextView) inflater.inflate(R.layout.custom_tab,null);
        tabOneText.setText("Mobile");
        tabOneText.setTypeface(typeface);
        tabOneText.setTextColor(getResources().getColor(R.color.blue));
        tabOneText.setTextSize(12);

        // Tab indexes follow the order of the addFragment calls in setupViewPager, so index 0 is
        // the prepaid page. Reordering the pages there means reordering these labels too.
        tabLayout.getTabAt(0).setCustomView(tabOneText);



        LayoutInflater inflater1 = LayoutInflater.from(getActivity());

        TextView tabTwoText=(TextView) inflater1.inflate(R.layout.custom_tab,null);
        tabTwoText.setText("DTH");
        tabTwoText.setTypeface(typeface);
        tabTwoText.setTextColor(getResources().getColor(R.color.blue));
        tabTwoText.setTextSize(12);


        // The custom view overrides the adapter title "Dth", so the tab reads "DTH".
        tabLayout.getTabAt(1).setCustomView(tabTwoText);


        LayoutInflater inflater2 = LayoutInflater.from(getActivity());

        TextView tabThreeText=(TextView) inflater2.inflate(R.layout.custom_tab,null);
        tabThreeText.setText("Direct E Top");
        tabThreeText.setTypeface(typeface);
        tabThreeText.setTextColor(getResources().getColor(R.color.blue));
        tabThreeText.setTextSize(12);

        tabLayout.getTabAt(2).setCustomView(tabThreeText);


        LayoutInflater inflater3 = LayoutInflater.from(getActivity());

        TextView tabFourText=(TextView) inflater3.inflate(R.layout.custom_tab,null);
        tabFourText.setText("Postpaid");
        tabFourText.setTypeface(typeface);
        tabFourText.setTextColor(getResources().getColor(R.color.blue));
        tabFourText.setTextSize(12);

        // getTabAt(3) needs all four pages to be added; with fewer pages it returns null and this
        // line throws.
        tabLayout.getTabAt(3).setCustomView(tabFourText);

    }

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter=new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new PrepaidFragment(),"Mobile");
        adapter.addFragment(new DthFragment(),"Dth");
        adapter.addFragment(new DirectEtopFragment(),"Direct E Top");
        adapter.addFragment(new PostpaidFragment(),"Postpaid");

        // The pages are child fragments of this one, held by getChildFragmentManager.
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
