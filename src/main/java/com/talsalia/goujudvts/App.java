package com.talsalia.goujudvts;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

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

	public static RequestQueue getRequestQueue() {
		if (instance.requestQueue == null) {
			instance.requestQueue = Volley.newRequestQueue(instance);
		}
		return instance.requestQueue;
	}
}
