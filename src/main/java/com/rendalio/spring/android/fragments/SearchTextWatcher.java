package com.rendalio.spring.android.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Debounces typing in a search box, for each of its two owners: the brand refinement runs its
 * search 500 ms after the last change; the search screen posts message 0 to its handler 400 ms
 * after it.
 */
final class SearchTextWatcher implements TextWatcher {
  final BrowseRefineBrandsFragment fragment;
  final SearchFragment search;

  SearchTextWatcher(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
    this.search = null;
  }

  SearchTextWatcher(SearchFragment search) {
    this.fragment = null;
    this.search = search;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
  }

  /**
   * Each change pushes the search back. For example, keys typed 200 ms apart give one search,
   * 500 ms (brand refinement) or 400 ms (search screen) after the last key.
   */
  @Override
  public final void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
    if (search != null) {
      // Every change cancels pending message 0 and reschedules it 400 ms out.
      if (search.handler.hasMessages(0)) {
        search.handler.removeMessages(0);
      }
      search.handler.sendMessageDelayed(search.handler.obtainMessage(0), 400);
      return;
    }
    // Remove any scheduled search.
    fragment.handler.removeCallbacks(fragment.searchRunnable);
    // Reschedule
    fragment.handler.postDelayed(fragment.searchRunnable, 500L);
  }
}
