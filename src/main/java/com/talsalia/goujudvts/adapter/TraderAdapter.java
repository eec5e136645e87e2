/*
 * Rows of merchants taken from the search's JSON objects. clear empties the list, and addList
 * appends an array and refreshes.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.R;

import org.json.JSONArray;
import org.json.JSONObject;

/** Merchant rows: name, address and distance. */
public class TraderAdapter extends RowAdapter<JSONObject> {

	public TraderAdapter(Context context) {
		super(context, R.layout.item_two_line, 0, R.id.tx_name, R.id.tx_about);
	}

	public void clear() {
		data.clear();
	}

	public void addList(JSONArray traders) {
		// A null array adds nothing, but the list is still refreshed.
		for (int i = 0; traders != null && i < traders.length(); i++) {
			data.add(traders.optJSONObject(i));
		}
		notifyDataSetChanged();
	}

	@Override
	String[] row(JSONObject trader) {
		// A missing field shows as empty text. Example: address "A" and distance 1.2 show "A
		// 1.2km".
		return new String[] {null, trader.optString("name"), trader.optString("address") + "  " + trader.optString("distance") + "km"};
	}
}
