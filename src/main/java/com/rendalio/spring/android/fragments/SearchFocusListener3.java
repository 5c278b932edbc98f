/*
 * Turns the search box gaining focus into a suggestion search. On the first call it hides the
 * pager, tabs, swipe-refresh layout and Done button, and shows the results list with the Cancel
 * button. Each call then requests suggestions for the box text, built from the current page's
 * request or else the fragment's parent request, and SearchResultCallback fills the list. Losing
 * focus does nothing.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.PodPageRequest;
import com.requests.core.EventBus;

final class SearchFocusListener3 implements View.OnFocusChangeListener {

    final BrandFilterFragment fragment;

    SearchFocusListener3(BrandFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            //we need to hide the list and present cancel button.
            View _refreshLayout = fragment.getView().findViewById(R.id.swipe_refresh);
            // Switches only when the list is hidden, so calls from updatePagesAfterSort skip
            // straight to the request.
            if(fragment.resultsList.getVisibility() == View.GONE) {
                _refreshLayout.setVisibility(View.GONE);
                fragment.viewPager.setVisibility(View.GONE);
                fragment.tabLayout.setVisibility(View.GONE);
                fragment.resultsList.setVisibility(View.VISIBLE);
                fragment.cancelButton.setVisibility(View.VISIBLE);
                fragment.doneButton.setVisibility(View.GONE);
                // There is no Done button in search mode, so there is no footer space either.
                fragment.footerSpace.getLayoutParams().height = 0;
            }

            BaseDataActivity activity = (BaseDataActivity) fragment.getActivity();
            // Without an activity the screen still switches, but no request is sent.
            if(activity == null) {
                return;
            }

            String query = fragment.searchBox.getText().toString();
            // Example: the text "ni" gives the id "search-suggestions-ni". A second call with the
            // same text while that request is pending sends nothing, while new text sends another
            // request.
            String queryId = "search-suggestions-" + query;

            if(!EventBus.getInstance().isPending(queryId)) {
                // Both branches require the request to be a PodPageRequest.
                PodPageRequest request = (PodPageRequest) fragment.superGetRequest();
                if(fragment.viewPager.getCurrentItem() >= 0 && fragment.pagerAdapter.c() > fragment.viewPager.getCurrentItem()) {
                    // Each page must be an AlertsFragment; its request replaces the fragment's
                    // own.
                    AlertsFragment f = (AlertsFragment)fragment.pagerAdapter.a(fragment.viewPager.getCurrentItem());
                    request = (PodPageRequest) f.createAdapter();
                }
                request.addParam("q", query);
                request.requestId = queryId;
                activity.dataFragment.executeRequest(fragment, request, new SearchResultCallback(fragment, query));
            }
        }
    }
}
