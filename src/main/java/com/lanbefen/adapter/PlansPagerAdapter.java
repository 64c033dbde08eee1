/*
 * Feeds a view pager nine plan list pages. Each page is a new PlanListFragment told which plan
 * category to load through a "plans" string argument.
 */
package com.lanbefen.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanbefen.browsPlan.PlanListFragment;

public class PlansPagerAdapter extends FragmentPagerAdapter {

    public PlansPagerAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem(), where positions 0 to 8 each have a "plans" value.
        return 9;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call. FragmentPagerAdapter calls getItem only when it
        // has no fragment stored for that position.
        PlanListFragment planListFragment = new PlanListFragment();
        Bundle args=new Bundle();
        // Position 0 gives "full", 4 gives "RATECUTTER" and 8 gives "FRC". The values are passed
        // exactly as written, including their mixed case.
        switch (position){
            case 0:
                args.putString("plans", "full");
                break;
            case 1:
                args.putString("plans", "top");
                break;
            case 2:
                args.putString("plans", "2g");
                break;
            case 3:
                args.putString("plans", "3g");
                break;
            case 4:
                args.putString("plans", "RATECUTTER");
                break;
            case 5:
                args.putString("plans", "SMS");
                break;
            case 6:
                args.putString("plans", "Romaing");
                break;
            case 7:
                args.putString("plans", "COMBO");
                break;
            case 8:
                args.putString("plans", "FRC");
                break;
            default:
                // Any position outside 0 to 8 returns a fragment with no arguments set, so it has
                // no "plans" value.
                return planListFragment;
        }
        planListFragment.setArguments(args);

        return planListFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // position none: pages are always recreated
        return POSITION_NONE;
    }
}
