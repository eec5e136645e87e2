package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.entity.AllGoodsBean;

import java.util.List;

/** Goods with their coupon; each batch is copied in, as the caller clears its batch list afterwards. */
public class AllGoodsAdapter extends GoodsRowAdapter<AllGoodsBean> {

	public AllGoodsAdapter(Context context) {
		super(context);
	}

	/**
	 * Adds without notifying, so the caller calls notifyDataSetChanged. Subtypes are accepted,
	 * which lets GridAdapter add CommodyList.Data lists.
	 */
	public void addList(List<? extends AllGoodsBean> list) {
		data.addAll(list);
	}

	@Override
	String[] row(AllGoodsBean goods) {
		// Five entries, in GoodsRowAdapter's order.
		return new String[] {goods.getPic(), goods.getTitle(), "券 ¥" + goods.getQuan_price(), "券后 ¥" + goods.getPrice(),
				"销量: " + goods.getSales_num()};
	}
}
