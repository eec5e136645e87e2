/*
 * Lets the user type goods to search for, prefilled from the "code" extra, and opens
 * MyAllGoodsActivity with the trimmed text as "str". Empty text only shows a toast. initViews sets
 * edit_search before loadData fills it.
 */
package com.talsalia.goujudvts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talsalia.goujudvts.R;

/** A search box ("code" fills it); its button shows the matching goods. */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText edit_search;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.fanli_goods_list);
		initTitle("搜索");
		// Makes the layout's search row visible; Sj_Meua_ListActivity uses the same layout the
		// same way.
		findViewById(R.id.lin_search).setVisibility(View.VISIBLE);
		edit_search = (EditText) findViewById(R.id.edit_search);
		findViewById(R.id.btn_search).setOnClickListener(this);
	}

	@Override
	public void loadData() {
		edit_search.setText(getIntent().getStringExtra("code"));
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so input of only spaces counts as empty and shows the toast instead of starting
		// a search.
		String str = edit_search.getText().toString().trim();
		if (TextUtils.isEmpty(str)) {
			Toast.makeText(this, "请输入要搜索的商品", Toast.LENGTH_SHORT).show();
		} else {
			startActivity(new Intent(this, MyAllGoodsActivity.class).putExtra("str", str));
		}
	}
}
