package com.talsalia.goujudvts.activity;

/** WebActivity for a goods' coupon link, passed as "goodsid". */
public class QuanLinkActivity extends WebActivity {
	/**
	 * Loads the "goodsid" extra as the page address instead of "url".
	 */
	@Override
	protected String getUrl() {
		return getIntent().getStringExtra("goodsid");
	}
}
