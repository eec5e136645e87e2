/*
 * Three static fields shared across the app: two flags starting false, and a string.
 */
package com.talsalia.goujudvts.net;

public class Api {
	public static boolean Call_set = false;
	public static boolean Call_set_button = false;
	public static String allow_num = "";
}
