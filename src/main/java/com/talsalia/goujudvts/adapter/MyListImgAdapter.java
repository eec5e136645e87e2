/*
 * Shows picture URLs as full-width image rows loaded with Picasso. addList replaces the whole
 * list.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/** A goods' pictures, one a row. */
public class MyListImgAdapter extends MyBaseAdapter<String> {

	public MyListImgAdapter(Context context) {
		super(context);
	}

	public void addList(List<String> pics) {
		data.clear();
		data.addAll(pics);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are always ImageViews made below, so the cast holds. A new ImageView is
		// made only when there is none to reuse.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			// -1 is MATCH_PARENT, so each row spans the list's width at a fixed height of 600
			// pixels.
			image.setLayoutParams(new AbsListView.LayoutParams(-1, 600));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		Picasso.with(context).load(data.get(position)).into(image);
		return image;
	}
}
