/*
 * An AlertsFragment whose constructor supplies DiscoverRequest.create() as its request; it uses
 * discover as the type name and its class name as the data key.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.api.requests.DiscoverRequest;

public class DiscoverFragment extends AlertsFragment {
	@Override
	protected final String getTypeName() {
		return "discover";
	}

	public DiscoverFragment() {
		AlertsFragment.addArguments(this, DiscoverRequest.create(), null, null, false);
	}

	@Override
	public final String getDataKey() {
		return DiscoverFragment.class.getSimpleName();
	}
}
