/*
 * Rows of rebate records in the two-line item layout, with no picture. addData appends a page of
 * records without notifying the list view.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.RebateLogBean;

import java.util.List;

/** Rebate records: goods, time and tracking number. */
public class LogDetailAdapter extends RowAdapter<RebateLogBean.DataBean> {

	public LogDetailAdapter(Context context) {
		super(context, R.layout.item_two_line, 0, R.id.tx_name, R.id.tx_about);
	}

	public void addData(List<RebateLogBean.DataBean> data) {
		this.data.addAll(data);
	}

	@Override
	String[] row(RebateLogBean.DataBean log) {
		String tracking = log.getTracking_number();
		// A missing or empty tracking number leaves only the time. Otherwise the number follows
		// the time after two spaces, e.g. the time, then "  运单号: 123".
		return new String[] {null, log.getGoods_name(), log.getAdd_time() + (tracking == null || tracking.isEmpty() ? "" : "  运单号: " + tracking)};
	}
}
