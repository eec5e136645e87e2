package com.talsalia.goujudvts.entity;

import java.util.List;

public class TJGoodsBean {
	private int code;
	private List<DataBean> data;

	public int getCode() {
		return code;
	}

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean extends FanliGoodsBean.DataBean {
	}
}
