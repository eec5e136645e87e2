package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.entity.History_Goods_bean;

import java.util.List;

/** Saved favourites or history; shows the caller's own list, which the caller edits and notifies. */
public class MyCollectAdapter extends GoodsRowAdapter<History_Goods_bean> {

	public MyCollectAdapter(Context context) {
		super(context);
	}

	public void addList(List<History_Goods_bean> list) {
		// Keeps the caller's list itself, not a copy. Edits show once the caller notifies.
		data = list;
	}

	@Override
	String[] row(History_Goods_bean goods) {
		// Saved goods have no coupon or sales text.
		return new String[] {goods.getPicUrl(), goods.getGoodsName(), "", "¥" + goods.getGoodsPrice(), ""};
	}
}
