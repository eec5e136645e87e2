package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talsalia.goujudvts.R;

/** Rows of goods: picture, title, coupon, price and sales. */
public abstract class GoodsRowAdapter<T> extends MyBaseAdapter<T> {

	public GoodsRowAdapter(Context context) {
		super(context);
	}

	/** An item's picture, title, coupon, price and sales. */
	abstract String[] row(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.list_flgoods_item);
			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.icon);
			holder.texts = new TextView[] {convertView.findViewById(R.id.tx_title), convertView.findViewById(R.id.coupon),
					convertView.findViewById(R.id.tx_jiage), convertView.findViewById(R.id.tx_sale_num)};
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String[] row = row(data.get(position));
		if (!TextUtils.isEmpty(row[0])) {
			Picasso.with(context).load(row[0]).into(holder.icon);
		}
		for (int i = 0; i < holder.texts.length; i++) {
			holder.texts[i].setText(row[i + 1]);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView[] texts;
	}
}
