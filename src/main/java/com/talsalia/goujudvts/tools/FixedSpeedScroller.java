/*
 * A Scroller whose startScroll always uses its own duration field.
 */
package com.talsalia.goujudvts.tools;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** A pager's scroller that turns pages in a set time. */
public class FixedSpeedScroller extends Scroller {
	/**
	 * Scroll time in milliseconds for every scroll; 800 unless setmDuration changes it.
	 */
	private int mDuration = 800;

	public FixedSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setmDuration(int duration) {
		mDuration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The caller's duration is dropped, so each page turn takes mDuration however far it
		// moves.
		super.startScroll(startX, startY, dx, dy, mDuration);
	}
}
