package com.talsalia.goujudvts.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.adapter.MyArrayAdapter;
import com.talsalia.goujudvts.net.AppActionImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** An order's shipping ("order_sn": its tracking number), newest line first. */
public class WuLiuMsg_Activityt extends BaseActivity {

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.title_list);
		initTitle("物流信息");
	}

	@Override
	public void loadData() {
		Answer answer = new Answer() {
			@Override
			void onData(JSONObject response) throws JSONException {
				JSONArray data = response.getJSONArray("data");
				List<String> lines = new ArrayList<>();
				for (int i = 0; i < data.length(); i++) {
					lines.add(data.getJSONObject(i).getString("time") + "\n" + data.getJSONObject(i).getString("context"));
				}
				((ListView) findViewById(R.id.list_view)).setAdapter(new MyArrayAdapter(WuLiuMsg_Activityt.this, lines));
			}
		};
		new AppActionImpl(this).GetTBListMsg(getIntent().getStringExtra("order_sn"), answer, answer);
	}
}
