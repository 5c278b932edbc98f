/*
 * Shows the user's credits as a pod list of type "my_credits". The first load sends a
 * CreditsRequest with no pagination, each later page sends one carrying the pagination it is
 * given, and the list setup also sets the screen title.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.api.requests.CreditsRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.spring.model.Pagination;

public class CreditsFragment extends PodListFragment {

    @Override
    protected final String getTypeName() {
        return "my_credits";
    }

    @Override
    public final ApiRequest<?> createRequest() {
        return new CreditsRequest(null);
    }

    @Override
    public final ApiRequest<?> createPageRequest(Pagination pagination) {
        return new CreditsRequest(pagination);
    }

    @Override
    protected final void setupListView() {
        super.setupListView();
        getActivity().setTitle("Credits");
    }

    public static void updatePullToRefresh() {
    }
}
