/*
 * Stand-in for CityPickerView's CityPicker (com.lljjcoder.citypickerview), which no registry
 * serves: a dialog picking province, city and district from the small region list below, with
 * the Builder calls the app makes. The wheel's looks (text size and colours, cyclic wheels,
 * visible items, padding) don't apply to these plain lists and are taken as given.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.Arrays;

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
	private final Spinner provinces, cities, districts;
	private OnCityItemClickListener listener;

	private CityPicker(Builder builder) {
		this.builder = builder;
		provinces = new Spinner(builder.context);
		cities = new Spinner(builder.context);
		districts = new Spinner(builder.context);
		fill(provinces, REGIONS.replaceAll(":[^;]*", "").split(";"), builder.province);
		provinces.setOnItemSelectedListener(new Cascade() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				fillCities();
			}
		});
		cities.setOnItemSelectedListener(new Cascade() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				fillDistricts();
			}
		});
		fillCities();
	}

	private abstract static class Cascade implements AdapterView.OnItemSelectedListener {
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	private String[] citiesOf(String province) {
		return REGIONS.split(";")[Arrays.asList(REGIONS.replaceAll(":[^;]*", "").split(";")).indexOf(province)]
				.split(":")[1].split("\\|");
	}

	private void fillCities() {
		String[] list = citiesOf((String) provinces.getSelectedItem());
		for (int i = 0; i < list.length; i++) {
			list[i] = list[i].split("=")[0];
		}
		fill(cities, list, builder.city);
		fillDistricts();
	}

	private void fillDistricts() {
		for (String city : citiesOf((String) provinces.getSelectedItem())) {
			if (city.startsWith(cities.getSelectedItem() + "=")) {
				fill(districts, city.split("=")[1].split(","), builder.district);
			}
		}
	}

	private void fill(Spinner spinner, String[] items, String selected) {
		spinner.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_spinner_item, items));
		spinner.setSelection(Math.max(0, Arrays.asList(items).indexOf(selected)));
	}

	public void setOnCityItemClickListener(OnCityItemClickListener listener) {
		this.listener = listener;
	}

	public void show() {
		LinearLayout wheels = new LinearLayout(builder.context);
		wheels.setOrientation(LinearLayout.VERTICAL);
		wheels.addView(provinces);
		wheels.addView(cities);
		if (!builder.onlyShowProvinceAndCity) {
			wheels.addView(districts);
		}
		new AlertDialog.Builder(builder.context).setTitle(builder.title).setView(wheels)
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onSelected((String) provinces.getSelectedItem(), (String) cities.getSelectedItem(),
									builder.onlyShowProvinceAndCity ? "" : (String) districts.getSelectedItem());
						}
					}
				}).show();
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
