/*
 * A RecyclerView holder for QuickAdapter. It sets a text, or loads a picture, into a child view of
 * its row, looking the view up by id on every call.
 */
package com.talsalia.goujudvts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class VH extends RecyclerView.ViewHolder {

	public VH(View itemView) {
		super(itemView);
	}

	public void setText(int viewId, String text) {
		((TextView) itemView.findViewById(viewId)).setText(text);
	}

	public void setPic(int viewId, String url) {
		Picasso.with(itemView.getContext()).load(url).into((ImageView) itemView.findViewById(viewId));
	}
}
