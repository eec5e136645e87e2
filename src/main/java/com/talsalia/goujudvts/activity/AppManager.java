/*
 * Keeps one lazily made AppManager and starts activities for callers, copying a bundle's extras
 * into the intent only when a bundle is given.
 */
package com.talsalia.goujudvts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AppManager {
	private static AppManager instance;

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void startActivity(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}
}
