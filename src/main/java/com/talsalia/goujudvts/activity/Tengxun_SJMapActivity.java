/*
 * Shows a merchant's name and coordinates from the "locat", "lat" and "lnt" extras, and its button
 * hands them to whichever app handles a geo: URI. loadData stores the values in fields that
 * onClick later reads.
 */
package com.talsalia.goujudvts.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talsalia.goujudvts.R;

/** A merchant's place ("locat", "lat", "lnt"), handed to the device's map app by a geo: link. */
public class Tengxun_SJMapActivity extends BaseActivity implements View.OnClickListener {
	private float lat, lnt;
	private String locat;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.sj_map);
		initTitle("商家位置");
		findViewById(R.id.tx_open_map).setOnClickListener(this);
	}

	@Override
	public void loadData() {
		// A missing extra reads as 0, so the map link then points at 0,0.
		lat = getIntent().getFloatExtra("lat", 0);
		lnt = getIntent().getFloatExtra("lnt", 0);
		locat = getIntent().getStringExtra("locat");
		((TextView) findViewById(R.id.tx_name)).setText(locat);
		((TextView) findViewById(R.id.tx_about)).setText("纬度 " + lat + "，经度 " + lnt);
	}

	@Override
	public void onClick(View v) {
		// Example: lat 31.2, lnt 121.5 and locat "Shop" build geo:31.2,121.5?q=31.2,121.5(Shop), a
		// centre and a labelled query at the same point.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lnt + "?q=" + lat + "," + lnt + "(" + locat + ")")));
	}
}
