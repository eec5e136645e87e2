/*
 * A list answer of log rows, each holding a goods name, an add time and a tracking number, all
 * kept as strings.
 */
package com.talsalia.goujudvts.entity;

public class RebateLogBean extends ListBean<RebateLogBean.DataBean> {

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
