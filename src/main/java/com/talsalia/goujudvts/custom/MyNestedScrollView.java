package com.talsalia.goujudvts.custom;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.talsalia.goujudvts.R;

/** Shows v1, a floating copy of the sort bar, while the sort bar in the page (R.id.head) is scrolled off. */
public class MyNestedScrollView extends NestedScrollView {
	private View v1;

	public MyNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setV1(View v1) {
		this.v1 = v1;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showV1(this, v1, t);
	}

	/** Shows v1 while the scroll view's R.id.head is scrolled off above scrollY. */
	static void showV1(ViewGroup scrollView, View v1, int scrollY) {
		View head = scrollView.findViewById(R.id.head);
		// Does nothing until setV1 is called, or if the page has no head.
		if (v1 != null && head != null) {
			Rect rect = new Rect();
			// Maps an empty rect at head's origin into the scroll view's content coordinates,
			// giving head's top.
			scrollView.offsetDescendantRectToMyCoords(head, rect);
			// Shown from the scroll at which head's top reaches the top. For example, with head at
			// 400, v1 appears once scrollY is 400.
			v1.setVisibility(scrollY >= rect.top ? VISIBLE : GONE);
		}
	}
}
