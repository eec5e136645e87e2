package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.History_Goods_bean;

import java.util.List;

/** Saved favourites or history; shows the caller's own list, which the caller edits and notifies. */
public class MyCollectAdapter extends MyBaseAdapter<History_Goods_bean> {

	public MyCollectAdapter(Context context) {
		super(context);
	}

	public void addList(List<History_Goods_bean> list) {
		data = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.list_flgoods_item);
			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.icon);
			holder.tx_title = convertView.findViewById(R.id.tx_title);
			holder.tx_jiage = convertView.findViewById(R.id.tx_jiage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		History_Goods_bean bean = data.get(position);
		Picasso.with(context).load(bean.getPicUrl()).into(holder.icon);
		holder.tx_title.setText(bean.getGoodsName());
		holder.tx_jiage.setText("¥" + bean.getGoodsPrice());
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView tx_title, tx_jiage;
	}
}
