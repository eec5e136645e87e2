/*
 * Rows of the user's orders in the fx_item layout: the goods name, then the order amount and
 * commission in yuan, then the creation time.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.entity.UserOrders;

import java.util.List;

public class OrderAdapter extends FxBaseAdapter<UserOrders.DataBean> {

	public OrderAdapter(Context context, List<UserOrders.DataBean> data) {
		super(context, data);
	}

	@Override
	String[] row(UserOrders.DataBean item) {
		return new String[] {null, item.getGoods_name(), "订单金额: " + item.getOrder_price() + "元  佣金: " + item.getCommission() + "元", item.getCreate_time()};
	}
}
