package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.R;

import java.util.List;

/** The commission and fans lists: one bean a fx_item row (title, amounts or phone, time). */
public abstract class FxBaseAdapter<T> extends RowAdapter<T> {

	FxBaseAdapter(Context context, List<T> data) {
		// There is no picture (0). row() must give four entries: null, title, info and time.
		super(context, R.layout.fx_item, 0, R.id.tx_title, R.id.tx_info, R.id.tx_time);
		this.data = data;
	}

	public void addData(List<T> data) {
		// Adds to the list given at construction, without notifying.
		this.data.addAll(data);
	}
}
