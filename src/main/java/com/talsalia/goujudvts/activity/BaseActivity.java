/*
 * Base for the app's screens: onCreate calls initViews and then loadData, so subclasses set their
 * layout and views before any data request. Answer joins Volley's success and error callbacks,
 * sends only code-1 replies to onData and toasts the server message otherwise. initTitle and
 * showLines fill the title bar and list_view of whatever layout the subclass has set. It also
 * offers clipboard copy, an installed-package check and a soft-keyboard toggle.
 */
package com.talsalia.goujudvts.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.adapter.MyArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views come first because the loadData implementations read the views found here.
		initViews(savedInstanceState);
		loadData();
	}

	/** A code-1 answer goes to onData; any other shows the server's message. */
	protected abstract class Answer implements Response.Listener<JSONObject>, Response.ErrorListener {
		abstract void onData(JSONObject response) throws JSONException;

		@Override
		public void onResponse(JSONObject response) {
			try {
				// getInt throws when "code" is absent or not a number; the catch below then only
				// prints the trace, and the user sees nothing.
				if (response.getInt("code") == 1) {
					onData(response);
				} else {
					Toast.makeText(BaseActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			Toast.makeText(BaseActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
		}
	}

	/** The title bar: its title, and its back button closing the screen. */
	protected void initTitle(String title) {
		((TextView) findViewById(R.id.main_title)).setText(title);
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** Shows each item of a JSON list as one row, the named fields a line each, in the list_view. */
	protected void showLines(JSONArray items, String... keys) throws JSONException {
		List<String> lines = new ArrayList<>();
		for (int i = 0; i < items.length(); i++) {
			StringBuilder line = new StringBuilder();
			for (String key : keys) {
				// A newline goes only between fields, so keys "title", "content", "time" give
				// "t\nc\nti" with no trailing break; a missing key throws and no list is shown.
				line.append(line.length() > 0 ? "\n" : "").append(items.getJSONObject(i).getString(key));
			}
			lines.add(line.toString());
		}
		((ListView) findViewById(R.id.list_view)).setAdapter(new MyArrayAdapter(this, lines));
	}

	public abstract void initViews(Bundle savedInstanceState);

	public abstract void loadData();

	public void copy_code(Context context, String text) {
		ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		manager.setPrimaryClip(ClipData.newPlainText("text", text));
		Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
	}

	public boolean checkPackage(Context context, String packageName) {
		try {
			// Flags 0 asks for no extra details, since only presence matters, shown by whether
			// NameNotFoundException is thrown.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void hideSoftWorldInput(EditText edit, boolean hide) {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Passing false shows the keyboard for edit instead of hiding it.
		if (hide) {
			manager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		} else {
			manager.showSoftInput(edit, 0);
		}
	}
}
