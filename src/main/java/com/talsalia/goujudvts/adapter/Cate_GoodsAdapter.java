package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.FanliGoodsBean;

import java.util.ArrayList;
import java.util.List;

/** Rebate goods rows. */
public class Cate_GoodsAdapter extends MyBaseAdapter<FanliGoodsBean.DataBean> {

	public Cate_GoodsAdapter(Context context) {
		super(context);
	}

	public void getData(List<FanliGoodsBean.DataBean> data) {
		this.data = new ArrayList<>(data);
		notifyDataSetChanged();
	}

	public void addData(List<FanliGoodsBean.DataBean> data) {
		this.data.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.list_flgoods_item);
			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.icon);
			holder.tx_title = convertView.findViewById(R.id.tx_title);
			holder.tx_sale_num = convertView.findViewById(R.id.tx_sale_num);
			holder.tx_jiage = convertView.findViewById(R.id.tx_jiage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FanliGoodsBean.DataBean bean = data.get(position);
		holder.tx_title.setText(bean.getGoods_name());
		holder.tx_sale_num.setText("销量: " + bean.getSales_num());
		holder.tx_jiage.setText("¥" + bean.getGoods_price());
		if (bean.getGoods_pic() != null && bean.getGoods_pic().size() > 0) {
			Picasso.with(context).load(bean.getGoods_pic().get(0)).into(holder.icon);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView tx_title, tx_sale_num, tx_jiage;
	}
}
