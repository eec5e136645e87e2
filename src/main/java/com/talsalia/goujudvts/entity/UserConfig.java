/*
 * A process-wide holder of the user's session and location. instance() creates it on the first
 * call, and every caller then shares and writes its public fields.
 */
package com.talsalia.goujudvts.entity;

public class UserConfig {
	private static UserConfig config;
	public String phone = "";
	public String uid = "";
	public String encode_uid = "";
	public String SJlogin_name = "";
	public String http_url = "";
	public String update_url = "";
	public String userAddress = "";
	public String userUsername = "";
	public String sheng = "";
	public String shi = "";
	public String xian = "";
	public String zhen = "";
	public String street = "";
	/**
	 * lat and lnt start at 0 until set, and the dialer and merchant list send them as they stand.
	 */
	public float lat;
	public float lnt;
	public boolean isJD;
	public boolean IsDL;
	public boolean isupdate;
	public boolean isloaded;

	public static UserConfig instance() {
		if (config == null) {
			config = new UserConfig();
		}
		return config;
	}
}
