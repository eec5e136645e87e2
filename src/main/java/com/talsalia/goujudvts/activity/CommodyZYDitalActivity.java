/*
 * Self-run goods detail: loads the goods by goodIds and requests the coupon link on buy; history
 * entries are type 5.
 */
package com.talsalia.goujudvts.activity;

import com.talsalia.goujudvts.entity.History_Goods_bean;

/** A self-run goods ("goodIds", and "code": its list's flag). */
public class CommodyZYDitalActivity extends GoodsDitalActivity {
	@Override
	public void loadData() {
		app.GetZYCommodyDital(goodIds, detail, detail);
	}

	@Override
	protected History_Goods_bean history(String pic, String title, String price) {
		History_Goods_bean goods = new History_Goods_bean("5", goodIds, pic, title, price);
		// This defaults to 0 when the "code" extra is absent.
		goods.setZy_goods_code(getIntent().getIntExtra("code", 0));
		return goods;
	}

	@Override
	protected void buy() {
		app.GetZYCoupon(goodIds, quan, quan);
	}
}
