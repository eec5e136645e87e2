package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsalia.goujudvts.R;

import org.json.JSONArray;
import org.json.JSONObject;

/** Merchant rows: name, address and distance. */
public class TraderAdapter extends MyBaseAdapter<JSONObject> {

	public TraderAdapter(Context context) {
		super(context);
	}

	public void clear() {
		data.clear();
	}

	public void addList(JSONArray traders) {
		for (int i = 0; traders != null && i < traders.length(); i++) {
			data.add(traders.optJSONObject(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.item_two_line);
			holder = new ViewHolder();
			holder.tx_name = convertView.findViewById(R.id.tx_name);
			holder.tx_about = convertView.findViewById(R.id.tx_about);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JSONObject trader = data.get(position);
		holder.tx_name.setText(trader.optString("name"));
		holder.tx_about.setText(trader.optString("address") + "  " + trader.optString("distance") + "km");
		return convertView;
	}

	static class ViewHolder {
		TextView tx_name, tx_about;
	}
}
