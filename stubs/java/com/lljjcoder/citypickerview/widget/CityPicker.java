/*
 * Stand-in for CityPickerView's CityPicker (com.lljjcoder.citypickerview), which no registry
 * serves: a dialog listing the districts of the small region list below as "province city
 * district", the one the Builder names checked; a tap picks one. The wheel's looks (text size
 * and colours, cyclic wheels, visible items, padding) don't apply to this plain list.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
	/** Provinces ";", a province's cities "|", a city's districts ",". */
	private static final String REGIONS = "北京市:北京市=东城区,西城区,朝阳区,海淀区;"
			+ "上海市:上海市=黄浦区,徐汇区,浦东新区;"
			+ "广东省:广州市=天河区,越秀区,海珠区|深圳市=南山区,福田区,宝安区;"
			+ "浙江省:杭州市=西湖区,上城区,滨江区|宁波市=海曙区,鄞州区";

	public interface OnCityItemClickListener {
		void onSelected(String... citySelected);
	}

	private final Builder builder;
	private OnCityItemClickListener listener;

	private CityPicker(Builder builder) {
		this.builder = builder;
	}

	public void setOnCityItemClickListener(OnCityItemClickListener listener) {
		this.listener = listener;
	}

	public void show() {
		final List<String> places = new ArrayList<>();
		for (String province : REGIONS.split(";")) {
			for (String city : province.split(":")[1].split("\\|")) {
				for (String district : city.split("=")[1].split(",")) {
					places.add(province.split(":")[0] + " " + city.split("=")[0] + (builder.onlyShowProvinceAndCity ? "" : " " + district));
					if (builder.onlyShowProvinceAndCity) {
						break;
					}
				}
			}
		}
		String chosen = builder.province + " " + builder.city + (builder.onlyShowProvinceAndCity ? "" : " " + builder.district);
		new AlertDialog.Builder(builder.context).setTitle(builder.title)
				.setSingleChoiceItems(places.toArray(new String[0]), places.indexOf(chosen), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						String[] place = (places.get(which) + " ").split(" ", 3);
						listener.onSelected(place[0], place[1], place[2].trim());
					}
				}).setNegativeButton("取消", null).show();
	}

	public static class Builder {
		private final Context context;
		private String title, province, city, district;
		private boolean onlyShowProvinceAndCity;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		public Builder province(String province) {
			this.province = province;
			return this;
		}

		public Builder city(String city) {
			this.city = city;
			return this;
		}

		public Builder district(String district) {
			this.district = district;
			return this;
		}

		public Builder onlyShowProvinceAndCity(boolean onlyShowProvinceAndCity) {
			this.onlyShowProvinceAndCity = onlyShowProvinceAndCity;
			return this;
		}

		public Builder textSize(int size) {
			return this;
		}

		public Builder titleBackgroundColor(String color) {
			return this;
		}

		public Builder confirTextColor(String color) {
			return this;
		}

		public Builder cancelTextColor(String color) {
			return this;
		}

		public Builder textColor(int color) {
			return this;
		}

		public Builder provinceCyclic(boolean cyclic) {
			return this;
		}

		public Builder cityCyclic(boolean cyclic) {
			return this;
		}

		public Builder districtCyclic(boolean cyclic) {
			return this;
		}

		public Builder visibleItemsCount(int count) {
			return this;
		}

		public Builder itemPadding(int padding) {
			return this;
		}

		public CityPicker build() {
			return new CityPicker(this);
		}
	}
}
