package com.talsalia.goujudvts.custom;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Shows the pages beside the current one smaller, as cards. */
public class CardTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View page, float position) {
		// The centre page is full size and shrinks 15% per page away, down to 0.85. For example,
		// position 0.5 gives 0.925, and 1 or beyond gives 0.85.
		float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
		page.setScaleX(scale);
		page.setScaleY(scale);
	}
}
