/*
 * Serves fragments and their tab titles from two parallel lists. addFragment appends to both lists
 * together, so one position indexes a page and its title, and getCount reads the fragment list's
 * size on each call.
 */
package com.lanbefen.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter2 extends FragmentStatePagerAdapter {
  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();

  public TabPagerAdapter2(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }

  public void addFragment(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes the pager recreate every page when the data changes
    return POSITION_NONE;
  }
}
