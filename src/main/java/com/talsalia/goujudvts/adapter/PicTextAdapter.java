package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talsalia.goujudvts.R;

import java.util.List;

/** Grid cells of a picture over a name. */
public abstract class PicTextAdapter<T> extends MyBaseAdapter<T> {

	public PicTextAdapter(Context context, List<T> data) {
		super(context);
		this.data = data;
	}

	protected abstract String pic(T item);

	protected abstract String name(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.item_grid);
			holder = new ViewHolder();
			holder.img_icon = convertView.findViewById(R.id.img_icon);
			holder.tx_name = convertView.findViewById(R.id.tx_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		T item = data.get(position);
		holder.tx_name.setText(name(item));
		if (!TextUtils.isEmpty(pic(item))) {
			Picasso.with(context).load(pic(item)).into(holder.img_icon);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView img_icon;
		TextView tx_name;
	}
}
