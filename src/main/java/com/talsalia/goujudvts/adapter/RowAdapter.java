package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/** Rows of one layout: a picture and texts, set from each item's row. */
public abstract class RowAdapter<T> extends MyBaseAdapter<T> {
	/**
	 * picId 0 means the rows have no picture.
	 */
	private final int layout, picId;
	private final int[] textIds;

	/** picId 0: the rows have no picture. */
	public RowAdapter(Context context, int layout, int picId, int... textIds) {
		super(context);
		this.layout = layout;
		this.picId = picId;
		this.textIds = textIds;
	}

	/** An item's picture (null for none) and its texts, in the order of the text ids. */
	abstract String[] row(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View[] holder;
		if (convertView == null) {
			convertView = inflate(layout);
			// Slot 0 holds the picture and slots 1 onwards the texts, so row[i] goes to holder[i].
			holder = new View[textIds.length + 1];
			// With no picture the slot stays null and the picture step is skipped.
			holder[0] = picId == 0 ? null : convertView.findViewById(picId);
			for (int i = 0; i < textIds.length; i++) {
				holder[i + 1] = convertView.findViewById(textIds[i]);
			}
			// Views are looked up once per inflated row and kept in its tag, so recycled rows skip
			// findViewById.
			convertView.setTag(holder);
		} else {
			holder = (View[]) convertView.getTag();
		}
		String[] row = row(data.get(position));
		// A null or empty picture loads nothing.
		if (holder[0] != null && !TextUtils.isEmpty(row[0])) {
			Picasso.with(context).load(row[0]).into((ImageView) holder[0]);
		}
		// row must have at least textIds.length + 1 entries, or this throws.
		for (int i = 1; i < holder.length; i++) {
			((TextView) holder[i]).setText(row[i]);
		}
		return convertView;
	}
}
