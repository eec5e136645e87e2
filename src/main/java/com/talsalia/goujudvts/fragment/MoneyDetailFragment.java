/*
 * Shared by the four log tabs: each subclass only picks the request in getLog. This class keeps
 * the page number and appends each answer's rows to one list behind a two-line SimpleAdapter. It
 * moves to the next page when the list asks for more, and both answer paths end the list's loading
 * state.
 */
package com.talsalia.goujudvts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.goujudvts.net.AppActionImpl;
import com.talsalia.goujudvts.ui.LoadListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One log of Money_DetailActivity, a page at a time: note and money over the time. */
public abstract class MoneyDetailFragment extends BaseFragment implements LoadListView.ILoadListener, Response.ErrorListener {
	AppActionImpl app;
	/**
	 * Counts from 1, and onLoad raises it before each next-page request.
	 */
	int page = 1;
	private LoadListView load_list_view;
	/**
	 * Each row maps "title" and "time" to the adapter's text1 and text2.
	 */
	private List<Map<String, String>> logs = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	/** Asks app for this tab's log at page, answering to listener and this. */
	abstract void getLog();

	@Override
	public void initVariables() {
	}

	@Override
	public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		load_list_view = new LoadListView(getActivity(), null);
		return load_list_view;
	}

	@Override
	public void loadData(View view) {
		// the pager remakes the view of a page it comes back to: the rows loaded stay
		if (adapter == null) {
			app = new AppActionImpl(getActivity());
			adapter = new SimpleAdapter(getActivity(), logs, android.R.layout.simple_list_item_2,
					new String[]{"title", "time"}, new int[]{android.R.id.text1, android.R.id.text2});
			getLog();
		}
		load_list_view.setAdapter(adapter);
		load_list_view.setInterface(this);
	}

	@Override
	public void initListener() {
	}

	@Override
	public void onLoad() {
		// The page goes up before the request so getLog reads the new value: after page 1, the
		// first scroll asks for page 2.
		page++;
		getLog();
	}

	Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			if (response.optInt("code") == 1) {
				JSONArray data = response.optJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject log = data.optJSONObject(i);
					Map<String, String> row = new HashMap<String, String>();
					// For example, note "Deposit" and money "100" give "Deposit  100元", with two
					// spaces between them.
					row.put("title", log.optString("note") + "  " + log.optString("money") + "元");
					row.put("time", log.optString("time"));
					logs.add(row);
				}
				adapter.notifyDataSetChanged();
			} else {
				// A code other than 1 shows the server's msg and adds no rows.
				Toast.makeText(getActivity(), response.optString("msg"), Toast.LENGTH_SHORT).show();
			}
			// Ends the loading state in both outcomes so the list can ask for another page.
			load_list_view.loadComplete();
		}
	};

	@Override
	public void onErrorResponse(VolleyError error) {
		// A network error adds nothing but still ends loading, and page keeps its raised value.
		load_list_view.loadComplete();
	}
}
