package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.CommodyList;

import java.util.ArrayList;
import java.util.List;

/** Goods with their coupon: picture, title, price after the coupon and sales. */
public class GridAdapter extends MyBaseAdapter<CommodyList.Data> {

	public GridAdapter(Context context, List<CommodyList.Data> data) {
		super(context);
		getData(data);
	}

	public void getData(List<CommodyList.Data> data) {
		this.data = new ArrayList<>(data);
	}

	public void addData(List<CommodyList.Data> data) {
		this.data.addAll(data);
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
			holder.tx_sale_num = convertView.findViewById(R.id.tx_sale_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommodyList.Data goods = data.get(position);
		holder.tx_title.setText(goods.getTitle());
		holder.coupon.setText("券 ¥" + goods.getQuan_price());
		holder.tx_jiage.setText("券后 ¥" + goods.getPrice());
		holder.tx_sale_num.setText("销量: " + goods.getSales_num());
		Picasso.with(context).load(goods.getPic()).into(holder.icon);
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView tx_title, coupon, tx_jiage, tx_sale_num;
	}
}
