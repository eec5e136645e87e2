/*
 * JD or Pinduoduo detail screen: loads the goods by goodIds, stores history as type 2 and gets the
 * coupon link through quan.
 */
package com.talsalia.goujudvts.activity;

import com.talsalia.goujudvts.entity.History_Goods_bean;
import com.talsalia.goujudvts.entity.UserConfig;

/** A JD goods, or a Pinduoduo one when UserConfig.isJD is false ("goodIds"). */
public class CommodyJDDitalActivity extends GoodsDitalActivity {
	@Override
	public void loadData() {
		app.GetJinDGoodsDital(goodIds, detail, detail);
	}

	@Override
	protected History_Goods_bean history(String pic, String title, String price) {
		History_Goods_bean goods = new History_Goods_bean("2", goodIds, pic, title, price);
		// The prefix reads isJD when the goods is shown, so id 123 gives "jd123" or "pdd123".
		goods.setJdpdd_goods_code((UserConfig.instance().isJD ? "jd" : "pdd") + goodIds);
		return goods;
	}

	@Override
	protected void buy() {
		app.GetJinDGoodsquan(goodIds, quan, quan);
	}
}
