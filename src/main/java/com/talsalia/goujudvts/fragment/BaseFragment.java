/*
 * Fixes the order of setup for subclasses: variables first, then the view, then loading data into
 * that view, then listeners. The view that initViews returns is what the fragment shows.
 */
package com.talsalia.goujudvts.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initVariables();
		View view = initViews(inflater, container, savedInstanceState);
		loadData(view);
		initListener();
		return view;
	}

	public abstract void initVariables();

	public abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public abstract void loadData(View view);

	public abstract void initListener();
}
