/*
 * Turns the first location fix into one nearby-stores search for the owning BrandStoresFragment's
 * brand. A fix that arrives while the stores callback is in progress is dropped and updates
 * continue. Otherwise a request built from the brand id and the coordinates goes to the EventBus
 * with that callback.
 */
package com.rendalio.spring.android.fragments;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.requests.core.EventBus;
import com.rendalio.spring.android.api.requests.NearbyStoresRequest;

final class BrandLocationListener implements LocationListener {
    final BrandStoresFragment owner;

    BrandLocationListener(BrandStoresFragment storesFragment) {
        this.owner = storesFragment;
    }

    @Override
    public final void onLocationChanged(Location location) {
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        if (!this.owner.storesCallback.inProgress) {
            NearbyStoresRequest request = new NearbyStoresRequest(String.valueOf(this.owner.brand.getId()), latitude, longitude);
            EventBus.getInstance().execute(request, this.owner.storesCallback);
            // Stopping here limits it to one search per resume; onResume registers the listener
            // again.
            this.owner.stopLocationUpdates();
        }

    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
