package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.entity.CommodyList;

import java.util.List;

/** A goods list's goods: getData starts over, addData adds a page. */
public class GridAdapter extends AllGoodsAdapter {

	public GridAdapter(Context context, List<CommodyList.Data> data) {
		super(context);
		addList(data);
	}

	public void getData(List<CommodyList.Data> data) {
		// Starts over: the old rows go before the new page is added. Neither method notifies.
		this.data.clear();
		addList(data);
	}

	public void addData(List<CommodyList.Data> data) {
		addList(data);
	}
}
