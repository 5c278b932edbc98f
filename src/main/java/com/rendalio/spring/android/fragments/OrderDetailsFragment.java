/*
 * Shows one order's details as a pod list of type "order_details". The order id is read from the
 * fragment arguments under KEY_ORDER_ID for the first load and for every page, and putOrderId
 * writes the same key into an Intent's extras.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;

import com.rendalio.spring.android.api.requests.OrderDetailsRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.spring.model.Pagination;

public class OrderDetailsFragment extends PodListFragment {
    private static final String TAG = OrderDetailsFragment.class.getSimpleName();
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    public String orderId;

    @Override
    protected final String getTypeName() {
        return "order_details";
    }

    @Override
    public final ApiRequest<?> createRequest() {
        // A missing key gives a null id, which is passed to the request unchanged.
        final String orderId = getArguments().getString(KEY_ORDER_ID);
        return new OrderDetailsRequest(orderId, null);
    }

    @Override
    public final ApiRequest<?> createPageRequest(Pagination pagination) {
        final String orderId = getArguments().getString(KEY_ORDER_ID);
        return new OrderDetailsRequest(orderId, pagination);
    }

    @Override
    protected final void setupListView() {
        super.setupListView();
        getActivity().setTitle("Order Details");
    }

    public static final void putOrderId(Intent intent, String orderId) {
        intent.putExtra(KEY_ORDER_ID, orderId);
    }
}
