/*
 * Rebate record screen with two tabs, each a FanLi_hisFrag whose "type" argument is its tab index:
 * 0 for exchanges, 1 for purchases. The pager opens at the "index" extra.
 */
package com.talsalia.goujudvts.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.fragment.FanLi_hisFrag;

/** The rebate records: exchanges and purchases, opening at "index". */
public class FanLi_history_Activity extends BaseActivity {
	/**
	 * The order sets each tab's type, so swapping the titles also swaps what each tab loads.
	 */
	private static final String[] TITLES = {"兑换记录", "购买记录"};
	private ViewPager v_pager;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.tab_pager);
		initTitle("返利记录");
		v_pager = (ViewPager) findViewById(R.id.v_pager);
	}

	@Override
	public void loadData() {
		v_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				Fragment fragment = new FanLi_hisFrag();
				Bundle bundle = new Bundle();
				bundle.putInt("type", position);
				fragment.setArguments(bundle);
				return fragment;
			}

			@Override
			public int getCount() {
				return TITLES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TITLES[position];
			}
		});
		((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(v_pager);
		// The default of 0 opens the exchange records; this runs after the tabs are linked, so the
		// tab strip follows.
		v_pager.setCurrentItem(getIntent().getIntExtra("index", 0));
	}
}
