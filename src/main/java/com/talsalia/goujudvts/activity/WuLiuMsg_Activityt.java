/*
 * Requests an order's tracking lines through GetTBListMsg, using the "order_sn" extra. It shows
 * each entry of the answer's "data" array through showLines, using the entry's "time" and
 * "context" fields.
 */
package com.talsalia.goujudvts.activity;

import android.os.Bundle;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.net.AppActionImpl;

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
				showLines(response.getJSONArray("data"), "time", "context");
			}
		};
		new AppActionImpl(this).GetTBListMsg(getIntent().getStringExtra("order_sn"), answer, answer);
	}
}
