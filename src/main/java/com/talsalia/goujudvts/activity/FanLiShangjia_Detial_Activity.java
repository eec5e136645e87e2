/*
 * Merchant detail screen. loadData sends getTrader with the "FanLi_SjId" extra plus the user's
 * position and region from UserConfig. A code-1 reply stores its "data" object in trader and fills
 * the picture, name, address and phone. Tapping the address, once trader is set, opens
 * Tengxun_SJMapActivity with the merchant's coordinates and address.
 */
package com.talsalia.goujudvts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.net.AppActionImpl;

import org.json.JSONException;
import org.json.JSONObject;

/** A merchant ("FanLi_SjId"): picture, name, address and phone; the address opens the map. */
public class FanLiShangjia_Detial_Activity extends BaseActivity {
	private ImageView img_big_icon;
	private TextView tx_title, tx_sj_address, tx_sj_phone;
	/**
	 * This stays null until the reply arrives, and the address tap does nothing before then.
	 */
	private JSONObject trader;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.shangjia_detial);
		initTitle("商家详情");
		img_big_icon = (ImageView) findViewById(R.id.img_big_icon);
		tx_title = (TextView) findViewById(R.id.tx_title);
		tx_sj_address = (TextView) findViewById(R.id.tx_sj_address);
		tx_sj_phone = (TextView) findViewById(R.id.tx_sj_phone);
		tx_sj_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (trader != null) {
					// Coordinates go as floats; optDouble yields NaN for a missing key, and the
					// cast keeps it NaN.
					startActivity(new Intent(FanLiShangjia_Detial_Activity.this, Tengxun_SJMapActivity.class)
							.putExtra("lnt", (float) trader.optDouble("lnt")).putExtra("lat", (float) trader.optDouble("lat"))
							.putExtra("locat", trader.optString("address")));
				}
			}
		});
	}

	@Override
	public void loadData() {
		Answer answer = new Answer() {
			@Override
			void onData(JSONObject response) throws JSONException {
				// trader is set before any field is read, so if a later getString throws, the map
				// tap still works and the fields already shown stay.
				trader = response.getJSONObject("data");
				Picasso.with(FanLiShangjia_Detial_Activity.this).load(trader.getString("pic")).into(img_big_icon);
				tx_title.setText(trader.getString("name"));
				tx_sj_address.setText("地址: " + trader.getString("address"));
				tx_sj_phone.setText("电话: " + trader.getString("phone"));
			}
		};
		UserConfig config = UserConfig.instance();
		new AppActionImpl(this).getTrader(getIntent().getStringExtra("FanLi_SjId"), config.lnt, config.lat, config.sheng,
				config.shi, config.xian, answer, answer);
	}
}
