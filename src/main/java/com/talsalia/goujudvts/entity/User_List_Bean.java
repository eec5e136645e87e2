/*
 * A list answer of rows holding a long name, balance, valid date, price and trader id. Every value
 * is a string, so dates and amounts must be parsed before they are compared.
 */
package com.talsalia.goujudvts.entity;

public class User_List_Bean extends ListBean<User_List_Bean.DataBean> {

	public static class DataBean {
		private String long_name;
		private String balance;
		private String valid_date;
		private String price;
		private String trader_id;

		public String getLong_name() {
			return long_name;
		}

		public String getBalance() {
			return balance;
		}

		public String getValid_date() {
			return valid_date;
		}

		public String getPrice() {
			return price;
		}

		public String getTrader_id() {
			return trader_id;
		}
	}
}
