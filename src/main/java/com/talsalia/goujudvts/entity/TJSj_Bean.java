/*
 * A list answer of entries, each with an id, a name and a picture, all kept as strings.
 */
package com.talsalia.goujudvts.entity;

public class TJSj_Bean extends ListBean<TJSj_Bean.DataBean> {

	public static class DataBean {
		private String id;
		private String name;
		private String pic;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getPic() {
			return pic;
		}
	}
}
