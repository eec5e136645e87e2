/*
 * setDataList replaces the whole list stored under a tag with one synchronous commit, and
 * getDataList reads it back, so callers read, change and write the list as a unit.
 */
package com.talsalia.goujudvts.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A list of maps kept as Gson JSON in the named preferences. */
public class ListDataSaveUtil {
	private SharedPreferences preferences;
	private Gson gson = new Gson();

	public ListDataSaveUtil(Context context, String preferenceName) {
		preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
	}

	public void setDataList(String tag, List<Map<String, Object>> datalist) {
		preferences.edit().putString(tag, gson.toJson(datalist)).commit();
	}

	public List<Map<String, Object>> getDataList(String tag) {
		String json = preferences.getString(tag, null);
		// A tag that was never written gives a new empty list, never null.
		if (json == null) {
			return new ArrayList<Map<String, Object>>();
		}
		// The declared value type is Object, so Gson returns numbers as Double and nested objects
		// as maps.
		return gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
		}.getType());
	}

	/**
	 * Removes every tag in this preferences file, not just one list.
	 */
	public void clear() {
		preferences.edit().clear().commit();
	}
}
