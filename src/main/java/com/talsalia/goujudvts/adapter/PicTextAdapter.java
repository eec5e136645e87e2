/*
 * Base for grid adapters. Subclasses give each item's picture URL and name, and row hands both to
 * RowAdapter for the item_grid cell. The caller's list is kept as the data.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.R;

import java.util.List;

/** Grid cells of a picture over a name. */
public abstract class PicTextAdapter<T> extends RowAdapter<T> {

	public PicTextAdapter(Context context, List<T> data) {
		super(context, R.layout.item_grid, R.id.img_icon, R.id.tx_name);
		this.data = data;
	}

	protected abstract String pic(T item);

	protected abstract String name(T item);

	@Override
	String[] row(T item) {
		return new String[] {pic(item), name(item)};
	}
}
