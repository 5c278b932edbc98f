/*
 * Loads the next page of brand results while the list scrolls, and rebinds the visible rows on
 * every scroll event once the adapter exists.
 */
package com.rendalio.spring.android.fragments;

import android.widget.AbsListView;

import com.rendalio.spring.android.adapter.PodAdapter;
import com.rendalio.spring.android.api.requests.SearchRequest;
import com.spring.model.Pagination;

final class PagingScrollListener implements AbsListView.OnScrollListener {
  final BrowseRefineBrandsFragment fragment;

  PagingScrollListener(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    Pagination pagination = fragment.refineModel.getPagination(fragment.getActivity());
    if (fragment.adapter != null) {
      PodAdapter.rebindVisibleViews(view);
    }

    boolean canPage = pagination != null && pagination.getParams() != null;
    // Paging needs a pagination with params and with hasMore set.
    if (!canPage || !pagination.getHasMore()) {
      return;
    }
    int count = fragment.refineModel.getPods(fragment.getActivity()).size();

    // Fires when the last stored pod is visible and no fetch is running. For example, with 20
    // pods, a last visible position of 19 sends a request carrying the current query and the
    // pagination.
    if (view.getLastVisiblePosition() >= count - 1 && !fragment.refineModel.hasPendingFetch()) {
      SearchRequest nextPage = null;
      if (pagination != null && pagination.getHasMore()) {
        nextPage = new SearchRequest(fragment.searchBox.getText().toString(),pagination);
      }
      if (nextPage != null) {
        fragment.refineModel.fetchPods(fragment.getActivity(), fragment, nextPage);
      }
    }
  }  

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
