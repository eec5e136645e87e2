/*
 * Rows of invitation rewards in the fx_item layout: the invited user's nickname, the reward in
 * yuan, and the creation time.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.entity.Share_Yj_Bean;

import java.util.List;

public class ShareAdapter extends FxBaseAdapter<Share_Yj_Bean.DataBean> {

	public ShareAdapter(Context context, List<Share_Yj_Bean.DataBean> data) {
		super(context, data);
	}

	@Override
	String[] row(Share_Yj_Bean.DataBean item) {
		return new String[] {null, "邀请: " + item.getNickname(), "奖励: " + item.getMoney() + "元", item.getCreate_time()};
	}
}
