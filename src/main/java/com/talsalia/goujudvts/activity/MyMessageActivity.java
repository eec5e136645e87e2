/*
 * Message list: the "data" array of getNewsFromServer's code-1 reply is shown one item per row,
 * with its title, content and time on separate lines.
 */
package com.talsalia.goujudvts.activity;

import android.os.Bundle;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.net.AppActionImpl;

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
				// A missing field in any item throws, and then no list is shown.
				showLines(response.getJSONArray("data"), "title", "content", "time");
			}
		};
		new AppActionImpl(this).getNewsFromServer(answer, answer);
	}
}
