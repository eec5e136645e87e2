package com.talsalia.goujudvts.entity;

import java.io.Serializable;
import java.util.List;

/** The server's answer of a list: code (1 = done), msg and the items in data (the goods lists: in list). */
public class ListBean<T> implements Serializable {
	private int code;
	private String msg;
	/**
	 * An answer fills data or list; the other stays null, so check before iterating.
	 */
	private List<T> data;
	private List<T> list;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<T> getData() {
		return data;
	}

	public List<T> getList() {
		return list;
	}
}
