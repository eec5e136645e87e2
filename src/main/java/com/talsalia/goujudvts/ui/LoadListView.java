/*
 * onScroll records how far down the list is shown. When scrolling stops with the last item in
 * view, footer included, onScrollStateChanged sets a loading flag, shows the footer and calls the
 * listener. The owner must call loadComplete once its data arrives, which clears the flag and
 * hides the footer. Until then no further load is requested.
 */
package com.talsalia.goujudvts.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/** A ListView that asks its listener for more when it is scrolled to its last row. */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {
	private TextView footer;
	private int lastVisibleItem, totalItemCount;
	private boolean isLoading;
	private ILoadListener iLoadListener;

	public interface ILoadListener {
		void onLoad();
	}

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		footer.setText("正在加载...");
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 20, 0, 20);
		footer.setVisibility(View.GONE);
		// Added as a footer that carries no data and cannot be selected; it still counts in
		// totalItemCount even while it is gone.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setInterface(ILoadListener iLoadListener) {
		this.iLoadListener = iLoadListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// One past the index of the last visible item. For example, items 10 to 14 on screen give
		// 15, which equals totalItemCount when the view has reached the footer.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This also holds for a list short enough to fit on screen, since both counts are then
		// equal; nothing happens without a listener.
		if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE && !isLoading && iLoadListener != null) {
			isLoading = true;
			footer.setVisibility(View.VISIBLE);
			iLoadListener.onLoad();
		}
	}

	/**
	 * Must follow each onLoad; otherwise isLoading stays true and the list never asks for more.
	 */
	public void loadComplete() {
		isLoading = false;
		footer.setVisibility(View.GONE);
	}
}
