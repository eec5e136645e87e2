/*
 * Street entry screen that reuses the goods list layout's search bar. It shows the street saved in
 * UserConfig, and on confirm it stores a non-empty trimmed street there and finishes with result
 * code 2.
 */
package com.talsalia.goujudvts.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.UserConfig;

/** Sets where merchants are looked for: the street, answered with result 2. */
public class Locat_Sel_Activity extends BaseActivity implements View.OnClickListener {
	private EditText edit_search;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.fanli_goods_list);
		initTitle("选择位置");
		findViewById(R.id.lin_search).setVisibility(View.VISIBLE);
		edit_search = (EditText) findViewById(R.id.edit_search);
		edit_search.setHint("输入街道");
		Button ok = (Button) findViewById(R.id.btn_search);
		ok.setText("确定");
		ok.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		edit_search.setText(UserConfig.instance().street);
	}

	@Override
	public void onClick(View v) {
		String street = edit_search.getText().toString().trim();
		if (street.isEmpty()) {
			Toast.makeText(this, "请输入街道", Toast.LENGTH_SHORT).show();
			return;
		}
		// The street is stored in the shared UserConfig before finishing, so the caller reads it
		// there; the result itself carries no data.
		UserConfig.instance().street = street;
		setResult(2);
		finish();
	}
}
