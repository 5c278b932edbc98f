/*
 * Dialog that lists a brand's stores near the device. onResume asks the GPS and network providers
 * for a location. The first usable fix reaches StoreLocationListener, which submits a
 * NearbyStoresRequest with storesCallback and stops the updates. StoresResponseCallback2 then adds
 * the found pods to pods and refreshes adapter. Both fields are shared with that callback, so they
 * must exist before any response arrives.
 */
package com.rendalio.spring.android.fragments;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.adapter.PodAdapter;
import com.rendalio.spring.android.api.requests.NearbyStoresRequest;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.network.ErrorHandler;
import com.spring.model.Pod;

import java.util.ArrayList;
import java.util.List;

public class StoreLocatorFragment extends ScreenTrackingFragment {
	static final String TAG = StoreLocatorFragment.class.getSimpleName();

	private ListView list;
	View emptyView;
	int brandId;
	List<Pod> pods;
	PodAdapter adapter;

	/**
	 * pods, adapter and brandId must be set here before show, since the view and location
	 * callbacks read them; the brand id also travels in the arguments, which onCreate reads back.
	 */
	public static void newInstance(Fragment parent, int brandId) {
		FragmentManager fm = parent.getFragmentManager();

		StoreLocatorFragment dialog = new StoreLocatorFragment();
		dialog.a();
		dialog.setTargetFragment(parent, -1);
		dialog.pods = new ArrayList<Pod>();
		dialog.adapter = new PodAdapter(parent, null);
		dialog.brandId = brandId;
		Bundle args = new Bundle();
		args.putInt("KEY_BRAND_ID", brandId);
		dialog.setArguments(args);

		dialog.show(fm, BrandInfoFragment.class.getSimpleName());
	}

	@Override
	protected final String getScreenName() {
		return "brand_stores";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment made anew (after a rotation) has only its arguments and its target.
		brandId = getArguments().getInt("KEY_BRAND_ID");
		// pods is null only on an instance that newInstance did not fill. A fresh list and an
		// adapter tied to the target fragment are then built, so the stores callback has somewhere
		// to put its results.
		if (pods == null) {
			pods = new ArrayList<Pod>();
			adapter = new PodAdapter((Fragment) getTargetFragment(), null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_brand_stores, container, false);
		// The list and the empty view each take half the screen height, for example 960 of 1920
		// pixels, so the dialog keeps one size whether or not stores are shown.
		int height = ScreenHelper.getInstance().heightPixels / 2;
		list = (ListView) view.findViewById(android.R.id.list);
		list.getLayoutParams().height = height;
		list.setAdapter(adapter);
		emptyView = view.findViewById(android.R.id.empty);
		emptyView.getLayoutParams().height = height;
		return view;
	}

	private final LocationListener locationListener = new StoreLocationListener(this);

	/**
	 * Passed with every stores request. StoreLocationListener checks whether it is running before
	 * it submits another.
	 */
	ErrorHandler<NearbyStoresRequest> storesCallback = new StoresResponseCallback2(this);

	@Override
	public void onResume() {
		super.onResume();
		try {
			LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
			boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (isGPSEnabled) {
				// GPS keeps sending fixes, no more than once a second and only after a move of at
				// least one metre, until stopLocationUpdates removes the listener. The network
				// provider sends only a single fix.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
			}
			
			if (isNetworkEnabled) {
				locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
			}
		} catch (Exception ex) {
			// no location services available
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing the listener undoes what onResume registered, so no fixes arrive while the
		// screen is paused.
		stopLocationUpdates();
	}

	/**
	 * removeUpdates drops this listener from every provider at once. StoreLocationListener calls
	 * this after submitting, and onPause calls it too; in both cases the fragment must still be
	 * attached, because getActivity is used.
	 */
	final void stopLocationUpdates() {
		LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(locationListener);
	}
}
