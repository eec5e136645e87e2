/*
 * init sets up an endless single-line marquee, and startScroll selects the view so the marquee
 * starts running.
 */
package com.talsalia.goujudvts.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/** A one-line notice that keeps scrolling, focused or not. */
public class AlwaysMarqueeTextView extends TextView {
	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(WindowManager windowManager) {
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 makes the marquee repeat forever.
		setMarqueeRepeatLimit(-1);
	}

	public void startScroll() {
		setSelected(true);
	}

	/**
	 * Because the view always reports focus, its marquee keeps running while another view holds
	 * the real focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
