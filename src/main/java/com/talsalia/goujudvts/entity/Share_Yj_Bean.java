/*
 * A list answer whose rows each hold a nickname, an amount of money and a creation time, all as
 * strings.
 */
package com.talsalia.goujudvts.entity;

public class Share_Yj_Bean extends ListBean<Share_Yj_Bean.DataBean> {

	public static class DataBean {
		private String nickname;
		private String money;
		private String create_time;

		public String getNickname() {
			return nickname;
		}

		public String getMoney() {
			return money;
		}

		public String getCreate_time() {
			return create_time;
		}
	}
}
