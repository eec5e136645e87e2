/*
 * Fills the detail screen from the "bean" extra without sending a request. Its history entry is
 * type 3 and carries the bean, and buying opens the bean's coupon link.
 */
package com.talsalia.goujudvts.activity;

import com.talsalia.goujudvts.entity.AllGoodsBean;
import com.talsalia.goujudvts.entity.History_Goods_bean;

/** An all-network search result, passed whole as "bean". */
public class AllCommodyDitalActivity extends GoodsDitalActivity {
	private AllGoodsBean bean;

	@Override
	public void loadData() {
		bean = (AllGoodsBean) getIntent().getSerializableExtra("bean");
		// This must be set before show(), which looks up and stores entries under goodIds.
		goodIds = bean.getID();
		show(bean.getPic(), bean.getTitle(), bean.getPrice(), bean.getQuan_price());
	}

	@Override
	protected History_Goods_bean history(String pic, String title, String price) {
		History_Goods_bean goods = new History_Goods_bean("3", goodIds, pic, title, price);
		goods.setGoodsBean(bean);
		return goods;
	}

	@Override
	protected void buy() {
		openLink(bean.getQuan_link());
	}
}
