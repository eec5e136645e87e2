/*
 * Lists Taobao or Tmall goods 14 a page, passing the "str" extra to the request and checking it
 * against "tm" to pick the title.
 */
package com.talsalia.goujudvts.activity;

/** Taobao ("str" tb) or Tmall (tm) goods. */
public class CommodyMoreListActivity extends GoodsListActivity {
	@Override
	public void loadData() {
		initTitle("tm".equals(getIntent().getStringExtra("str")) ? "天猫精选" : "淘宝精选");
		super.loadData();
	}

	@Override
	protected void load() {
		app.GetTopCommody(page, 14, "", "", getIntent().getStringExtra("str"), answer, answer);
	}
}
