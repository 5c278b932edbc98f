/*
 * Turns a location fix into a nearby-stores request for the locator's brand, then stops further
 * location updates.
 */
package com.rendalio.spring.android.fragments;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.requests.core.EventBus;
import com.rendalio.spring.android.api.requests.NearbyStoresRequest;

final class StoreLocationListener implements LocationListener {
	final StoreLocatorFragment fragment;
	StoreLocationListener(StoreLocatorFragment f) {fragment = f;}
	@Override
	public final void onLocationChanged(Location location) {
		double lng = location.getLongitude();
		double lat = location.getLatitude();
		// While the stores callback is running, fixes are ignored and updates keep arriving. Once
		// a request is submitted, the listener is removed, so each resume sends at most one
		// request.
		if (!fragment.storesCallback.running) {
			NearbyStoresRequest request = new NearbyStoresRequest(String.valueOf(fragment.brandId), lat, lng);
			EventBus.getInstance().submit(request, fragment.storesCallback);
			fragment.stopLocationUpdates();
		}
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) { }

	@Override
	public final void onProviderEnabled(String provider) { }

	@Override
	public final void onProviderDisabled(String provider) { }
}
