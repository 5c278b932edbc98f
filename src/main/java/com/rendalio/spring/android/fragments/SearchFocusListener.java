package com.rendalio.spring.android.fragments;

import android.view.View;

/**
 * Focus changes of a search box, for each of its two owners. In the brand refinement it keeps the
 * cancel button hidden only while the box is unfocused and empty. On the search screen, gaining
 * focus shows the extras and requests suggestions for the current text.
 */
final class SearchFocusListener implements View.OnFocusChangeListener {
  final BrowseRefineBrandsFragment fragment;
  final SearchFragment search;

  SearchFocusListener(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
    this.search = null;
  }

  SearchFocusListener(SearchFragment search) {
    this.fragment = null;
    this.search = search;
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
    }
    // Focus, or any text, shows the button.
    if (!hasFocus && fragment.searchBox.getText().length() == 0) {
      fragment.cancelButton.setVisibility(View.GONE);
    } else {
      fragment.cancelButton.setVisibility(View.VISIBLE);
    }
  }
}
