/*
 * Stand-in for the Tencent location SDK's TencentLocationRequest (see TencentLocationManager).
 * The device's last known place answers at once, so level, cache, interval and direction only
 * describe the request.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
	public static TencentLocationRequest create() {
		return new TencentLocationRequest();
	}

	public TencentLocationRequest setRequestLevel(int level) {
		return this;
	}

	public TencentLocationRequest setAllowCache(boolean allowCache) {
		return this;
	}

	public TencentLocationRequest setInterval(long interval) {
		return this;
	}

	public TencentLocationRequest setAllowDirection(boolean allowDirection) {
		return this;
	}
}
