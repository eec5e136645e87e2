/*
 * Subclasses either set goodIds themselves or fetch the goods through detail, and both paths end
 * in show(). show() paints the goods, asks the subclass for its history entry, reads the favourite
 * state and appends to the history. Favourites live in the "MySharedPre" list "listMap" and
 * history in "MyHistorySharedPre" under "listMapHistory", each a list of one-entry maps from goods
 * id to entry. Buying is left to the subclass, which either opens a known link or requests one
 * through quan.
 */
package com.talsalia.goujudvts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
 * The goods detail screens' shared screen: picture, title, price, coupon, favourite and buy. Each
 * shown goods is added to the browsing history, and the favourite toggle adds or removes the same
 * entry in the favourites, which MyCollectedActivity reopens by its type.
 */
public abstract class GoodsDitalActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The activity itself, set in initViews and used as the Context for requests, saved lists and
	 * Picasso.
	 */
	protected GoodsDitalActivity instance;
	protected AppActionImpl app;
	protected String goodIds;
	private ImageView img_big_icon;
	private TextView tx_title, tx_price, tx_quan, tx_collect;
	private ListDataSaveUtil dataSave;
	private List<Map<String, Object>> listBeanMap;
	/** The shown goods' entry in the history and the favourites. */
	private History_Goods_bean goods;
	/**
	 * Whether goodIds is in the favourites; show() sets it and collection() toggles it.
	 */
	private boolean isCollect;

	protected final Answer detail = new Answer() {
		@Override
		void onData(JSONObject response) throws JSONException {
			JSONObject goods = response.getJSONObject("data");
			// If any of these four keys is missing, getString throws, and Answer only logs it, so
			// the screen stays empty.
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
		tx_collect = (TextView) findViewById(R.id.tx_collect);
		tx_collect.setOnClickListener(this);
		findViewById(R.id.tx_buy).setOnClickListener(this);
		dataSave = new ListDataSaveUtil(instance, "MySharedPre");
		listBeanMap = dataSave.getDataList("listMap");
		initTitle("商品详情");
		app = new AppActionImpl(instance);
		goodIds = getIntent().getStringExtra("goodIds");
	}

	protected void show(String pic, String title, String price, String quan) {
		Picasso.with(instance).load(pic).into(img_big_icon);
		tx_title.setText(title);
		tx_price.setText("券后价 ¥" + price);
		tx_quan.setText("领券立减 " + quan + " 元");
		// goods must exist before anything is saved, because the stored maps hold this entry.
		goods = history(pic, title, price);
		isCollect = saved(listBeanMap);
		tx_collect.setText(isCollect ? "已收藏" : "收藏");
		ListDataSaveUtil historyData = new ListDataSaveUtil(instance, "MyHistorySharedPre");
		List<Map<String, Object>> historyMap = historyData.getDataList("listMapHistory");
		// History keeps one entry per id, so a goods seen before is neither added again nor moved.
		if (!saved(historyMap)) {
			add(historyData, "listMapHistory", historyMap);
		}
	}

	private boolean saved(List<Map<String, Object>> list) {
		for (Map<String, Object> beanMap : list) {
			// Only keys are compared, so an id shown under two types counts as the same goods.
			if (beanMap.containsKey(goodIds)) {
				return true;
			}
		}
		return false;
	}

	/** Adds the shown goods' entry to a saved list. */
	private void add(ListDataSaveUtil save, String key, List<Map<String, Object>> list) {
		Map<String, Object> map = new HashMap<>();
		map.put(goodIds, goods);
		list.add(map);
		save.setDataList(key, list);
	}

	/** Adds the shown goods to the favourites or takes it out, as FanLiGoods_Detial_Activity does. */
	private void collection() {
		if (isCollect) {
			isCollect = false;
			tx_collect.setText("收藏");
			for (Map<String, Object> beanMap : listBeanMap) {
				// Removal clears the id from every map but leaves the emptied maps in the list.
				beanMap.remove(goodIds);
			}
			dataSave.setDataList("listMap", listBeanMap);
			Toast.makeText(instance, "已取消收藏", Toast.LENGTH_SHORT).show();
		} else if (goods != null) {
			add(dataSave, "listMap", listBeanMap);
			isCollect = true;
			tx_collect.setText("已收藏");
			Toast.makeText(instance, "收藏成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(instance, "收藏出现异常，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	/** This screen's goods as a browsing-history entry. */
	protected abstract History_Goods_bean history(String pic, String title, String price);

	protected abstract void buy();

	protected void openLink(String link) {
		// The link travels as the "goodsid" extra, together with the shown title.
		startActivity(new Intent(instance, QuanLinkActivity.class).putExtra("goodsid", link).putExtra("title", tx_title.getText().toString()));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tx_collect) {
			collection();
		} else {
			// Any other click comes from tx_buy, the only other view this listener is set on.
			buy();
		}
	}
}
