/*
 * Fills the home menu's grid from newsMeuaList items and gives each cell a click action. Items
 * with id "choujiang" or "qiandao" get fixed names and call the ItemClick_CallBack given to
 * setCallBack. Any other item opens WebActivity with its nav_url and uses its nav_name as the
 * title; if nav_url is empty, the tap does nothing. getData swaps in the caller's list without
 * notifying.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talsalia.goujudvts.activity.WebActivity;
import com.talsalia.goujudvts.entity.newsMeuaList;

import java.util.ArrayList;
import java.util.List;

/** The home page's menu: the lottery and sign-in items call back; the others open their page. */
public class Sj_MeuaAdapter extends PicTextAdapter<newsMeuaList> {
	private ItemClick_CallBack callBack;

	public interface ItemClick_CallBack {
		void choujiang_click();

		void qiandao_click();
	}

	public Sj_MeuaAdapter(Context context) {
		super(context, new ArrayList<newsMeuaList>());
	}

	public void getData(List<newsMeuaList> data) {
		this.data = data;
	}

	public void setCallBack(ItemClick_CallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	protected String pic(newsMeuaList item) {
		return item.getNav_icon();
	}

	@Override
	protected String name(newsMeuaList item) {
		// The two special ids override any nav_name the item carries. Because the constant is
		// compared first, a null id does not throw.
		return "choujiang".equals(item.getId()) ? "抽奖" : "qiandao".equals(item.getId()) ? "签到" : item.getNav_name();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Final so the listener captures this binding's item. A recycled cell gets a new listener
		// on each call.
		final newsMeuaList item = data.get(position);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("choujiang".equals(item.getId())) {
					callBack.choujiang_click();
				} else if ("qiandao".equals(item.getId())) {
					callBack.qiandao_click();
				} else if (!TextUtils.isEmpty(item.getNav_url())) {
					context.startActivity(new Intent(context, WebActivity.class).putExtra("url", item.getNav_url()).putExtra("title", item.getNav_name()));
				}
			}
		});
		return view;
	}
}
