/*
 * Reuses the rebate goods list as a search: the request key becomes "search", with the typed words
 * as the value, and requests are sent only from the button.
 */
package com.talsalia.goujudvts.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talsalia.goujudvts.R;

/** Rebate goods whose name holds the searched words. */
public class FanLiSearch_Acrivity extends FanLi_AllGoods_Acrivity {

	@Override
	public void loadData() {
		initTitle("搜索返利商品");
		key = "search";
		findViewById(R.id.lin_search).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				value = ((EditText) findViewById(R.id.edit_search)).getText().toString().trim();
				if (value.isEmpty()) {
					Toast.makeText(FanLiSearch_Acrivity.this, "请输入商品名称", Toast.LENGTH_SHORT).show();
					return;
				}
				// A new search restarts at page 1, so the adapter replaces the old results.
				p = 1;
				getGoods();
			}
		});
	}
}
