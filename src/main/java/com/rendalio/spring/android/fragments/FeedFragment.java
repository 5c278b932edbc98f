/*
 * Feed pod list, where FeedRequest with null pagination loads the first page and FeedRequest with
 * a Pagination loads later ones. Pull to refresh is on, and the fragment tag is the class's simple
 * name.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.api.requests.FeedRequest;
import com.spring.model.Pagination;

public class FeedFragment extends PodListFragment {
    @Override
    protected final String getTypeName() {
        return "feed";
    }

    @Override
    public final ApiRequest<?> createInitialLoader() {
        return new FeedRequest(null);
    }

    @Override
    public final ApiRequest<?> createPageLoader(Pagination p) {
        return new FeedRequest(p);
    }

    @Override
    protected final boolean shouldUsePullToRefresh() {
        return true;
    }

    @Override
    public final String getFragmentTag() {
        return FeedFragment.class.getSimpleName();
    }

    @Override
    public final boolean hasListHeader() {
        // BaseListFragment reads this when the activity is created to add the spacer header, and
        // BaseListScrollListener reads it on every scroll. A later change of visibility therefore
        // affects toolbar hiding but not the spacer.
        return getUserVisibleHint();
    }
}
