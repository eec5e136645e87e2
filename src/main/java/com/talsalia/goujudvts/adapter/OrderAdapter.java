package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.entity.UserOrders;

import java.util.List;

public class OrderAdapter extends FxBaseAdapter<UserOrders.DataBean> {

	public OrderAdapter(Context context, List<UserOrders.DataBean> data) {
		super(context, data);
	}

	@Override
	void bind(UserOrders.DataBean item, ViewHolder holder) {
		holder.tx_title.setText(item.getGoods_name());
		holder.tx_info.setText("订单金额: " + item.getOrder_price() + "元  佣金: " + item.getCommission() + "元");
		holder.tx_time.setText(item.getCreate_time());
	}
}
