package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.R;

/** Rows of goods: picture, title, coupon, price and sales. */
public abstract class GoodsRowAdapter<T> extends RowAdapter<T> {

	public GoodsRowAdapter(Context context) {
		// row() must give five entries in this order: picture, title, coupon, price and sales.
		super(context, R.layout.list_flgoods_item, R.id.icon, R.id.tx_title, R.id.coupon, R.id.tx_jiage, R.id.tx_sale_num);
	}
}
