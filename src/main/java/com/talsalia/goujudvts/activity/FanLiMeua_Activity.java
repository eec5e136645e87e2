/*
 * Rebate category screen: the serialized "meuaBean" extra supplies the categories. A pager adapter
 * builds one Fanli_Goods_Fragment per category, with the category's id as "Cate_Id" and its name
 * as the tab title. Scrollable tabs follow the pager, which opens at the "position" extra.
 */
package com.talsalia.goujudvts.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.FanLiMeuaBean;
import com.talsalia.goujudvts.fragment.Fanli_Goods_Fragment;

import java.util.List;

/** The rebate categories ("meuaBean"), a tab of goods each, opening at "position". */
public class FanLiMeua_Activity extends BaseActivity {

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.tab_pager);
		initTitle("返利分类");
	}

	@Override
	public void loadData() {
		// This is final so the adapter can read it; a missing extra makes getSerializableExtra
		// return null and getData throw here.
		final List<FanLiMeuaBean.DataBean> cates = ((FanLiMeuaBean) getIntent().getSerializableExtra("meuaBean")).getData();
		ViewPager v_pager = (ViewPager) findViewById(R.id.v_pager);
		v_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				Fragment fragment = new Fanli_Goods_Fragment();
				Bundle bundle = new Bundle();
				bundle.putString("Cate_Id", cates.get(position).getId());
				fragment.setArguments(bundle);
				return fragment;
			}

			@Override
			public int getCount() {
				return cates.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return cates.get(position).getName();
			}
		});
		TabLayout tab_layout = (TabLayout) findViewById(R.id.tab_layout);
		tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
		tab_layout.setupWithViewPager(v_pager);
		// This is set after the adapter so the index has pages to select; ViewPager clamps an
		// index past the end.
		v_pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
