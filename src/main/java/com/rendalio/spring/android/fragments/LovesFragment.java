/*
 * Lists the user's loved items as a pod list of type "my_loves". The first load and each page both
 * use a FavoritesRequest with true as its second argument and differ only in the pagination
 * passed, which is null for the first load; the list setup sets the My Loves title.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.FavoritesRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.spring.model.Pagination;

public class LovesFragment extends PodListFragment {

    @Override
    protected final String getTypeName() {
        return "my_loves";
    }

    @Override
    public final ApiRequest<?> createRequest() {
        return new FavoritesRequest(null, true);
    }

    @Override
    public final ApiRequest<?> createPageRequest(Pagination pagination) {
        return new FavoritesRequest(pagination, true);
    }

    @Override
    protected final void setupListView() {
        super.setupListView();
        getActivity().setTitle(R.string.my_loves);
    }

    public static void updatePullToRefresh() {
    }
}
