package com.talsalia.goujudvts;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.HttpUrl;

/**
 * Process-wide state. onCreate sets instance, so getInstance returns null and getRequestQueue
 * throws until the Application has been created.
 */
public class App extends Application {
	public static String pinduoduo = "1";
	public static String jingdong = "1";
	public static String imgAdUrl = "";
	public static String imgAdlink = "";
	public static String title = "";
	public static String share_icon = "";
	private static App instance;
	private RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static App getInstance() {
		return instance;
	}

	/**
	 * Built on first call and shared from then on by every caller.
	 */
	public static RequestQueue getRequestQueue() {
		if (instance.requestQueue == null) {
			// the app's URLs go out as a device's own stack sends them: what a URL can't carry is
			// percent-encoded, escapes already there are kept
			instance.requestQueue = Volley.newRequestQueue(instance, new HurlStack() {
				@Override
				protected HttpURLConnection createConnection(URL url) throws IOException {
					return super.createConnection(HttpUrl.get(url).url());
				}
			});
		}
		return instance.requestQueue;
	}
}
