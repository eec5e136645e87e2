/*
 * Grid cells of recommended merchants, each with the merchant's pic over its name. The caller's
 * own list is kept as the data, as PicTextAdapter does.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.entity.TJSj_Bean;

import java.util.List;

/** Recommended merchants. */
public class FanLiTJShangjiaAdapter extends PicTextAdapter<TJSj_Bean.DataBean> {

	public FanLiTJShangjiaAdapter(Context context, List<TJSj_Bean.DataBean> data) {
		super(context, data);
	}

	@Override
	protected String pic(TJSj_Bean.DataBean item) {
		return item.getPic();
	}

	@Override
	protected String name(TJSj_Bean.DataBean item) {
		return item.getName();
	}
}
