package com.talsalia.goujudvts.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** Shows v1, a floating copy of the tabs, while the tabs in the page (R.id.head) are scrolled off. */
public class MyScrollView extends ScrollView {
	private View v1;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setV1(View v1) {
		this.v1 = v1;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Same rule as MyNestedScrollView, where t is the new scrollY.
		MyNestedScrollView.showV1(this, v1, t);
	}
}
