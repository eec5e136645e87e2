package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.RebateLogBean;

import java.util.List;

/** Rebate records: goods, time and tracking number. */
public class LogDetailAdapter extends MyBaseAdapter<RebateLogBean.DataBean> {

	public LogDetailAdapter(Context context) {
		super(context);
	}

	public void addData(List<RebateLogBean.DataBean> data) {
		this.data.addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.item_two_line);
			holder = new ViewHolder();
			holder.tx_name = convertView.findViewById(R.id.tx_name);
			holder.tx_about = convertView.findViewById(R.id.tx_about);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RebateLogBean.DataBean bean = data.get(position);
		holder.tx_name.setText(bean.getGoods_name());
		String tracking = bean.getTracking_number();
		holder.tx_about.setText(bean.getAdd_time() + (tracking == null || tracking.isEmpty() ? "" : "  运单号: " + tracking));
		return convertView;
	}

	static class ViewHolder {
		TextView tx_name, tx_about;
	}
}
