/*
 * Stand-in for the Tencent location SDK's TencentLocation (see TencentLocationManager): a place
 * and its address.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {
	String getProvince();

	String getCity();

	String getDistrict();

	String getTown();

	String getVillage();

	String getStreet();

	double getLatitude();

	double getLongitude();
}
