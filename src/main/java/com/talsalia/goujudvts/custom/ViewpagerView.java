/*
 * A ViewPager subclass that adds nothing yet, so layouts can name it and get stock paging.
 */
package com.talsalia.goujudvts.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The menu's pager. */
public class ViewpagerView extends ViewPager {
	public ViewpagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
