/*
 * A ScrollView that passes each scroll change, with the new and old offsets, to one listener set
 * through setOnScrollChangedListener. A later call replaces the earlier listener.
 */
package com.talsalia.goujudvts.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that tells its listener where it scrolled. */
public class TranslucentScrollView extends ScrollView {
	private OnScrollChangedListener listener;

	public interface OnScrollChangedListener {
		void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
	}

	public TranslucentScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base class runs first; if no listener is set, the forward is skipped.
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}
}
