/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), a device service: its
 * served build fails Java 17's verifier and loads its engine at run time, so it can't run here.
 * This one answers a request with Android's own last known place (LocationManager) and its
 * address (Geocoder), on the main thread; error 404 when the device knows no place.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class TencentLocationManager {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TencentLocationListener listener;

	private TencentLocationManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static TencentLocationManager getInstance(Context context) {
		return new TencentLocationManager(context);
	}

	/**
	 * This stub ignores the request's settings and calls the listener once, from the device's last
	 * known place; the Tencent SDK keeps sending fixes at the request's interval until
	 * removeUpdates.
	 */
	public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
		this.listener = listener;
		final Place place = locate();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (TencentLocationManager.this.listener == listener) {
					listener.onLocationChanged(place, place == null ? 404 : 0, place == null ? "no location" : "OK");
				}
			}
		});
		return 0;
	}

	/**
	 * The argument is ignored here: whichever listener is set is cleared, whereas the SDK removes
	 * only the given listener.
	 */
	public void removeUpdates(TencentLocationListener listener) {
		this.listener = null;
	}

	private Place locate() {
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					return new Place(location, addresses == null || addresses.isEmpty() ? new Address(Locale.CHINA) : addresses.get(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static class Place implements TencentLocation {
		private final Location location;
		private final Address address;

		Place(Location location, Address address) {
			this.location = location;
			this.address = address;
		}

		public String getProvince() {
			return text(address.getAdminArea());
		}

		public String getCity() {
			return text(address.getLocality());
		}

		public String getDistrict() {
			return text(address.getSubLocality());
		}

		public String getTown() {
			return text(address.getSubAdminArea());
		}

		public String getVillage() {
			return text(address.getFeatureName());
		}

		public String getStreet() {
			return text(address.getThoroughfare());
		}

		private static String text(String part) {
			return part == null ? "" : part;
		}

		public double getLatitude() {
			return location.getLatitude();
		}

		public double getLongitude() {
			return location.getLongitude();
		}
	}
}
