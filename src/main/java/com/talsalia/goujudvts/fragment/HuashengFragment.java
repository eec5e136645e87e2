/*
 * A plain list of rows, each of which opens a screen. A row's position indexes both ROWS and
 * SCREENS, so the two arrays must keep the same length and order.
 */
package com.talsalia.goujudvts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talsalia.goujudvts.activity.DL_Login_Activity;
import com.talsalia.goujudvts.activity.FenXiao_Activity;
import com.talsalia.goujudvts.activity.Money_DetailActivity;
import com.talsalia.goujudvts.activity.MyCollectedActivity;
import com.talsalia.goujudvts.adapter.MyArrayAdapter;

import java.util.Arrays;

/** The Me tab: favourites, browsing history, money, commission and the agent's users. */
public class HuashengFragment extends Fragment {
	private static final String[] ROWS = {"我的收藏", "浏览记录", "资金明细", "分销收益", "代理用户"};
	private static final Class<?>[] SCREENS = {MyCollectedActivity.class, MyCollectedActivity.class,
			Money_DetailActivity.class, FenXiao_Activity.class, DL_Login_Activity.class};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		list.setAdapter(new MyArrayAdapter(getActivity(), Arrays.asList(ROWS)));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows 0 and 1 open the same screen and differ only in CollectCode, which is 1 for
				// row 0 and 0 for every other row. For example, row 3 opens FenXiao_Activity with
				// 0.
				startActivity(new Intent(getActivity(), SCREENS[position]).putExtra("CollectCode", position == 0 ? 1 : 0));
			}
		});
		return list;
	}
}
