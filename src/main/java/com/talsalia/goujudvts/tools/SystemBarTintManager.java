package com.talsalia.goujudvts.tools;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Colours the status bar of a window made translucent: a view of its height at the top of the decor. */
public class SystemBarTintManager {
	private View statusBar;

	/**
	 * The view's height is the platform's status_bar_height dimension. Because the decor is a
	 * frame, the view sits at its top.
	 */
	public SystemBarTintManager(Activity activity) {
		Resources res = activity.getResources();
		statusBar = new View(activity);
		statusBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))));
		// Stays hidden until setStatusBarTintEnabled(true) is called.
		statusBar.setVisibility(View.GONE);
		((ViewGroup) activity.getWindow().getDecorView()).addView(statusBar);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		statusBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintResource(int res) {
		statusBar.setBackgroundResource(res);
	}
}
