package com.talsalia.goujudvts.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.talsalia.goujudvts.fragment.MyTestFragemtAdapter;

import java.util.List;

/** The home page's banner pages: MyTestFragemtAdapter under the name the home page uses. */
public class MyFragemtAdapter extends MyTestFragemtAdapter {
	public MyFragemtAdapter(FragmentManager fm, List<Fragment> fragments) {
		// Adds nothing of its own.
		super(fm, fragments);
	}
}
