/*
 * Global settings in public static fields that any code may reassign at run time.
 */
package com.talsalia.goujudvts.entity;

public class Configure {
	public static String agent_id = "1";
	public static String sign_key = "gjdv2017tls";
	public static String vcode_time = "300";
	public static String news_app_key = "";
	public static String share_title = "";
}
