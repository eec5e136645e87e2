package com.talsalia.goujudvts.entity;

import java.io.Serializable;

/** A banner: its picture (content) and where a tap leads (link). */
public class AdBean implements Serializable {
	/**
	 * Fields are read directly; being Serializable, any field added must be serializable too.
	 */
	public String content;
	public String link;
}
