package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.PodPageRequest;
import com.requests.core.EventBus;

/**
 * Focus changes of a search box, for each of its three owners. In the brand refinement it keeps the
 * cancel button hidden only while the box is unfocused and empty. On the search screen and in the
 * brand filter, gaining focus switches into search mode and requests suggestions for the current
 * text.
 */
final class SearchFocusListener implements View.OnFocusChangeListener {
  final BrowseRefineBrandsFragment fragment;
  final SearchFragment search;
  final BrandFilterFragment brandFilter;

  SearchFocusListener(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
    this.search = null;
    this.brandFilter = null;
  }

  SearchFocusListener(SearchFragment search) {
    this.fragment = null;
    this.search = search;
    this.brandFilter = null;
  }

  SearchFocusListener(BrandFilterFragment brandFilter) {
    this.fragment = null;
    this.search = null;
    this.brandFilter = brandFilter;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    if (search != null) {
      // Only gaining focus acts: it shows the extras and fetches suggestions for the current
      // text.
      if (hasFocus) {
        search.setExtrasVisible(true);
        search.runSearch(false);
      }
      return;
    } else if (brandFilter != null) {
      if (hasFocus) {
        onBrandFilterFocus();
      }
      return;
    }
    // Focus, or any text, shows the button.
    if (!hasFocus && fragment.searchBox.getText().length() == 0) {
      fragment.cancelButton.setVisibility(View.GONE);
    } else {
      fragment.cancelButton.setVisibility(View.VISIBLE);
    }
  }

  private void onBrandFilterFocus() {
    //we need to hide the list and present cancel button.
    View _refreshLayout = brandFilter.getView().findViewById(R.id.swipe_refresh);
    // The views swap only when entering search mode. Later focus gains while already
    // searching skip this.
    if (brandFilter.resultsList.getVisibility() == View.GONE) {
      _refreshLayout.setVisibility(View.GONE);
      brandFilter.viewPager.setVisibility(View.GONE);
      brandFilter.tabLayout.setVisibility(View.GONE);
      brandFilter.resultsList.setVisibility(View.VISIBLE);
      brandFilter.cancelButton.setVisibility(View.VISIBLE);
      brandFilter.doneButton.setVisibility(View.GONE);
      brandFilter.footerSpace.getLayoutParams().height = 0;
    }

    BaseDataActivity activity = (BaseDataActivity) brandFilter.getActivity();
    // The fragment may be detached by now. In that case no request is sent.
    if (activity == null) {
      return;
    }

    String query = brandFilter.searchBox.getText().toString();
    // The id includes the query. The same text already in flight is not requested again,
    // while new text starts its own request.
    String queryId = "search-suggestions-" + query;

    if (!EventBus.getInstance().isPending(queryId)) {
      // Uses the current page fragment's request when a page exists, so the search is
      // scoped to that section.
      PodPageRequest request = (PodPageRequest) brandFilter.superGetRequest();
      if (brandFilter.viewPager.getCurrentItem() >= 0 && brandFilter.pagerAdapter.c() > brandFilter.viewPager.getCurrentItem()) {
        AlertsFragment f = (AlertsFragment) brandFilter.pagerAdapter.a(brandFilter.viewPager.getCurrentItem());
        request = (PodPageRequest) f.createAdapter();
      }
      request.addParam("q", query);
      request.requestId = queryId;
      activity.dataFragment.executeRequest(brandFilter, request, new SearchResultCallback(brandFilter, query));
    }
  }
}
