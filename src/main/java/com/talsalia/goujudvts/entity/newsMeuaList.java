/*
 * A mutable menu record filled from JSON: id, name and icon have setters, while nav_url is only
 * read.
 */
package com.talsalia.goujudvts.entity;

/** A menu item: the home page's (App/navlist) or a merchant category. */
public class newsMeuaList {
	private String id;
	private String nav_name;
	private String nav_icon;
	/**
	 * It has no setter, so only parsed JSON fills it.
	 */
	private String nav_url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNav_name() {
		return nav_name;
	}

	public void setNav_name(String nav_name) {
		this.nav_name = nav_name;
	}

	public String getNav_icon() {
		return nav_icon;
	}

	public void setNav_icon(String nav_icon) {
		this.nav_icon = nav_icon;
	}

	public String getNav_url() {
		return nav_url;
	}
}
