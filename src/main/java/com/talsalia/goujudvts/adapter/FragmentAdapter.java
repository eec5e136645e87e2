/*
 * Pages a fixed list of fragments in a ViewPager. Position i shows fragments.get(i), and the page
 * count is the list's size.
 */
package com.talsalia.goujudvts.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The main window's pages, kept while the app runs. */
public class FragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The caller's list is kept as given, not copied, so the pages it holds when the pager
		// asks are the ones shown.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
