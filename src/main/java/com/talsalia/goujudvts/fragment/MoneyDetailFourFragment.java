/*
 * Supplies getLog by asking app's getLastCunKuanLog for the current page, 20 rows at a time.
 */
package com.talsalia.goujudvts.fragment;

public class MoneyDetailFourFragment extends MoneyDetailFragment {

	@Override
	void getLog() {
		app.getLastCunKuanLog(page, 20, listener, this);
	}
}
