/*
 * Supplies getLog by asking app's getCunKuanLog for the current page, 20 rows at a time.
 */
package com.talsalia.goujudvts.fragment;

public class MoneyDetailOneFragment extends MoneyDetailFragment {

	@Override
	void getLog() {
		app.getCunKuanLog(page, 20, listener, this);
	}
}
