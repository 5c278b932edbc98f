/*
 * Lists the user's orders as a pod list of type "my_orders". The first load sends an OrdersRequest
 * without pagination, later pages pass their pagination through, and the list setup sets the
 * Orders title.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.OrdersRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.spring.model.Pagination;

public class OrdersFragment extends PodListFragment {

    @Override
    protected final String getTypeName() {
        return "my_orders";
    }

    @Override
    public final ApiRequest<?> createRequest() {
        return new OrdersRequest(null);
    }

    @Override
    public final ApiRequest<?> createPageRequest(Pagination pagination) {
        return new OrdersRequest(pagination);
    }

    @Override
    protected final void setupListView() {
        super.setupListView();
        getActivity().setTitle(R.string.orders);
    }

    public static void updatePullToRefresh() {
    }
}
