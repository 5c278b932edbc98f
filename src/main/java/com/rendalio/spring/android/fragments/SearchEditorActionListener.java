/*
 * One listener is built per owner. The constructor chosen leaves the other owner's field null, and
 * onEditorAction branches on which one is set.
 */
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
 * The keyboard action of a search box, for each of its two owners. In the brand refinement, Done
 * moves focus off the box and hides both keyboard and cancel button. On the search screen, Search
 * routes the query to the results path.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final BrowseRefineBrandsFragment fragment;
  final SearchFragment search;

  SearchEditorActionListener(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
    this.search = null;
  }

  SearchEditorActionListener(SearchFragment search) {
    this.fragment = null;
    this.search = search;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
    if (search != null) {
      return onSearchAction(actionId);
    }
    // Only Done is consumed here; other actions return false and pass on.
    boolean consumed = false;
    if (actionId == EditorInfo.IME_ACTION_DONE) {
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
      // Text that is empty or only whitespace routes nowhere, but the action still counts as
      // handled, so Search with a blank box does nothing.
      if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(query.trim())) {
        // The untrimmed query goes into the link as param q and as the title; typing " shoes"
        // gives q=" shoes".
        Map<String, Object> params = new HashMap<>();
        params.put("q", query);

        Link link = new Link();
        link.setParams(params);
        link.setPath("/api/1/search/results");
        link.setTitle(query);
        link.setNewPathViewControllerClass("BCSearchTabViewController");
        // showExtras chooses link type set_new_path, otherwise set_current_path; LinkRouter then
        // handles the link with the adapter's host.
        if (search.showExtras) {
          link.setType("set_new_path");
        } else {
          link.setType("set_current_path");
        }
        LinkRouter.handleLink(search.adapter.host, link);
      }
      handled = true;
    }
    return handled;
  }
}
