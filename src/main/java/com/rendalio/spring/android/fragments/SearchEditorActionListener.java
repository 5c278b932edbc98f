package com.rendalio.spring.android.fragments;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.LinkRouter;
import com.rendalio.spring.android.share.UiUtils;
import com.spring.model.Link;

import java.util.HashMap;
import java.util.Map;

/**
 * The keyboard action of a search box, for each of its three owners. In the brand refinement, Done
 * moves focus off the box and hides both keyboard and cancel button. On the search screen, Search
 * routes the query to the results path. In the brand filter, Done leaves search mode.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final BrowseRefineBrandsFragment fragment;
  final SearchFragment search;
  final BrandFilterFragment brandFilter;

  SearchEditorActionListener(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
    this.search = null;
    this.brandFilter = null;
  }

  SearchEditorActionListener(SearchFragment search) {
    this.fragment = null;
    this.search = search;
    this.brandFilter = null;
  }

  SearchEditorActionListener(BrandFilterFragment brandFilter) {
    this.fragment = null;
    this.search = null;
    this.brandFilter = brandFilter;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
    if (search != null) {
      return onSearchAction(actionId);
    } else if (brandFilter != null) {
      return onBrandFilterAction(actionId);
    }
    boolean consumed = false;
    // Other actions return false and are left to default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // No search is started here. A scheduled debounced search still runs.
      fragment.getView().findViewById(R.id.search_box_parent).requestFocus();
      UiUtils.hideKeyboard(fragment.searchBox);
      fragment.cancelButton.setVisibility(View.GONE);
      consumed = true;
    }
    return consumed;
  }

  private boolean onSearchAction(int actionId) {
    boolean handled = false;
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      final String query = search.searchBox.getText().toString();
      // An empty or whitespace-only query such as "   " is not routed, but the action still
      // counts as handled.
      if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(query.trim())) {
        Map<String, Object> params = new HashMap<>();
        params.put("q", query);

        Link link = new Link();
        link.setParams(params);
        link.setPath("/api/1/search/results");
        link.setTitle(query);
        link.setNewPathViewControllerClass("BCSearchTabViewController");
        // In extras mode the results open as a new path; otherwise they replace the
        // current path.
        if (search.showExtras) {
          link.setType("set_new_path");
        } else {
          link.setType("set_current_path");
        }
        LinkRouter.handleLink(search.adapter.host, link);
      }
      // Every search action is reported as handled, even with no query, so the IME does not
      // run its default action.
      handled = true;
    }
    return handled;
  }

  /**
   * Restores whichever view onRequestFinished chose, the pager or the refresh layout, and the Done
   * button with its footer.
   */
  private boolean onBrandFilterAction(int actionId) {
    boolean rv = false;
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      UiUtils.hideKeyboard(brandFilter.searchBox);
      View _refreshLayout = brandFilter.getView().findViewById(R.id.swipe_refresh);
      if (brandFilter.resultsList.getVisibility() == View.VISIBLE) {
        if (brandFilter.hasCategories) {
          brandFilter.viewPager.setVisibility(View.VISIBLE);
          // Setting the adapter again returns the pager to the first page, so the index
          // is saved first and restored after.
          int currentItem = brandFilter.viewPager.getCurrentItem();
          brandFilter.viewPager.setAdapter(brandFilter.pagerAdapter);
          brandFilter.viewPager.setCurrentItem(currentItem);
          if (brandFilter.getActivity() != null && brandFilter.getActivity().getCurrentFocus() != null) {
            brandFilter.getActivity().getCurrentFocus().clearFocus();
          }
          if (brandFilter.hasTabs) {
            brandFilter.tabLayout.setVisibility(View.VISIBLE);
          }
        } else {
          _refreshLayout.setVisibility(View.VISIBLE);
          _refreshLayout.requestFocus();
        }
        brandFilter.resultsList.setVisibility(View.GONE);
        brandFilter.cancelButton.setVisibility(View.GONE);
        if (brandFilter.showDoneButton) {
          brandFilter.doneButton.setVisibility(View.VISIBLE);
          brandFilter.footerSpace.getLayoutParams().height = brandFilter.doneButtonHeight;
        }
      }
      // Every Done action is consumed, even outside search mode. Other actions pass through.
      rv = true;
    }
    return rv;
  }
}
