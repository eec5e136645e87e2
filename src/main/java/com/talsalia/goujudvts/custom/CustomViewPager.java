/*
 * A ViewPager whose height is set to its tallest child and whose swiping can be switched off with
 * canScroll. Measuring does not depend on canScroll, so a pager with swiping off still sizes
 * itself to its pages.
 */
package com.talsalia.goujudvts.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A pager as tall as its tallest page, for use inside a scroll view; its swiping can be turned off. */
public class CustomViewPager extends ViewPager {
	private boolean canScroll = true;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void canScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With canScroll false, neither touch override reaches the ViewPager code, so no swipe is
		// started.
		return canScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return canScroll && super.onTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An UNSPECIFIED height lets each child report its full height. Example: children of
			// 300 and 450 pixels make the pager 450 tall. With no children the height is 0.
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = Math.max(height, child.getMeasuredHeight());
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
