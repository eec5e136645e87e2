/*
 * Lists self-run goods 14 a page for the "flagCode" list (default 1), and opens each in the
 * self-run detail screen, passing the same code on as "code".
 */
package com.talsalia.goujudvts.activity;

import android.content.Intent;

/** The self-run goods of a list ("flagCode" 1 to 3). */
public class MyZYCommodyListActivity extends GoodsListActivity {
	@Override
	public void loadData() {
		initTitle("平台自营");
		super.loadData();
	}

	@Override
	protected void load() {
		app.GetZYTBMenuList(page, 14, "" + getIntent().getIntExtra("flagCode", 1), answer, answer);
	}

	@Override
	protected void open(String goodIds) {
		startActivity(new Intent(this, CommodyZYDitalActivity.class).putExtra("goodIds", goodIds)
				.putExtra("code", getIntent().getIntExtra("flagCode", 1)));
	}
}
