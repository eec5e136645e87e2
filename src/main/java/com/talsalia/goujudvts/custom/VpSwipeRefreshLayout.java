/*
 * Lets pull-to-refresh take a gesture only while the gesture has not been judged sideways, and
 * each down event resets that judgement.
 */
package com.talsalia.goujudvts.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** Pull to refresh that leaves sideways drags to the pagers inside it. */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
	private float startX, startY;
	private boolean dragsSideways;

	public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startX = ev.getX();
			startY = ev.getY();
			dragsSideways = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !dragsSideways) {
			// Checked on each move until it turns true, then fixed for the rest of the gesture: a
			// move 30 px across and 10 down from the start point marks it sideways.
			dragsSideways = Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY);
		}
		return !dragsSideways && super.onInterceptTouchEvent(ev);
	}
}
