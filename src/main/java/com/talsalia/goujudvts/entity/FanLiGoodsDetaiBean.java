/*
 * The detail answer for one goods. code and msg wrap a single DataBean rather than a list, and
 * that DataBean inherits the list item's name, price and picture fields, then adds trader,
 * location and note fields.
 */
package com.talsalia.goujudvts.entity;

import java.util.List;

public class FanLiGoodsDetaiBean {
	private int code;
	private String msg;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public DataBean getData() {
		return data;
	}

	/**
	 * As a subclass it can be passed wherever a FanliGoodsBean.DataBean is read, and any field
	 * whose JSON key is absent stays null.
	 */
	public static class DataBean extends FanliGoodsBean.DataBean {
		private String goods_title;
		private String dh_sm;
		private String type_res;
		private String stage;
		private String lnt;
		private String lat;
		private String address;
		private String trader_id;
		private String trader_name;
		private List<String> msg;

		public String getGoods_title() {
			return goods_title;
		}

		public String getDh_sm() {
			return dh_sm;
		}

		public String getType_res() {
			return type_res;
		}

		public String getStage() {
			return stage;
		}

		public String getLnt() {
			return lnt;
		}

		public String getLat() {
			return lat;
		}

		public String getAddress() {
			return address;
		}

		public String getTrader_id() {
			return trader_id;
		}

		public String getTrader_name() {
			return trader_name;
		}

		public List<String> getMsg() {
			return msg;
		}
	}
}
