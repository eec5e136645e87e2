/*
 * Loads one category's merchants into a list and listens for broadcasts while its view exists. An
 * action equal to the category name loads the next page, and "All_Update" reloads page 1. Each
 * answer is appended to the adapter, and a page-1 answer clears it first. A tap opens the
 * merchant's detail by its id.
 */
package com.talsalia.goujudvts.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.talsalia.goujudvts.activity.FanLiShangjia_Detial_Activity;
import com.talsalia.goujudvts.adapter.TraderAdapter;
import com.talsalia.goujudvts.custom.MyList;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.net.AppActionImpl;

import org.json.JSONObject;

/**
 * The merchants of a category ("SJId": its name; 全部 is every merchant), nearest first, a page at
 * a time: the broadcast named after the category asks for the next page, "All_Update" starts over.
 */
public class SJ_List_Fragment extends Fragment {
	private String name;
	private int page = 1;
	private TraderAdapter adapter;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// After page 2, the category's broadcast asks for page 3, while All_Update sets page
			// to 1 so the next answer clears the list first.
			page = "All_Update".equals(intent.getAction()) ? 1 : page + 1;
			getTraders();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		name = getArguments().getString("SJId");
		MyList list = new MyList(getActivity(), null);
		adapter = new TraderAdapter(getActivity());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(getActivity(), FanLiShangjia_Detial_Activity.class)
						.putExtra("FanLi_SjId", adapter.getItem(position).optString("id")));
			}
		});
		// The filter's action is the category name itself, so each fragment hears only its own
		// category's next-page broadcast plus the shared All_Update.
		IntentFilter filter = new IntentFilter(name);
		filter.addAction("All_Update");
		getActivity().registerReceiver(receiver, filter);
		getTraders();
		return list;
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(receiver);
		super.onDestroyView();
	}

	private void getTraders() {
		// Captured so the answer knows which page it belongs to, even if page changes before it
		// arrives.
		final int asked = page;
		UserConfig config = UserConfig.instance();
		new AppActionImpl(getActivity()).nearTrader(page, 10, config.lnt, config.lat, config.sheng, config.shi, config.xian, "",
				"全部".equals(name) ? "" : name, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (asked == 1) {
							// Only a page-1 answer clears the list, so All_Update replaces the
							// rows while later pages append.
							adapter.clear();
						}
						adapter.addList(response.optJSONArray("data"));
					}
				}, null);
	}
}
