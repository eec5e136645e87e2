package com.talsalia.goujudvts.entity;

import java.io.Serializable;
import java.util.List;

/** The recommended Taobao goods. */
public class CommodyListTj implements Serializable {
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
