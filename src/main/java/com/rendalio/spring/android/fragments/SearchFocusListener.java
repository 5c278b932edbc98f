package com.rendalio.spring.android.fragments;

import android.view.View;

/**
 * Keeps the cancel button hidden only while the box is unfocused and empty.
 */
final class SearchFocusListener implements View.OnFocusChangeListener {
  final BrowseRefineBrandsFragment fragment;

  SearchFocusListener(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    // Focus, or any text, shows the button.
    if (!hasFocus && fragment.searchBox.getText().length() == 0) {
      fragment.cancelButton.setVisibility(View.GONE);
    } else {
      fragment.cancelButton.setVisibility(View.VISIBLE);
    }
  }
}
