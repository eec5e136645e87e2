/*
 * Distribution earnings screen: four YJDitalFrag_one pages with "keyNum" 0 to 3, then a
 * ZSFxFansFrag, shown as five tabs titled by TITLES in the same order. The fans page reports its
 * count through setZSnum, which writes it into the fifth tab's title.
 */
package com.talsalia.goujudvts.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.fragment.YJDitalFrag_one;
import com.talsalia.goujudvts.fragment.ZSFxFansFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销收益: the four commission lists (keyNum 0-3) and the fans, in tabs.
 */
public class FenXiao_Activity extends BaseActivity implements ZSFxFansFrag.CallBackZSNum {
	private static final String[] TITLES = {"全部收益", "一级收益", "二级收益", "裂变收益", "我的粉丝"};
	private TabLayout tab_layout;
	private ViewPager view_pager;
	/**
	 * The list is built once in loadData, and the adapter returns these same instances instead of
	 * making new ones.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.tab_pager);
		initTitle("分销收益");
		tab_layout = (TabLayout) findViewById(R.id.tab_layout);
		tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
		view_pager = (ViewPager) findViewById(R.id.v_pager);
	}

	@Override
	public void loadData() {
		// i matches the TITLES index of each earnings tab; for example, keyNum 2 is 二级收益.
		for (int i = 0; i < 4; i++) {
			Bundle bundle = new Bundle();
			bundle.putInt("keyNum", i);
			YJDitalFrag_one one = new YJDitalFrag_one();
			one.setArguments(bundle);
			fragments.add(one);
		}
		ZSFxFansFrag fans = new ZSFxFansFrag();
		fans.setCallBackZSNum(this);
		fragments.add(fans);
		// every page loads at once, so the fans' count shows in its tab from the start
		view_pager.setOffscreenPageLimit(4);
		view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
				return TITLES[position];
			}
		});
		// Linking the tabs after setting the adapter makes one tab per page, labelled with
		// getPageTitle's text.
		tab_layout.setupWithViewPager(view_pager);
	}

	@Override
	public void setZSnum(int zs) {
		// Index 4 is the fans tab, so a count of 12 shows as "我的粉丝(12)".
		tab_layout.getTabAt(4).setText(TITLES[4] + "(" + zs + ")");
	}
}
