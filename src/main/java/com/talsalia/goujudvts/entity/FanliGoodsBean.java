/*
 * A list answer of goods items holding names, prices and sales as strings, plus a list of picture
 * strings.
 */
package com.talsalia.goujudvts.entity;

import java.util.List;

public class FanliGoodsBean extends ListBean<FanliGoodsBean.DataBean> {

	/**
	 * The base item type: FanLiGoodsDetaiBean.DataBean and TJGoodsBean.DataBean extend it, so
	 * changing a field here changes what both parse.
	 */
	public static class DataBean {
		private String id;
		private String goods_name;
		private String sales_num;
		private String type;
		private String goods_price;
		private String type_price;
		private List<String> goods_pic;

		public String getId() {
			return id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getSales_num() {
			return sales_num;
		}

		public String getType() {
			return type;
		}

		public String getGoods_price() {
			return goods_price;
		}

		public String getType_price() {
			return type_price;
		}

		public List<String> getGoods_pic() {
			return goods_pic;
		}
	}
}
