package com.talsalia.goujudvts.entity;

import java.util.List;

public class Share_Yj_Bean {
	private int code;
	private String msg;
	private List<DataBean> data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<DataBean> getData() {
		return data;
	}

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
