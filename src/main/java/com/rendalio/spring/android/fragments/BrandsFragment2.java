/*
 * Pod list loaded through FollowingRequest, with no pagination for the first page and the given
 * Pagination afterwards. It is tracked under the screen name my_brands and takes the brands title
 * after the base list setup.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.api.requests.FollowingRequest;
import com.spring.model.Pagination;

public class BrandsFragment2 extends PodListFragment {

    public static void updatePullToRefresh() {
    }

    @Override
    protected final String getTypeName() {
        return "my_brands";
    }

    @Override
    public final ApiRequest<?> createInitialLoader() {
        return new FollowingRequest(null);
    }

    @Override
    public final ApiRequest<?> createPageLoader(Pagination p) {
        return new FollowingRequest(p);
    }

    @Override
    protected final void setupListView() {
        super.setupListView();

        getActivity().setTitle(R.string.brands);
    }
}
