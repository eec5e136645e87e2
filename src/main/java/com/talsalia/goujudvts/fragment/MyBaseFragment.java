package com.talsalia.goujudvts.fragment;

import android.support.v4.app.Fragment;

/** A fragment that loads when it is first shown in its pager. */
public abstract class MyBaseFragment extends Fragment {
	protected boolean isVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if (isVisible) {
			lazyLoad();
		} else {
			onInvisible();
		}
	}

	protected abstract void lazyLoad();

	protected void onInvisible() {
	}
}
