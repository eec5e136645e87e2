/*
 * Shows one page of rebate category icons and names in PicTextAdapter's grid cells. A tapped
 * cell's position goes to the FanLiGeidCallBack given to setCallBack. The position indexes the
 * caller's own list, which the adapter keeps without copying.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talsalia.goujudvts.entity.FanLiMeuaBean;

import java.util.List;

/** A page of the rebate categories' menu; a tap is handed to the callback. */
public class FanLiGeidAdapter extends PicTextAdapter<FanLiMeuaBean.DataBean> {
	private FanLiGeidCallBack callBack;

	public interface FanLiGeidCallBack {
		void on_click(int position);
	}

	public FanLiGeidAdapter(Context context, List<FanLiMeuaBean.DataBean> data) {
		super(context, data);
	}

	public void setCallBack(FanLiGeidCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The parent fills the cell. A new listener is set on every call, so a recycled cell
		// reports its current position, not the one it was built for.
		View view = super.getView(position, convertView, parent);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.on_click(position);
			}
		});
		return view;
	}

	@Override
	protected String pic(FanLiMeuaBean.DataBean item) {
		return item.getIcon();
	}

	@Override
	protected String name(FanLiMeuaBean.DataBean item) {
		return item.getName();
	}
}
