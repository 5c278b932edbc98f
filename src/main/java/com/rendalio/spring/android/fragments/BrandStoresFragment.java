/*
 * Shows a dialog listing the stores of one brand near the device. show() creates it with an empty
 * store list and a PodAdapter tied to the calling fragment, and onCreateView sizes the list and
 * empty view to half the screen height. onResume starts location updates delivered to
 * BrandLocationListener, which sends one NearbyStoresRequest answered through storesCallback.
 * onPause and the listener's first request both call stopLocationUpdates.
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
import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.network.ErrorHandler;
import com.spring.model.Pod;
import com.spring.model.PodBrandHeader;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BrandStoresFragment extends ScreenTrackingFragment {
    static final String TAG = BrandStoresFragment.class.getSimpleName();
    PodBrandHeader brand;
    PodAdapter storeAdapter;
    List<Pod> stores;
    private ListView listView;
    View emptyView;
    /**
     * One listener object serves both providers, so the single removeUpdates call in
     * stopLocationUpdates cancels the GPS and network requests alike.
     */
    private final LocationListener locationListener = new BrandLocationListener(this);
    ErrorHandler<NearbyStoresRequest> storesCallback = new StoresResponseCallback2(this);

    /**
     * The brand, store list and adapter are set as fields before show(), because onCreateView
     * reads storeAdapter; the brand also travels in the arguments, which onCreate reads back.
     */
    public static void show(Fragment targetFragment, PodBrandHeader brand) {
        FragmentManager childFm = targetFragment.getFragmentManager();
        BrandStoresFragment fragment = new BrandStoresFragment();
        fragment.a();
        fragment.setTargetFragment(targetFragment, -1);
        fragment.stores = new ArrayList();
        fragment.storeAdapter = new PodAdapter(targetFragment, null);
        fragment.brand = brand;
        Bundle args = new Bundle();
        args.putString("KEY_DATA", GsonHolder.gson.toJson(brand));
        fragment.setArguments(args);
        fragment.show(childFm, BrandInfoFragment.class.getSimpleName());
    }

    @Override
    protected final String getScreenName() {
        return "brand_stores";
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // A fragment made anew (after a rotation) has only its arguments and its target.
        brand = GsonHolder.gson.fromJson(getArguments().getString("KEY_DATA"), PodBrandHeader.class);
        // stores is null only when show() did not set the fragment up; then a fresh list and an
        // adapter bound to the target fragment are made, so onCreateView has an adapter.
        if (stores == null) {
            stores = new ArrayList();
            storeAdapter = new PodAdapter((Fragment) getTargetFragment(), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vw = inflater.inflate(R.layout.fragment_brand_stores, container, false);
        // Example: a screen 1920 pixels high makes the list and the empty view 960 pixels high.
        int scaledDialogHeight = ScreenHelper.getInstance().heightPixels / 2;
        this.listView = (ListView)vw.findViewById(android.R.id.list);
        this.listView.getLayoutParams().height = scaledDialogHeight;
        this.listView.setAdapter(this.storeAdapter);
        this.emptyView = vw.findViewById(android.R.id.empty);
        this.emptyView.getLayoutParams().height = scaledDialogHeight;
        return vw;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any exception while looking up or registering providers is swallowed, and the dialog
        // then waits with no request sent.
        try {
            LocationManager locationManager = (LocationManager)this.getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled("gps")) {
                // GPS reports at most every 1000 ms or every metre moved, until the listener is
                // removed.
                locationManager.requestLocationUpdates("gps", 1000L, 1.0F, this.locationListener);
            }

            if (locationManager.isProviderEnabled("network")) {
                // The network provider reports once; the first fix from either provider triggers
                // the search.
                locationManager.requestSingleUpdate("network", this.locationListener, null);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener on pause stops GPS while the dialog is not in front; onResume
        // registers it again.
        this.stopLocationUpdates();
    }

    final void stopLocationUpdates() {
        LocationManager locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(this.locationListener);
    }
}
