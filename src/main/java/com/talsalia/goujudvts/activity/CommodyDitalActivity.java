/*
 * Taobao/Tmall detail screen: fetches the goods by goodIds into detail, records history as type 1,
 * and on buy requests the coupon link, which quan opens.
 */
package com.talsalia.goujudvts.activity;

import com.talsalia.goujudvts.entity.History_Goods_bean;

/** A Taobao / Tmall goods ("goodIds"). */
public class CommodyDitalActivity extends GoodsDitalActivity {
	@Override
	public void loadData() {
		app.GetTBCommodyDital(goodIds, detail, detail);
	}

	@Override
	protected History_Goods_bean history(String pic, String title, String price) {
		return new History_Goods_bean("1", goodIds, pic, title, price);
	}

	@Override
	protected void buy() {
		app.GetTBCoupon(goodIds, quan, quan);
	}
}
