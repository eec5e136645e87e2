package com.talsalia.goujudvts.entity;

import java.util.List;

public class UserOrders {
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
		private String order_price;
		private String commission;
		private String create_time;

		public String getGoods_name() {
			return goods_name;
		}

		public String getOrder_price() {
			return order_price;
		}

		public String getCommission() {
			return commission;
		}

		public String getCreate_time() {
			return create_time;
		}
	}
}
