package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.entity.Share_Yj_Bean;

import java.util.List;

public class ShareAdapter extends FxBaseAdapter<Share_Yj_Bean.DataBean> {

	public ShareAdapter(Context context, List<Share_Yj_Bean.DataBean> data) {
		super(context, data);
	}

	@Override
	void bind(Share_Yj_Bean.DataBean item, ViewHolder holder) {
		holder.tx_title.setText("邀请: " + item.getNickname());
		holder.tx_info.setText("奖励: " + item.getMoney() + "元");
		holder.tx_time.setText(item.getCreate_time());
	}
}
