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

/** The shop's messages, newest first. */
public class MyMessageActivity extends BaseActivity {

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.title_list);
		initTitle("我的消息");
	}

	@Override
	public void loadData() {
		Answer answer = new Answer() {
			@Override
			void onData(JSONObject response) throws JSONException {
				JSONArray data = response.getJSONArray("data");
				List<String> news = new ArrayList<>();
				for (int i = 0; i < data.length(); i++) {
					JSONObject item = data.getJSONObject(i);
					news.add(item.getString("title") + "\n" + item.getString("content") + "\n" + item.getString("time"));
				}
				((ListView) findViewById(R.id.list_view)).setAdapter(new MyArrayAdapter(MyMessageActivity.this, news));
			}
		};
		new AppActionImpl(this).getNewsFromServer(answer, answer);
	}
}
