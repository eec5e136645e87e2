/*
 * Draws one dot for each page of the attached ViewPager and redraws when a page is selected.
 * setIntervalTime starts a Runnable that moves to the next page, wrapping to the first, and
 * reposts itself every interval milliseconds. Detaching from the window stops it. The pager must
 * be attached before the first turn runs, because the Runnable reads it.
 */
package com.talsalia.goujudvts.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** A dot for each page of a pager, the current one in the app's colour; it can turn the pages by itself. */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private int interval;
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			int count = pager.getAdapter().getCount();
			if (count > 1) {
				// Example: with 3 pages, page 2 moves to (2 + 1) % 3 = 0. A single page is left in
				// place, but the timer keeps reposting.
				pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
			}
			postDelayed(this, interval);
		}
	};

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void attachViewPager(ViewPager pager) {
		this.pager = pager;
		// Removing before adding keeps a repeated attach from registering this listener twice.
		pager.removeOnPageChangeListener(this);
		pager.addOnPageChangeListener(this);
		invalidate();
	}

	public void setIntervalTime(int interval) {
		this.interval = interval;
		// Cancels any pending turn, so a new interval restarts the timer instead of adding a
		// second one.
		removeCallbacks(turn);
		postDelayed(turn, interval);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		int count = pager.getAdapter().getCount();
		float radius = getHeight() / 4f;
		// Dot centres are 4 × radius apart and centred on the view's middle. Example: height 20,
		// width 200 and 3 pages give radius 5 and x = 100 − 20 = 80, so the centres are 80, 100
		// and 120.
		float x = getWidth() / 2f - radius * 2 * (count - 1);
		for (int i = 0; i < count; i++) {
			paint.setColor(i == pager.getCurrentItem() ? 0xFFE8453C : 0xFFCCCCCC);
			canvas.drawCircle(x + i * radius * 4, getHeight() / 2f, radius, paint);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(turn);
		super.onDetachedFromWindow();
	}

	@Override
	public void onPageSelected(int position) {
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
