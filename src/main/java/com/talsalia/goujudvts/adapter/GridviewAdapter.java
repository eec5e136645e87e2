/*
 * Grid cells of recommended goods, each showing its picture over the title, with the price after
 * coupon on a second line.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.entity.CommodyListTj;

import java.util.List;

/** The recommended goods strip. */
public class GridviewAdapter extends PicTextAdapter<CommodyListTj.Data> {

	public GridviewAdapter(Context context, List<CommodyListTj.Data> data) {
		super(context, data);
	}

	@Override
	protected String pic(CommodyListTj.Data item) {
		return item.getPic();
	}

	@Override
	protected String name(CommodyListTj.Data item) {
		// Example: title "Cup" and price 9.9 show "Cup", then "券后 ¥9.9".
		return item.getTitle() + "\n券后 ¥" + item.getPrice();
	}
}
