/*
 * A list answer whose items reuse FanliGoodsBean.DataBean's fields unchanged.
 */
package com.talsalia.goujudvts.entity;

public class TJGoodsBean extends ListBean<TJGoodsBean.DataBean> {

	public static class DataBean extends FanliGoodsBean.DataBean {
	}
}
