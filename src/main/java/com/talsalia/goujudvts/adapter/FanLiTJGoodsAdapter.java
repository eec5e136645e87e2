/*
 * Grid cells of recommended rebate goods, each showing the first picture over the name, with the
 * price on a second line.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.entity.TJGoodsBean;

import java.util.List;

/** Recommended rebate goods. */
public class FanLiTJGoodsAdapter extends PicTextAdapter<TJGoodsBean.DataBean> {

	public FanLiTJGoodsAdapter(Context context, List<TJGoodsBean.DataBean> data) {
		super(context, data);
	}

	@Override
	protected String pic(TJGoodsBean.DataBean item) {
		return item.getGoods_pic().get(0);
	}

	@Override
	protected String name(TJGoodsBean.DataBean item) {
		// Example: name "Cup" and price 9.9 show "Cup", then "¥9.9" on the next line.
		return item.getGoods_name() + "\n¥" + item.getGoods_price();
	}
}
