/*
 * Holds one saved goods entry. The constructor fixes type, id, picture, name and price, all as
 * strings, and those stay read-only; the other three fields are optional extras that setters fill
 * later.
 */
package com.talsalia.goujudvts.entity;

/**
 * A saved favourite or browsing-history goods. goodsType: 1 Taobao, 2 JD/Pinduoduo, 3 all-network,
 * 4 rebate, 5 self-run.
 */
public class History_Goods_bean {
	private String goodsType;
	private String goodsId;
	private String picUrl;
	private String goodsName;
	private String goodsPrice;
	/**
	 * Null until setJdpdd_goods_code is called.
	 */
	private String jdpdd_goods_code;
	/**
	 * Null unless setGoodsBean supplies the full goods record.
	 */
	private AllGoodsBean goodsBean;
	/**
	 * A primitive, so it reads 0 until setZy_goods_code is called.
	 */
	private int zy_goods_code;

	/**
	 * No argument is checked, so a null is kept as null.
	 */
	public History_Goods_bean(String goodsType, String goodsId, String picUrl, String goodsName, String goodsPrice) {
		this.goodsType = goodsType;
		this.goodsId = goodsId;
		this.picUrl = picUrl;
		this.goodsName = goodsName;
		this.goodsPrice = goodsPrice;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getJdpdd_goods_code() {
		return jdpdd_goods_code;
	}

	public void setJdpdd_goods_code(String jdpdd_goods_code) {
		this.jdpdd_goods_code = jdpdd_goods_code;
	}

	public AllGoodsBean getGoodsBean() {
		return goodsBean;
	}

	public void setGoodsBean(AllGoodsBean goodsBean) {
		this.goodsBean = goodsBean;
	}

	public int getZy_goods_code() {
		return zy_goods_code;
	}

	public void setZy_goods_code(int zy_goods_code) {
		this.zy_goods_code = zy_goods_code;
	}
}
