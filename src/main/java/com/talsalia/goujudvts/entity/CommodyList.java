package com.talsalia.goujudvts.entity;

/** A page of Taobao, JD, Pinduoduo or self-run goods. */
public class CommodyList extends ListBean<CommodyList.Data> {

	/**
	 * Its own subtype only to type the list; adds nothing to AllGoodsBean.
	 */
	public static class Data extends AllGoodsBean {
	}
}
