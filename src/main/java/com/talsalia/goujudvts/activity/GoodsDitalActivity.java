package com.talsalia.goujudvts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.History_Goods_bean;
import com.talsalia.goujudvts.net.AppActionImpl;
import com.talsalia.goujudvts.tools.ListDataSaveUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The goods detail screens' shared screen: picture, title, price, coupon and buy. Each shown goods
 * is added to the browsing history, which MyCollectedActivity reopens by its type.
 */
public abstract class GoodsDitalActivity extends BaseActivity implements View.OnClickListener {
	protected GoodsDitalActivity instance;
	protected AppActionImpl app;
	protected String goodIds;
	private ImageView img_big_icon;
	private TextView tx_title, tx_price, tx_quan;

	protected final Answer detail = new Answer() {
		@Override
		void onData(JSONObject response) throws JSONException {
			JSONObject goods = response.getJSONObject("data");
			show(goods.getString("Pic"), goods.getString("Title"), goods.getString("Price"), goods.getString("Quan_price"));
		}
	};

	protected final Answer quan = new Answer() {
		@Override
		void onData(JSONObject response) throws JSONException {
			openLink(response.getString("data"));
		}
	};

	@Override
	public void initViews(Bundle savedInstanceState) {
		instance = this;
		setContentView(R.layout.goods_dital);
		img_big_icon = (ImageView) findViewById(R.id.img_big_icon);
		tx_title = (TextView) findViewById(R.id.tx_title);
		tx_price = (TextView) findViewById(R.id.tx_price);
		tx_quan = (TextView) findViewById(R.id.tx_quan);
		findViewById(R.id.tx_buy).setOnClickListener(this);
		initTitle("商品详情");
		app = new AppActionImpl(instance);
		goodIds = getIntent().getStringExtra("goodIds");
	}

	protected void show(String pic, String title, String price, String quan) {
		Picasso.with(instance).load(pic).into(img_big_icon);
		tx_title.setText(title);
		tx_price.setText("券后价 ¥" + price);
		tx_quan.setText("领券立减 " + quan + " 元");
		ListDataSaveUtil historyData = new ListDataSaveUtil(instance, "MyHistorySharedPre");
		List<Map<String, Object>> listBeanMap = historyData.getDataList("listMapHistory");
		for (Map<String, Object> beanMap : listBeanMap) {
			if (beanMap.containsKey(goodIds)) {
				return;
			}
		}
		Map<String, Object> map = new HashMap<>();
		map.put(goodIds, history(pic, title, price));
		listBeanMap.add(map);
		historyData.setDataList("listMapHistory", listBeanMap);
	}

	/** This screen's goods as a browsing-history entry. */
	protected abstract History_Goods_bean history(String pic, String title, String price);

	protected abstract void buy();

	protected void openLink(String link) {
		startActivity(new Intent(instance, QuanLinkActivity.class).putExtra("goodsid", link).putExtra("title", tx_title.getText().toString()));
	}

	@Override
	public void onClick(View v) {
		buy();
	}
}
