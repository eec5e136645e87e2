package com.talsalia.goujudvts.net;

import android.content.Context;

import com.android.volley.Response;
import com.talsalia.goujudvts.App;

import org.json.JSONObject;

/** Fetches, at start, which shops the app offers: JD and Pinduoduo ("0" hides one). */
public class PreLoading {
	public PreLoading(Context context) {
		// No error listener is passed, so a failed request leaves both values unchanged.
		new AppActionImpl(context).getLocalHost(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// A reply without a data object changes nothing, and a missing key keeps the
				// current value.
				JSONObject data = response.optJSONObject("data");
				if (data != null) {
					App.pinduoduo = data.optString("pinduoduo", App.pinduoduo);
					App.jingdong = data.optString("jingdong", App.jingdong);
				}
			}
		}, null);
	}
}
