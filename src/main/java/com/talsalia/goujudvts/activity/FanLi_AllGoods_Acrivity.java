/*
 * Rebate goods list: getGoods posts a signed request with the user's phone, the agent id, a filter
 * pair (key, value) and page p of 14. The reply replaces the adapter's data on page 1 and is
 * appended on later pages. LoadListView calls onLoad at the list's end, which moves p on and
 * fetches again. Tapping a row opens FanLiGoods_Detial_Activity with the goods id.
 */
package com.talsalia.goujudvts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.adapter.Cate_GoodsAdapter;
import com.talsalia.goujudvts.entity.Configure;
import com.talsalia.goujudvts.entity.FanliGoodsBean;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.tools.MD5;
import com.talsalia.goujudvts.ui.LoadListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Rebate goods of a kind ("type_code": 1 exchanges, 2 purchases with full rebate), a page at a
 * time; a tap opens the goods.
 */
public class FanLi_AllGoods_Acrivity extends BaseActivity implements LoadListView.ILoadListener {
	protected LoadListView load_listView;
	protected Cate_GoodsAdapter adapter;
	protected String key = "type", value;
	/**
	 * The page number starts at 1, and onLoad raises it before each further request.
	 */
	protected int p = 1;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.fanli_goods_list);
		value = getIntent().getStringExtra("type_code");
		initTitle("2".equals(value) ? "购买全返" : "兑换专区");
		load_listView = (LoadListView) findViewById(R.id.load_listView);
		load_listView.setInterface(this);
		adapter = new Cate_GoodsAdapter(this);
		load_listView.setAdapter(adapter);
		load_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(FanLi_AllGoods_Acrivity.this, FanLiGoods_Detial_Activity.class)
						.putExtra("goodIds", adapter.getItem(position).getId()));
			}
		});
	}

	@Override
	public void loadData() {
		getGoods();
	}

	protected void getGoods() {
		String phone = UserConfig.instance().phone;
		// The sign is the MD5 of "getGoods", the phone, the sign key and the agent id, joined in
		// that order; the filter and paging are not signed.
		OkHttpUtils.post().url("http://203.0.113.10/api/Rebate/getGoods")
				.addParams("phone", phone)
				.addParams("agent_id", Configure.agent_id)
				.addParams("sign", MD5.toMD5("getGoods" + phone + Configure.sign_key + Configure.agent_id))
				.addParams(key, value)
				.addParams("p", p + "")
				.addParams("pageSize", "14")
				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						// loadComplete is called on both the error and the response path, so the
						// list's loading state ends whatever the outcome.
						load_listView.loadComplete();
					}

					@Override
					public void onResponse(String response) {
						load_listView.loadComplete();
						FanliGoodsBean bean = new Gson().fromJson(response, FanliGoodsBean.class);
						// Any code but 1 shows the message and leaves the list as it is; p is not
						// stepped back, so the next load asks for the page after it.
						if (bean.getCode() != 1) {
							Toast.makeText(FanLi_AllGoods_Acrivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
						} else if (p == 1) {
							adapter.getData(bean.getData());
						} else {
							adapter.addData(bean.getData());
						}
					}
				});
	}

	@Override
	public void onLoad() {
		p++;
		getGoods();
	}
}
