/*
 * Serves prebuilt views as pager pages. Each page adds the view at its position to the container,
 * and the view is removed when the pager drops the page. The page count comes from lastPage, not
 * from the list's size.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Menu pages, each a ready view; lastPage is the index of the last one. */
public class ViewPage_Meua_Adapter extends PagerAdapter {
	private List<View> views;
	private int lastPage;

	public ViewPage_Meua_Adapter(Context context, List<View> views, int lastPage) {
		this.views = views;
		this.lastPage = lastPage;
	}

	@Override
	public int getCount() {
		// Example: lastPage 2 gives three pages, with indices 0 to 2.
		return lastPage + 1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so a page matches its view by identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
