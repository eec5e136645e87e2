/*
 * Base for the list adapters. It holds the items in data, which starts empty, and answers count,
 * item and id from it, using the position as the id. Subclasses fill data and build the rows,
 * using inflate for their layouts.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** The list adapters' shared part: the rows' items, and their rows' layout. */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> data = new ArrayList<>();

	public MyBaseAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected View inflate(int layout) {
		// No parent is given, so the layout's root is inflated without any container layout
		// params.
		return LayoutInflater.from(context).inflate(layout, null);
	}
}
