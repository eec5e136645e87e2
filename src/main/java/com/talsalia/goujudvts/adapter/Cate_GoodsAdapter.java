/*
 * Lists rebate goods in GoodsRowAdapter's row layout. getData replaces the items and addData
 * appends a page; both then refresh the list. The coupon text is left blank, and the picture is
 * the first of the goods' pictures.
 */
package com.talsalia.goujudvts.adapter;

import android.content.Context;

import com.talsalia.goujudvts.entity.FanliGoodsBean;

import java.util.ArrayList;
import java.util.List;

/** Rebate goods rows. */
public class Cate_GoodsAdapter extends GoodsRowAdapter<FanliGoodsBean.DataBean> {

	public Cate_GoodsAdapter(Context context) {
		super(context);
	}

	public void getData(List<FanliGoodsBean.DataBean> data) {
		// Copies the list, so later changes to the caller's list don't reach the adapter, and
		// addData never grows the caller's list.
		this.data = new ArrayList<>(data);
		notifyDataSetChanged();
	}

	public void addData(List<FanliGoodsBean.DataBean> data) {
		this.data.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	String[] row(FanliGoodsBean.DataBean goods) {
		// A null or empty picture list gives null, and RowAdapter then loads no picture and leaves
		// the image view as it was.
		return new String[] {goods.getGoods_pic() == null || goods.getGoods_pic().isEmpty() ? null : goods.getGoods_pic().get(0),
				goods.getGoods_name(), "", "¥" + goods.getGoods_price(), "销量: " + goods.getSales_num()};
	}
}
