/*
 * A ListBean whose items are menu entries with id, name and icon; the items are Serializable, so
 * they can be put in an Intent or Bundle.
 */
package com.talsalia.goujudvts.entity;

import java.io.Serializable;

public class FanLiMeuaBean extends ListBean<FanLiMeuaBean.DataBean> {

	public static class DataBean implements Serializable {
		private String id;
		private String name;
		private String icon;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getIcon() {
			return icon;
		}
	}
}
