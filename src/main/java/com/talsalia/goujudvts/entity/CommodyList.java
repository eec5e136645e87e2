package com.talsalia.goujudvts.entity;

import java.util.List;

/** A page of Taobao, JD, Pinduoduo or self-run goods. */
public class CommodyList {
	private int code;
	private List<Data> list;

	public int getCode() {
		return code;
	}

	public List<Data> getList() {
		return list;
	}

	public static class Data extends AllGoodsBean {
	}
}
