package com.talsalia.goujudvts.entity;

import java.util.List;

public class User_fans_Bean {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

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
