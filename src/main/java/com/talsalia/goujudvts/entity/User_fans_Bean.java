/*
 * A list answer of user rows, each with a nickname, a phone number and a registration time as
 * strings.
 */
package com.talsalia.goujudvts.entity;

public class User_fans_Bean extends ListBean<User_fans_Bean.DataBean> {

	public static class DataBean {
		private String nickname;
		private String phone;
		private String reg_time;

		public String getNickname() {
			return nickname;
		}

		public String getPhone() {
			return phone;
		}

		public String getReg_time() {
			return reg_time;
		}
	}
}
