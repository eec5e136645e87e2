/*
 * A read-only goods record filled by Gson, as the category grid does. The capitalised field names
 * must match the server's JSON keys, so renaming one leaves it null after parsing.
 */
package com.talsalia.goujudvts.entity;

import java.io.Serializable;

public class AllGoodsBean implements Serializable {
	private String ID;
	private String Title;
	private String Pic;
	private String Price;
	private String Quan_price;
	private String Sales_num;
	private String Quan_link;

	public String getID() {
		return ID;
	}

	public String getTitle() {
		return Title;
	}

	public String getPic() {
		return Pic;
	}

	public String getPrice() {
		return Price;
	}

	public String getQuan_price() {
		return Quan_price;
	}

	public String getSales_num() {
		return Sales_num;
	}

	public String getQuan_link() {
		return Quan_link;
	}
}
