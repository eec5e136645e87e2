package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.AllGoodsBean;

import java.util.List;

/** Search results; each batch is copied in, as the caller clears its batch list afterwards. */
public class AllGoodsAdapter extends MyBaseAdapter<AllGoodsBean> {

	public AllGoodsAdapter(Context context) {
		super(context);
	}

	public void addList(List<AllGoodsBean> list) {
		data.addAll(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.list_flgoods_item);
			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.icon);
			holder.tx_title = convertView.findViewById(R.id.tx_title);
			holder.coupon = convertView.findViewById(R.id.coupon);
			holder.tx_jiage = convertView.findViewById(R.id.tx_jiage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AllGoodsBean bean = data.get(position);
		Picasso.with(context).load(bean.getPic()).into(holder.icon);
		holder.tx_title.setText(bean.getTitle());
		holder.coupon.setText("券 ¥" + bean.getQuan_price());
		holder.tx_jiage.setText("券后价 ¥" + bean.getPrice());
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView tx_title, coupon, tx_jiage;
	}
}
