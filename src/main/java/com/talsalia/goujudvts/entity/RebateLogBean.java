package com.talsalia.goujudvts.entity;

import java.util.List;

public class RebateLogBean {
	private int code;
	private String msg;
	private List<DataBean> data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean {
		private String goods_name;
		private String add_time;
		private String tracking_number;

		public String getGoods_name() {
			return goods_name;
		}

		public String getAdd_time() {
			return add_time;
		}

		public String getTracking_number() {
			return tracking_number;
		}
	}
}
