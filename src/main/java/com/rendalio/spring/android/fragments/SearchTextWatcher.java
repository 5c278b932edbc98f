package com.rendalio.spring.android.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Debounces typing, so a search runs only after 500 ms without further text changes.
 */
final class SearchTextWatcher implements TextWatcher {
  final BrowseRefineBrandsFragment fragment;

  SearchTextWatcher(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
  }

  /**
   * Each change pushes the search back by 500 ms. For example, keys typed 200 ms apart give one
   * search, 500 ms after the last key.
   */
  @Override
  public final void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
    // Remove any scheduled search.
    fragment.handler.removeCallbacks(fragment.searchRunnable);
    // Reschedule
    fragment.handler.postDelayed(fragment.searchRunnable, 500L);
  }
}
