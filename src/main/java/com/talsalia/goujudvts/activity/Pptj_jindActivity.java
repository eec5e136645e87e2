/*
 * Lists goods 14 a page from GetJDGoods with empty filter arguments, titled according to
 * UserConfig.isJD, and opens each in CommodyJDDitalActivity.
 */
package com.talsalia.goujudvts.activity;

import android.content.Intent;

import com.talsalia.goujudvts.entity.UserConfig;

/** JD goods, or Pinduoduo ones when UserConfig.isJD is false. */
public class Pptj_jindActivity extends GoodsListActivity {
	@Override
	public void loadData() {
		initTitle(UserConfig.instance().isJD ? "京东精选" : "拼多多精选");
		super.loadData();
	}

	@Override
	protected void load() {
		// The request does not pass isJD; in this screen only the title reads it.
		app.GetJDGoods(page, 14, "", "", answer, answer);
	}

	@Override
	protected void open(String goodIds) {
		startActivity(new Intent(this, CommodyJDDitalActivity.class).putExtra("goodIds", goodIds));
	}
}
