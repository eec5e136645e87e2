/*
 * Supplies getLog by asking app's getShenQinLog for the current page, 20 rows at a time.
 */
package com.talsalia.goujudvts.fragment;

public class MoneyDetailThreeFragment extends MoneyDetailFragment {

	@Override
	void getLog() {
		app.getShenQinLog(page, 20, listener, this);
	}
}
