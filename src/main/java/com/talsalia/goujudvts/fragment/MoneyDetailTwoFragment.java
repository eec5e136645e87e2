/*
 * Supplies getLog by asking app's getLiXiLog for the current page, 20 rows at a time.
 */
package com.talsalia.goujudvts.fragment;

public class MoneyDetailTwoFragment extends MoneyDetailFragment {

	@Override
	void getLog() {
		app.getLiXiLog(page, 20, listener, this);
	}
}
