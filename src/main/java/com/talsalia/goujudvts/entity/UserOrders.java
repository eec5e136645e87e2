/*
 * A list answer of order rows: goods name, order price, commission and creation time. Every value
 * is a string, so any sum needs parsing first.
 */
package com.talsalia.goujudvts.entity;

public class UserOrders extends ListBean<UserOrders.DataBean> {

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
