/*
 * Searches merchants by name through AppActionImpl.SearchTrader and lists the answer's "data"
 * array in a TraderAdapter. Tapping a row opens FanLiShangjia_Detial_Activity with that row's "id"
 * as "FanLi_SjId". Nothing loads on start. Each press of the search button sends one request with
 * 1 and 20 and UserConfig's coordinates and region fields.
 */
package com.talsalia.goujudvts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.adapter.TraderAdapter;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.net.AppActionImpl;

import org.json.JSONException;
import org.json.JSONObject;

/** Merchants whose name holds the searched words, nearest first; a tap opens the merchant. */
public class Sj_Meua_ListActivity extends BaseActivity implements View.OnClickListener {
	private EditText edit_search;
	private TraderAdapter adapter;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.fanli_goods_list);
		initTitle("搜索商家");
		findViewById(R.id.lin_search).setVisibility(View.VISIBLE);
		edit_search = (EditText) findViewById(R.id.edit_search);
		edit_search.setHint("输入商家名称");
		findViewById(R.id.btn_search).setOnClickListener(this);
		ListView list = (ListView) findViewById(R.id.load_listView);
		adapter = new TraderAdapter(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// optString gives "" when the row has no id, so the detail page then gets an empty
				// id, not null.
				startActivity(new Intent(Sj_Meua_ListActivity.this, FanLiShangjia_Detial_Activity.class)
						.putExtra("FanLi_SjId", adapter.getItem(position).optString("id")));
			}
		});
	}

	@Override
	public void loadData() {
	}

	@Override
	public void onClick(View v) {
		// Empty input returns early with a toast, so no request is sent.
		String search = edit_search.getText().toString().trim();
		if (search.isEmpty()) {
			Toast.makeText(this, "请输入商家名称", Toast.LENGTH_SHORT).show();
			return;
		}
		// One Answer is passed as both of SearchTrader's last two arguments. onData clears before
		// adding, so each search replaces the earlier results instead of appending to them.
		Answer answer = new Answer() {
			@Override
			void onData(JSONObject response) throws JSONException {
				adapter.clear();
				adapter.addList(response.getJSONArray("data"));
			}
		};
		UserConfig config = UserConfig.instance();
		new AppActionImpl(this).SearchTrader(1, 20, config.lnt, config.lat, config.sheng, config.shi, config.xian, "", "", search, answer, answer);
	}
}
