package com.talsalia.goujudvts.activity;

/** The flash sale's goods, all in one page. */
public class DDQ_Goods_Activity extends GoodsListActivity {
	@Override
	public void loadData() {
		initTitle("限时抢购");
		super.loadData();
	}

	@Override
	protected void load() {
		// Only page 1 is asked for, so loads at the list's end do nothing.
		if (page == 1) {
			app.GetDDQGoods(answer, answer);
		}
	}
}
