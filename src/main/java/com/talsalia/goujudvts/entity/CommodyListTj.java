package com.talsalia.goujudvts.entity;

/** The recommended Taobao goods. */
public class CommodyListTj extends ListBean<CommodyListTj.Data> {

	/**
	 * Its own subtype only to type the list; adds nothing to AllGoodsBean.
	 */
	public static class Data extends AllGoodsBean {
	}
}
