package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsalia.goujudvts.R;

import java.util.List;

/** The commission and fans lists: one bean a fx_item row (title, amounts or phone, time). */
public abstract class FxBaseAdapter<T> extends MyBaseAdapter<T> {

	FxBaseAdapter(Context context, List<T> data) {
		super(context);
		this.data = data;
	}

	public void addData(List<T> data) {
		this.data.addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflate(R.layout.fx_item);
			holder.tx_title = convertView.findViewById(R.id.tx_title);
			holder.tx_info = convertView.findViewById(R.id.tx_info);
			holder.tx_time = convertView.findViewById(R.id.tx_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bind(data.get(position), holder);
		return convertView;
	}

	abstract void bind(T item, ViewHolder holder);

	static class ViewHolder {
		TextView tx_title, tx_info, tx_time;
	}
}
