/*
 * Rows of the user's fans in fx_item: nickname, phone and registration time. addList and
 * addMoreList both append through addData, so neither clears earlier rows.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.entity.User_fans_Bean;

import java.util.ArrayList;
import java.util.List;

public class UserFansAdapter extends FxBaseAdapter<User_fans_Bean.DataBean> {

	public UserFansAdapter(Context context) {
		super(context, new ArrayList<User_fans_Bean.DataBean>());
	}

	public void addList(List<User_fans_Bean.DataBean> list) {
		addData(list);
	}

	public void addMoreList(List<User_fans_Bean.DataBean> list) {
		addData(list);
	}

	@Override
	String[] row(User_fans_Bean.DataBean item) {
		return new String[] {null, item.getNickname(), "手机: " + item.getPhone(), "注册时间: " + item.getReg_time()};
	}
}
