/*
 * Subclasses set the title in loadData and implement load() for the current page, sending the
 * reply to answer. answer parses the reply as a CommodyList and replaces the adapter's list on
 * page 1 or appends to it. Taps call open(), which by default opens the Taobao detail screen;
 * subclasses override it for other sources.
 */
package com.talsalia.goujudvts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.adapter.GridAdapter;
import com.talsalia.goujudvts.entity.CommodyList;
import com.talsalia.goujudvts.net.AppActionImpl;
import com.talsalia.goujudvts.ui.LoadListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** The goods list screens' shared part: goods a page at a time, more at the list's end; a tap opens the goods. */
public abstract class GoodsListActivity extends BaseActivity implements LoadListView.ILoadListener {
	protected AppActionImpl app;
	/**
	 * This starts at 1, and only onLoad changes it.
	 */
	protected int page = 1;
	private LoadListView load_listView;
	private GridAdapter adapter;

	protected final Answer answer = new Answer() {
		@Override
		void onData(JSONObject response) {
			// The reply is parsed again from its text with Gson to get typed rows.
			List<CommodyList.Data> list = new Gson().fromJson(response.toString(), CommodyList.class).getList();
			if (page == 1) {
				adapter.getData(list);
			} else {
				adapter.addData(list);
			}
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.fanli_goods_list);
		app = new AppActionImpl(this);
		load_listView = (LoadListView) findViewById(R.id.load_listView);
		load_listView.setInterface(this);
		adapter = new GridAdapter(this, new ArrayList<CommodyList.Data>());
		load_listView.setAdapter(adapter);
		load_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The id comes from the adapter's row at the tapped position.
				open(adapter.getItem(position).getID());
			}
		});
	}

	@Override
	public void loadData() {
		load();
	}

	@Override
	public void onLoad() {
		// page rises before the request, and loadComplete is called right after sending, not when
		// the reply arrives.
		page++;
		load();
		load_listView.loadComplete();
	}

	/** Asks for this screen's goods at page, answering to answer. */
	protected abstract void load();

	protected void open(String goodIds) {
		startActivity(new Intent(this, CommodyDitalActivity.class).putExtra("goodIds", goodIds));
	}
}
