/*
 * Shows strings in the platform's one-line list item, with ArrayAdapter handling everything else
 * over the caller's list.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** Plain text rows. */
public class MyArrayAdapter extends ArrayAdapter<String> {
	public MyArrayAdapter(Context context, List<String> objects) {
		super(context, android.R.layout.simple_list_item_1, objects);
	}
}
