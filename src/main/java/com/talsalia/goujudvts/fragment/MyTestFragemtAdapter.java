package com.talsalia.goujudvts.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pages of the given fragments; after a change of the list every page is made again. */
public class MyTestFragemtAdapter extends FragmentStatePagerAdapter {
	/**
	 * Held, not copied: changes to the caller's list show after notifyDataSetChanged.
	 */
	private List<Fragment> fragments;

	public MyTestFragemtAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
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

	@Override
	public int getItemPosition(Object object) {
		// Every page counts as gone, so notifyDataSetChanged drops and remakes all of them.
		return POSITION_NONE;
	}
}
